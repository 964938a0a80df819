// Stand-in for the Google Mobile Ads SDK: the listener an ad calls when it is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only onAdClosed exists here. The SDK's AdListener also has callbacks such as onAdLoaded.
	 */
	public void onAdClosed() {
	}
}
