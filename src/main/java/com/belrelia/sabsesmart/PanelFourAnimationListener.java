package com.belrelia.sabsesmart;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for panel - listens for animation events
final class PanelFourAnimationListener implements AnimationListener {
		
		
		//	-------------------------------- Fields ------------------------------------
		
		// Reference to main activity class
	final Main activity;
		
		
		//	----------------------------- Constructor ----------------------------------
		
		// Constructor - requires main activity to be specified
	PanelFourAnimationListener(Main mainActivity) {
			// Last link in the answer panel chain, started when panel C has finished.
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
			// show panel D, all answers are now shown
			activity.answerDText.setVisibility(View.VISIBLE);
			// All four answer texts are visible by now, so the fresh clock starts once per
			// question, after the whole chain.
			Main.resumeCountdown(activity, true);
		}
		
		// Called when animation repeats
		@Override
		public final void onAnimationRepeat(Animation animation) {
			// unused
			
		}

	}
