package evtavel;

import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

public class AndroidHelpers
{
	
	public static boolean TryOpenURL( String p_URI )
	{
		boolean result = false;
		try
		{
			Intent localIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse(p_URI));
			UnityPlayer.currentActivity.startActivity(localIntent);
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

}
