package com.belrelia.sabsesmart;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// Click listener that closes a dialog and lets the clock run on from where it stopped: NO on
// ARE YOU SURE?, and the close buttons of the phone and audience dialogs
final class CancelAnswerClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// Reference to dialog to be dismissed
	private final Dialog dialog;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - context and dialog to dismiss required
	CancelAnswerClickListener(Main mainActivity, Dialog dialog) {
		activity = mainActivity;
		// One class closes three different dialogs, so each instance holds the dialog it was built
		// for. Passing false keeps the seconds left rather than refilling the clock.
		this.dialog = dialog;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// Dismiss the dialog
		dialog.dismiss();
		// resume the clock without refilling it
		Main.resumeCountdown(activity, false);
	}
	
}
