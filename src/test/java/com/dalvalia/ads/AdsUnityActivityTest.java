/*
 * Robolectric tests that drive AdsUnityActivity's static ad calls as Unity would and check results
 * by reading the log lines written under the AmazonAds, GoogleAds and DalvaliaAdInfo tags. Before
 * each test, the activity's fields whose names start with s_ are reset and a fresh game activity
 * is launched through UnityExample, so values those fields held in one test are gone in the next.
 * Going offline makes both stub SDKs fail every load, which is how the fallbacks from Amazon to
 * AdMob are provoked.
 */
package com.dalvalia.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;

import evtavel.AndroidHelpers;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsUnityActivityTest
{
	private ActivityController<? extends Activity> m_game;

	@Before
	public void launchGame() throws Exception
	{
		// a new game process: Robolectric keeps static fields
		for (Field field : AdsUnityActivity.class.getDeclaredFields())
		{
			// Only s_ fields are reset: int fields get 0 and fields of every other type get null.
			if (field.getName().startsWith("s_"))
			{
				field.setAccessible(true);
				field.set(null, field.getType() == int.class ? 0 : null);
			}
		}
		m_game = UnityExample.launchGame();
	}

	private static String log()
	{
		// Keeps only the three ad tags and formats each entry as "tag: message" plus a newline, so
		// tests can match whole sequences of events with equals, endsWith or contains.
		return ShadowLog.getLogs().stream().filter(item -> item.tag.matches("AmazonAds|GoogleAds|DalvaliaAdInfo"))
			.map(item -> item.tag + ": " + item.msg + "\n").collect(Collectors.joining());
	}

	private void goOffline()
	{
		// Both stub SDKs check for a null active network, so every load after this call fails.
		shadowOf(m_game.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	@Test
	public void lifecyclePausesResumesAndDestroysAdMobBanner()
	{
		AdsUnityActivity.initAds("", "admob-unit"); // refused: banners go straight to AdMob
		AdsUnityActivity.showBannerAdTopRight();
		m_game.pause().resume().destroy();
		// Expects the activity's pause, resume and destroy to reach the AdMob banner in that
		// order, after the interstitial and banner loads.
		assertTrue(log().endsWith("GoogleAds: interstitial loaded\nGoogleAds: banner loaded\n"
			+ "GoogleAds: banner paused\nGoogleAds: banner resumed\nGoogleAds: banner destroyed\n"));
	}

	@Test
	public void initAdsLoadsInterstitialsAndAmazonsIsShown()
	{
		AdsUnityActivity.initAds("amazon-key", "admob-unit");
		// Both networks load an interstitial during initAds, Amazon first.
		assertEquals("AmazonAds: interstitial loaded\nGoogleAds: interstitial loaded\n", log());
		AdsUnityActivity.showInterstitialAd();
		// After Amazon's interstitial is shown, it is loaded again.
		assertTrue(log().endsWith("AmazonAds: interstitial shown\nAmazonAds: interstitial loaded\n"));
	}

	@Test
	public void showAndHideAmazonBannerTopRight()
	{
		AdsUnityActivity.initAds("amazon-key", "admob-unit");
		AdsUnityActivity.showBannerAdTopRight();
		AdLayout banner = (AdLayout) ((ViewGroup) m_game.get().findViewById(android.R.id.content)).getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(Gravity.RIGHT, params.gravity);
		// The banner is 320 dp wide, converted to pixels: at density 1.5 that is 480.
		assertEquals(Math.round(320 * banner.getResources().getDisplayMetrics().density), params.width);
		assertTrue(log().endsWith("AmazonAds: banner loaded\n"));
		AdsUnityActivity.hideBannerAds();
		assertNull(banner.getParent());
		assertTrue(log().endsWith("AmazonAds: banner destroyed\n"));
	}

	@Test
	public void tryOpenURLStartsViewIntentOrAnswersFalse()
	{
		assertTrue(AndroidHelpers.TryOpenURL("https://example.com/game"));
		var started = shadowOf(m_game.get()).getNextStartedActivity();
		assertEquals("android.intent.action.VIEW https://example.com/game", started.getAction() + " " + started.getData());
		assertFalse(AndroidHelpers.TryOpenURL(null));
	}

	@Test
	public void beforeInitAdsNoAdIsShown()
	{
		AdsUnityActivity.showInterstitialAd();
		AdsUnityActivity.showBannerAdTopRight();
		// Two show calls yield a single line, so the interstitial call logs nothing under these
		// tags.
		assertEquals("DalvaliaAdInfo: showAdsTopRight, ad network IDs not set!\n", log());
	}

	@Test
	public void amazonBannerFailuresHandOverToAdMob()
	{
		AdsUnityActivity.initAds("amazon-key", "admob-unit");
		goOffline();
		for (int i = 0; i < 6; i++)
		{
			AdsUnityActivity.showBannerAdTopRight();
		}
		// AdMob takes Amazon's place; Amazon stops after 5 failures
		assertTrue(log().contains("AmazonAds: banner failed to load\nAmazonAds: banner destroyed\nGoogleAds: banner failed to load\n"));
		// Splitting yields one piece more than there are matches, so 6 pieces mean 5 Amazon
		// failures; the sixth call went to AdMob.
		assertEquals(6, log().split("AmazonAds: banner failed").length);
	}

	@Test
	public void adMobInterstitialShownWhenAmazonHasNone()
	{
		AdsUnityActivity.initAds("amazon-key", "admob-unit");
		goOffline();
		AdsUnityActivity.showInterstitialAd(); // Amazon's can't be reloaded
		AdsUnityActivity.showInterstitialAd();
		// AdMob's interstitial, loaded while still online, is shown by the second call and then
		// fails to reload offline.
		assertTrue(log().endsWith("AmazonAds: interstitial failed to load\nGoogleAds: interstitial shown\nGoogleAds: interstitial failed to load\n"));
	}
}
