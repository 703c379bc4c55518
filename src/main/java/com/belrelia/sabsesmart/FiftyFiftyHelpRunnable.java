package com.belrelia.sabsesmart;

// Runnable for the fifty-fifty help, run after its pause
final class FiftyFiftyHelpRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	FiftyFiftyHelpRunnable(Main mainActivity) {
		// The activity is kept so the delayed run clears two wrong answers on it.
		activity = mainActivity;
	}
	
	
	//	--------------------------------- Runnable Member -----------------------------------
	
	// Run override
	@Override
	public final void run() {
		// clear two wrong answers
		Main.removeTwoAnswers(activity);
	}
}
