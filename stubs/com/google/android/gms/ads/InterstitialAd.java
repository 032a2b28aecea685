// Stand-in for Google's Mobile Ads SDK, which no registry here serves: only the members this app
// calls. There is no ad server, so no ad ever loads and none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Always false here, so code that checks it never calls show(); the real class returns true
	 * once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
