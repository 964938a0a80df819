// Stand-in for the Google Mobile Ads SDK: loadAd loads at once, and show() stands for a user who
// closes the ad at once, so the listener's onAdClosed() runs and the ad must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		// the stand-in serves no ad unit
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * This marks the ad loaded at once. The SDK loads over the network and reports later through
	 * the listener.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * onAdClosed runs inside show(). In the SDK, show() opens a full-screen ad and the callback
	 * comes only once the user closes it.
	 */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
