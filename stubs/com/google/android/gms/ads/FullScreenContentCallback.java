// Stand-in for the AdMob SDK (see README): ads are a service that is not rebuilt here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	public void onAdClicked() {}
	public void onAdDismissedFullScreenContent() {}
	public void onAdFailedToShowFullScreenContent(AdError adError) {}
	public void onAdImpression() {}
	public void onAdShowedFullScreenContent() {}
}
