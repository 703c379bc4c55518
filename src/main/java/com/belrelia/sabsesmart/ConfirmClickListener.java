package com.belrelia.sabsesmart;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// Click listener for confirmation dialog button
final class ConfirmClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// Reference to dialog to be dismissed
	private final Dialog dialog;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - context and dialog to dismiss required
	ConfirmClickListener(Main mainActivity, Dialog dialog) {
		// The dialog is kept so the click can close it before returning to the main menu.
		activity = mainActivity;
		this.dialog = dialog;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// Dismiss the confirmation dialog
		dialog.dismiss();
		// back to main menu
		activity.showMainMenu();
	}
	
}
