package com.belrelia.sabsesmart;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for the language panel slide-out - starts the game
final class CountryPanelSlideOutListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	CountryPanelSlideOutListener(Main mainActivity) {
		// A new game starts only when the language panel has fully slid out, so the game's views
		// appear after the panel is gone.
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Called at start of animation
	@Override
	public final void onAnimationStart(Animation animation) {
		// unused
		
	}
	
	// Called at end of animation
	@Override
	public final void onAnimationEnd(Animation animation) {
		// the chosen language's bank is open, start a new game
		Main.startNewGame(activity);
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
