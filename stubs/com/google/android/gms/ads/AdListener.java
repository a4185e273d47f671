// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}
	public void onAdOpened() {}
	public void onAdLeftApplication() {}
	public void onAdFailedToLoad(int p_errorCode) {}
	public void onAdClosed() {}
}
