package com.belrelia.sabsesmart;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

//Completion listener for answer sound
final class SoundCompletionListener implements OnCompletionListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
		
	// Answer choice selected
	private final int chosenAnswer;
	
	
	//	----------------------------- Constructor ----------------------------------
			
	// Constructor - main activity and selected choice required
	SoundCompletionListener(Main mainActivity, int answer) {
		// The chosen answer (1 to 4) is compared with correctPosition.
		activity = mainActivity;	
		chosenAnswer = answer;
	}
		
		
	//	------------------------- Listener overrides --------------------------------
		
	// Completion method
	@Override
	public final void onCompletion(MediaPlayer player) {
		
		// Highlight the correct answer
		Main.highlightCorrectAnswer(activity, activity.currentQuestion.correctPosition);
		// The correct answer is already highlighted above, whichever answer was chosen.
		if (chosenAnswer == activity.currentQuestion.correctPosition){
			// Correct answer (submitAnswer created the player, already prepared)
			
			activity.correctPlayer.start();
			// The listener is set after start, so the whole sound chain rests on this track
			// running long enough to reach its end.
			activity.correctPlayer.setOnCompletionListener(new FirstTrackCompletionListener(this));
		}
		
		else{
			// Wrong answer (highlightCorrectAnswer above created the player, already prepared)
			
			activity.wrongPlayer.start();
			// After a wrong answer the chain ends with the score dialog, never with the next
			// question.
			activity.wrongPlayer.setOnCompletionListener(new SecondTrackCompletionListener(this));
		}
	}
}
