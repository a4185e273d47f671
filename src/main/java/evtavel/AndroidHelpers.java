/*
 * Opens a URI through a view intent, returning true once the activity starts and false if anything
 * throws.
 */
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
			UnityPlayer.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(p_URI)));
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

}
