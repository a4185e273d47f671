// Stand-in for the Amazon Mobile Ads SDK.
package com.amazon.device.ads;

public interface AdListener
{
	void onAdLoaded(Ad p_ad, AdProperties p_properties);
	void onAdFailedToLoad(Ad p_ad, AdError p_error);
	void onAdExpanded(Ad p_ad);
	void onAdCollapsed(Ad p_ad);
	void onAdDismissed(Ad p_ad);
}
