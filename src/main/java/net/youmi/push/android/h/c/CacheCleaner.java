/*
 * Runs one cleanup pass over a cache directory, reading its path, size limit and expiry test from
 * the shared d object. It deletes expired files first. When a positive limit is set, it then keeps
 * the remaining files in age order and deletes the oldest until their total length is at or below
 * the limit. Every failure, including a directory that cannot be made, is swallowed, so a pass
 * never throws.
 */
package net.youmi.push.android.h.c;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Deletes expired files first, then deletes the least recently modified files until the total size
 * fits under the limit.
 */
class CacheCleaner implements Runnable {
		
		final d cache;
		
		CacheCleaner(d cache) {
			
			this.cache = cache;
			
		}

		@Override
		public void run() {

			try {
				File cacheDirectory = new File(cache.cacheDir);
				// A missing directory is created; if that fails, the pass does nothing.
				if (cacheDirectory.exists() || cacheDirectory.mkdirs()) {

					File[] list = cacheDirectory.listFiles();
					
					// 该部分除了删除过期文件外,还要在大小超过最大尺寸后删除最久未修改的文件.
					
					if (list != null) {

						long currentSize = 0;
						List<File> sortedFiles = new LinkedList<File>();// 按照最后修改的时间由远到近顺次排列
						
						for (int i = 0; i < list.length; i++) {
							File f = list[i];

							// A deleted expired file is not counted. If the delete fails, the file
							// is counted and may still be removed by size.
							if (cache.isExpired(f)) { // 删除过期文件
								try {
									if (f.delete()){
										continue;
									}
								} catch (Throwable e) {
								}
							}

							// 如果设定了缓存尺寸限制,则进行文件长度统计并排序
							if (cache.maxSize != -1 && cache.maxSize > 0) {

								currentSize += f.length();

								if (sortedFiles.size() > 0) {
									boolean inserted = false;
									for (int k = 0; k < sortedFiles.size(); k++) {
										File targetFile = sortedFiles.get(k);
										// Keeps sortedFiles ordered oldest first. A file with an
										// equal timestamp goes before the existing one.
										if (f.lastModified() <= targetFile.lastModified()) {
											sortedFiles.add(k, f);
											inserted = true;
											break;
										}
									}
									// 比已有文件都新的放到末尾
									if (!inserted) {
										sortedFiles.add(f);
									}
								} else {
									sortedFiles.add(f);
								}
							}

							try {
								// This pause throttles the scan: 1,000 files take at least 100
								// seconds.
								Thread.sleep(100);
							} catch (Throwable e) {
							}
						}
						


						// With no size limit, sortedFiles stays empty, so this loop exits at once
						// even though 0 > -1.
						while (currentSize > cache.maxSize
								&& sortedFiles.size() > 0) {

							// Example: with a limit of 250 and three kept files of 100 bytes each,
							// the total is 300; removing the oldest leaves 200, and the loop
							// stops.
							File fileToDelete = sortedFiles.get(0);

							currentSize -= fileToDelete.length();
							sortedFiles.remove(0);

							try {
								fileToDelete.delete();
							} catch (Throwable e) {
							}
						}

					}
				}
			} catch (Throwable e) {
			}
		}
	}
