// Stand-in for the Google Mobile Ads interstitial: it does no advertising and
// no network. An ad never loads by itself: isLoaded() is true only for a
// requested ad while the hook fillRequests is set, and show() only counts.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad place holder with two test hooks: fillRequests and shownCount. */
public class InterstitialAd {

	/** Hook: while true, every requested (and not yet shown) ad counts as loaded. */
	public static boolean fillRequests = false;

	/** Hook: how many times show() was called, over all instances. */
	public static int shownCount = 0;

	private AdRequest request;
	private boolean shown;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here. The real class throws on loadAd before an ad unit id is set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	/** Remembers the request; nothing is fetched. */
	public void loadAd(AdRequest request) {
		this.request = request;
		shown = false;
	}

	public boolean isLoaded() {
		return fillRequests && request != null && !shown;
	}

	/** Counts the call; a loaded ad is used up, as a real one is. */
	public void show() {
		shownCount++;
		shown = true;
	}

	/** Puts both hooks back to their start values. */
	public static void reset() {
		fillRequests = false;
		shownCount = 0;
	}
}
