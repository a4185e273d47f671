// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private String m_adUnitId;

	public AdView(Context p_context)
	{
		super(p_context);
	}

	public void setAdUnitId(String p_adUnitId)
	{
		m_adUnitId = p_adUnitId;
	}

	/**
	 * Ignores the size; Google's AdView sets the banner's size.
	 */
	public void setAdSize(AdSize p_size)
	{
	}

	public void loadAd(AdRequest p_request)
	{
		load(getContext(), "banner", m_adUnitId);
	}

	public void pause()
	{
		Log.i("GoogleAds", "banner paused");
	}

	public void resume()
	{
		Log.i("GoogleAds", "banner resumed");
	}

	public void destroy()
	{
		Log.i("GoogleAds", "banner destroyed");
	}

	static boolean load(Context p_context, String p_what, String p_adUnitId)
	{
		boolean loaded = p_adUnitId != null && !p_adUnitId.isEmpty() && p_context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
		Log.i("GoogleAds", p_what + (loaded ? " loaded" : " failed to load"));
		return loaded;
	}
}
