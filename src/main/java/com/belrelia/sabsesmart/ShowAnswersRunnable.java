package com.belrelia.sabsesmart;

// Runnable that starts the answer panels once the question has been read
final class ShowAnswersRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	ShowAnswersRunnable(Main mainActivity) {
		// The activity is kept so that, once the question has been read, answer A slides in on it.
		activity = mainActivity;
	}
	
	
	//	--------------------------------- Runnable Member -----------------------------------
	
	// Run override
	@Override
	public final void run() {
		// slide in answer A, which starts the chain to D
		Main.animateAnswerA(activity);
	}
}
