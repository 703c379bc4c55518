package com.belrelia.sabsesmart;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Task that loads the banner ad; Main starts it
// at launch only when a network is present
final class MainBannerAdTask extends AsyncTask<Boolean, Void, Boolean> {
	
	
	//	-------------------------------- Fields ------------------------------------
	
	// Reference to main activity class
	final Main activity;
	
	
	//	----------------------------- Constructor ----------------------------------
	
	// Constructor - requires main activity to be specified
	MainBannerAdTask(Main mainActivity) {
		activity = mainActivity;
	}
	
	
	//	--------------------------- Task overrides ---------------------------------
	
	// Runs on a background thread: nothing to do there, the flag is passed on
	@Override
	protected final Boolean doInBackground(Boolean... params) {
		// The flag is only passed through, and onPostExecute does not read it. No work is done off
		// the UI thread.
		return params[0];
	}
	
	// Runs on the UI thread: builds the request and loads it into the banner
	@Override
	protected final void onPostExecute(Boolean result) {
		// The request and the banner are built in onPostExecute, on the UI thread. Both are stored
		// on Main's fields.
		activity.adRequest = new AdRequest.Builder().build();
		activity.adView = (AdView) activity.findViewById(R.id.adView);
		activity.adView.loadAd(activity.adRequest);
	}

}
