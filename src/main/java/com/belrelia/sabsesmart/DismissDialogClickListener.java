package com.belrelia.sabsesmart;

import android.view.View;
import android.view.View.OnClickListener;

// Click listener for NO in the quit dialog - the game goes on
final class DismissDialogClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	DismissDialogClickListener(Main mainActivity) {
		// Only the quit dialog is closed. Unlike CancelAnswerClickListener, this does not touch
		// the clock.
		activity = mainActivity;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// close the quit dialog
		activity.quitDialog.dismiss();
	}
}
