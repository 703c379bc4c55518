package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for second step of flashing
final class FlashStepTwoRunnable implements Runnable {
		
		
	//	-------------------------------- Fields ------------------------------------
			
	// Reference to outer class - parent which invokes delay
	final FlashStartRunnable parent;

		// View to colour
		private final View view;
			
			
	//	----------------------------- Constructor ----------------------------------
	
		// Constructor - parent runnable and view to colour required
	FlashStepTwoRunnable(FlashStartRunnable parentClass, View v) {
		// The parent is kept only so the activity can be reached for its handler and delay.
		parent = parentClass;
			view = v;
		}
		
		@Override
		public final void run() {
			// after a delay add next flash step
			view.setBackgroundResource(R.drawable.answer_panel_yellow);
			// The chain reaches the activity through its parents, so each later step adds one more
			// parent hop.
			parent.activity.uiHandler.postDelayed(new FlashStepThreeRunnable(this,view),parent.activity.flashDelay);
		}
	}
