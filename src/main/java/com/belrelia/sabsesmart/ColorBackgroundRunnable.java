package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for the last step of flashing - the panel ends green
final class ColorBackgroundRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to outer class - parent which invokes delay
	final FlashStepSixRunnable parent;
	
	// View to colour
	private final View view;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - parent runnable and view to colour required
	ColorBackgroundRunnable(FlashStepSixRunnable parentClass, View v) {
		parent = parentClass;
		view = v;
	}
	
	/**
	 * This is the last step of the flash. It leaves the panel green, whatever colour the earlier
	 * steps set.
	 */
	@Override
	public final void run() {
		// the flashing ends on green
		view.setBackgroundResource(R.drawable.answer_panel_green);
	}
}
