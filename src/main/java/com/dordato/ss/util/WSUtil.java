/*
 * Builds requests for the upload web service from an UploadVo, or from a complaint id and image
 * path, and splits each request into endpoint and form data. Each builder formats a complete
 * query-style URL with every value URL-encoded, then splits it at the question mark. It logs both
 * halves through CustomLogHandler and returns them as a two-element array: index 0 is the endpoint
 * and index 1 is the encoded parameter string.
 */
package com.dordato.ss.util;

import android.content.Context;

import com.dordato.ss.R;
import com.dordato.ss.log.CustomLogHandler;
import com.dordato.ss.vo.UploadVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 
 * Web service configurator utility
 *
 */

public class WSUtil {
	
	public static final String TAG = WSUtil.class.getSimpleName();
	
	/**
	 * Applies String.valueOf before UTF-8 form encoding, so a null value is sent as the four
	 * letters null. UTF-8 is always supported by the JVM, so the catch only rethrows as an
	 * unchecked exception.
	 */
	private static String encode(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public static String[] getWebServiceUrl(UploadVo uploadVo, Context context) {
		String latitude = "";
		String longitude = "";
		
		// GPSLocation is read as latitude, a comma, then longitude; when it is null or blank, both
		// stay empty and are sent as empty parameters.
		if (uploadVo.getGPSLocation() != null && uploadVo.getGPSLocation().trim().length() > 0) {
			String[] locationArr = uploadVo.getGPSLocation().split(",");
			latitude = locationArr[0];
			longitude = locationArr[1];
		}
		// Gender is sent as 0, 1 or 2 by matching the male, female or other text ignoring case;
		// any other value stays -1.
		int gender = -1;
		if (uploadVo.getGender().equalsIgnoreCase(context.getString(R.string.male))) {
			gender = 0;
		}
		if (uploadVo.getGender().equalsIgnoreCase(context.getString(R.string.female))) {
			gender = 1;
		}
		if (uploadVo.getGender().equalsIgnoreCase(context.getString(R.string.other))) {
			gender = 2;
		}
		
		// Optional server ids that are null or empty are sent as 0. The three problem-since values
		// are reduced by CommonUtil.getDigitFromDelimeterSeparatedString with a space delimiter
		// before they are encoded.
		String url = String.format(Locale.ENGLISH, "http://www.upload-service.example/webservice1.asmx/UploadData?mobileNumber=%s&firstName=%s&middleName=%s&lastName=%s&gender=%s&complainRelatedToServerId=%s&complainTypeServerId=%s&complainDetails=%s&nagarPalikaServerId=%s&wardNo=%s&complainLocationAddress=%s&problemSinceDays=%s&problemSinceMonths=%s&problemSinceYears=%s&latitude=%s&longitude=%s&dateTime=%s&talukaServerId=%s&villageServerId=%s",
				encode(uploadVo.getMobileNo()), encode(uploadVo.getFirstName()), encode(uploadVo.getMiddleName()), encode(uploadVo.getLastName()),
				gender, 
				encode(uploadVo.getComplainRelatedToServerId()),
				encode((uploadVo.getComplainTypeServerId() != null && uploadVo.getComplainTypeServerId().length() > 0) ? uploadVo.getComplainTypeServerId() : "0"), 					
				encode(uploadVo.getComplainDetails()), 
				encode((uploadVo.getNagarPalikaServerId() != null && uploadVo.getNagarPalikaServerId().length() > 0) ? uploadVo.getNagarPalikaServerId() : "0"), 
				encode(uploadVo.getWardNo()), 
				encode(uploadVo.getComplainLocationAddress()), 
				encode(CommonUtil.getDigitFromDelimeterSeparatedString(uploadVo.getProblemSinceDays(), " ")), 
				encode(CommonUtil.getDigitFromDelimeterSeparatedString(uploadVo.getProblemSinceMonths(), " ")), 
				encode(CommonUtil.getDigitFromDelimeterSeparatedString(uploadVo.getProblemSinceYears(), " ")), 
				encode(latitude), 
				encode(longitude),
				encode(uploadVo.getDateTime()),
				encode((uploadVo.getTalukaServerId() != null && uploadVo.getTalukaServerId().length() > 0) ? uploadVo.getTalukaServerId() : "0"), 
				encode((uploadVo.getVillageServerId() != null && uploadVo.getVillageServerId().length() > 0) ? uploadVo.getVillageServerId() : "0"));
		// Encoding turns any question mark inside a value into %3F, so the only literal one left
		// is the separator, and the split always yields exactly two parts.
		String[] urlArr = url.split("[?]");
		CustomLogHandler.printDebuglog(TAG, "====Data Upload Url===" + urlArr[0]);
		CustomLogHandler.printDebuglog(TAG, "====Post Data===" + urlArr[1]);
		return urlArr;
		
	}
	
	/**
	 * Uses the same endpoint-and-data split for a media record: complainId goes in as a plain
	 * number and only the image path needs encoding.
	 */
	public static String[] getMediaUploadWebServiceUrl(String imagePath, int complainId) {
		String url = String.format(Locale.ENGLISH, "http://www.upload-service.example/webservice1.asmx/InsertMedia?ComplainID=%s&ImageName=%s",
				complainId,
				encode(imagePath));
		String[] urlArr = url.split("[?]");
		CustomLogHandler.printDebuglog(TAG, "====Media Upload Url===" + urlArr[0]);
		CustomLogHandler.printDebuglog(TAG, "====Post Data===" + urlArr[1]);
		return urlArr;
	}
}
