package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for fifth step of flashing
final class FlashStepFiveRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to outer class - parent which invokes delay
	final FlashStepFourRunnable parent;
		
		// View to colour
		private final View view;
			
			
	//	----------------------------- Constructor ----------------------------------
	
		// Constructor - parent runnable and view to colour required
	FlashStepFiveRunnable(FlashStepFourRunnable parentClass, View v) {
		// The parent is kept only so the activity can be reached, four parent hops away.
		parent = parentClass;
			view = v;
		}
		
		@Override
		public final void run() {
			// after a delay add next flash step
			view.setBackgroundResource(R.drawable.answer_panel_green);
			// The handler and flashDelay are read from the activity four parent hops up.
			parent.parent.parent.parent.activity.uiHandler.postDelayed(new FlashStepSixRunnable(this,view),parent.parent.parent.parent.activity.flashDelay);
		}
	}
