package com.belrelia.sabsesmart;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for the menu slide-out after Start - brings in the language panel
final class MenuSlideOutToCountryListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	MenuSlideOutToCountryListener(Main mainActivity) {
		// The language panel is brought in only after the menu has fully slid out, so the two
		// never move at the same time.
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
		// menu is out, show the language panel
		Main.showCountryPanel(activity);
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
