package com.belrelia.sabsesmart;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for a panel sliding out on Back (high scores or languages) - back to the menu
final class PanelSlideOutToMenuListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	PanelSlideOutToMenuListener(Main mainActivity) {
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
		// panel is out, show the main menu
		activity.showMainMenu();
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
