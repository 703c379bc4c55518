package com.belrelia.sabsesmart;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener that listens for animation
// events, but does nothing
final class IdleAnimationListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	IdleAnimationListener(Main mainActivity) {
		// The activity reference is kept but no callback reads it, so every animation event passes
		// through without effect.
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
		// unused
		
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
