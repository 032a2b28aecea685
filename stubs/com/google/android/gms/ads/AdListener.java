// Stand-in for Google's Mobile Ads SDK, which no registry here serves: only the members this app
// calls.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is declared; the real class also has further empty callbacks, such as
 * onAdFailedToLoad.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
