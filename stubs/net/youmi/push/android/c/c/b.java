/*
 * Replacement for the push SDK's logger, which is not available here: writes through
 * android.util.Log.
 */
package net.youmi.push.android.c.c;

import android.util.Log;

public final class b {

	private static final String TAG = "YoumiPush";

	private b() {
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void a(Throwable throwable) {
		Log.e(TAG, "", throwable);
	}
}
