package com.belrelia.sabsesmart;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// Click listener for answer confirmation button
final class AnswerColorClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// Reference to dialog to be dismissed
	private final Dialog dialog;
	
	// Number of button clicked
	private final int choice;
	
	
	//	----------------------------- Constructor ----------------------------------
	
		// Constructor - context and dialog required
		AnswerColorClickListener(Main mainActivity, Dialog dialog, int buttonNumber) {
			// buttonNumber should be 1 to 4, for A to D; any other value closes the dialog and
			// submits nothing.
			activity = mainActivity;
			this.dialog = dialog;
			choice = buttonNumber;
		}
		
		
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// Dismiss this dialog
		dialog.dismiss();
		
		// Depending on the button selected,
		// mark the selected panel yellow
		// and submit the choice
		switch (choice) {
			// The chosen panel turns yellow before submitAnswer runs, so it shows as picked while
			// the answer is judged.
			case 1 :// A
				activity.answerAText.setBackgroundResource(R.drawable.answer_panel_yellow);
				activity.submitAnswer(1);
				break;
			case 2:// B
				activity.answerBText.setBackgroundResource(R.drawable.answer_panel_yellow);
				activity.submitAnswer(2);
				break;
			case 3:// C
				activity.answerCText.setBackgroundResource(R.drawable.answer_panel_yellow);
				activity.submitAnswer(3);
				break;
			case 4:// D
				activity.answerDText.setBackgroundResource(R.drawable.answer_panel_yellow);
				activity.submitAnswer(4);
				break;
		}
	}
}
