/*
 * Stand-in for the push SDK's entry point: the push service is not available here, so starting it
 * only logs. Nothing is contacted and no notification is shown.
 */
package net.youmi.push.android;

import android.content.Context;
import android.util.Log;

public final class YoumiPush {

	private YoumiPush() {
	}

	public static void startYoumiPush(Context context, String appId, String appSecret,
			boolean testMode) {
		Log.d("YoumiPush", "stand-in: push service started for " + context.getPackageName());
	}
}
