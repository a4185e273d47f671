// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private final Context m_context;
	private String m_adUnitId;
	private AdListener m_listener = new AdListener() {};
	private boolean m_loaded;

	public InterstitialAd(Context p_context)
	{
		m_context = p_context;
	}

	public void setAdUnitId(String p_adUnitId)
	{
		m_adUnitId = p_adUnitId;
	}

	public void setAdListener(AdListener p_listener)
	{
		m_listener = p_listener;
	}

	public void loadAd(AdRequest p_request)
	{
		m_loaded = AdView.load(m_context, "interstitial", m_adUnitId);
		if (m_loaded)
		{
			m_listener.onAdLoaded();
		}
		else
		{
			m_listener.onAdFailedToLoad(3);
		}
	}

	public boolean isLoaded()
	{
		return m_loaded;
	}

	public void show()
	{
		m_loaded = false;
		Log.i("GoogleAds", "interstitial shown");
		// Closes at once; in Google Mobile Ads, the user closes it.
		m_listener.onAdClosed();
	}
}
