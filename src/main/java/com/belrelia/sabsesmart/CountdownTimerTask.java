package com.belrelia.sabsesmart;

import java.util.TimerTask;

// Timer task for the 30 second clock - each tick takes one second off on the UI thread
final class CountdownTimerTask extends TimerTask {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	CountdownTimerTask(Main mainActivity) {
		activity = mainActivity;
	}
	
	
	//	--------------------------------- Timer Member -----------------------------------
	
	// Runs on the timer's thread, so the views are changed on the UI thread
	@Override
	public final void run() {
		// A TimerTask runs on the Timer's own thread, so each tick is posted to the UI thread
		// before it touches secondsLeft or the views.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// one second less on the clock
				activity.secondsLeft--;
				// The number is passed as text, because setText(int) would treat it as a string
				// resource id.
				activity.timerText.setText("" + activity.secondsLeft);
				// time is up at 0
				if (activity.secondsLeft == 0) {
					Main.timeUp(activity);
				}
			}
		});
	}
}
