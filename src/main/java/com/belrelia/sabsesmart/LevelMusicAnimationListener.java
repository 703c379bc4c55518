package com.belrelia.sabsesmart;

import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

//Animation listener to trigger music at end of animation
final class LevelMusicAnimationListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
		
		
	//	----------------------------- Constructor ----------------------------------
			
	// Constructor - requires main activity to be specified
	LevelMusicAnimationListener(Main mainActivity) {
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
		// Controls are switched back on only once the animation has ended, and not earlier.
		activity.setControlsEnabled(true);
		if (activity.soundOn) {
			// the previous level music is released before it is replaced
			if (activity.levelMusicPlayer != null)
				activity.levelMusicPlayer.release();
			// Questions below 5 and from 5 to 9 both use level2, and 10 or more use level3;
			// question 7, for example, plays level2.
			if (activity.questionNumber < 5) {
				// early questions music
				activity.levelMusicPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.level2);
			}
			else if (activity.questionNumber < 10) {
				// level 2 music
				activity.levelMusicPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.level2);
			}
			else {
				// level 3 music
				activity.levelMusicPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.level3);
			}
			// MediaPlayer.create already returns a prepared player
			// set loop
			activity.levelMusicPlayer.setLooping(true);
			// Looping is on, so this music keeps playing until something else stops or resets
			// levelMusicPlayer.
			activity.levelMusicPlayer.start();
		}
	}
		
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
			
	}

}
