package com.belrelia.sabsesmart;

// Runnable that asks whether the player is ready, after the intro
final class DelayedStartRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	DelayedStartRunnable(Main mainActivity) {
		// The activity is kept so the ready dialog opens on it once the intro's delay has passed.
		activity = mainActivity;
	}
	
	
	//	--------------------------------- Runnable Member -----------------------------------
	
	// Run override
	@Override
	public final void run() {
		// show the ready dialog
		Main.showReadyDialog(activity);
	}
}
