/*
 * Turns a content Uri for an image into a file path by querying the content resolver for just the
 * MediaStore DATA column.
 */
package com.dordato.ss.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a picked gallery image.
 */
public class PhysicalPath {

	/**
	 * Returns the path that MediaStore keeps in the data column of the image at uri, or null when
	 * there is no such row.
	 */
	public static String getPhysicalPathFromURI(Uri uri, Context context) {
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// A null cursor or an empty one leaves path null; only the first row is read.
		if (cursor != null) {
			if (cursor.moveToFirst())
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			cursor.close();
		}
		return path;
	}

}
