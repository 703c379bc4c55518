package com.belrelia.sabsesmart;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Click listener for a friend in the phone dialog - the chosen friend stays and answers; it
// serves all three friends
final class CallFriendClickListener implements OnClickListener {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	// The two friends not chosen; the chosen one stays as it is
	private final LinearLayout firstOther, secondOther;
	
	// The friend's answer and the close button
	private final TextView answerText;
	private final Button closeButton;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - the other two friends first, then the chosen one, its answer and close button
	CallFriendClickListener(Main mainActivity, LinearLayout other1, LinearLayout other2,
			LinearLayout chosen, TextView answer, Button close) {
		activity = mainActivity;
		// The chosen friend is not stored. It stays visible only because the other two are hidden,
		// so passing a different pair of others lets one class serve all three friends.
		firstOther = other1;
		secondOther = other2;
		answerText = answer;
		closeButton = close;
	}
	
	
	//	------------------------- Listener overrides --------------------------------
	
	// Click method
	@Override
	public final void onClick(View v) {
		// the other two friends hide, the chosen one gives the answer
		firstOther.setVisibility(View.GONE);
		secondOther.setVisibility(View.GONE);
		// The answer and the close button are shown only here, once a friend has been picked.
		answerText.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
	}
}
