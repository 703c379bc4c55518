package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for fourth step of flashing
final class FlashStepFourRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to outer class - parent which invokes delay
	final FlashStepThreeRunnable parent;
		
		// View to colour
		private final View view;
			
			
	//	----------------------------- Constructor ----------------------------------
	
		// Constructor - parent runnable and view to colour required
	FlashStepFourRunnable(FlashStepThreeRunnable parentClass, View v) {
		// The parent is kept only so the activity can be reached, three parent hops away.
		parent = parentClass;
			view = v;
		}
		
		@Override
		public final void run() {
			// after a delay add next flash step
			view.setBackgroundResource(R.drawable.answer_panel_yellow);
			// The handler and flashDelay are read from the activity three parent hops up.
			parent.parent.parent.activity.uiHandler.postDelayed(new FlashStepFiveRunnable(this,view),parent.parent.parent.activity.flashDelay);
		}
	}
