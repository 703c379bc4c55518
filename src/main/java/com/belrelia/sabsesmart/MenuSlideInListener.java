package com.belrelia.sabsesmart;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for the menu slide-in - unlocks the menu and offers an interstitial
final class MenuSlideInListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	MenuSlideInListener(Main mainActivity) {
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
		// the menu is in: controls back on, and every second return shows an interstitial
		Main.enableControls(activity);
		// This runs last, once the menu has fully slid in and its controls are on. Whether an ad
		// is actually shown is decided inside the call.
		activity.maybeShowInterstitialAd();
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
