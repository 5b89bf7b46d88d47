/*
 * Sets an ImageView from a file path, falling back to a drawable resource for a missing path or an
 * undecodable file.
 */
package com.dordato.ss.io;

import android.widget.ImageView;

import com.dordato.ss.exception.CustomException;

import java.io.File;

/**
 * Shows a photo file in an ImageView.
 */
public class ImageLoader {

	/**
	 * Shows the photo at p_path, or p_defaultDrawable when the path is null or empty or the file
	 * cannot be decoded.
	 */
	public void displayImage(String p_path, ImageView p_imageView, int p_defaultDrawable) {
		if (p_path == null || p_path.length() <= 0) {
			p_imageView.setImageResource(p_defaultDrawable);
			return;
		}
		try {
			// Decoding runs at full size on the calling thread, and only CustomException is
			// caught.
			p_imageView.setImageBitmap(FileIO.decodeFile(new File(p_path)));
		} catch (CustomException e) {
			p_imageView.setImageResource(p_defaultDrawable);
		}
	}
}
