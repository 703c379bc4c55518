package com.belrelia.sabsesmart;

// Runnable for highlight animation delay for question panel
final class HighlightDelayRunnable implements Runnable {
			
			
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to outer class - parent which invokes delay
	final HighlightQuestionAnimationListener parent;
			
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - specifies parent class which behaviour invokes this runnable
	HighlightDelayRunnable(HighlightQuestionAnimationListener parentClass) {
		// The runnable goes through the listener to reach the activity, because it keeps no
		// activity reference of its own.
		parent = parentClass;
	}
	
			
	//	--------------------------------- Runnable Member -----------------------------------	
	
	// Run override
	@Override
	public final void run() {
		// slide the question list out, which loads and shows the question
		Main.hideQuestionPanel(parent.activity);
	}
}
