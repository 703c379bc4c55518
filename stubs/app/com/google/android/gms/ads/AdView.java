// Stand-in for the Google Mobile Ads banner view: an empty view that only
// remembers the request it was given; it does no advertising and no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner place holder that records the last loaded request. */
public class AdView extends View {

	private AdRequest loadedRequest;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Remembers the request; nothing is fetched or shown. */
	public void loadAd(AdRequest request) {
		loadedRequest = request;
	}

	/**
	 * Does nothing here. The real AdView pauses its ad processing.
	 */
	public void pause() {
	}

	/** The request of the last loadAd call, or null if none was made. */
	public AdRequest getLoadedRequest() {
		return loadedRequest;
	}
}
