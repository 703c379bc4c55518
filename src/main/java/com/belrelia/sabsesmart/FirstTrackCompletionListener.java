package com.belrelia.sabsesmart;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

//Completion listener for the correct answer sound
final class FirstTrackCompletionListener implements OnCompletionListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to parent listener
	final SoundCompletionListener parent;
				
			
	//	----------------------------- Constructor ----------------------------------
					
	// Constructor - need to listener parent
	FirstTrackCompletionListener(SoundCompletionListener parentClass) {
		// Only the activity is reached through the parent; its chosen answer is not read here.
		parent = parentClass;
	}
				
				
	//	------------------------- Listener overrides --------------------------------
				
	// Completion method
	@Override
	public final void onCompletion(MediaPlayer player) {
		// next question, or the score dialog after question 15
		parent.activity.goToNextQuestion();
	}
}
