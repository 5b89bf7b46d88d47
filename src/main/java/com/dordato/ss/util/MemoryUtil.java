/*
 * Reports free space as text. StatFs gives the available blocks and block size at a storage root,
 * their product is scaled to megabytes, and from 1024 MB up to gigabytes, with two decimals and
 * English digits.
 */
package com.dordato.ss.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * Free space on the device's internal and external storage, as text for the info screen.
 */
public class MemoryUtil {

	public static String getAvailableInternalMemorySize() {
		return getAvailableSize(Environment.getDataDirectory());
	}

	/**
	 * Gives "0 MB" when no external storage is mounted.
	 */
	public static String getAvailableExternalMemorySize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return getAvailableSize(null);
		}
		return getAvailableSize(Environment.getExternalStorageDirectory());
	}

	private static String getAvailableSize(File p_path) {
		// Stays 0 for a null path, which formats as "0.00 MB".
		long bytes = 0;
		if (p_path != null) {
			// The long cast on the first factor makes the product long, so 1,000,000 blocks of
			// 4096 bytes do not overflow int.
			StatFs stat = new StatFs(p_path.getPath());
			// The int getters work on every API level the app supports (minSdkVersion 14).
			bytes = (long) stat.getAvailableBlocks() * stat.getBlockSize();
		}
		// Example: 1,610,612,736 bytes is 1536 MB, which reaches 1024 and prints "1.50 GB".
		double megaBytes = bytes / (1024.0 * 1024.0);
		if (megaBytes >= 1024) {
			return String.format(Locale.ENGLISH, "%.2f GB", megaBytes / 1024);
		}
		return String.format(Locale.ENGLISH, "%.2f MB", megaBytes);
	}
}
