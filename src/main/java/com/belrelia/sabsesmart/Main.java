/*
 * Runs a fifteen-question quiz game in one activity. The menu leads to a language panel, which
 * builds the question database helper for the chosen language; play then moves through slide
 * animations, a countdown, help dialogs and sound cues. Screens are layouts in one content view,
 * shown and hidden by visibility. Most steps are handed to named listener or runnable classes, and
 * the static helpers take the activity as their argument. Fields hold the shared state:
 * currentQuestion and questionNumber for the game, secondsLeft and countdownTimer for the clock,
 * soundOn and the MediaPlayer fields for audio, and the help images' selected flags for used
 * helps. A game ends in showScoreDialog, which turns the rung reached into a prize and merges it
 * into five stored high scores.
 */
package com.belrelia.sabsesmart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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
import com.belrelia.sabsesmart.ui.NetworkUtils;
import com.meldavex.gcm.GCMIntentService;

import java.util.Random;
import java.util.Timer;

/**
 * Implements View.OnClickListener, so one onClick switch handles every menu, language, help and
 * answer view that onCreate registers with this activity.
 */
public class Main extends Activity implements View.OnClickListener {
	/**
	 * The question on screen; showQuestion rewrites its answer fields and sets correctPosition to
	 * the slot, 1 to 4 for A to D, that holds the right answer, which the help dialogs and
	 * removeTwoAnswers then read.
	 */
	Question currentQuestion;
	private Button startButton, rateButton, moreAppsButton, highScoreButton,
			shareButton;
	private Button vietnameseButton, englishButton, germanButton,
			frenchButton, italianButton, romanianButton, hungarianButton,
			spanishButton, arabicButton, russianButton;
	Random random;
	private ImageView soundButton;
	/**
	 * Checked before each sound starts; the sound button's selected state is its inverse, with
	 * selected meaning muted.
	 */
	boolean soundOn = true;
	String language;

	NetworkUtils networkHelper;

	/**
	 * Current rung on the 15-step ladder: startNewGame sets 0, goToNextQuestion raises it, and
	 * showScoreDialog lowers it once before the prize lookup, so 16 after the last question maps
	 * to the top prize.
	 */
	int questionNumber = 0;
	// Ads
	AdView adView;
	private InterstitialAd interstitialAd;
	// Databases
	NewDatabaseHelper vietnameseQuestions;
	AnhDatabaseHelper englishQuestions;
	PhapQuestionDatabase frenchQuestions;
	NgaQuestionDatabase russianQuestions;
	DucQuestionDatabase germanQuestions;
	TbnQuestionDatabase spanishQuestions;
	ArapDatabaseHelper arabicQuestions;
	YQuestionDatabase italianQuestions;
	HungariQuestionDatabase hungarianQuestions;
	RomaniQuestionDatabase romanianQuestions;
	AltpDatabaseHelper vietnameseData;

	/**
	 * uiHandler carries every postDelayed in the game except postReadyDelay and is cleared
	 * wholesale by hideQuestionLayout; delayHandler is kept apart so the ready delay survives that
	 * clear.
	 */
	Handler uiHandler = new Handler(), delayHandler = new Handler();

	/**
	 * Set to null whenever it is cancelled; a cancelled java.util.Timer takes no new tasks, so
	 * startCountdown builds a fresh one each time. Its task runs on the timer's own thread, not
	 * the UI thread.
	 */
	Timer countdownTimer = new Timer();
	/**
	 * Milliseconds that flashView waits before posting FlashStartRunnable.
	 */
	int flashDelay = 150;
	/**
	 * Reset to 30 only when startCountdown gets newGame true, so pauses for dialogs and helps
	 * resume from whatever value is left here.
	 */
	int secondsLeft = 30;

	// Screen layouts
	LinearLayout menuLayout, helpLayout, questionLayout, answerLayout,
			highScoreLayout, countryLayout;
	RelativeLayout playLayout, timeLayout;
	Animation helpSlideAnim, questionSlideAnim, menuSlideAnim,
			highScoreSlideAnim, answerASlideAnim, answerBSlideAnim,
			answerCSlideAnim, answerDSlideAnim, countryExitAnim;
	// High score buttons
	Button score1Button, score2Button, score3Button, score4Button,
			score5Button;
	ImageView callHelpImage, changeHelpImage, audienceHelpImage,
			halfHelpImage;
	TextView answerAText, answerBText, answerCText, answerDText, timerText,
			questionView, question1Text, question2Text,
			question3Text, question4Text, question5Text, question6Text,
			question7Text, question8Text, question9Text, question10Text,
			question11Text, question12Text, question13Text,
			question14Text, question15Text;
	// Preference
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	// Media
	MediaPlayer backgroundPlayer, correctPlayer, wrongPlayer, levelMusicPlayer;

	/**
	 * Screen-scaled sizes set in onCreate: unitSize is a base length in pixels for layout sizes,
	 * textSize a base in sp (TextView.setTextSize's default unit) that views shrink by 1 to 4.
	 */
	float unitSize, textSize;
	private ProgressBar timeProgress;
	/**
	 * Mirrors the last setControlsEnabled call; onKeyDown offers the quit dialog only while it is
	 * true.
	 */
	private boolean controlsEnabled = false;
	/**
	 * Set true by startNewGame and false when the fifty-fifty, call or audience help starts; the
	 * swap help leaves it unchanged.
	 */
	boolean questionActive = true;
	/**
	 * Kept so a later back press or showScoreDialog can dismiss the quit dialog still showing.
	 */
	Dialog quitDialog;
	AdRequest adRequest;
	private AsyncTask networkTask;

	/**
	 * Not cancelable, so the back key cannot close it; PLAY goes to ResetGameClickListener and NO
	 * to RetryClickListener, each given both the activity and this dialog.
	 */
	static void showReadyDialog(Main main) {
		Dialog readyDialog = new Dialog(main);
		readyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		readyDialog.setContentView(R.layout.page_dialog);
		readyDialog.setCancelable(false);
		TextView DiaMessage = (TextView) readyDialog
				.findViewById(R.id.title_dialog);
		DiaMessage.setTextSize(main.textSize);
		DiaMessage.setText("ARE YOU READY?");

		Button DiaYes = (Button) readyDialog.findViewById(R.id.btn_yes);
		DiaYes.setText("PLAY");
		DiaYes.setTextSize(main.textSize - 2);
		DiaYes.setOnClickListener(new ResetGameClickListener(main, readyDialog));

		Button DiaNo = (Button) readyDialog.findViewById(R.id.btn_no);
		DiaNo.setText("NO");
		DiaNo.setTextSize(main.textSize - 4);
		DiaNo.setOnClickListener(new RetryClickListener(main, readyDialog));
		readyDialog.show();
	}

	/**
	 * Uses delayHandler rather than uiHandler, so hideQuestionLayout's clearing of uiHandler
	 * cannot cancel the 2000 ms DelayedStartRunnable.
	 */
	static void postReadyDelay(Main main) {
		main.delayHandler.postDelayed(new DelayedStartRunnable(main), 2000);
	}

	/**
	 * Stops the clock with timeUp true, which plays the time's-up sound or, when muted, goes
	 * straight to the score dialog.
	 */
	static void timeUp(Main main) {
		main.stopCountdown(true);
	}

	/**
	 * Resets the screen for a fresh run: cancels any clock, shows only the play layout, frees all
	 * four helps, disables controls, repaints the ladder and zeroes questionNumber before the help
	 * bar slides in and hideQuestionLayout starts the question panel.
	 */
	static void startNewGame(Main main) {
		main.questionActive = true;
		// Cancelled, purged and dropped rather than reused, because startCountdown always makes a
		// new Timer.
		if (main.countdownTimer != null) {
			main.countdownTimer.cancel();
			main.countdownTimer.purge();
			main.countdownTimer = null;
		}
		main.menuLayout.setVisibility(View.GONE);
		main.highScoreLayout.setVisibility(View.GONE);
		main.countryLayout.setVisibility(View.GONE);
		main.playLayout.setVisibility(View.VISIBLE);
		main.answerLayout.setVisibility(View.GONE);
		// Clearing the selected state makes each help usable again, since onClick treats a
		// selected image as a help already taken.
		main.callHelpImage.setSelected(false);
		main.changeHelpImage.setSelected(false);
		main.audienceHelpImage.setSelected(false);
		main.halfHelpImage.setSelected(false);
		main.setControlsEnabled(false);
		// Rungs 5, 10 and 15 get the list_question_important background and the rest the plain
		// one, overwriting any background set during the previous game.
		main.question1Text.setBackgroundResource(R.drawable.list_question);
		main.question2Text.setBackgroundResource(R.drawable.list_question);
		main.question3Text.setBackgroundResource(R.drawable.list_question);
		main.question4Text.setBackgroundResource(R.drawable.list_question);
		main.question5Text.setBackgroundResource(R.drawable.list_question_important);
		main.question6Text.setBackgroundResource(R.drawable.list_question);
		main.question7Text.setBackgroundResource(R.drawable.list_question);
		main.question8Text.setBackgroundResource(R.drawable.list_question);
		main.question9Text.setBackgroundResource(R.drawable.list_question);
		main.question10Text.setBackgroundResource(R.drawable.list_question_important);
		main.question11Text.setBackgroundResource(R.drawable.list_question);
		main.question12Text.setBackgroundResource(R.drawable.list_question);
		main.question13Text.setBackgroundResource(R.drawable.list_question);
		main.question14Text.setBackgroundResource(R.drawable.list_question);
		main.question15Text.setBackgroundResource(R.drawable.list_question_important);
		main.questionNumber = 0;
		main.helpSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_from_top);
		// The listener is attached before the animation starts so it receives the animation's
		// start and end events.
		main.helpSlideAnim.setAnimationListener(new LevelMusicAnimationListener(main));
		main.helpLayout.startAnimation(main.helpSlideAnim);
		main.hideQuestionLayout();
	}

	/**
	 * Makes answer A visible, since showQuestion hid all four, then slides it in from the right
	 * with AnswerASlideInListener receiving the animation's events.
	 */
	static void animateAnswerA(Main main) {
		main.answerAText.setVisibility(View.VISIBLE);
		main.answerASlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_right);
		main.answerASlideAnim.setAnimationListener(new AnswerASlideInListener(main));
		main.answerAText.startAnimation(main.answerASlideAnim);
	}

	/**
	 * Pauses the clock without marking time up, then asks for confirmation; YES passes the chosen
	 * answerId (1 to 4) to AnswerColorClickListener and NO goes to CancelAnswerClickListener.
	 * setCancelable(false) keeps the back key from closing the dialog while the clock is stopped.
	 */
	private void showConfirmAnswerDialog(final int answerId) {
		stopCountdown(false);

		final Dialog confirmDialog = new Dialog(Main.this);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		confirmDialog.setContentView(R.layout.page_dialog);
		TextView DiaMessage = (TextView) confirmDialog
				.findViewById(R.id.title_dialog);
		DiaMessage.setTextSize(textSize);
		DiaMessage.setText("ARE YOU SURE?");

		Button DiaYes = (Button) confirmDialog.findViewById(R.id.btn_yes);
		DiaYes.setText("YES");
		DiaYes.setTextSize(textSize - 2);
		DiaYes.setOnClickListener(new AnswerColorClickListener(this,
				confirmDialog, answerId));

		Button DiaNo = (Button) confirmDialog.findViewById(R.id.btn_no);
		DiaNo.setText("NO");
		DiaNo.setTextSize(textSize - 4);
		DiaNo.setOnClickListener(new CancelAnswerClickListener(this,
				confirmDialog));
		confirmDialog.show();
	}

	/**
	 * Posted on uiHandler, so a flash still pending when hideQuestionLayout runs is dropped with
	 * the other callbacks.
	 */
	private void flashView(View viewToFlash) {
		uiHandler.postDelayed(new FlashStartRunnable(this, viewToFlash), flashDelay);
	}

	/**
	 * Static entry to submitAnswer for code that holds only the activity reference.
	 */
	static void selectAnswer(Main main, int answerId) {
		main.submitAnswer(answerId);
	}

	/**
	 * Static, package-visible entry to the private startCountdown; newGame false resumes from
	 * secondsLeft, true restarts at 30.
	 */
	static void resumeCountdown(Main main, boolean newGame) {
		main.startCountdown(newGame);
	}

	/**
	 * Turns all menu, language, help and answer views on or off together, so a tap during an
	 * animation, dialog or sound does not fire; the five score buttons are left out and stay
	 * disabled from onCreate.
	 */
	void setControlsEnabled(boolean enabled) {
		startButton.setEnabled(enabled);
		rateButton.setEnabled(enabled);
		moreAppsButton.setEnabled(enabled);
		highScoreButton.setEnabled(enabled);
		shareButton.setEnabled(enabled);
		soundButton.setEnabled(enabled);
		englishButton.setEnabled(enabled);
		arabicButton.setEnabled(enabled);
		germanButton.setEnabled(enabled);
		russianButton.setEnabled(enabled);
		frenchButton.setEnabled(enabled);
		spanishButton.setEnabled(enabled);
		vietnameseButton.setEnabled(enabled);
		italianButton.setEnabled(enabled);
		hungarianButton.setEnabled(enabled);
		romanianButton.setEnabled(enabled);
		callHelpImage.setEnabled(enabled);
		changeHelpImage.setEnabled(enabled);
		audienceHelpImage.setEnabled(enabled);
		halfHelpImage.setEnabled(enabled);
		answerAText.setEnabled(enabled);
		answerBText.setEnabled(enabled);
		answerCText.setEnabled(enabled);
		answerDText.setEnabled(enabled);
		controlsEnabled = enabled;
	}

	/**
	 * Runs on every return to the menu: requests a fresh interstitial, shows only the menu layout
	 * and restarts the background music from a new player. The old background player is released
	 * before its replacement is created, and the level music is reset.
	 */
	final void showMainMenu() {
		// Set up an ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		// loadAd completes asynchronously; maybeShowInterstitialAd checks isLoaded before showing.
		interstitialAd.loadAd(adRequest);

		menuLayout.setVisibility(View.VISIBLE);
		highScoreLayout.setVisibility(View.GONE);
		countryLayout.setVisibility(View.GONE);
		playLayout.setVisibility(View.GONE);

		menuSlideAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_left);
		menuSlideAnim
				.setAnimationListener(new MenuSlideInListener(
						Main.this));
		menuLayout.startAnimation(menuSlideAnim);
		// The old player is released before create replaces it, since the reference is about to be
		// lost and its native resources would stay held.
		if (backgroundPlayer != null)
			backgroundPlayer.release();
		// reset stops any level music and returns that player to its idle state without releasing
		// it.
		if (levelMusicPlayer != null)
			levelMusicPlayer.reset();
		backgroundPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.bg);
		// When muted the new player is created but not started, so the sound toggle in onClick can
		// start it later.
		if (soundOn) {
			backgroundPlayer.start();
			soundButton.setSelected(false);
		} else {
			soundButton.setSelected(true);
		}
	}

	/**
	 * Stops level music and the clock, then plays the select-answer sound and hands answerId to
	 * SoundCompletionListener when it ends; when muted, AnswerDelayRunnable runs 2000 ms later
	 * instead. Relies on backgroundPlayer having been set, as showMainMenu does from onCreate.
	 */
	void submitAnswer(int answerId) {
		if (levelMusicPlayer != null) {
			if (levelMusicPlayer.isPlaying())
				levelMusicPlayer.reset();
		}
		stopCountdown(false);

		backgroundPlayer.release();
		backgroundPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.select_answer);
		// The previous correctPlayer is released before create returns a new, prepared player for
		// the correct-answer sound.
		if (correctPlayer != null)
			correctPlayer.release();
		correctPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.correct);
		if (soundOn) {
			backgroundPlayer.start();
			backgroundPlayer
					.setOnCompletionListener(new SoundCompletionListener(this, answerId));
		} else {
			uiHandler.postDelayed(new AnswerDelayRunnable(this, answerId), 2000);
		}
	}

	/**
	 * The correct-answer sound has ended: the same advance as NextQuestionRunnable, the next
	 * question, or after question 15 the score dialog.
	 */
	final void goToNextQuestion() {
		// Example: after question 7, questionNumber becomes 8 and the next panel loads; after
		// question 15 it becomes 16, and showScoreDialog's decrement turns that back into 15, the
		// million prize.
		if (questionNumber != 15) {
			questionNumber++;
			hideQuestionLayout();
			return;
		}
		questionNumber++;
		showScoreDialog();
	}

	static void enableControls(Main main) {
		main.setControlsEnabled(true);
	}

	/**
	 * Flashes the panel of answer 1 to 4 (callers pass correctPosition) and prepares the
	 * wrong-answer sound: the previous wrongPlayer is released, and MediaPlayer.create returns the
	 * new one already prepared.
	 */
	static void highlightCorrectAnswer(Main main, int answerId) {
		if (main.wrongPlayer != null)
			main.wrongPlayer.release();
		switch (answerId) {
		case 1:
			main.flashView(main.answerAText);
			main.wrongPlayer = MediaPlayer.create(main.getApplicationContext(),
					R.raw.wrong);
			break;
		case 2:
			main.flashView(main.answerBText);
			main.wrongPlayer = MediaPlayer.create(main.getApplicationContext(),
					R.raw.wrong);
			break;
		case 3:
			main.flashView(main.answerCText);
			main.wrongPlayer = MediaPlayer.create(main.getApplicationContext(),
					R.raw.wrong);
			break;
		case 4:
			main.flashView(main.answerDText);
			main.wrongPlayer = MediaPlayer.create(main.getApplicationContext(),
					R.raw.wrong);
			break;
		}
	}

	/**
	 * Enables controls, shows the clock and schedules CountdownTimerTask every 1500 ms after a
	 * first delay of 1500 ms. timerText is filled at once so the display is right before the first
	 * tick.
	 */
	private void startCountdown(boolean newGame) {
		setControlsEnabled(true);
		timeLayout.setVisibility(View.VISIBLE);
		timeProgress.setVisibility(View.VISIBLE);
		countdownTimer = new Timer();
		if (newGame)
			secondsLeft = 30;
		timerText.setText("" + secondsLeft);
		countdownTimer.schedule(new CountdownTimerTask(this), 1500, 1500);
	}

	/**
	 * Cancels every pending uiHandler runnable first, so a flash, delayed answer reveal, help
	 * dialog or post-answer pause queued for the old question cannot run against the next one;
	 * then hides the clock and starts the slide-in whose HighlightQuestionAnimationListener takes
	 * over.
	 */
	final void hideQuestionLayout() {
		uiHandler.removeCallbacksAndMessages(null);
		timeLayout.setVisibility(View.INVISIBLE);
		questionSlideAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_from_left);
		questionSlideAnim.setAnimationListener(new HighlightQuestionAnimationListener(this));
		questionLayout.startAnimation(questionSlideAnim);
	}

	/**
	 * Reuses the highScoreSlideAnim field for the country panel's animation; only one of the two
	 * panels is visible at a time.
	 */
	static void showCountryPanel(Main main) {
		main.menuLayout.setVisibility(View.GONE);
		main.highScoreLayout.setVisibility(View.GONE);
		main.playLayout.setVisibility(View.GONE);
		main.countryLayout.setVisibility(View.VISIBLE);
		main.highScoreSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_left);
		main.highScoreSlideAnim
				.setAnimationListener(new CountryPanelSlideInListener(main));
		main.countryLayout.startAnimation(main.highScoreSlideAnim);
	}

	/**
	 * With timeUp false it only pauses: controls go off and the timer is dropped, while
	 * secondsLeft keeps its value for startCountdown(false). With timeUp true it also ends the
	 * game.
	 */
	final void stopCountdown(boolean timeUp) {
		setControlsEnabled(false);
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
			// The progress bar is hidden only when a timer was actually running.
			timeProgress.setVisibility(View.INVISIBLE);
		}
		if (timeUp) {
			if (levelMusicPlayer != null) {
				if (levelMusicPlayer.isPlaying())
					levelMusicPlayer.reset();
			}

			// The time's-up sound replaces backgroundPlayer and PlaybackCompletionListener runs
			// when it ends; muted play goes to the score dialog at once.
			if (soundOn) {
				backgroundPlayer.release();
				backgroundPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.timesup);
				backgroundPlayer.start();
				backgroundPlayer
						.setOnCompletionListener(new PlaybackCompletionListener(this));
			} else {

				showScoreDialog();
			}
		}
	}

	/**
	 * Ends a game: silences level music, closes a quit dialog left open, stops the clock, converts
	 * the rung into a prize, stores it among the top five and shows it in a dialog.
	 */
	final void showScoreDialog() {
		if (levelMusicPlayer != null) {
			if (levelMusicPlayer.isPlaying())
				levelMusicPlayer.reset();
		}
		if (quitDialog != null) {
			if (quitDialog.isShowing()) {
				quitDialog.dismiss();
			}
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		String scoreString = "";
		int score = 0;
		// One less than the rung being played gives the count of questions passed. Example:
		// questionNumber 6 on entry becomes 5 and the prize is 1000; questionNumber 1 gives 0.
		questionNumber--;
		// Values outside 0 to 15 leave score at 0.
		switch (questionNumber) {
		case 0:
			score = 0;
			break;
		case 1:
			score = 200;
			break;
		case 2:
			score = 400;
			break;
		case 3:
			score = 600;
			break;
		case 4:
			score = 800;
			break;
		case 5:
			score = 1000;
			break;
		case 6:
			score = 2000;
			break;
		case 7:
			score = 4000;
			break;
		case 8:
			score = 8000;
			break;
		case 9:
			score = 16000;
			break;
		case 10:
			score = 32000;
			break;
		case 11:
			score = 64000;
			break;
		case 12:
			score = 125000;
			break;
		case 13:
			score = 250000;
			break;
		case 14:
			score = 500000;
			break;
		case 15:
			score = 1000000;
			break;
		}
		// score1 to score5 hold a descending list; the first slot the score strictly beats takes
		// it and lower entries shift down one, dropping the old fifth, so a score equal to an
		// entry lands below it and 0 never enters. Example: [64000, 8000, 4000, 0, 0] plus 16000
		// gives [64000, 16000, 8000, 4000, 0]. Every getInt reads prefs, which holds the old
		// values until commit, so each shift copies a pre-insert value.
		if (score > prefs.getInt("score1", 0)) {
			prefsEditor.putInt("score5", prefs.getInt("score4", 0));
			prefsEditor.putInt("score4", prefs.getInt("score3", 0));
			prefsEditor.putInt("score3", prefs.getInt("score2", 0));
			prefsEditor.putInt("score2", prefs.getInt("score1", 0));
			prefsEditor.putInt("score1", score);
			// commit() writes synchronously, so later reads already see the new order.
			prefsEditor.commit();
		} else if (score > prefs.getInt("score2", 0)) {
			prefsEditor.putInt("score5", prefs.getInt("score4", 0));
			prefsEditor.putInt("score4", prefs.getInt("score3", 0));
			prefsEditor.putInt("score3", prefs.getInt("score2", 0));
			prefsEditor.putInt("score2", score);
			prefsEditor.commit();
		} else if (score > prefs.getInt("score3", 0)) {
			prefsEditor.putInt("score5", prefs.getInt("score4", 0));
			prefsEditor.putInt("score4", prefs.getInt("score3", 0));
			prefsEditor.putInt("score3", score);
			prefsEditor.commit();
		} else if (score > prefs.getInt("score4", 0)) {
			prefsEditor.putInt("score5", prefs.getInt("score4", 0));
			prefsEditor.putInt("score4", score);
			prefsEditor.commit();
		} else if (score > prefs.getInt("score5", 0)) {
			prefsEditor.putInt("score5", score);
			prefsEditor.commit();
		}

		final Dialog scoreDialog = new Dialog(Main.this);
		scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		scoreDialog.setContentView(R.layout.page_dialog);
		scoreDialog.setCancelable(false);
		TextView DiaMessage = (TextView) scoreDialog.findViewById(R.id.title_dialog);
		DiaMessage.setTextSize(textSize);
		// questionNumber is 15 here only after question 15 was passed, so this shows the winner's
		// text instead of an amount.
		if (questionNumber == 15) {
			scoreString = "CONGRATULATIONS!\n\nYOU ARE MILLIONAIRER!";
			DiaMessage.setText(scoreString);
		} else {
			scoreString = "YOU HAVE " + score + " $";
			DiaMessage.setText(scoreString);
		}

		Button DiaYes = (Button) scoreDialog.findViewById(R.id.btn_yes);
		DiaYes.setText("OK");
		DiaYes.setTextSize(textSize - 2);
		DiaYes.setOnClickListener(new ConfirmClickListener(this, scoreDialog));

		Button DiaNo = (Button) scoreDialog.findViewById(R.id.btn_no);
		// Only OK remains and the dialog is not cancelable, so ConfirmClickListener is the single
		// way out.
		DiaNo.setVisibility(View.GONE);

		scoreDialog.show();
	}

	/**
	 * Fills the five score buttons from the stored keys, 0 for any not yet written, before the
	 * panel slides in with IdleAnimationListener.
	 */
	static void showHighScores(Main main) {
		main.menuLayout.setVisibility(View.GONE);
		main.highScoreLayout.setVisibility(View.VISIBLE);
		main.playLayout.setVisibility(View.GONE);
		main.countryLayout.setVisibility(View.GONE);
		main.score1Button.setText("1. " + main.prefs.getInt("score1", 0));
		main.score2Button.setText("2. " + main.prefs.getInt("score2", 0));
		main.score3Button.setText("3. " + main.prefs.getInt("score3", 0));
		main.score4Button.setText("4. " + main.prefs.getInt("score4", 0));
		main.score5Button.setText("5. " + main.prefs.getInt("score5", 0));
		main.highScoreSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_left);
		main.highScoreSlideAnim
				.setAnimationListener(new IdleAnimationListener(main));
		main.highScoreLayout.startAnimation(main.highScoreSlideAnim);
	}

	/**
	 * Slides the language panel out; CountryPanelSlideOutListener receives the end of the
	 * animation.
	 */
	void hideCountryPanel() {
		countryExitAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_out_right);
		countryExitAnim
				.setAnimationListener(new CountryPanelSlideOutListener(Main.this));
		countryLayout.startAnimation(countryExitAnim);
	}

	// Phone-a-friend help: the hint is certain on early questions and may be wrong later
	static void showCallDialog(Main main) {
		// A blank answer text marks an answer removed by removeTwoAnswers; answersRemoved turns
		// true if any of the four is blank, and the visible flags then pick a still-shown wrong
		// answer for the hint.
		boolean answersRemoved = false;
		boolean aVisible;
		if (!"".equals(main.answerAText.getText().toString())) {
			aVisible = true;
		} else {
			aVisible = false;
			answersRemoved = true;
		}
		boolean bVisible;
		if (!"".equals(main.answerBText.getText().toString())) {
			bVisible = true;
		} else {
			bVisible = false;
			answersRemoved = true;
		}
		boolean cVisible;
		if (!"".equals(main.answerCText.getText().toString())) {
			cVisible = true;
		} else {
			cVisible = false;
			answersRemoved = true;
		}
		if ("".equals(main.answerDText.getText().toString())) {
			answersRemoved = true;
		}
		// otherAnswer is the wrong letter the friend may name: with answers removed it is the
		// first visible letter in the fixed order of each case, otherwise a fixed letter per right
		// answer. Example: right answer C with A and D removed gives B.
		String otherAnswer;
		String rightAnswer;
		switch (main.currentQuestion.correctPosition) {
		case 1:
			rightAnswer = "A";
			if (answersRemoved) {
				otherAnswer = bVisible ? "B" : cVisible ? "C" : "D";
			} else {
				otherAnswer = "C";
			}
			break;
		case 2:
			rightAnswer = "B";
			if (answersRemoved) {
				otherAnswer = aVisible ? "A" : cVisible ? "C" : "D";
			} else {
				otherAnswer = "A";
			}
			break;
		case 3:
			rightAnswer = "C";
			if (answersRemoved) {
				otherAnswer = bVisible ? "B" : aVisible ? "A" : "D";
			} else {
				otherAnswer = "D";
			}
			break;
		case 4:
			rightAnswer = "D";
			if (answersRemoved) {
				otherAnswer = bVisible ? "B" : cVisible ? "C" : "A";
			} else {
				otherAnswer = "B";
			}
			break;
		// A correctPosition outside 1 to 4 leaves both letters empty.
		default:
			otherAnswer = "";
			rightAnswer = "";
			break;
		}
		String message;
		// Up to question 4 the sure message, 5 to 8 the plain one, later the unsure one; there
		// nextInt(4)+1 gives 1 to 4 and the even results 2 and 4 name the right answer, so the
		// hint is right half the time.
		if (main.questionNumber <= 4) {
			message = main.getString(R.string.dialog_cau_tra_loi_sure) + " "
					+ rightAnswer;
		} else if (main.questionNumber <= 8) {
			message = main.getString(R.string.dialog_cau_tra_loi) + " "
					+ rightAnswer;
		} else if ((main.random.nextInt(4) + 1) % 2 == 0) {
			message = main.getString(R.string.dialog_cau_tra_loi_ko_chac) + " "
					+ rightAnswer;
		} else {
			message = main.getString(R.string.dialog_cau_tra_loi_ko_chac) + " "
					+ otherAnswer;
		}

		Dialog callDialog = new Dialog(main);
		callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		callDialog.setCancelable(false);
		// The mask -2 covers every flag bit but the lowest, so fullscreen is set and the other
		// covered flags are cleared.
		callDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -2);
		callDialog.setContentView(R.layout.call_dialog);
		LinearLayout friend1Layout = (LinearLayout) callDialog
				.findViewById(R.id.ll_mark);
		LinearLayout friend2Layout = (LinearLayout) callDialog
				.findViewById(R.id.ll_tomcruise);
		LinearLayout friend3Layout = (LinearLayout) callDialog
				.findViewById(R.id.ll_messi);
		TextView answerText = (TextView) callDialog
				.findViewById(R.id.text_answer);
		answerText.setTextSize(main.textSize - 2);
		answerText.setText(message);
		ImageView friend1Image = (ImageView) callDialog
				.findViewById(R.id.imv_mark);
		ImageView friend2Image = (ImageView) callDialog
				.findViewById(R.id.imv_tomcruise);
		ImageView friend3Image = (ImageView) callDialog
				.findViewById(R.id.imv_messi);
		// Friend images are 1.2 units square and the answer box 3 by 1.5 units, so the dialog
		// scales with unitSize.
		friend1Image.getLayoutParams().width = (int) (main.unitSize * 1.2);
		friend1Image.getLayoutParams().height = (int) (main.unitSize * 1.2);
		friend2Image.getLayoutParams().width = (int) (main.unitSize * 1.2);
		friend2Image.getLayoutParams().height = (int) (main.unitSize * 1.2);
		friend3Image.getLayoutParams().width = (int) (main.unitSize * 1.2);
		friend3Image.getLayoutParams().height = (int) (main.unitSize * 1.2);
		answerText.getLayoutParams().width = (int) (main.unitSize * 3);
		answerText.getLayoutParams().height = (int) (main.unitSize * 1.5);

		// The close button and answer text start hidden while the three friend layouts show; each
		// CallFriendClickListener gets references to these views.
		Button closeButton = (Button) callDialog.findViewById(R.id.btn_yes);
		closeButton.setTextSize(main.textSize - 2);
		closeButton.setVisibility(View.GONE);
		friend1Layout.setVisibility(View.VISIBLE);
		friend2Layout.setVisibility(View.VISIBLE);
		friend3Layout.setVisibility(View.VISIBLE);
		answerText.setVisibility(View.GONE);
		// Each friend listener receives the other two layouts first, then its own, then the answer
		// text and close button.
		friend1Layout.setOnClickListener(new CallFriendClickListener(main,
				friend2Layout, friend3Layout, friend1Layout, answerText,
				closeButton));
		friend2Layout.setOnClickListener(new CallFriendClickListener(main,
				friend1Layout, friend3Layout, friend2Layout, answerText,
				closeButton));
		friend3Layout.setOnClickListener(new CallFriendClickListener(main,
				friend2Layout, friend1Layout, friend3Layout, answerText,
				closeButton));
		// Close reuses CancelAnswerClickListener with this dialog.
		closeButton.setOnClickListener(new CancelAnswerClickListener(main,
				callDialog));
		callDialog.show();
	}

	// Ask-the-audience help: the correct answer's share shrinks on later questions
	static void showAudienceDialog(Main main) {
		// Draws four shares that sum to 100: correctPercent in 70..90 up to question 4, 50..90 up
		// to 8, and 30..90 after. secondPercent = nextInt(94 - correct) + 5 lies in 5..98 -
		// correct, so rest is at least 2; thirdPercent lies in 1..rest and fourthPercent takes the
		// remainder, 0..rest - 1.
		int thirdPercent = 0;
		int secondPercent;
		int correctPercent;
		int fourthPercent;
		if (main.questionNumber <= 4) {
			// Example on question 3: correct 80, nextInt(14)+5 gives second in 5..18, say 10; rest
			// 10; third say 4; fourth 6; total 100.
			correctPercent = main.random.nextInt(21) + 70;
			secondPercent = main.random.nextInt(100 - correctPercent - 2 - 5 + 1) + 5;
			int rest = 100 - correctPercent - secondPercent;
			// nextInt needs a positive bound, which this guard ensures; with the ranges above rest
			// is at least 2 anyway.
			if (rest > 0) {
				thirdPercent = main.random.nextInt(rest - 1 + 1) + 1;
			}
			fourthPercent = rest - thirdPercent;
		} else if (main.questionNumber <= 8) {
			correctPercent = main.random.nextInt(41) + 50;
			secondPercent = main.random.nextInt(100 - correctPercent - 2 - 5 + 1) + 5;
			int rest = 100 - correctPercent - secondPercent;
			if (rest > 0) {
				thirdPercent = main.random.nextInt(rest - 1 + 1) + 1;
			}
			fourthPercent = rest - thirdPercent;
		} else {
			correctPercent = main.random.nextInt(61) + 30;
			secondPercent = main.random.nextInt(100 - correctPercent - 2 - 5 + 1) + 5;
			int rest = 100 - correctPercent - secondPercent;
			if (rest > 0) {
				thirdPercent = main.random.nextInt(rest - 1 + 1) + 1;
			}
			fourthPercent = rest - thirdPercent;
		}
		// Same blank-text test as showCallDialog decides whether answers were removed and which
		// ones remain.
		boolean aVisible;
		boolean answersRemoved;
		if (!"".equals(main.answerAText.getText().toString())) {
			aVisible = true;
			answersRemoved = false;
		} else {
			answersRemoved = true;
			aVisible = false;
		}
		boolean bVisible;
		if (!"".equals(main.answerBText.getText().toString())) {
			bVisible = true;
		} else {
			answersRemoved = true;
			bVisible = false;
		}
		boolean cVisible;
		if (!"".equals(main.answerCText.getText().toString())) {
			cVisible = true;
		} else {
			answersRemoved = true;
			cVisible = false;
		}
		if ("".equals(main.answerDText.getText().toString())) {
			answersRemoved = true;
		}

		Dialog chartDialog = new Dialog(main);
		chartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		chartDialog.setCancelable(false);
		chartDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -2);
		chartDialog.setContentView(R.layout.chart_dialog);
		ImageView barA = (ImageView) chartDialog.findViewById(R.id.imv_A);
		TextView percentA = (TextView) chartDialog.findViewById(R.id.percent_A);
		percentA.setTextSize(main.textSize - 2);
		ImageView barB = (ImageView) chartDialog.findViewById(R.id.imv_B);
		TextView percentB = (TextView) chartDialog.findViewById(R.id.percent_B);
		percentB.setTextSize(main.textSize - 2);
		ImageView barC = (ImageView) chartDialog.findViewById(R.id.imv_C);
		TextView percentC = (TextView) chartDialog.findViewById(R.id.percent_C);
		percentC.setTextSize(main.textSize - 2);
		ImageView barD = (ImageView) chartDialog.findViewById(R.id.imv_D);
		TextView percentD = (TextView) chartDialog.findViewById(R.id.percent_D);
		percentD.setTextSize(main.textSize - 2);
		// Bars are one unit wide and twice their percentage in pixels tall, so 80 % draws a
		// 160-pixel bar.
		barA.getLayoutParams().width = (int) main.unitSize;
		barB.getLayoutParams().width = (int) main.unitSize;
		barC.getLayoutParams().width = (int) main.unitSize;
		barD.getLayoutParams().width = (int) main.unitSize;
		switch (main.currentQuestion.correctPosition) {
		case 1:
			// With answers removed only two bars are set: the correct one to correct + third and
			// the first visible other answer to second + fourth, still summing to 100. Example:
			// 80, 10, 4, 6 become 84 and 16. Bars for removed answers keep the layout's own
			// values.
			if (answersRemoved) {
				int topPercent = thirdPercent + correctPercent;
				int otherPercent = secondPercent + fourthPercent;
				barA.getLayoutParams().height = topPercent * 2;
				percentA.setText(topPercent + " %");
				if (bVisible) {
					barB.getLayoutParams().height = otherPercent * 2;
					percentB.setText(otherPercent + " %");
				} else if (cVisible) {
					barC.getLayoutParams().height = otherPercent * 2;
					percentC.setText(otherPercent + " %");
				} else {
					barD.getLayoutParams().height = otherPercent * 2;
					percentD.setText(otherPercent + " %");
				}
				break;
			}
			// With all four answers the correct bar gets correctPercent and the others the
			// remaining shares in a fixed order per case, here C, B, then D.
			barA.getLayoutParams().height = correctPercent * 2;
			percentA.setText(correctPercent + " %");
			barC.getLayoutParams().height = secondPercent * 2;
			percentC.setText(secondPercent + " %");
			barB.getLayoutParams().height = thirdPercent * 2;
			percentB.setText(thirdPercent + " %");
			barD.getLayoutParams().height = fourthPercent * 2;
			percentD.setText(fourthPercent + " %");
			break;
		case 2:
			if (answersRemoved) {
				int topPercent = thirdPercent + correctPercent;
				int otherPercent = secondPercent + fourthPercent;
				barB.getLayoutParams().height = topPercent * 2;
				percentB.setText(topPercent + " %");
				if (aVisible) {
					barA.getLayoutParams().height = otherPercent * 2;
					percentA.setText(otherPercent + " %");
				} else if (cVisible) {
					barC.getLayoutParams().height = otherPercent * 2;
					percentC.setText(otherPercent + " %");
				} else {
					barD.getLayoutParams().height = otherPercent * 2;
					percentD.setText(otherPercent + " %");
				}
				break;
			}
			barB.getLayoutParams().height = correctPercent * 2;
			percentB.setText(correctPercent + " %");
			barA.getLayoutParams().height = secondPercent * 2;
			percentA.setText(secondPercent + " %");
			barD.getLayoutParams().height = thirdPercent * 2;
			percentD.setText(thirdPercent + " %");
			barC.getLayoutParams().height = fourthPercent * 2;
			percentC.setText(fourthPercent + " %");
			break;
		case 3:
			if (answersRemoved) {
				int topPercent = thirdPercent + correctPercent;
				int otherPercent = secondPercent + fourthPercent;
				barC.getLayoutParams().height = topPercent * 2;
				percentC.setText(topPercent + " %");
				if (aVisible) {
					barA.getLayoutParams().height = otherPercent * 2;
					percentA.setText(otherPercent + " %");
				} else if (bVisible) {
					barB.getLayoutParams().height = otherPercent * 2;
					percentB.setText(otherPercent + " %");
				} else {
					barD.getLayoutParams().height = otherPercent * 2;
					percentD.setText(otherPercent + " %");
				}
				break;
			}
			barC.getLayoutParams().height = correctPercent * 2;
			percentC.setText(correctPercent + " %");
			barB.getLayoutParams().height = secondPercent * 2;
			percentB.setText(secondPercent + " %");
			barD.getLayoutParams().height = thirdPercent * 2;
			percentD.setText(thirdPercent + " %");
			barA.getLayoutParams().height = fourthPercent * 2;
			percentA.setText(fourthPercent + " %");
			break;
		case 4:
			if (answersRemoved) {
				int topPercent = thirdPercent + correctPercent;
				int otherPercent = secondPercent + fourthPercent;
				barD.getLayoutParams().height = topPercent * 2;
				percentD.setText(topPercent + " %");
				if (aVisible) {
					barA.getLayoutParams().height = otherPercent * 2;
					percentA.setText(otherPercent + " %");
				} else if (cVisible) {
					barC.getLayoutParams().height = otherPercent * 2;
					percentC.setText(otherPercent + " %");
				} else {
					barB.getLayoutParams().height = otherPercent * 2;
					percentB.setText(otherPercent + " %");
				}
				break;
			}
			barD.getLayoutParams().height = correctPercent * 2;
			percentD.setText(correctPercent + " %");
			barA.getLayoutParams().height = secondPercent * 2;
			percentA.setText(secondPercent + " %");
			barC.getLayoutParams().height = thirdPercent * 2;
			percentC.setText(thirdPercent + " %");
			barB.getLayoutParams().height = fourthPercent * 2;
			percentB.setText(fourthPercent + " %");
			break;
		}
		Button closeButton = (Button) chartDialog.findViewById(R.id.btn_yes);
		closeButton.setTextSize(main.textSize - 2);
		closeButton.setOnClickListener(new CancelAnswerClickListener(
				main, chartDialog));
		chartDialog.show();
	}

	// Fifty-fifty help: clears two wrong answers
	static void removeTwoAnswers(Main main) {
		// Redraws until it hits a wrong position; with correctPosition in 1 to 4, three of four
		// draws qualify.
		int firstRemoved;
		do {
			firstRemoved = main.random.nextInt(4) + 1;
		} while (main.currentQuestion.correctPosition == firstRemoved);
		switch (firstRemoved) {
		case 1:
			main.answerAText.setText("");
			break;
		case 2:
			main.answerBText.setText("");
			break;
		case 3:
			main.answerCText.setText("");
			break;
		case 4:
			main.answerDText.setText("");
			break;
		}
		// The second pick must differ from both the correct position and the first pick, leaving
		// exactly two answers; the cleared text is what the call and audience dialogs later read
		// as removed.
		int secondRemoved;
		for (secondRemoved = main.random.nextInt(4) + 1; main.currentQuestion.correctPosition == secondRemoved
				|| firstRemoved == secondRemoved; secondRemoved = main.random.nextInt(4) + 1) {
		}
		switch (secondRemoved) {
		case 1:
			main.answerAText.setText("");
			break;
		case 2:
			main.answerBText.setText("");
			break;
		case 3:
			main.answerCText.setText("");
			break;
		case 4:
			main.answerDText.setText("");
			break;
		}
		// Resumes the clock from the seconds left when the help was taken.
		main.startCountdown(false);
	}

	// Moves the correct answer into the first slot, then shuffles it to a random position
	static void showQuestion(Main main) {
		Question question = main.currentQuestion;
		// correctPosition first holds the stored correct slot; the swap moves that answer into
		// answerA. This rewrites the Question's fields, so it must run once per question object: a
		// second run would swap again from the unchanged correctAnswer and move the right answer
		// out of answerA.
		question.correctPosition = Integer.valueOf(question.correctAnswer);
		switch (question.correctPosition) {
		case 2: {
			String swap = question.answerA;
			question.answerA = question.answerB;
			question.answerB = swap;
			break;
		}
		case 3: {
			String swap = question.answerA;
			question.answerA = question.answerC;
			question.answerC = swap;
			break;
		}
		case 4: {
			String swap = question.answerA;
			question.answerA = question.answerD;
			question.answerD = swap;
			break;
		}
		}
		main.questionView.setText("No. " + main.questionNumber + ":\n\n\t"
				+ question.question);
		// The right answer then goes to a random slot by trading places with that slot's text.
		// Example: correctAnswer 3 swaps A and C; position 2 then shows answerB under A and the
		// right answer under B, and correctPosition becomes 2.
		int position = main.random.nextInt(4) + 1;
		question.correctPosition = position;
		switch (position) {
		case 1:
			main.answerAText.setText("A. " + question.answerA);
			main.answerBText.setText("B. " + question.answerB);
			main.answerCText.setText("C. " + question.answerC);
			main.answerDText.setText("D. " + question.answerD);
			break;
		case 2:
			main.answerAText.setText("A. " + question.answerB);
			main.answerBText.setText("B. " + question.answerA);
			main.answerCText.setText("C. " + question.answerC);
			main.answerDText.setText("D. " + question.answerD);
			break;
		case 3:
			main.answerAText.setText("A. " + question.answerC);
			main.answerBText.setText("B. " + question.answerB);
			main.answerCText.setText("C. " + question.answerA);
			main.answerDText.setText("D. " + question.answerD);
			break;
		case 4:
			main.answerAText.setText("A. " + question.answerD);
			main.answerBText.setText("B. " + question.answerB);
			main.answerCText.setText("C. " + question.answerC);
			main.answerDText.setText("D. " + question.answerA);
			break;
		}
		// All four panels are hidden and repainted with the plain background, clearing any
		// highlight from the previous question; ShowAnswersRunnable runs 3000 ms later on
		// uiHandler, so hideQuestionLayout can still cancel it.
		main.answerAText.setVisibility(View.GONE);
		main.answerBText.setVisibility(View.GONE);
		main.answerCText.setVisibility(View.GONE);
		main.answerDText.setVisibility(View.GONE);
		main.answerAText.setBackgroundResource(R.drawable.answer_panel);
		main.answerBText.setBackgroundResource(R.drawable.answer_panel);
		main.answerCText.setBackgroundResource(R.drawable.answer_panel);
		main.answerDText.setBackgroundResource(R.drawable.answer_panel);
		main.uiHandler.postDelayed(new ShowAnswersRunnable(main), 3000);
	}

	/**
	 * Slides answer B in from the right; unlike animateAnswerA it does not change visibility
	 * itself.
	 */
	static void animateAnswerB(Main main) {
		main.answerBSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_right);
		main.answerBSlideAnim.setAnimationListener(new PanelTwoAnimationListener(main));
		main.answerBText.startAnimation(main.answerBSlideAnim);
	}

	/**
	 * Same slide as for B, on answer C, with PanelThreeAnimationListener receiving the events.
	 */
	static void animateAnswerC(Main main) {
		main.answerCSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_right);
		main.answerCSlideAnim.setAnimationListener(new PanelThreeAnimationListener(main));
		main.answerCText.startAnimation(main.answerCSlideAnim);
	}

	/**
	 * Same slide on answer D, with PanelFourAnimationListener receiving the events.
	 */
	static void animateAnswerD(Main main) {
		main.answerDSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_in_right);
		main.answerDSlideAnim.setAnimationListener(new PanelFourAnimationListener(main));
		main.answerDText.startAnimation(main.answerDSlideAnim);
	}

	/**
	 * Slides the question panel out to the left; QuestionAnimationListener receives the
	 * animation's events.
	 */
	static void hideQuestionPanel(Main main) {
		main.questionSlideAnim = AnimationUtils.loadAnimation(
				main.getApplicationContext(), R.anim.slide_out_to_left);
		main.questionSlideAnim.setAnimationListener(new QuestionAnimationListener(main));
		main.questionLayout.startAnimation(main.questionSlideAnim);
	}

	/**
	 * The stored showSearch counter alternates 0 and 1, so an ad is tried on every second call: at
	 * 0 it is raised to 1, at 1 the ad shows and the counter returns to 0.
	 */
	public final void maybeShowInterstitialAd() {
		int counter = prefs.getInt("showSearch", 0);
		if (counter == 1) {
			// If the ad has not loaded, a fresh one is requested for a later turn; the counter
			// still resets, so this turn shows nothing.
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			else {
				// Set up an advertising
				interstitialAd = new InterstitialAd(this);
				interstitialAd
						.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}
			counter = 0;
		} else {
			counter++;
		}
		prefsEditor.putInt("showSearch", counter);
		prefsEditor.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Start and high-score disable the controls first so no second tap lands while the menu
		// slides out; the attached listener decides which panel follows.
		case R.id.btnStart:
			setControlsEnabled(false);
			menuSlideAnim = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.slide_out_right);
			menuSlideAnim.setAnimationListener(new MenuSlideOutToCountryListener(this));
			menuLayout.startAnimation(menuSlideAnim);
			break;

		case R.id.btnDiemCao:
			setControlsEnabled(false);
			menuSlideAnim = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.slide_out_right);
			menuSlideAnim
					.setAnimationListener(new MenuSlideOutToHighScoresListener(this));
			menuLayout.startAnimation(menuSlideAnim);
			break;
		case R.id.btnGameKhac:
			Intent i = new Intent(getApplicationContext(), MoreApp.class);
			startActivity(i);
			break;
		// Opens this app's store page through a market URI built from the package name.
		case R.id.btnBinhChon:
			String uris = "market://details?id="
					+ getApplicationContext().getPackageName();
			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(uris));
			startActivity(i);

			break;
		// Shares a plain-text store link built from the package name through the system chooser.
		case R.id.btnChiase:
			String msg = "https://play.google.com/store/apps/details?id="
					+ getApplicationContext().getPackageName();
			i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Millionaire 2015");
			i.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			startActivity(Intent.createChooser(i, "Share with"));
			break;
		// Selected means muted: the tap pauses or resumes backgroundPlayer in place and flips
		// soundOn, which later sound code checks.
		case R.id.sound:
			if (soundButton.isSelected()) {
				backgroundPlayer.start();
				soundOn = true;
				soundButton.setSelected(false);
			} else {
				backgroundPlayer.pause();
				soundOn = false;
				soundButton.setSelected(true);
			}
			break;
		// Each language button stores a language code, builds that language's question database
		// helper with the application context and slides the panel out; Vietnamese builds two
		// helpers.
		case R.id.tiengviet:
			language = "TIENG_VIET";
			vietnameseData = new AltpDatabaseHelper(
					getApplicationContext());
			vietnameseQuestions = new NewDatabaseHelper(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.english:
			language = "TIENG_ANH";
			englishQuestions = new AnhDatabaseHelper(getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.phap:
			language = "TIENG_PHAP";
			frenchQuestions = new PhapQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.nga:
			language = "TIENG_NGA";
			russianQuestions = new NgaQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.duc:
			language = "TIENG_DUC";
			germanQuestions = new DucQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.taybannha:
			language = "TIENG_TBN";
			spanishQuestions = new TbnQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.romani:
			language = "TIENG_ROMANI";
			romanianQuestions = new RomaniQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.italia:
			language = "TIENG_Y";
			italianQuestions = new YQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.hungary:
			language = "TIENG_HUNGARY";
			hungarianQuestions = new HungariQuestionDatabase(
					getApplicationContext());
			hideCountryPanel();
			break;
		case R.id.arap:
			language = "TIENG_ARAP";
			arabicQuestions = new ArapDatabaseHelper(getApplicationContext());
			hideCountryPanel();
			break;
		// Each help works once per game, a selected image meaning used; taking it pauses the clock
		// and runs the help's runnable 2000 ms later on uiHandler.
		case R.id.help_nua:
			if (!halfHelpImage.isSelected()) {
				questionActive = false;
				stopCountdown(false);
				halfHelpImage.setSelected(true);
				uiHandler.postDelayed(new FiftyFiftyHelpRunnable(this), 2000);
			}
			break;
		case R.id.help_call:
			if (!callHelpImage.isSelected()) {
				questionActive = false;
				stopCountdown(false);
				callHelpImage.setSelected(true);
				uiHandler.postDelayed(new CallHelpRunnable(this), 2000);
			}
			break;
		case R.id.help_khangia:
			if (!audienceHelpImage.isSelected()) {
				questionActive = false;
				stopCountdown(false);
				audienceHelpImage.setSelected(true);
				uiHandler.postDelayed(new AudienceHelpRunnable(this), 2000);
			}
			break;
		// The swap help does not clear questionActive or wait; it stops the clock and any level
		// music and goes straight into hideQuestionLayout.
		case R.id.help_change:
			if (!changeHelpImage.isSelected()) {
				stopCountdown(false);
				changeHelpImage.setSelected(true);
				if (levelMusicPlayer != null) {
					if (levelMusicPlayer.isPlaying())
						levelMusicPlayer.reset();
				}
				hideQuestionLayout();
			}
			break;
		// From question 6 on an answer needs confirmation; up to question 5 the tapped panel turns
		// yellow and is submitted at once. Controls are disabled first either way.
		case R.id.answer_A:
			setControlsEnabled(false);
			if (questionNumber > 5) {
				showConfirmAnswerDialog(1);
			} else {
				answerAText.setBackgroundResource(R.drawable.answer_panel_yellow);
				submitAnswer(1);
			}
			break;
		case R.id.answer_B:
			setControlsEnabled(false);
			if (questionNumber > 5) {
				showConfirmAnswerDialog(2);
			} else {
				answerBText.setBackgroundResource(R.drawable.answer_panel_yellow);
				submitAnswer(2);
			}
			break;
		case R.id.answer_C:
			setControlsEnabled(false);
			if (questionNumber > 5) {
				showConfirmAnswerDialog(3);
			} else {
				answerCText.setBackgroundResource(R.drawable.answer_panel_yellow);
				submitAnswer(3);
			}
			break;
		case R.id.answer_D:
			setControlsEnabled(false);
			if (questionNumber > 5) {
				showConfirmAnswerDialog(4);
			} else {
				answerDText.setBackgroundResource(R.drawable.answer_panel_yellow);
				submitAnswer(4);
			}
			break;
		}
	}

	/**
	 * Binds views and listeners, computes screen-scaled sizes, shows the menu, sizes every control
	 * and, when connected, starts MainBannerAdTask.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_category_detail);
		GCMIntentService.register(this);

		networkHelper = new NetworkUtils();
		random = new Random();
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		// dpi is density times 160 (DENSITY_DEFAULT), so pixels divided by it give inches and
		// screenInches is the diagonal. Example: 720 x 1280 at density 2 gives 2.25 by 4 inches,
		// about 4.59 diagonal.
		float dpi = metrics.density * DisplayMetrics.DENSITY_DEFAULT;
		double x = Math.pow((double) metrics.widthPixels / dpi, 2.0);
		double y = Math.pow(metrics.heightPixels / (double) dpi, 2.0);
		double screenInches = Math.sqrt(x + y);

		// unitSize starts as 60 dp in whole pixels, then both sizes scale by screenInches / 4.28.
		// Example: 60 dp at density 2 is 120 px; 4.59 / 4.28 ≈ 1.072 gives unitSize ≈ 128.7 and
		// textSize ≈ 19.3.
		unitSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				60, getApplicationContext().getResources().getDisplayMetrics());
		unitSize = (float) ((float) screenInches / 4.28) * unitSize;
		textSize = (float) ((float) screenInches / 4.28) * 18F;

		startButton = (Button) findViewById(R.id.btnStart);
		startButton.setOnClickListener(this);
		rateButton = (Button) findViewById(R.id.btnBinhChon);
		rateButton.setOnClickListener(this);
		moreAppsButton = (Button) findViewById(R.id.btnGameKhac);
		moreAppsButton.setOnClickListener(this);
		highScoreButton = (Button) findViewById(R.id.btnDiemCao);
		highScoreButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.btnChiase);
		shareButton.setOnClickListener(this);
		soundButton = (ImageView) findViewById(R.id.sound);
		soundButton.setOnClickListener(this);
		callHelpImage = (ImageView) findViewById(R.id.help_call);
		callHelpImage.setOnClickListener(this);
		changeHelpImage = (ImageView) findViewById(R.id.help_change);
		changeHelpImage.setOnClickListener(this);
		audienceHelpImage = (ImageView) findViewById(R.id.help_khangia);
		audienceHelpImage.setOnClickListener(this);
		halfHelpImage = (ImageView) findViewById(R.id.help_nua);
		halfHelpImage.setOnClickListener(this);
		// One editor is kept and reused for every commit in the activity.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();

		menuLayout = (LinearLayout) findViewById(R.id.listMenu);
		highScoreLayout = (LinearLayout) findViewById(R.id.listHighScore);
		countryLayout = (LinearLayout) findViewById(R.id.listCountry);
		helpLayout = (LinearLayout) findViewById(R.id.listHelp);
		questionLayout = (LinearLayout) findViewById(R.id.listQuestion);
		answerLayout = (LinearLayout) findViewById(R.id.listAnswer);
		playLayout = (RelativeLayout) findViewById(R.id.listPlay);
		timeLayout = (RelativeLayout) findViewById(R.id.listTime);
		timerText = ((TextView) findViewById(R.id.tv_time));
		timeProgress = (ProgressBar) findViewById(R.id.progressbarTime);
		question1Text = ((TextView) findViewById(R.id.question_1));
		question2Text = ((TextView) findViewById(R.id.question_2));
		question3Text = ((TextView) findViewById(R.id.question_3));
		question4Text = ((TextView) findViewById(R.id.question_4));
		question5Text = ((TextView) findViewById(R.id.question_5));
		question6Text = ((TextView) findViewById(R.id.question_6));
		question7Text = ((TextView) findViewById(R.id.question_7));
		question8Text = ((TextView) findViewById(R.id.question_8));
		question9Text = ((TextView) findViewById(R.id.question_9));
		question10Text = ((TextView) findViewById(R.id.question_10));
		question11Text = ((TextView) findViewById(R.id.question_11));
		question12Text = ((TextView) findViewById(R.id.question_12));
		question13Text = ((TextView) findViewById(R.id.question_13));
		question14Text = ((TextView) findViewById(R.id.question_14));
		question15Text = ((TextView) findViewById(R.id.question_15));

		score1Button = (Button) findViewById(R.id.score1);
		score2Button = (Button) findViewById(R.id.score2);
		score3Button = (Button) findViewById(R.id.score3);
		score4Button = (Button) findViewById(R.id.score4);
		score5Button = (Button) findViewById(R.id.score5);
		vietnameseButton = (Button) findViewById(R.id.tiengviet);
		vietnameseButton.setOnClickListener(this);
		englishButton = (Button) findViewById(R.id.english);
		englishButton.setOnClickListener(this);
		arabicButton = (Button) findViewById(R.id.arap);
		arabicButton.setOnClickListener(this);
		germanButton = (Button) findViewById(R.id.duc);
		germanButton.setOnClickListener(this);
		russianButton = (Button) findViewById(R.id.nga);
		russianButton.setOnClickListener(this);
		frenchButton = (Button) findViewById(R.id.phap);
		frenchButton.setOnClickListener(this);
		spanishButton = (Button) findViewById(R.id.taybannha);
		spanishButton.setOnClickListener(this);
		italianButton = (Button) findViewById(R.id.italia);
		italianButton.setOnClickListener(this);
		romanianButton = (Button) findViewById(R.id.romani);
		romanianButton.setOnClickListener(this);
		hungarianButton = (Button) findViewById(R.id.hungary);
		hungarianButton.setOnClickListener(this);

		questionView = (TextView) findViewById(R.id.answer);
		answerAText = ((TextView) findViewById(R.id.answer_A));
		answerAText.setOnClickListener(this);
		answerBText = ((TextView) findViewById(R.id.answer_B));
		answerBText.setOnClickListener(this);
		answerCText = ((TextView) findViewById(R.id.answer_C));
		answerCText.setOnClickListener(this);
		answerDText = ((TextView) findViewById(R.id.answer_D));
		answerDText.setOnClickListener(this);

		// showMainMenu uses soundButton and the layouts, so it has to run after they are bound
		// above.
		showMainMenu();
		// menuLayout's params object, with a top margin of 3.2 units, is set on the high-score and
		// country layouts too, so all three share one object and one margin.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuLayout
				.getLayoutParams();
		params.setMargins(0, (int) (unitSize * 3.2), 0, 0);
		menuLayout.setLayoutParams(params);
		highScoreLayout.setLayoutParams(params);
		countryLayout.setLayoutParams(params);

		// (int) unitSize * 4 truncates before multiplying: 128.7 becomes 128 and the width 512.
		startButton.getLayoutParams().width = (int) unitSize * 4;
		startButton.getLayoutParams().height = (int) (unitSize / 1.5);
		startButton.setTextSize(textSize - 2);
		rateButton.getLayoutParams().width = (int) unitSize * 4;
		rateButton.getLayoutParams().height = (int) (unitSize / 1.5);
		rateButton.setTextSize(textSize - 2);
		moreAppsButton.getLayoutParams().width = (int) unitSize * 4;
		moreAppsButton.getLayoutParams().height = (int) (unitSize / 1.5);
		moreAppsButton.setTextSize(textSize - 2);
		highScoreButton.getLayoutParams().width = (int) unitSize * 4;
		highScoreButton.getLayoutParams().height = (int) (unitSize / 1.5);
		highScoreButton.setTextSize(textSize - 2);
		shareButton.getLayoutParams().width = (int) unitSize * 4;
		shareButton.getLayoutParams().height = (int) (unitSize / 1.5);
		shareButton.setTextSize(textSize - 2);

		callHelpImage.getLayoutParams().width = (int) unitSize;
		callHelpImage.getLayoutParams().height = (int) unitSize;
		changeHelpImage.getLayoutParams().width = (int) unitSize;
		changeHelpImage.getLayoutParams().height = (int) unitSize;
		audienceHelpImage.getLayoutParams().width = (int) unitSize;
		audienceHelpImage.getLayoutParams().height = (int) unitSize;
		halfHelpImage.getLayoutParams().width = (int) unitSize;
		halfHelpImage.getLayoutParams().height = (int) unitSize;

		// Later assignments reset questionLayout to 3 by 7 units, and those are the values that
		// hold.
		questionLayout.getLayoutParams().width = (int) (unitSize * 3);
		questionLayout.getLayoutParams().height = (int) (unitSize * 7.5);
		
		questionView.getLayoutParams().height = (int) (unitSize * 2.5);
		questionView.setTextSize(textSize);
		answerAText.getLayoutParams().height = (int) (unitSize * 0.7);
		answerAText.setTextSize(textSize);
		answerBText.getLayoutParams().height = (int) (unitSize * 0.7);
		answerBText.setTextSize(textSize);
		answerCText.getLayoutParams().height = (int) (unitSize * 0.7);
		answerCText.setTextSize(textSize);
		answerDText.getLayoutParams().height = (int) (unitSize * 0.7);
		answerDText.setTextSize(textSize);

		score1Button.getLayoutParams().width = (int) unitSize * 4;
		score1Button.getLayoutParams().height = (int) (unitSize / 1.5);
		score1Button.setTextSize(textSize - 2);
		// Score buttons only display values and stay disabled; setControlsEnabled never touches
		// them.
		score1Button.setEnabled(false);
		score2Button.getLayoutParams().width = (int) unitSize * 4;
		score2Button.getLayoutParams().height = (int) (unitSize / 1.5);
		score2Button.setTextSize(textSize - 2);
		score2Button.setEnabled(false);
		score3Button.getLayoutParams().width = (int) unitSize * 4;
		score3Button.getLayoutParams().height = (int) (unitSize / 1.5);
		score3Button.setTextSize(textSize - 2);
		score3Button.setEnabled(false);
		score4Button.getLayoutParams().width = (int) unitSize * 4;
		score4Button.getLayoutParams().height = (int) (unitSize / 1.5);
		score4Button.setTextSize(textSize - 2);
		score4Button.setEnabled(false);
		score5Button.getLayoutParams().width = (int) unitSize * 4;
		score5Button.getLayoutParams().height = (int) (unitSize / 1.5);
		score5Button.setTextSize(textSize - 2);
		score5Button.setEnabled(false);

		question1Text.setTextSize(textSize - 1);
		question2Text.setTextSize(textSize - 1);
		question3Text.setTextSize(textSize - 1);
		question4Text.setTextSize(textSize - 1);
		question5Text.setTextSize(textSize - 1);
		question6Text.setTextSize(textSize - 1);
		question7Text.setTextSize(textSize - 1);
		question8Text.setTextSize(textSize - 1);
		question9Text.setTextSize(textSize - 1);
		question10Text.setTextSize(textSize - 1);
		question11Text.setTextSize(textSize - 1);
		question12Text.setTextSize(textSize - 1);
		question13Text.setTextSize(textSize - 1);
		question14Text.setTextSize(textSize - 1);
		question15Text.setTextSize(textSize - 1);

		timerText.setTextSize(textSize);
		timeProgress.getLayoutParams().width = (int) (unitSize / 1.5);
		timeProgress.getLayoutParams().height = (int) (unitSize / 1.5);

		soundButton.getLayoutParams().width = (int) (unitSize / 1.2);
		soundButton.getLayoutParams().height = (int) (unitSize / 1.2);

		questionLayout.getLayoutParams().width = (int) unitSize * 3;
		questionLayout.getLayoutParams().height = (int) unitSize * 7;

		englishButton.getLayoutParams().width = (int) (unitSize * 3.5);
		englishButton.getLayoutParams().height = (int) (unitSize / 2.1);
		englishButton.setTextSize(textSize - 3);
		arabicButton.getLayoutParams().width = (int) (unitSize * 3.5);
		arabicButton.getLayoutParams().height = (int) (unitSize / 2.1);
		arabicButton.setTextSize(textSize - 3);
		germanButton.getLayoutParams().width = (int) (unitSize * 3.5);
		germanButton.getLayoutParams().height = (int) (unitSize / 2.1);
		germanButton.setTextSize(textSize - 3);
		russianButton.getLayoutParams().width = (int) (unitSize * 3.5);
		russianButton.getLayoutParams().height = (int) (unitSize / 2.1);
		russianButton.setTextSize(textSize - 3);
		frenchButton.getLayoutParams().width = (int) (unitSize * 3.5);
		frenchButton.getLayoutParams().height = (int) (unitSize / 2.1);
		frenchButton.setTextSize(textSize - 3);
		spanishButton.getLayoutParams().width = (int) (unitSize * 3.5);
		spanishButton.getLayoutParams().height = (int) (unitSize / 2.1);
		spanishButton.setTextSize(textSize - 3);
		vietnameseButton.getLayoutParams().width = (int) (unitSize * 3.5);
		vietnameseButton.getLayoutParams().height = (int) (unitSize / 2.1);
		vietnameseButton.setTextSize(textSize - 3);
		italianButton.getLayoutParams().width = (int) (unitSize * 3.5);
		italianButton.getLayoutParams().height = (int) (unitSize / 2.1);
		italianButton.setTextSize(textSize - 3);
		hungarianButton.getLayoutParams().width = (int) (unitSize * 3.5);
		hungarianButton.getLayoutParams().height = (int) (unitSize / 2.1);
		hungarianButton.setTextSize(textSize - 3);
		romanianButton.getLayoutParams().width = (int) (unitSize * 3.5);
		romanianButton.getLayoutParams().height = (int) (unitSize / 2.1);
		romanianButton.setTextSize(textSize - 3);

		// The banner ad task starts only when networkHelper reports a connection.
		if (networkHelper.isNetworkConnected(getApplicationContext())) {
			networkTask = new MainBannerAdTask(this);
			networkTask.execute(new Boolean[] { true });
		}
	}

	/**
	 * Cancels the clock and releases the players, so neither outlives the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null)
			countdownTimer.cancel();
		if (backgroundPlayer != null)
			backgroundPlayer.release();
		if (correctPlayer != null)
			correctPlayer.release();
		if (wrongPlayer != null)
			wrongPlayer.release();
		if (levelMusicPlayer != null)
			levelMusicPlayer.release();
	}

	/**
	 * Back during play shows the quit dialog only while controls are enabled and is consumed
	 * either way; on the high-score or language panel it slides that panel out; on the menu it
	 * finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (playLayout.getVisibility() == View.VISIBLE) {
				if (controlsEnabled) {
					// A quit dialog already showing is dismissed before a new one replaces the
					// field, so at most one is open.
					if (quitDialog != null) {
						if (quitDialog.isShowing()) {
							quitDialog.dismiss();
						}
					}

					quitDialog = new Dialog(Main.this);
					quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					quitDialog.setContentView(R.layout.page_dialog);
					TextView DiaMessage = (TextView) quitDialog
							.findViewById(R.id.title_dialog);
					DiaMessage.setTextSize(textSize);
					DiaMessage.setText("ARE YOU SURE TO QUIT GAME?");

					Button DiaYes = (Button) quitDialog
							.findViewById(R.id.btn_yes);
					DiaYes.setText("QUIT");
					DiaYes.setTextSize(textSize - 2);
					DiaYes.setOnClickListener(new StopPlaybackDismissClickListener(
							this));

					Button DiaNo = (Button) quitDialog.findViewById(R.id.btn_no);
					DiaNo.setText("NO");
					DiaNo.setTextSize(textSize - 4);
					DiaNo.setOnClickListener(new DismissDialogClickListener(
							this));

					quitDialog.show();
				}
				return true;
			} else if (highScoreLayout.getVisibility() == View.VISIBLE) {
				highScoreSlideAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_out_right);
				highScoreSlideAnim.setAnimationListener(new PanelSlideOutToMenuListener(this));
				highScoreLayout.startAnimation(highScoreSlideAnim);
				return true;
			} else if (countryLayout.getVisibility() == View.VISIBLE) {
				// The language panel uses the high-score exit animation field and the same
				// listener.
				highScoreSlideAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_out_right);
				highScoreSlideAnim.setAnimationListener(new PanelSlideOutToMenuListener(this));
				countryLayout.startAnimation(highScoreSlideAnim);
				return true;
			} else {
				this.finish();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Pauses the background player and the level music when the activity leaves the foreground.
	 * Nothing restarts them in onResume, so playback stays paused until another action starts it.
	 */
	@Override
	protected void onPause() {
		if (adView != null)
			adView.pause();
		if (backgroundPlayer != null && backgroundPlayer.isPlaying())
			backgroundPlayer.pause();
		if (levelMusicPlayer != null && levelMusicPlayer.isPlaying())
			levelMusicPlayer.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
