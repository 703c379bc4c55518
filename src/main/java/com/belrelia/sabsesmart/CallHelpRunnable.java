package com.belrelia.sabsesmart;

// Runnable for the phone-a-friend help, run after its pause
final class CallHelpRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	CallHelpRunnable(Main mainActivity) {
		// The activity is kept so the delayed run shows the phone dialog on it.
		activity = mainActivity;
	}
	
	
	//	--------------------------------- Runnable Member -----------------------------------
	
	// Run override
	@Override
	public final void run() {
		// show the phone dialog
		Main.showCallDialog(activity);
	}
}
