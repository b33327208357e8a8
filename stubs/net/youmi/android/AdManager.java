/*
 * Stand-in for the ad SDK's AdManager, which is not available here: it keeps no state and
 * contacts no server. Only the members the app calls.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public final class AdManager {

	private static AdManager instance;

	private AdManager() {
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.d("AdManager", "stand-in: ads are not served");
	}
}
