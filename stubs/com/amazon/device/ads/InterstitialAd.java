// Stand-in for the Amazon Mobile Ads SDK.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad
{
	private final Context m_context;
	private AdListener m_listener;
	private boolean m_loaded;

	public InterstitialAd(Context p_context)
	{
		m_context = p_context;
	}

	public void setListener(AdListener p_listener)
	{
		m_listener = p_listener;
	}

	public void loadAd()
	{
		m_loaded = AdRegistration.loadAd(m_context, this, "interstitial", m_listener);
	}

	public boolean showAd()
	{
		if (!m_loaded)
		{
			return false;
		}
		m_loaded = false;
		Log.i("AmazonAds", "interstitial shown");
		// Dismissed at once; in the Amazon SDK, the user closes it.
		m_listener.onAdDismissed(this);
		return true;
	}
}
