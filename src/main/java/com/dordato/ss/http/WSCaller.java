/*
 * Runs a two-stage upload off the caller's thread once start() is called. run posts the form data,
 * reads the number in the answer, posts each non-empty photo path with that number, and then calls
 * the Requester. A failure at any stage, such as a non-200 status or an answer that is not a
 * number, stops the rest and is reported with the upload_failed text; photos already posted stay
 * posted.
 */
package com.dordato.ss.http;

import android.content.Context;

import com.dordato.ss.R;
import com.dordato.ss.exception.CustomException;
import com.dordato.ss.exception.ExceptionConstants;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.util.WSUtil;
import com.dordato.ss.vo.UploadVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one report on its own thread: the form data to UploadData, then, with the ComplainID of
 * that answer, each photo path of the UploadVo to InsertMedia. The Requester gets the UploadData
 * answer, or a CustomException if any call fails.
 */
public class WSCaller extends Thread {
	private final static String logTag = WSCaller.class.getSimpleName();
	private final Context context;
	private final String url;
	private final String postData;
	private final Requester requester;
	private final int id;
	private final UploadVo uploadVo;

	public WSCaller(Context context, String url, String postData,
			Requester requester, int id, UploadVo uploadVo) {
		this.context = context;
		this.url = url;
		this.postData = postData;
		this.requester = requester;
		this.id = id;
		this.uploadVo = uploadVo;
	}

	@Override
	public void run() {
		try {
			// The form post comes first because its answer supplies the ComplainID that each photo
			// post needs.
			String response = post(url, postData);
			// The answer is ASMX XML such as <int xmlns="...">12</int>; its text is the ComplainID.
			int complainId = Integer.parseInt(response.replaceAll("<[^>]*>", "")
					.trim());
			// Null or empty paths are skipped, so a report with no photos makes a single request.
			String[] photoPaths = { uploadVo.getFirstPhotoPath(),
					uploadVo.getSecondPhotoPath() };
			for (String photoPath : photoPaths) {
				if (photoPath != null && photoPath.length() > 0) {
					// The helper returns the media URL and its body as a two-element array, sent
					// as one request.
					String[] mediaUrl = WSUtil.getMediaUploadWebServiceUrl(
							photoPath, complainId);
					// The media answer is discarded; post checks only its status.
					post(mediaUrl[0], mediaUrl[1]);
				}
			}
			// The requester gets the form post's answer, not the media answers.
			requester.onResponse(response, id, null);
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
			requester.onResponse(null, id, new CustomException(
					context.getString(R.string.upload_failed),
					ExceptionConstants.SYSTEM_ERROR_CODE, e));
		}
	}

	/**
	 * POSTs the form-encoded data and returns the answer; any status other than 200 is an
	 * IOException.
	 */
	private static String post(String url, String postData) throws IOException {
		CustomLogHandler.printDebuglog(logTag, "====Url===" + url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			// postData must already be form-encoded; here it is only turned into UTF-8 bytes.
			out.write(postData.getBytes("UTF-8"));
			out.close();
			// Reading the status sends the request and waits for the server's reply.
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, read);
			}
			in.close();
			// Decoding once after all bytes arrive keeps a multibyte character split across two
			// reads intact.
			return answer.toString("UTF-8");
		} finally {
			// Runs on every path, including the IOException thrown for a non-200 status.
			connection.disconnect();
		}
	}
}
