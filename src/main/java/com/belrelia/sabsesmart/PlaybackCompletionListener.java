package com.belrelia.sabsesmart;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

// Completion listener for the time's-up sound
final class PlaybackCompletionListener implements OnCompletionListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	PlaybackCompletionListener(Main mainActivity) {
		// The score dialog opens only when the time's-up sound finishes. This listener is what
		// links the two.
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Completion method
	@Override
	public final void onCompletion(MediaPlayer player) {
		// Show score dialog
		activity.showScoreDialog();
	}
}
