/*
 * Checks the path that d gives for urls with and without spaces and for blank and null urls, and
 * the f and c results before and after a PNG is written at that path. It also checks which files
 * in an aged folder survive a new d built over it.
 */
package net.youmi.push.android.h.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dTest {

	/** A url maps to a path in the cache folder, which tells whether it is cached and decodes it. */
	@Test
	public void urlMapsToACachedFile() throws Exception {
		d cache = new d("testcache", 1024, 60000);
		String path = cache.d(" http://host/a.png ");
		assertEquals(path, cache.d("http://host/a.png"));
		assertTrue(path.startsWith(Environment.getExternalStorageDirectory().getPath() + "/testcache/"));
		assertNull(cache.d("   "));
		assertNull(cache.d(null));
		assertFalse(cache.f(null));

		assertFalse(cache.f("http://host/a.png"));
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", new File(path));
		assertTrue(cache.f("http://host/a.png"));
		Bitmap bitmap = cache.c("http://host/a.png");
		assertEquals(6, bitmap.getWidth());
		assertEquals(4, bitmap.getHeight());
	}

	/**
	 * Writes a 100-byte file and sets its modification time ageMillis in the past.
	 */
	private static File file(File dir, String name, long ageMillis) throws Exception {
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[100]);
		}
		f.setLastModified(System.currentTimeMillis() - ageMillis);
		return f;
	}

	/** The cleanup deletes expired files, then the oldest until the total fits the size limit. */
	@Test
	public void cleanupDropsExpiredThenOldestFiles() throws Exception {
		long hour = 3600000;
		// The files are in place before the cache, whose constructor starts the cleanup thread.
		File dir = new File(Environment.getExternalStorageDirectory(), "cleanup");
		dir.mkdirs();
		File expired = file(dir, "expired", 2 * hour);
		File oldest = file(dir, "oldest", hour / 2);
		File older = file(dir, "older", hour / 3);
		File newest = file(dir, "newest", hour / 4);

		// Threads alive before the constructor are recorded, so only the ones it started are
		// joined.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		new d("cleanup", 250, hour);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				// Each new thread gets up to 10 seconds; the cleaner pauses 100 ms per file, so
				// four files take about 0.4 s.
				thread.join(10000);
			}
		}
		// Worked through: the two-hour-old file is the expired one, and the other three total 300
		// bytes against 250, so deleting the oldest leaves 200, which fits.
		assertFalse(expired.exists());
		assertFalse(oldest.exists());
		assertTrue(older.exists());
		assertTrue(newest.exists());
	}
}
