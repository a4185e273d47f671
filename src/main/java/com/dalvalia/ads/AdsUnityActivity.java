/*
 * Gives Unity static entry points for Amazon and AdMob interstitial and banner ads, with all ad
 * state kept in static fields shared across calls. initAds stores both IDs and, on the UI thread,
 * creates and preloads both interstitials; showInterstitialAd does nothing until that has run.
 * Banners prefer Amazon: each Amazon failure bumps a shared counter, removes the Amazon view and
 * falls back to an AdMob banner, and once the counter reaches five no more Amazon banners are
 * created. The lifecycle overrides pause, resume and destroy the banners.
 */
package com.dalvalia.ads;

import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class AdsUnityActivity extends UnityPlayerActivity
{

    private final static boolean IS_DEBUG_LOGGING = false;

	/**
	 * Both IDs are null until initAds runs, and showBannerAdTopRight refuses to run while either
	 * is null.
	 */
	private static String s_amazonID = null;
	private static String s_adMobID = null;

	//AdMob ads

	private static com.google.android.gms.ads.InterstitialAd s_adMobInterstitialAd;	
	private static AdView s_adMobBannerView = null;

	//Amazon ads

	private static AdLayout s_amazonBannerView = null;
	private static com.amazon.device.ads.InterstitialAd s_amazonInterstitialAd;
	/**
	 * Counts Amazon banner failures across every showBannerAdTopRight call; it is only ever raised
	 * or set to the limit, never reset.
	 */
	private static int s_amazonBannerFailCounter = 0;
	private static final int AMAZON_BANNER_MAX_FAIL_COUNT = 5;


	@Override
	public void onDestroy()
	{
		// Nulling each field after destroy makes later calls create new views instead of reusing
		// destroyed ones.
		if (s_adMobBannerView != null)
		{
			s_adMobBannerView.destroy();
			s_adMobBannerView = null;
		}
		if (s_amazonBannerView != null)
		{
			s_amazonBannerView.destroy();
			s_amazonBannerView = null;
		}
		super.onDestroy();
	}


	@Override
	protected void onPause()
	{
		super.onPause();
		if (s_adMobBannerView != null)
		{
			s_adMobBannerView.pause();
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		if (s_adMobBannerView != null)
		{
			s_adMobBannerView.resume();
		}
	}


	public static void initAds( String p_amazonID, String p_adMobID  )
	{
		s_amazonID = p_amazonID;
		s_adMobID = p_adMobID;
		
		// this needs to run on the main thread
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Both interstitials start loading here, so a later showInterstitialAd can usually
				// show one at once.
				initializeAmazonAds();
				initializeAdMobAds();
			}
		});
	}


	public static void showInterstitialAd()
	{
		// Returns silently if the UI-thread setup from initAds has not run yet, since both
		// interstitials are created only there.
		if (s_amazonInterstitialAd != null && s_adMobInterstitialAd != null)
		{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{

					// If Amazon reports that it showed nothing, it is asked to reload for next
					// time, and AdMob is shown if ready or else starts loading so a later call can
					// show it.
					if(s_amazonInterstitialAd.showAd() == false)
					{
						s_amazonInterstitialAd.loadAd(); 

						if(s_adMobInterstitialAd.isLoaded()) 
						{
							s_adMobInterstitialAd.show();
						}
						else
						{
							s_adMobInterstitialAd.loadAd(GetAdMobAdRequest()); 
						}
					}
				}
			});
		}
	}


	public static void showBannerAdTopRight()
	{
		if( s_amazonID == null || s_adMobID == null )
		{
			Log.e( "DalvaliaAdInfo", "showAdsTopRight, ad network IDs not set!" );
			return;
		}

		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// createAmazonView leaves either an Amazon view or an AdMob view in place, and
				// loadNextAd loads whichever one exists.
				createAmazonView();
				loadNextAd();
			}
		});
	}


	public static void hideBannerAds()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Both can be on screen at once, because an AdMob fallback stays until a newly
				// created Amazon banner loads.
				removeAdMobView();
				removeAmazonView();
			}
		});
	}


	private static void loadNextAd()
	{
		if (s_amazonBannerView != null)
		{
			s_amazonBannerView.loadAd();
		}
		else
		{
			// This branch relies on the AdMob view existing; every path that leaves the Amazon
			// field null first calls createAdMobView.
			s_adMobBannerView.loadAd(GetAdMobAdRequest());
		}
	}


	private static void createAdMobView()
	{
		if (s_adMobBannerView == null)
		{
			// A full-screen horizontal layout with top-right gravity pins the banner to the top
			// right corner over the Unity view.
			final LinearLayout adMobLayout = new LinearLayout(UnityPlayer.currentActivity.getApplicationContext());
			adMobLayout.setOrientation(LinearLayout.HORIZONTAL);
			adMobLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
			
			UnityPlayer.currentActivity.addContentView(adMobLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			s_adMobBannerView = new AdView(UnityPlayer.currentActivity);
			s_adMobBannerView.setAdUnitId(s_adMobID);
			s_adMobBannerView.setAdSize(AdSize.BANNER);
			
			adMobLayout.addView(s_adMobBannerView);
		}
	}


	private static void removeAdMobView()
	{
		if (s_adMobBannerView != null)
		{
			// Only the banner is removed; its wrapping layout stays in the content view.
			ViewGroup parentView = (ViewGroup) s_adMobBannerView.getParent();
			parentView.removeView(s_adMobBannerView);
			
			s_adMobBannerView.destroy();
			s_adMobBannerView = null;
		}
	}


	private static void createAmazonView()
	{
		if (s_amazonBannerView == null)
		{
			// Example: with the counter at 0 to 4 an Amazon banner is created; after the fifth
			// failure it is 5, so this goes to the else branch, which raises it again and shows
			// AdMob.
			if( s_amazonBannerFailCounter < AMAZON_BANNER_MAX_FAIL_COUNT)
			{
				s_amazonBannerView = new AdLayout(UnityPlayer.currentActivity, com.amazon.device.ads.AdSize.SIZE_320x50);
				s_amazonBannerView.setListener(new com.amazon.device.ads.AdListener() 
				{
					@Override
					public void onAdCollapsed(Ad p_ad) {}

					@Override
					public void onAdDismissed(Ad p_ad) {}

					@Override
					public void onAdExpanded(Ad p_ad) {}

					@Override
					public void onAdFailedToLoad(Ad p_ad, AdError p_adError) 
					{
						// The failed Amazon view is dropped and the AdMob banner loads in its
						// place; the next showBannerAdTopRight tries Amazon again while the
						// counter is below the limit.
						removeAmazonViewAndCreateAdMob();
						loadNextAd();
					}

					@Override
					public void onAdLoaded(Ad p_ad, AdProperties p_adProperties) 
					{
						// Removing the AdMob fallback once Amazon has content keeps a single
						// banner showing.
						removeAdMobView();
					}
					
				});

				// 320 dp is converted to pixels for the screen density, e.g. 480 px at density
				// 1.5.
				FrameLayout.LayoutParams amazonViewParams  = new FrameLayout.LayoutParams( (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 320, UnityPlayer.currentActivity.getResources().getDisplayMetrics() ), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT );
				UnityPlayer.currentActivity.addContentView(s_amazonBannerView, amazonViewParams);
			}
			else 
			{
				removeAmazonViewAndCreateAdMob();
			}
		}
	}


	private static void removeAmazonView()
	{
		if (s_amazonBannerView != null)
		{
			ViewGroup parentView = (ViewGroup) s_amazonBannerView.getParent();
			parentView.removeView(s_amazonBannerView);
			
			s_amazonBannerView.destroy();
			s_amazonBannerView = null;
		}
	}


	private static void removeAmazonViewAndCreateAdMob()
	{
		// Every switch to AdMob raises the counter, including the case where the limit was already
		// reached.
		s_amazonBannerFailCounter++;
		removeAmazonView();
		createAdMobView();
	}


	//Amazon & AdMob Ad initialization

	private static void initializeAdMobAds()
	{
		s_adMobInterstitialAd =  new com.google.android.gms.ads.InterstitialAd(UnityPlayer.currentActivity);
		s_adMobInterstitialAd.setAdUnitId(s_adMobID);
		s_adMobInterstitialAd.loadAd(GetAdMobAdRequest());
		s_adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() 
		{
			public void onAdLoaded() {}
			public void onAdOpened() {}
			public void onAdLeftApplication() {}
			public void onAdFailedToLoad(int errorCode) {}
			public void onAdClosed()
			{ 
				// Reloading after close lets the next showInterstitialAd find a loaded ad.
				s_adMobInterstitialAd.loadAd(GetAdMobAdRequest()); 
			}
		});
	}


	private static void initializeAmazonAds()
	{
		
		try
		{
			AdRegistration.setAppKey(s_amazonID);
		} catch (Exception e) {
			s_amazonBannerFailCounter = AMAZON_BANNER_MAX_FAIL_COUNT; //disable Amazon banner ads
		}
		

		// The interstitial is created even if registering the app key threw; only banners are
		// gated by the counter.
		s_amazonInterstitialAd = new com.amazon.device.ads.InterstitialAd(UnityPlayer.currentActivity);
		s_amazonInterstitialAd.setListener(new com.amazon.device.ads.AdListener() 
		{
			@Override
			public void onAdLoaded(Ad p_ad, AdProperties p_adProperties) {}

			@Override
			public void onAdFailedToLoad(Ad p_ad, AdError p_adError) {}

			@Override
			public void onAdExpanded(Ad p_ad) {}

			@Override
			public void onAdDismissed(Ad p_ad)
			{
				s_amazonInterstitialAd.loadAd();
			}

			@Override
			public void onAdCollapsed(Ad p_ad) {}			
		});
		
		s_amazonInterstitialAd.loadAd();// load ad immediately
	}


	private static AdRequest GetAdMobAdRequest()
	{
        // Every AdMob request, for banners and interstitials alike, is built here the same way
        // with gender targeting set.
        return new AdRequest.Builder().setGender(AdRequest.GENDER_MALE).build();
	}

}
