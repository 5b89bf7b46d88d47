/*
 * Static helpers for photo files: they pick an unused name in the photo folder, delete a path,
 * decode a file into a Bitmap and read a name's extension. decodeFile turns BitmapFactory's null
 * into a CustomException, which lets ImageLoader fall back to a default drawable.
 */
package com.dordato.ss.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dordato.ss.common.Constants;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.log.CustomLogHandler;

import java.io.File;

/**
 * Files of the app's photos.
 */
public class FileIO {

	/**
	 * A new, not yet existing file in the photo folder, named from the current time.
	 * 
	 * @param p_extension
	 *            extension with its dot, e.g. ".png"
	 * @param p_type
	 *            kind of media; 1 (photo) is the only kind the app makes
	 */
	public static File getFile(String p_extension, int p_type) {
		File directory = new File(Constants.PHOTO_DIRECTORY_PATH);
		// Made again here in case the folder was removed after Constants created it.
		directory.mkdirs();
		File file;
		// Two calls in the same millisecond would share a name, so the loop retries until the
		// clock moves on. Example: with IMG_5000.png present at time 5000, it loops until the time
		// reads 5001 and returns IMG_5001.png.
		do {
			file = new File(directory, "IMG_" + System.currentTimeMillis() + p_extension);
		} while (file.exists());
		// The file is not created; the name is free only at this moment.
		return file;
	}

	/**
	 * Deletes the file at p_path; a null or empty path is ignored.
	 */
	public static void deleteFile(String p_path) {
		if (p_path != null && p_path.length() > 0) {
			File file = new File(p_path);
			// A file that cannot be deleted is only logged, so callers never learn of it.
			if (file.exists() && !file.delete()) {
				CustomLogHandler.printDebuglog("FileIO", "====File not deleted===" + p_path);
			}
		}
	}

	/**
	 * Decodes an image file.
	 * 
	 * @throws CustomException
	 *             when the file is not a readable image
	 */
	public static Bitmap decodeFile(File p_file) throws CustomException {
		Bitmap bitmap = BitmapFactory.decodeFile(p_file.getAbsolutePath());
		if (bitmap == null) {
			throw new CustomException("error in decodeFile() function: not an image " + p_file, 0, null);
		}
		return bitmap;
	}

	/**
	 * The extension of the file name with its dot (".jpg"), or "" when it has none.
	 */
	public static String getExtentionOfFile(String p_path) {
		// Only the last path segment counts: "a.b/photo" gives "" and "photo.tar.gz" gives ".gz".
		String name = p_path == null ? "" : new File(p_path).getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot);
	}
}
