/*
 * Keeps a cache folder on external storage. The constructor creates the folder and starts a
 * CacheCleaner thread when it has a positive size or age limit. Paths are the folder plus a key:
 * d(), c() and f() derive that key from a URL through keyOf(), while a() and g() take the key as
 * given. b() returns one shared instance, built on its first call.
 */
package net.youmi.push.android.h.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * 文件缓存管理器
 */
public final class d {

	private String cacheName = "";

	String cacheDir = "";

	/**
	 * -1 means no limit, and isExpired and startCleanup treat any value of 0 or less the same way.
	 */
	long maxSize = -1;

	private long maxAge = -1;

	private static d instance;

	public d(String cacheName, long maxSize, long maxAge) {
		this.cacheName = cacheName;
		this.cacheDir = Environment.getExternalStorageDirectory().getPath()
				+ "/" + this.cacheName + "/";
		this.maxSize = maxSize;
		this.maxAge = maxAge;
		this.a();
		startCleanup();
	}

	boolean isExpired(File f) {
		if (f == null || this.maxAge == -1 || this.maxAge <= 0) {
			return false;
		} else {
			// Age is measured in milliseconds since the last change. With the shared instance's
			// limit, a file becomes expired 432000000 ms (five days) after its last change.
			return System.currentTimeMillis() - f.lastModified() > this.maxAge;
		}
	}

	public static d b() {
		if (null == instance) {
			// 300 * 1024 * 1024 = 314572800 bytes, and 5 * 24 * 60 * 60 * 1000 = 432000000 ms,
			// which still fits in an int.
			instance = new d("youmicache/"
					+ "CCFFFA1D25C44B08BC24C3C6D8D6666F", 300 * 1024 * 1024,
					5 * 24 * 60 * 60 * 1000);

		}

		return instance;
	}

	private void startCleanup() {
		try {
			// The second test alone covers the first: the cleaner runs only when at least one
			// limit is positive.
			if ((maxSize == -1 && maxAge == -1) || (maxSize <= 0 && maxAge <= 0)){
				return;
			}
			Thread thread = new Thread(new CacheCleaner(this));
			thread.start();
		} catch (Throwable e) {
		}
	}

	public String a(String key) {
		// No separator is added; cacheDir already ends with "/".
		return cacheDir + key;
	}

	public void a() {
		try {
			File f = new File(cacheDir);
			if (!f.exists()) {
				net.youmi.push.android.c.c.b.d("make dirs");
				f.mkdirs();
			}
		} catch (Throwable e) {
			net.youmi.push.android.c.c.b.a(e);
		}

	}

	/**
	 * Uses url directly as the file name, unlike d(), which goes through keyOf().
	 */
	public File b(String url) {
		File result = null;
		try {
			result = new File(cacheDir + url);
		} catch (Throwable e) {

		}
		return result;
	}

	public Bitmap c(String url) {

		Bitmap bitmap = null;
		try {
			String localPath = d(url);
			// decodeFile returns null when the file is missing or not an image, and a null path
			// from d() ends in the catch.
			bitmap = BitmapFactory.decodeFile(localPath);
		} catch (Throwable e) {
			net.youmi.push.android.c.c.b.a(e);
		}
		return bitmap;
	}

	public String d(String url) {
		String key = keyOf(url);
		// Null when the URL is null or blank after trimming.
		return (key != null) ? a(key) : null;
	}

	String keyOf(String url) {
		String key = null;
		if (url != null) {
			url = url.trim();
			if (url.length() != 0) {
				key = net.youmi.push.android.c.b.a.a(url);
			}
		}
		return key;
	}

	public boolean f(String url) {
		String key = keyOf(url);
		if (key == null) {
			return false;
		}
		return g(key);
	}

	public boolean g(String key) {
		String localPath = a(key);
		File f = new File(localPath);
		// Checks only that the file exists, not whether it has expired.
		return f.exists();
	}
}
