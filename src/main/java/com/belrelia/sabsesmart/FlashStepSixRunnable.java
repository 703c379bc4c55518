package com.belrelia.sabsesmart;

import android.view.View;

//Runnable for sixth step of flashing
final class FlashStepSixRunnable implements Runnable {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to outer class - parent which invokes delay
	final FlashStepFiveRunnable parent;
		
		// View to colour
		private final View view;
			
			
	//	----------------------------- Constructor ----------------------------------
	
		// Constructor - parent runnable and view to colour required
	FlashStepSixRunnable(FlashStepFiveRunnable parentClass, View v) {
		// The parent is kept only so the activity can be reached, five parent hops away.
		parent = parentClass;
			view = v;
		}
		
		@Override
		public final void run() {
			// after a delay add next flash step
			view.setBackgroundResource(R.drawable.answer_panel_yellow);
			// The last flash step leaves the panel yellow, then passes it to
			// ColorBackgroundRunnable after one more flashDelay.
			parent.parent.parent.parent.parent.activity.uiHandler.postDelayed(new ColorBackgroundRunnable(this,view),parent.parent.parent.parent.parent.activity.flashDelay);
		}
	}
