package com.belrelia.sabsesmart;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for panel - listens for animation events
final class PanelThreeAnimationListener implements AnimationListener {
		
		
		//	-------------------------------- Fields ------------------------------------
		
		// Reference to main activity class
	final Main activity;
		
		
		//	----------------------------- Constructor ----------------------------------
		
		// Constructor - requires main activity to be specified
	PanelThreeAnimationListener(Main mainActivity) {
			// Third link in the answer panel chain, started when panel B has finished.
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
			// start panel D animation
			activity.answerCText.setVisibility(View.VISIBLE);
			// Text C is revealed when its panel is done, and this is the only place that starts
			// panel D.
			Main.animateAnswerD(activity);
		}
		
		// Called when animation repeats
		@Override
		public final void onAnimationRepeat(Animation animation) {
			// unused
			
		}

	}
