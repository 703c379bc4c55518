package com.belrelia.sabsesmart;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for panel - listens for animation events
final class PanelTwoAnimationListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	PanelTwoAnimationListener(Main mainActivity) {
		// Second link in the answer panel chain, started when panel A has finished.
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Called at start of animation
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	
	// Called at end of animation
	@Override
	public final void onAnimationEnd(Animation animation) {
		// start panel C animation
		activity.answerBText.setVisibility(View.VISIBLE);
		// Text B becomes visible only after its panel animation ends, and panel C starts only
		// then, so the answers appear one after another.
		Main.animateAnswerC(activity);
	}
	
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
