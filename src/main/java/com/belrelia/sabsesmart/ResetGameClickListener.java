package com.belrelia.sabsesmart;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// Click listener for reset game confirmation dialog button
final class ResetGameClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// Reference to dialog to be dismissed
	private final Dialog dialog;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - context and dialog to dismiss required
	ResetGameClickListener(Main mainActivity, Dialog dialog) {
		// The dialog is kept so the click can close it before the game restarts.
		activity = mainActivity;
		this.dialog = dialog;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// Dismiss the confirmation dialog
		dialog.dismiss();
		// The background player is reset only when sound is on, so this path assumes
		// backgroundPlayer exists only then.
		if (activity.soundOn) {
			// reset background player
			activity.backgroundPlayer.reset();
		}
		// reset question number and start
		activity.questionNumber = 1;
		// The number is set to 1 before the layout is hidden, because the animations that follow
		// read questionNumber.
		activity.hideQuestionLayout();
	}
	
}
