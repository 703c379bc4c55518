package com.belrelia.sabsesmart;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

//Click listener for dialog button
final class RetryClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// Reference to dialog to be dismissed
	private final Dialog dialog;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	/**
	 * Constructor - requires main activity and dialog to dismiss
	 */
	RetryClickListener(Main mainActivity, Dialog dialog) {
		// The dialog is kept so the click can close it before the panel is hidden.
		activity = mainActivity;
		this.dialog = dialog;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// Dismiss the dialog
		dialog.dismiss();
		// Hide the country panel and disable controls
		activity.hideCountryPanel();
		// Unlike the level music listener, this path leaves the controls switched off after the
		// country panel is hidden.
		activity.setControlsEnabled(false);
	}

}
