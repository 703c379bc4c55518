package com.belrelia.sabsesmart;

import android.view.View;
import android.view.View.OnClickListener;

// Click listener for QUIT in the quit dialog - ends the game with the score dialog
final class StopPlaybackDismissClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	StopPlaybackDismissClickListener(Main mainActivity) {
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// stop the clock and the sounds
		activity.stopCountdown(false);
		// The player may not exist yet. reset stops any sound and returns the player to its idle
		// state.
		if (activity.backgroundPlayer != null) {
			activity.backgroundPlayer.reset();
		}
		// the score dialog closes the quit dialog itself
		activity.showScoreDialog();
	}
}
