// Stand-in for the Amazon Mobile Ads SDK.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdLayout extends View implements Ad
{
	private AdListener m_listener;

	public AdLayout(Context p_context, AdSize p_size)
	{
		super(p_context);
	}

	public void setListener(AdListener p_listener)
	{
		m_listener = p_listener;
	}

	public void loadAd()
	{
		// Calls back at once; the Amazon SDK loads asynchronously.
		AdRegistration.loadAd(getContext(), this, "banner", m_listener);
	}

	public void destroy()
	{
		Log.i("AmazonAds", "banner destroyed");
	}
}
