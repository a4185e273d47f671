// Stand-in for the Amazon Mobile Ads SDK.
package com.amazon.device.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class AdRegistration
{
	private static String s_appKey = null;

	public static void setAppKey(String p_appKey)
	{
		if (p_appKey == null || p_appKey.isEmpty())
		{
			throw new IllegalArgumentException("invalid app key");
		}
		s_appKey = p_appKey;
	}

	static boolean loadAd(Context p_context, Ad p_ad, String p_what, AdListener p_listener)
	{
		// Key and connection alone decide; Amazon's SDK requests an ad from its servers.
		boolean loaded = s_appKey != null && p_context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
		Log.i("AmazonAds", p_what + (loaded ? " loaded" : " failed to load"));
		if (loaded)
		{
			p_listener.onAdLoaded(p_ad, new AdProperties());
		}
		else
		{
			p_listener.onAdFailedToLoad(p_ad, new AdError());
		}
		return loaded;
	}
}
