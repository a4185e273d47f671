/*
 * Launches the app's launcher activity under Robolectric and makes the calls a Unity script would,
 * in order: initAds, a banner, an interstitial, hiding the banner and opening a URL, then pauses,
 * resumes and destroys the activity. The ad IDs and the URL come from the system properties
 * amazonId, adMobId and url, so any that are not set arrive as null.
 */
package com.dalvalia.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import evtavel.AndroidHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Not a test: plays Unity's part, as the README shows.
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
	static ActivityController<? extends Activity> launchGame() throws Exception
	{
		// The activity class comes from the manifest's launch intent, so whichever activity the
		// package declares as its launcher is the one built.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalvalia.ads");
		return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
	}

	@Test
	public void playUnity() throws Exception
	{
		// Sends log lines to standard output so that a run shows each ad event.
		ShadowLog.stream = System.out;
		var game = launchGame();
		AdsUnityActivity.initAds(System.getProperty("amazonId"), System.getProperty("adMobId"));
		AdsUnityActivity.showBannerAdTopRight();
		AdsUnityActivity.showInterstitialAd();
		AdsUnityActivity.hideBannerAds();
		System.out.println("TryOpenURL: " + AndroidHelpers.TryOpenURL(System.getProperty("url")));
		Intent started = shadowOf(game.get()).getNextStartedActivity();
		System.out.println("Started: " + (started == null ? null : started.getAction() + " " + started.getData()));
		game.pause().resume().destroy();
	}
}
