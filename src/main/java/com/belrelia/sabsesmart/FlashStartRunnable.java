package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for panel answer flashing animation
final class FlashStartRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// View to colour
	private final View view;

	/**
	 * The view is passed down the chain, so every flash step colours the same panel.
	 */
	FlashStartRunnable(Main mainActivity, View v) {
		activity = mainActivity;
		view = v;
	}
	
	@Override
	public final void run() {
		view.setBackgroundResource(R.drawable.answer_panel_green);
		// Each step waits flashDelay before the next, so green and yellow take turns: six steps
		// make five gaps.
		activity.uiHandler.postDelayed(new FlashStepTwoRunnable(this,view),activity.flashDelay);
	}

}
