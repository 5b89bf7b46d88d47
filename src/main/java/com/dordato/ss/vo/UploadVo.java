/*
 * Carries one report between the database, the screens and the uploader as plain fields with
 * getters and setters. Parcelable support lets it be put in an Intent or Bundle: writeToParcel
 * flattens the 26 fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Only ints and Strings are written.
 */
package com.dordato.ss.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Upload Data Entity: one report (complain or Jan Bhagidari), one field per Upload column
 *
 */

public class UploadVo implements Parcelable {

	/**
	 * The stored Upload row's id; ComplainAdapter uses it as the list row id.
	 */
	private int uploadId;
	private int userId;
	private int reportType;
	private String mobileNo;
	/**
	 * ComplainAdapter shows UPLOAD_STATUS_UPLOADED as uploaded and every other value as pending.
	 */
	private int uploadStatus;
	/**
	 * Shown as the row's name in ComplainAdapter.
	 */
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	/**
	 * Server ids, not local row ids: they match ComplainRelatedToServerId and ComplainTypeServerId
	 * in the lookup tables, the pair getSelectedComplainTypeData takes.
	 */
	private String complainRelatedToServerId;
	private String complainTypeServerId;
	private String complainDetails;
	private String nagarPalikaServerId;
	private String talukaServerId;
	private String villageServerId;
	private String wardNo;
	private String complainLocationAddress;
	private String problemSinceDays;
	private String problemSinceMonths;
	private String problemSinceYears;
	/**
	 * Exposed through getGPSLocation and setGPSLocation, whose names differ from the field.
	 */
	private String gpsLocation;
	private String members;
	private String contacts;
	/**
	 * WSCaller posts each non-empty photo path after the form data; null or empty means no photo.
	 */
	private String firstPhotoPath;
	private String secondPhotoPath;
	/**
	 * Shown as it is by ComplainAdapter; nothing here parses it.
	 */
	private String dateTime;

	/**
	 * Every field starts at 0 or null until its setter runs.
	 */
	public UploadVo() {
		
	}
	
	@Override
	public int describeContents() {
		// 0 because the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Must read fields in exactly the order writeToParcel writes them; a Parcel has no field
	 * names, so one swap shifts every later value.
	 */
	public UploadVo(Parcel parcel) {
		uploadId = parcel.readInt();
		userId = parcel.readInt();
		reportType = parcel.readInt();
		// readString gives back null where writeString wrote null, so null fields survive the
		// round trip.
		mobileNo = parcel.readString();
		uploadStatus = parcel.readInt();
		firstName = parcel.readString();
		middleName = parcel.readString();
		lastName = parcel.readString();
		gender = parcel.readString();
		complainRelatedToServerId = parcel.readString();
		complainTypeServerId = parcel.readString();
		complainDetails = parcel.readString();
		nagarPalikaServerId = parcel.readString();
		talukaServerId = parcel.readString();
		villageServerId = parcel.readString();
		wardNo = parcel.readString();
		complainLocationAddress = parcel.readString();
		problemSinceDays = parcel.readString();
		problemSinceMonths = parcel.readString();
		problemSinceYears = parcel.readString();
		gpsLocation = parcel.readString();
		members = parcel.readString();
		contacts = parcel.readString();
		firstPhotoPath = parcel.readString();
		secondPhotoPath = parcel.readString();
		dateTime = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A new field has to be added here and in the Parcel constructor at the same position.
		parcel.writeInt(this.uploadId);
		parcel.writeInt(this.userId);
		parcel.writeInt(this.reportType);
		parcel.writeString(this.mobileNo);
		parcel.writeInt(this.uploadStatus);
		parcel.writeString(this.firstName);
		parcel.writeString(this.middleName);
		parcel.writeString(this.lastName);
		parcel.writeString(this.gender);
		parcel.writeString(this.complainRelatedToServerId);
		parcel.writeString(this.complainTypeServerId);
		parcel.writeString(this.complainDetails);
		parcel.writeString(this.nagarPalikaServerId);
		parcel.writeString(this.talukaServerId);
		parcel.writeString(this.villageServerId);
		parcel.writeString(this.wardNo);
		parcel.writeString(this.complainLocationAddress);
		parcel.writeString(this.problemSinceDays);
		parcel.writeString(this.problemSinceMonths);
		parcel.writeString(this.problemSinceYears);
		parcel.writeString(this.gpsLocation);
		parcel.writeString(this.members);
		parcel.writeString(this.contacts);
		parcel.writeString(this.firstPhotoPath);
		parcel.writeString(this.secondPhotoPath);
		parcel.writeString(this.dateTime);
	}
	
	/**
	 * Android finds this through the field name CREATOR when unparceling, so it must stay public
	 * static and keep that name.
	 */
	public static final Parcelable.Creator<UploadVo> CREATOR = new Parcelable.Creator<UploadVo>() {

		@Override
		public UploadVo createFromParcel(Parcel source) {
			return new UploadVo(source);
		}

		@Override
		public UploadVo[] newArray(int i) {
			// Returns an array of nulls for the platform to fill.
			return new UploadVo[i];
		}
		
	};

	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getReportType() {
		return reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getComplainRelatedToServerId() {
		return complainRelatedToServerId;
	}

	public void setComplainRelatedToServerId(String complainRelatedToServerId) {
		this.complainRelatedToServerId = complainRelatedToServerId;
	}

	public String getComplainTypeServerId() {
		return complainTypeServerId;
	}

	public void setComplainTypeServerId(String complainTypeServerId) {
		this.complainTypeServerId = complainTypeServerId;
	}

	public String getComplainDetails() {
		return complainDetails;
	}

	public void setComplainDetails(String complainDetails) {
		this.complainDetails = complainDetails;
	}

	public String getNagarPalikaServerId() {
		return nagarPalikaServerId;
	}

	public void setNagarPalikaServerId(String nagarPalikaServerId) {
		this.nagarPalikaServerId = nagarPalikaServerId;
	}

	public String getTalukaServerId() {
		return talukaServerId;
	}

	public void setTalukaServerId(String talukaServerId) {
		this.talukaServerId = talukaServerId;
	}

	public String getVillageServerId() {
		return villageServerId;
	}

	public void setVillageServerId(String villageServerId) {
		this.villageServerId = villageServerId;
	}

	public String getWardNo() {
		return wardNo;
	}

	public void setWardNo(String wardNo) {
		this.wardNo = wardNo;
	}

	public String getComplainLocationAddress() {
		return complainLocationAddress;
	}

	public void setComplainLocationAddress(String complainLocationAddress) {
		this.complainLocationAddress = complainLocationAddress;
	}

	public String getProblemSinceDays() {
		return problemSinceDays;
	}

	public void setProblemSinceDays(String problemSinceDays) {
		this.problemSinceDays = problemSinceDays;
	}

	public String getProblemSinceMonths() {
		return problemSinceMonths;
	}

	public void setProblemSinceMonths(String problemSinceMonths) {
		this.problemSinceMonths = problemSinceMonths;
	}

	public String getProblemSinceYears() {
		return problemSinceYears;
	}

	public void setProblemSinceYears(String problemSinceYears) {
		this.problemSinceYears = problemSinceYears;
	}

	public String getGPSLocation() {
		return gpsLocation;
	}

	public void setGPSLocation(String gpsLocation) {
		this.gpsLocation = gpsLocation;
	}

	public String getMembers() {
		return members;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getFirstPhotoPath() {
		return firstPhotoPath;
	}

	public void setFirstPhotoPath(String firstPhotoPath) {
		this.firstPhotoPath = firstPhotoPath;
	}

	public String getSecondPhotoPath() {
		return secondPhotoPath;
	}

	public void setSecondPhotoPath(String secondPhotoPath) {
		this.secondPhotoPath = secondPhotoPath;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
