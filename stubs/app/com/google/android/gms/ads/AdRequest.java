// Stand-in for the Google Mobile Ads request class: it only carries the
// request from the caller to the stand-in views; it does no advertising.
package com.google.android.gms.ads;

/** An ad request; it holds nothing, since the stand-in serves no ads. */
public final class AdRequest {

	private AdRequest() {
	}

	/** Builds an empty request. */
	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
