// Stand-in for Unity's player.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle p_savedInstanceState)
	{
		super.onCreate(p_savedInstanceState);
		// No UnityPlayer view is built, unlike Unity's.
		UnityPlayer.currentActivity = this;
	}
}
