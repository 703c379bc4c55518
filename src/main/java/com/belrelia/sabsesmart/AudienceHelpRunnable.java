package com.belrelia.sabsesmart;

// Runnable for the ask-the-audience help, run after its pause
final class AudienceHelpRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	AudienceHelpRunnable(Main mainActivity) {
		// The activity is kept so the delayed run shows the audience chart on it, after the pause.
		activity = mainActivity;
	}
	
	
	//	--------------------------------- Runnable Member -----------------------------------
	
	// Run override
	@Override
	public final void run() {
		// show the audience chart
		Main.showAudienceDialog(activity);
	}
}
