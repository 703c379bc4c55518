package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for third step of flashing
final class FlashStepThreeRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to outer class - parent which invokes delay
	final FlashStepTwoRunnable parent;
		
		// View to colour
		private final View view;
			
			
	//	----------------------------- Constructor ----------------------------------
	
		// Constructor - parent runnable and view to colour required
	FlashStepThreeRunnable(FlashStepTwoRunnable parentClass, View v) {
		// The parent is kept only so the activity can be reached, two parent hops away.
		parent = parentClass;
			view = v;
		}
		
		@Override
		public final void run() {
			// after a delay add next flash step
			view.setBackgroundResource(R.drawable.answer_panel_green);
			// Steps alternate green and yellow, and step three turns the panel back to green.
			parent.parent.activity.uiHandler.postDelayed(new FlashStepFourRunnable(this,view),parent.parent.activity.flashDelay);
		}
	}
