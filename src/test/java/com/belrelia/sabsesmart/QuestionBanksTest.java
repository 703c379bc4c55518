/*
 * Checks the bundled question databases through their helper classes, both by playing up to step 1
 * after each language button and by calling the helpers directly. Each question is an expression
 * such as "12 - 7 = ?", so value() computes the right result and each check compares it with the
 * option named by correctAnswer or shown at correctPosition. One test reads every bank with the
 * platform's write-ahead logging flag on.
 */
package com.belrelia.sabsesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteCompatibilityWalFlags;
import android.os.Looper;
import android.widget.TextView;

import com.belrelia.sabsesmart.database.AltpDatabaseHelper;
import com.belrelia.sabsesmart.database.AnhDatabaseHelper;
import com.belrelia.sabsesmart.database.ArapDatabaseHelper;
import com.belrelia.sabsesmart.database.DucQuestionDatabase;
import com.belrelia.sabsesmart.database.HungariQuestionDatabase;
import com.belrelia.sabsesmart.database.NewDatabaseHelper;
import com.belrelia.sabsesmart.database.NgaQuestionDatabase;
import com.belrelia.sabsesmart.database.PhapQuestionDatabase;
import com.belrelia.sabsesmart.database.RomaniQuestionDatabase;
import com.belrelia.sabsesmart.database.TbnQuestionDatabase;
import com.belrelia.sabsesmart.database.YQuestionDatabase;
import com.belrelia.sabsesmart.model.Question;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bundled banks, read through their helpers as the game reads them. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBanksTest {
	/**
	 * Ten language buttons, each clicked on a fresh activity.
	 */
	private static final int[] LANGUAGES = { R.id.tiengviet, R.id.english, R.id.phap, R.id.duc, R.id.nga,
			R.id.taybannha, R.id.italia, R.id.romani, R.id.hungary, R.id.arap };
	/**
	 * Eleven helpers, each with a Context constructor, openDatabase() and getQuestion(int), which
	 * the last test calls by reflection.
	 */
	private static final Class<?>[] BANKS = { AltpDatabaseHelper.class, NewDatabaseHelper.class,
			AnhDatabaseHelper.class, PhapQuestionDatabase.class, NgaQuestionDatabase.class, DucQuestionDatabase.class,
			TbnQuestionDatabase.class, RomaniQuestionDatabase.class, YQuestionDatabase.class,
			HungariQuestionDatabase.class, ArapDatabaseHelper.class };
	private static final int[] ANSWERS = { R.id.answer_A, R.id.answer_B, R.id.answer_C, R.id.answer_D };

	@Before
	public void sounds() {
		DeviceSounds.give();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The value of a generated question such as "12 - 7 = ?". */
	private static int value(String question) {
		// "12 - 7 = ?" splits into ["12", "-", "7", "=", "?"], so a is 12, b is 7 and the result
		// is 5; any sign other than + or - is taken as multiplication.
		String[] parts = question.split(" ");
		int a = Integer.parseInt(parts[0]);
		int b = Integer.parseInt(parts[2]);
		return "+".equals(parts[1]) ? a + b : "-".equals(parts[1]) ? a - b : a * b;
	}

	private static void assertRightOptionIsRight(Question q) {
		String[] options = { q.answerA, q.answerB, q.answerC, q.answerD };
		for (String option : options) {
			assertFalse(option == null || option.isEmpty());
		}
		// correctAnswer is a 1-based string: "3" names answerC.
		assertEquals(value(q.question), Integer.parseInt(options[Integer.parseInt(q.correctAnswer) - 1]));
	}

	@Test
	public void eachLanguageFromThePanelBringsAQuestionWhoseNamedOptionIsRight() {
		for (int language : LANGUAGES) {
			// A new activity per language, with the same waits as a played game.
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			idle(600);
			main.findViewById(R.id.btnStart).performClick();
			idle(600);
			main.findViewById(language).performClick();
			idle(4000);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
			idle(10000);
			Question q = main.currentQuestion;
			assertEquals(1, main.questionNumber);
			for (int id : ANSWERS) {
				// substring(3) drops the "A. " prefix, leaving the option's own text.
				assertFalse(((TextView) main.findViewById(id)).getText().toString().substring(3).isEmpty());
			}
			// showQuestion moved the right option into answerA and shows it under correctPosition
			String shown = ((TextView) main.findViewById(ANSWERS[q.correctPosition - 1])).getText().toString();
			assertEquals(value(q.question), Integer.parseInt(shown.substring(3)));
			// Stops this activity's clock before the next activity is built.
			main.stopCountdown(false);
		}
	}

	@Test
	public void bothVietnameseBanksAnswerEveryStep() {
		Context context = RuntimeEnvironment.getApplication();
		AltpDatabaseHelper first = new AltpDatabaseHelper(context);
		NewDatabaseHelper second = new NewDatabaseHelper(context);
		// 15 steps by 20 draws each, with a full open and close per draw, alternating the two
		// helpers.
		for (int step = 1; step <= 15; step++) {
			for (int draw = 0; draw < 20; draw++) {
				first.openDatabase();
				assertRightOptionIsRight(first.getQuestion(step));
				first.close();
				second.openDatabase();
				assertRightOptionIsRight(second.getQuestion(step));
				second.close();
			}
		}
	}

	@Test
	public void everyBankCopiedOnFirstLaunchIsReadUnderWriteAheadLogging() throws Exception {
		// as on a device whose SQLiteOpenHelper opens databases with write-ahead logging
		SQLiteCompatibilityWalFlags.init("legacy_compatibility_wal_enabled=true");
		try {
			Context context = RuntimeEnvironment.getApplication();
			for (Class<?> bank : BANKS) {
				Object helper = bank.getConstructor(Context.class).newInstance(context);
				bank.getMethod("openDatabase").invoke(helper);
				// Reads step 1 of each bank right after its first open.
				assertRightOptionIsRight((Question) bank.getMethod("getQuestion", int.class).invoke(helper, 1));
			}
		} finally {
			SQLiteCompatibilityWalFlags.reset();
		}
	}
}
