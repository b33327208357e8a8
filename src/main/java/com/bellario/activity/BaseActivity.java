/*
 * Gives the app's activities shared navigation helpers: each builds an explicit Intent to a target
 * class, optionally adds one extra, and starts it.
 */
package com.bellario.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class BaseActivity extends Activity {
	/**
	 * Static, so every activity shares one value; the list screen sets 1 before opening a saved
	 * entry and 0 before adding one, and the writer reads it to pick its mode.
	 */
	public static int flag=0;

	public void jumpFromTo(Context context, Class<?> class1) {
		Intent intent = new Intent();
		intent.setClass(context, class1);
		startActivity(intent);
	}

	public void jumpFromTo(Context context, Class<?> class1, String key,
			String code) {
		Intent intent = new Intent();
		intent.putExtra(key, code);
		intent.setClass(context, class1);
		startActivity(intent);
	}

	public void jumpFromTo(Context context, Class<?> class1, String key,
			int code) {
		Intent intent = new Intent();
		intent.putExtra(key, code);
		intent.setClass(context, class1);
		startActivity(intent);
	}

	public void jumpFromToForResult(Context context, Class<?> class1,
			int requestCode) {
		Intent intent = new Intent(context, class1);
		startActivityForResult(intent, requestCode);
		// Finishes the caller right after starting the target, unlike the other overload.
		finish();

	}

	public void jumpFromToForResult(Context context, Class<?> class1,
			String key, String code, int requestCode) {
		Intent intent = new Intent(context, class1);
		intent.putExtra(key, code);
		startActivityForResult(intent, requestCode);

	}
	
	public void jumpFromTo(Context context, Class<?> class1, String key,
			Object code) {
		Intent intent = new Intent(context, class1);
		intent.putExtra(key, (Serializable) code);
		startActivity(intent);

	}
}
