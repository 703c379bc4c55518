/*
 * Drives the Main activity under Robolectric the way a player would: the menu, the language panel,
 * the intro, the questions, the help options, the score dialog, the stored high scores, the back
 * key and the rate and share intents. Each test gets a new activity whose sounds have set lengths,
 * and it moves time only by idling the main looper for a number of milliseconds, so the waits in
 * the helpers decide which posted steps have run. Tests read and set Main's package-visible state
 * (questionNumber, currentQuestion, secondsLeft, countdownTimer, prefs) to check results or to
 * jump ahead, and they read dialogs as the latest one shown.
 */
package com.belrelia.sabsesmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrelia.sabsesmart.model.Question;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game, run from Main as Android starts it; sounds last 500 ms. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
	/**
	 * Answer views in position order, so index correctPosition - 1 turns a 1-based position into
	 * its view.
	 */
	private static final int[] ANSWERS = { R.id.answer_A, R.id.answer_B, R.id.answer_C, R.id.answer_D };
	private Main main;

	@Before
	public void launch() {
		// Installs the media info provider before the activity is built, so every player it
		// prepares at launch finds a length.
		DeviceSounds.give();
		// setup() runs create, start and resume, so the menu and its music are live when a test
		// begins.
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	private void idle(long ms) {
		// Advances the paused looper's clock and runs each task that falls due in that span;
		// idle(0) runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void click(int id) {
		// The click listener runs at once; the idle(0) after it runs anything the listener posted
		// with no delay.
		main.findViewById(id).performClick();
		idle(0);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void press(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private Dialog latestDialog() {
		// Runs tasks due now first, so a dialog posted for now is already shown when the latest
		// one is taken.
		idle(0);
		return ShadowDialog.getLatestDialog();
	}

	/** Start, a language, the intro: returns the ARE YOU READY? dialog. */
	private Dialog startGame(int language) {
		// The 600 ms waits let each screen change finish before the next click, and the 4000 ms
		// wait lets the intro run out before the ready dialog is read.
		idle(600);
		click(R.id.btnStart);
		idle(600);
		click(language);
		idle(4000);
		return latestDialog();
	}

	/** Waits through the ladder and the answers' slide-in of the current step. */
	private void waitForQuestion() {
		idle(10000);
	}

	private void playFirstQuestion() {
		press(startGame(R.id.english), R.id.btn_yes);
		waitForQuestion();
	}

	private int rightAnswer() {
		// correctPosition runs 1 to 4: position 3 picks answer_C.
		return ANSWERS[main.currentQuestion.correctPosition - 1];
	}

	private int wrongAnswer() {
		// Takes the view one place after the right one, wrapping round: position 1 gives index 1
		// (answer_B), position 4 gives index 0 (answer_A), so it is never the right answer.
		return ANSWERS[main.currentQuestion.correctPosition % 4];
	}

	/** Jumps the game to the given step, as the change-question help reloads a step. */
	private void goToStep(int step) {
		// Sets the step first, since hiding the question layout leads into loading whatever step
		// questionNumber holds.
		main.questionNumber = step;
		main.stopCountdown(false);
		main.hideQuestionLayout();
		waitForQuestion();
	}

	private void back() {
		// A single ACTION_DOWN is enough for the activity's back handling; the 600 ms wait lets
		// the resulting screen change run.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(600);
	}

	@Test
	public void launchShowsMenuWithMusicAndSoundToggles() {
		assertEquals(View.VISIBLE, main.menuLayout.getVisibility());
		int[] buttons = { R.id.btnStart, R.id.btnDiemCao, R.id.btnBinhChon, R.id.btnChiase, R.id.btnGameKhac };
		for (int id : buttons) {
			assertFalse(((Button) main.findViewById(id)).getText().toString().isEmpty());
		}
		// Music plays from launch; each click on the sound toggle stops or restarts
		// backgroundPlayer, and the toggle stays selected while sound is off.
		assertTrue(shadowOf(main.backgroundPlayer).isReallyPlaying());
		click(R.id.sound);
		assertFalse(shadowOf(main.backgroundPlayer).isReallyPlaying());
		assertTrue(main.findViewById(R.id.sound).isSelected());
		click(R.id.sound);
		assertTrue(shadowOf(main.backgroundPlayer).isReallyPlaying());
	}

	@Test
	public void startOpensLanguagesAndANewGameAsksIfReady() {
		idle(600);
		click(R.id.btnStart);
		idle(600);
		assertEquals(View.VISIBLE, main.countryLayout.getVisibility());
		assertTrue(main.findViewById(R.id.english).isEnabled());
		click(R.id.english);
		idle(4000);
		assertEquals(View.VISIBLE, main.playLayout.getVisibility());
		assertEquals(0, main.questionNumber);
		assertFalse(main.halfHelpImage.isSelected());
		Dialog ready = latestDialog();
		assertEquals("ARE YOU READY?", text(ready, R.id.title_dialog));
		// NO runs the intro again
		press(ready, R.id.btn_no);
		idle(4000);
		Dialog again = latestDialog();
		assertTrue(again != ready && again.isShowing());
		assertEquals("ARE YOU READY?", text(again, R.id.title_dialog));
	}

	@Test
	public void playShowsQuestionOneWithItsAnswersAndAFreshClock() {
		press(startGame(R.id.english), R.id.btn_yes);
		idle(600);
		// questionNumber is already 1 only 600 ms after YES, before the question has slid in.
		assertEquals(1, main.questionNumber);
		waitForQuestion();
		assertTrue(main.questionView.getText().toString().startsWith("No. 1:"));
		for (int id : ANSWERS) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
		assertNotNull(main.countdownTimer);
		// The clock starts after the slide-in; the check allows one tick to have passed.
		assertTrue(main.secondsLeft >= 29);
		assertTrue(main.findViewById(R.id.answer_A).isEnabled());
	}

	@Test
	public void rightAnswerGoesOnAndWrongAnswerEndsWithTheLastStepPrize() {
		playFirstQuestion();
		click(rightAnswer());
		idle(1500);
		assertEquals(2, main.questionNumber);
		waitForQuestion();
		assertTrue(main.questionView.getText().toString().startsWith("No. 2:"));
		// the players of the first answer are released once the second answer replaces them
		MediaPlayer[] replaced = { main.backgroundPlayer, main.correctPlayer, main.wrongPlayer };
		int right = rightAnswer();
		click(wrongAnswer());
		// A wrong answer needs 1700 ms to reach the score dialog, 200 ms more than the 1500 ms a
		// right answer needs to reach the next step.
		idle(1700);
		for (MediaPlayer player : replaced) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
		// the right answer flashed and ends green
		assertEquals(R.drawable.answer_panel_green,
				shadowOf(main.findViewById(right).getBackground()).getCreatedFromResId());
		Dialog score = latestDialog();
		// Failing step 2 pays the prize of step 1, the last step done, and the same 200 is saved
		// as the top score.
		assertEquals("YOU HAVE 200 $", text(score, R.id.title_dialog));
		press(score, R.id.btn_yes);
		idle(600);
		assertEquals(View.VISIBLE, main.menuLayout.getVisibility());
		assertEquals(200, main.prefs.getInt("score1", 0));
	}

	@Test
	public void fromQuestionSixAnAnswerIsConfirmedFirst() {
		playFirstQuestion();
		goToStep(5);
		Dialog ready = latestDialog();
		click(rightAnswer());
		// At step 5 a right answer asks nothing: the latest dialog is still the earlier ready
		// dialog.
		assertTrue(latestDialog() == ready);
		idle(1500);
		assertEquals(6, main.questionNumber);
		waitForQuestion();
		// Set so the resumed clock can be checked against a known value.
		main.secondsLeft = 20;
		click(rightAnswer());
		Dialog sure = latestDialog();
		assertEquals("ARE YOU SURE?", text(sure, R.id.title_dialog));
		// The confirmation stops the clock by clearing countdownTimer; NO must rebuild it from
		// secondsLeft, here 20.
		assertNull(main.countdownTimer);
		// NO resumes the clock where it stopped
		press(sure, R.id.btn_no);
		assertNotNull(main.countdownTimer);
		assertEquals("20", main.timerText.getText().toString());
		click(rightAnswer());
		press(latestDialog(), R.id.btn_yes);
		idle(1500);
		assertEquals(7, main.questionNumber);
	}

	@Test
	public void withSoundOffAPauseReplacesTheSounds() {
		idle(600);
		click(R.id.sound);
		playFirstQuestion();
		click(rightAnswer());
		// With sound off the step stays at 1 after 1900 ms and has moved to 2 by 4100 ms, later
		// than the 1500 ms seen with sounds.
		idle(1900);
		assertEquals(1, main.questionNumber);
		idle(2200);
		assertEquals(2, main.questionNumber);
	}

	@Test
	public void timeUpPlaysItsSoundThenTheScore() throws Exception {
		playFirstQuestion();
		main.secondsLeft = 1;
		// The countdown is not driven by looper time, so the test waits in real time and then
		// idle(0) runs the ticks it posted.
		Thread.sleep(1700);
		idle(0);
		assertEquals("0", main.timerText.getText().toString());
		assertNull(main.countdownTimer);
		idle(1000);
		// Running out of time on step 1 pays 0.
		assertEquals("YOU HAVE 0 $", text(latestDialog(), R.id.title_dialog));
	}

	@Test
	public void rightAnswerOnQuestionFifteenMakesAMillionaire() {
		playFirstQuestion();
		goToStep(15);
		// Step 15 still asks for confirmation, so YES is pressed before the 1500 ms wait.
		click(rightAnswer());
		press(latestDialog(), R.id.btn_yes);
		idle(1500);
		assertEquals("CONGRATULATIONS!\n\nYOU ARE MILLIONAIRER!", text(latestDialog(), R.id.title_dialog));
		assertEquals(1000000, main.prefs.getInt("score1", 0));
	}

	@Test
	public void prizeIsTheLastCompletedStepAndTheTopFiveStayInOrder() {
		// Each step reached pays the prize of the step before it: 6 gives 1000, 3 gives 400, 11
		// gives 32000, 1 gives 0, 9 gives 8000; 16 shows a dialog whose text is not checked but
		// saves 1000000.
		int[] reached = { 6, 3, 11, 1, 9, 6, 16 };
		String[] shown = { "1000", "400", "32000", "0", "8000", "1000", "" };
		for (int i = 0; i < reached.length; i++) {
			main.questionNumber = reached[i];
			main.showScoreDialog();
			if (!shown[i].isEmpty()) {
				assertEquals("YOU HAVE " + shown[i] + " $", text(latestDialog(), R.id.title_dialog));
			}
		}
		// The seven saved prizes sorted high to low keep duplicates (both 1000) and drop 400 and
		// 0, which fall below fifth place.
		int[] expected = { 1000000, 32000, 8000, 1000, 1000 };
		for (int i = 0; i < 5; i++) {
			assertEquals(expected[i], main.prefs.getInt("score" + (i + 1), 0));
		}
	}

	@Test
	public void highScoresSlideInAndBackReturnsToTheMenu() {
		// Written straight to prefs before the screen opens, so the buttons must read it back as
		// "rank. score"; an unset rank shows 0.
		main.prefsEditor.putInt("score1", 4000).commit();
		idle(600);
		click(R.id.btnDiemCao);
		idle(600);
		assertEquals(View.VISIBLE, main.highScoreLayout.getVisibility());
		assertEquals("1. 4000", ((Button) main.findViewById(R.id.score1)).getText().toString());
		assertEquals("2. 0", ((Button) main.findViewById(R.id.score2)).getText().toString());
		back();
		assertEquals(View.VISIBLE, main.menuLayout.getVisibility());
		assertEquals(View.GONE, main.highScoreLayout.getVisibility());
	}

	@Test
	public void fiftyFiftyClearsTwoWrongAnswersOnce() {
		playFirstQuestion();
		click(R.id.help_nua);
		idle(2100);
		int cleared = 0;
		for (int id : ANSWERS) {
			// A cleared answer has empty text; exactly two must be cleared, and neither may be the
			// right one.
			if (((TextView) main.findViewById(id)).getText().length() == 0) {
				cleared++;
				assertTrue(id != rightAnswer());
			}
		}
		assertEquals(2, cleared);
		assertNotNull(main.countdownTimer);
		// Once used, a second click must leave the running clock alone.
		click(R.id.help_nua);
		assertNotNull(main.countdownTimer);
	}

	@Test
	public void phoneAFriendGivesTheAnswerAndCloseResumesTheClock() {
		playFirstQuestion();
		click(R.id.help_call);
		idle(2100);
		Dialog call = latestDialog();
		// Choosing one friend hides the other two.
		press(call, R.id.ll_tomcruise);
		assertEquals(View.GONE, call.findViewById(R.id.ll_mark).getVisibility());
		assertEquals(View.GONE, call.findViewById(R.id.ll_messi).getVisibility());
		assertEquals(View.VISIBLE, call.findViewById(R.id.ll_tomcruise).getVisibility());
		// Letter for the 1-based position: correctPosition 2 gives "B".
		String letter = "ABCD".substring(main.currentQuestion.correctPosition - 1, main.currentQuestion.correctPosition);
		assertEquals(main.getString(R.string.dialog_cau_tra_loi_sure) + " " + letter, text(call, R.id.text_answer));
		press(call, R.id.btn_yes);
		assertFalse(call.isShowing());
		assertNotNull(main.countdownTimer);
		click(R.id.help_call);
		assertNotNull(main.countdownTimer);
	}

	@Test
	public void askTheAudienceSharesAddUpToAHundred() {
		playFirstQuestion();
		click(R.id.help_khangia);
		idle(2100);
		Dialog chart = latestDialog();
		int sum = 0;
		for (int id : new int[] { R.id.percent_A, R.id.percent_B, R.id.percent_C, R.id.percent_D }) {
			// Each share reads like "25 %"; stripping " %" leaves the number, and the four must
			// total 100.
			sum += Integer.parseInt(text(chart, id).replace(" %", ""));
		}
		assertEquals(100, sum);
		press(chart, R.id.btn_yes);
		assertFalse(chart.isShowing());
		assertNotNull(main.countdownTimer);
	}

	@Test
	public void changeQuestionBringsANewQuestionAtTheSameStep() {
		playFirstQuestion();
		Question first = main.currentQuestion;
		click(R.id.help_change);
		waitForQuestion();
		assertTrue(main.changeHelpImage.isSelected());
		assertEquals(1, main.questionNumber);
		// Compared by reference: the help must load a new Question object for the same step.
		assertTrue(first != main.currentQuestion);
		assertTrue(main.questionView.getText().toString().startsWith("No. 1:"));
		assertNotNull(main.countdownTimer);
	}

	@Test
	public void answerShuffleKeepsTheRightTextUnderCorrectPosition() {
		for (int i = 0; i < 40; i++) {
			Question q = new Question();
			q.question = "Q";
			q.answerA = "a";
			q.answerB = "b";
			q.answerC = "c";
			q.answerD = "d";
			// Cycles the right option through "1" to "4" ten times each over 40 runs, so each
			// shuffle starts from each answer.
			q.correctAnswer = "" + (i % 4 + 1);
			main.currentQuestion = q;
			Main.showQuestion(main);
			String right = "abcd".substring(i % 4, i % 4 + 1);
			TextView shown = main.findViewById(ANSWERS[q.correctPosition - 1]);
			// Example: i = 6 makes "3" right, so the text is "c"; if the shuffle puts it at
			// correctPosition 1, answer_A must read "A. c".
			assertEquals("ABCD".charAt(q.correctPosition - 1) + ". " + right, shown.getText().toString());
		}
	}

	@Test
	public void backDuringPlayAsksToQuitAndNoGoesOn() {
		playFirstQuestion();
		back();
		Dialog quit = latestDialog();
		assertEquals("ARE YOU SURE TO QUIT GAME?", text(quit, R.id.title_dialog));
		press(quit, R.id.btn_no);
		assertFalse(quit.isShowing());
		// NO closes the quit dialog with the clock running; YES stops it and ends the game with
		// step 1's prize of 0.
		assertNotNull(main.countdownTimer);
		back();
		quit = latestDialog();
		press(quit, R.id.btn_yes);
		assertFalse(quit.isShowing());
		assertNull(main.countdownTimer);
		assertEquals("YOU HAVE 0 $", text(latestDialog(), R.id.title_dialog));
	}

	@Test
	public void backFromLanguagesReturnsToMenuAndFromMenuCloses() {
		idle(600);
		click(R.id.btnStart);
		idle(600);
		back();
		assertEquals(View.VISIBLE, main.menuLayout.getVisibility());
		back();
		// Back from the menu finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateAndShareStartTheirIntents() {
		idle(600);
		click(R.id.btnBinhChon);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.belrelia.sabsesmart", rate.getDataString());
		click(R.id.btnChiase);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share goes through a chooser; the real intent is its EXTRA_INTENT, whose text must end
		// with the package id.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.belrelia.sabsesmart"));
	}
}
