package com.belrelia.sabsesmart;

//Runnable for delay period between answer submission and next question
final class AnswerDelayRunnable implements Runnable {
			
			
	//	-------------------------------- Fields ------------------------------------
			
	// Reference to main activity
	final Main activity;
	
	// Answer choice selected
	private final int chosenAnswer;
			
			
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - main activity and selected number required
	AnswerDelayRunnable(Main mainActivity, int answer) {
		// The chosen answer is passed on to NextQuestionRunnable for judging.
		activity = mainActivity;
		chosenAnswer = answer;
	}
	
	// Run override
	@Override
	public final void run() {
		// Highlight the correct answer
		Main.highlightCorrectAnswer(activity, activity.currentQuestion.correctPosition);
		// Wait for 2 seconds before initiating next question
		activity.delayHandler.postDelayed(new NextQuestionRunnable(this,chosenAnswer),2000);
	}
}
