package com.belrelia.sabsesmart;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Animation listener for panel - listens for animation events and
// marks the question list
final class HighlightQuestionAnimationListener implements AnimationListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
			
	// Constructor - requires main activity to be specified
	HighlightQuestionAnimationListener(Main mainActivity) {
		// Drives the progress list: marks the current question and moves the panel on after a
		// pause.
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Called at start of animation
	@Override
	public final void onAnimationStart(Animation animation) {
		// Answer panels stay hidden while the list is being highlighted, and the question
		// animation shows them again later.
		activity.answerLayout.setVisibility(View.GONE); // hide answer panels
		
		// Depending on question number,
		// set the correct the list question to active,
		// set previous to done
		// (only for a question number other than 0)
		if (activity.questionNumber != 0) {
			// Only the previous entry is marked done, so the list stays right only if questions
			// move forward one at a time; numbers above 15 match no case.
			switch (activity.questionNumber) {
			case 1:
				activity.question1Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 2:
				activity.question1Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question2Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 3:
				activity.question2Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question3Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 4:
				activity.question3Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question4Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 5:
				activity.question4Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question5Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 6:
				activity.question5Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question6Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 7:
				activity.question6Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question7Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 8:
				activity.question7Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question8Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 9:
				activity.question8Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question9Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 10:
				activity.question9Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question10Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 11:
				activity.question10Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question11Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 12:
				activity.question11Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question12Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 13:
				activity.question12Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question13Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 14:
				activity.question13Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question14Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			case 15:
				activity.question14Text.setBackgroundResource(R.drawable.list_question_done);
				activity.question15Text.setBackgroundResource(R.drawable.list_question_select);
				break;
			}
		}
	}
	
	// Called at end of animation
	@Override
	public final void onAnimationEnd(Animation animation) {
		// A pause of 2000 ms lets the highlighted list entry be seen before the question panel
		// comes back.
		if (activity.questionNumber != 0) {
			// set up a handler to wait for two seconds
			activity.uiHandler.postDelayed(new HighlightDelayRunnable(this),2000);
		}
		else {
			// question number 0 - no question to show
			Main.postReadyDelay(activity);
		}
	}
		
	// Called when animation repeats
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// unused
		
	}

}
