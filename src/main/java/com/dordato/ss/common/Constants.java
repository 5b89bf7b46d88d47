/*
 * Collects paths, date formats and the font asset name used across the app. Loading the class
 * builds the app folder path under the external storage root and creates its database and photos
 * subfolders as a side effect, so the folders exist once any constant here is touched.
 */
package com.dordato.ss.common;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App wide constants.
 */
public class Constants {

	/**
	 * The app's own folder on external storage, which it may write without asking a permission.
	 */
	private static final String APP_DIRECTORY_PATH = Environment.getExternalStorageDirectory()
			+ File.separator + "Android" + File.separator + "data" + File.separator
			+ "com.dordato.ss" + File.separator + "files";

	/**
	 * Folder of ss.sqlite. It is made here, when the class loads, so it exists before
	 * DataBaseHelper opens the file.
	 */
	public static final String DATABASE_DIRECTORY_PATH = makeDirectory("database");

	/**
	 * Folder of the photos taken or copied for the reports (FileIO.getFile).
	 */
	public static final String PHOTO_DIRECTORY_PATH = makeDirectory("photos");

	/**
	 * SimpleDateFormat keeps mutable state, so these shared instances should be used from one
	 * thread at a time.
	 */
	public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY = new SimpleDateFormat(
			"dd-MM-yyyy", Locale.ENGLISH);
	public static final SimpleDateFormat DATE_FORMAT_DD_MM_YYYY_HH_MM_AM_PM = new SimpleDateFormat(
			"dd-MM-yyyy hh:mm a", Locale.ENGLISH);

	/**
	 * Asset path of the font the forms use for their labels and values.
	 */
	public static final String FONT_GUJARATI = "fonts/gujarati.ttf";

	/**
	 * Static fields initialise in textual order, so APP_DIRECTORY_PATH must stay above the fields
	 * that call this. mkdirs returns false both when the folder exists and when it cannot be made;
	 * either way the absolute path is returned.
	 */
	private static String makeDirectory(String p_name) {
		File directory = new File(APP_DIRECTORY_PATH, p_name);
		directory.mkdirs();
		return directory.getAbsolutePath();
	}
}
