package com.belrelia.sabsesmart;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

//Completion listener for the wrong answer sound
final class SecondTrackCompletionListener implements OnCompletionListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to parent listener
	final SoundCompletionListener parent;
						
					
	//	----------------------------- Constructor ----------------------------------
						
	// Constructor - need to listener parent
	SecondTrackCompletionListener(SoundCompletionListener parentClass) {
		// Only the activity is reached through the parent; its chosen answer is not read here.
		parent = parentClass;
	}
					
					
	//	------------------------- Listener overrides --------------------------------
					
	// Completion method
	@Override
	public final void onCompletion(MediaPlayer player) {
		// Show score dialog
		parent.activity.showScoreDialog();
	}

}
