package com.belrelia.sabsesmart;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for the menu slide-out after High scores - brings in the scores
final class MenuSlideOutToHighScoresListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	MenuSlideOutToHighScoresListener(Main mainActivity) {
		// The high scores are shown only after the menu has fully slid out, so the two panels
		// never overlap.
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
		// menu is out, show the high scores
		Main.showHighScores(activity);
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
