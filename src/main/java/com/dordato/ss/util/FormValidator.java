/*
 * Checks a filled-in UploadVo before upload and builds one error string from localized resources,
 * with one entry for each failed field. Both validators clear the shared static errorMessage and
 * then append to it, so a call returns only its own messages. When anything fails, the text gets
 * an error_flag_empty and error_flag prefix; an empty return means the form passed.
 * validateJanBhagidariForm requires both photos and members, while validateForm requires the
 * location chosen by isForNagarPalika, three problem-since values and at least one photo.
 */
package com.dordato.ss.util;

import android.content.Context;

import com.dordato.ss.R;
import com.dordato.ss.vo.UploadVo;

/**
 * 
 * Form validation utility
 *
 */

public class FormValidator {
	
	/**
	 * Shared by both validators: each clears it on entry and returns it at the end, so two
	 * validations should not run at the same time.
	 */
	private static String errorMessage = "";
	
	/**
	 * Checks gender, complaint address, both photo paths and members, in that fixed order; every
	 * failed field adds error_flag followed by its own message.
	 */
	public static String validateJanBhagidariForm(UploadVo uploadVo, Context context){
		// Cleared first so that messages from an earlier call do not carry into this result.
		errorMessage = "";
		
		/* Check for Gender */
		if (uploadVo.getGender() == null || 
			(uploadVo.getGender() != null && uploadVo.getGender().equalsIgnoreCase(context.getString(R.string.lbl_select))) ||
			(uploadVo.getGender() != null && uploadVo.getGender().length() <= 0)) {
			
			// Reached when gender is null, empty, or equal to the lbl_select text ignoring case;
			// the null test comes first, so equalsIgnoreCase is never called on null.
			errorMessage += context.getString(R.string.error_flag)
					+ context.getString(R.string.err_sel_gender);
		}
		
		/* Check for Complain Location */
		if (uploadVo.getComplainLocationAddress() == null ||
			(uploadVo.getComplainLocationAddress() != null 
					&& uploadVo.getComplainLocationAddress().length() <= 0)) {
			
			errorMessage += context.getString(R.string.error_flag)
					+ context.getString(R.string.err_enter_complain_address);
		}
		
		/* Check for First Photo */
		if (uploadVo.getFirstPhotoPath() == null || (uploadVo.getFirstPhotoPath() != null 
							&& uploadVo.getFirstPhotoPath().length() <= 0)) {
			
			// Both photos are required in this form, unlike validateForm, where either one of the
			// two is enough.
			errorMessage += context.getString(R.string.error_flag)
					+ context.getString(R.string.err_fist_photo);
		}
		
		/* Check for Second Photo */
		if (uploadVo.getSecondPhotoPath() == null || (uploadVo.getSecondPhotoPath() != null 
							&& uploadVo.getSecondPhotoPath().length() <= 0)) {
			
			errorMessage += context.getString(R.string.error_flag)
					+ context.getString(R.string.err_second_photo);
		}
		
		
		/* Check for Members */
		if (uploadVo.getMembers() == null || (uploadVo.getMembers() != null 
							&& uploadVo.getMembers().length() <= 0)) {
			
			errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_member);
		}
		
		// Only a failed form gets the prefix, so an empty result means every check passed. For a
		// form missing only gender, the result is error_flag_empty, error_flag, error_flag,
		// err_sel_gender in that order, because every entry already starts with its own
		// error_flag.
		if (errorMessage != null && errorMessage.length() > 0) {
			errorMessage = context.getString(R.string.error_flag_empty)
						   + context.getString(R.string.error_flag)
						   + errorMessage; 
		}
		
		// Returns the empty string when nothing failed; otherwise it returns the prefixed list of
		// messages.
		return errorMessage;
	}

	/**
	 * Checks the general complaint form; isForNagarPalika decides whether the Nagar Palika server
	 * id or the Taluka server id is required, and the other one is not checked at all.
	 */
	public static String validateForm(UploadVo uploadVo, Context context, boolean isForNagarPalika) {
		errorMessage = "";
		
		/* Check for Gender */
		if (uploadVo.getGender() == null || 
				(uploadVo.getGender() != null && uploadVo.getGender().equalsIgnoreCase(context.getString(R.string.lbl_select))) ||
				(uploadVo.getGender() != null && uploadVo.getGender().length() <= 0)) {
				
				errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_sel_gender);
		}
		
		/* Check for Complain Related To */
		if (uploadVo.getComplainRelatedToServerId() == null || 
				(uploadVo.getComplainRelatedToServerId() != null && uploadVo.getComplainRelatedToServerId().length() <= 0) ||
				uploadVo.getComplainRelatedToServerId().equalsIgnoreCase(context.getString(R.string.lbl_enter_here))) {
				
				// Reached when the id is null, empty, or equal to the lbl_enter_here text ignoring
				// case; because null short-circuits the first test, the equalsIgnoreCase call is
				// never made on null.
				errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_select_complain_related);
		}

		
		// Only one of the two location ids is validated, so a caller passing true may leave
		// talukaServerId unset, and a caller passing false may leave nagarPalikaServerId unset.
		if (isForNagarPalika) {
			/* Check for Nagar Palika */
			if (uploadVo.getNagarPalikaServerId() == null || 
					(uploadVo.getNagarPalikaServerId() != null && uploadVo.getNagarPalikaServerId().length() <= 0)
					|| uploadVo.getNagarPalikaServerId().equalsIgnoreCase(context.getString(R.string.lbl_enter_here))) {
					
					errorMessage += context.getString(R.string.error_flag)
							+ context.getString(R.string.err_select_nagarpalika);
			}
		} else {
			/* Check for Taluka */
			if (uploadVo.getTalukaServerId() == null || 
				(uploadVo.getTalukaServerId() != null && uploadVo.getTalukaServerId().length() <= 0) ||
				uploadVo.getTalukaServerId().equalsIgnoreCase(context.getString(R.string.lbl_enter_here))) {
				
				errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_select_taluka);
			}
		}
		
		
		/* Check for Problem Since I */
		if (uploadVo.getProblemSinceDays() == null || 
				(uploadVo.getProblemSinceDays() != null && uploadVo.getProblemSinceDays().equalsIgnoreCase(context.getString(R.string.lbl_select_problem_since_days_1)))
				|| (uploadVo.getProblemSinceDays() != null && uploadVo.getProblemSinceDays().length() <= 0)) {
				
				// Each of the three problem-since values (days, months, years) is checked
				// separately and adds its own message, so all three must be present.
				errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_select_problem_since_1);
		}
		
		/* Check for Problem Since II */
		if (uploadVo.getProblemSinceMonths() == null || 
			(uploadVo.getProblemSinceMonths() != null && uploadVo.getProblemSinceMonths().equalsIgnoreCase(context.getString(R.string.lbl_select_problem_since_days_1)))
			|| (uploadVo.getProblemSinceMonths() != null && uploadVo.getProblemSinceMonths().length() <= 0)) {
				
				errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_select_problem_since_2);
		}
		
		/* Check for Problem Since III */
		if (uploadVo.getProblemSinceYears() == null || 
			(uploadVo.getProblemSinceYears() != null && uploadVo.getProblemSinceYears().equalsIgnoreCase(context.getString(R.string.lbl_select_problem_since_days_1)))
			|| (uploadVo.getProblemSinceYears() != null && uploadVo.getProblemSinceYears().length() <= 0)) {
				
				errorMessage += context.getString(R.string.error_flag)
						+ context.getString(R.string.err_select_problem_since_3);
		}
		
		/* Check for Complain Location */
		if (uploadVo.getComplainLocationAddress() == null ||
			(uploadVo.getComplainLocationAddress() != null 
					&& uploadVo.getComplainLocationAddress().length() <= 0)) {
			
			errorMessage += context.getString(R.string.error_flag)
					+ context.getString(R.string.err_enter_complain_address);
		}
		
		/* Check for Photo Required: neither path holds a photo */
		if ((uploadVo.getFirstPhotoPath() == null || uploadVo.getFirstPhotoPath().length() <= 0)
				&& (uploadVo.getSecondPhotoPath() == null || uploadVo.getSecondPhotoPath().length() <= 0)) {
			
			// Fails only when both photo paths are null or empty; a photo in either slot is enough
			// to pass.
			errorMessage += context.getString(R.string.error_flag)
					+ context.getString(R.string.err_photo_1);
		}
		
		if (errorMessage != null && errorMessage.length() > 0) {
			errorMessage = context.getString(R.string.error_flag_empty)
						   + context.getString(R.string.error_flag)
						   + errorMessage; 
		}
		
		return errorMessage;
	}
}
