/*
 * Holds one complaint-related-to entry (a local int id, a server id and a name) and lets it pass
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR builds instances through that constructor.
 */
package com.dordato.ss.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Complain Related To Data Entity
 *
 */

public class ComplainRelatedToVo implements Parcelable {

	private int complainRelatedToId;
	private String complainRelatedToServerId;
	private String complainRelatedToName;

	public ComplainRelatedToVo() {
		
	}
	
	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads must follow the write order of int id, server id, name; a new field must be added at
	 * the same position in both methods.
	 */
	public ComplainRelatedToVo(Parcel parcel) {
		complainRelatedToId = parcel.readInt();
		complainRelatedToServerId = parcel.readString();
		complainRelatedToName = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.complainRelatedToId);
		parcel.writeString(this.complainRelatedToServerId);
		parcel.writeString(this.complainRelatedToName);		
	}
	
	/**
	 * Android looks up this static field by name to rebuild single instances and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<ComplainRelatedToVo> CREATOR = new Parcelable.Creator<ComplainRelatedToVo>() {

		@Override
		public ComplainRelatedToVo createFromParcel(Parcel source) {
			return new ComplainRelatedToVo(source);
		}

		@Override
		public ComplainRelatedToVo[] newArray(int i) {
			return new ComplainRelatedToVo[i];
		}
		
	};

	public int getComplainRelatedToId() {
		return complainRelatedToId;
	}

	public void setComplainRelatedToId(int complainRelatedToId) {
		this.complainRelatedToId = complainRelatedToId;
	}

	public String getComplainRelatedToServerId() {
		return complainRelatedToServerId;
	}

	public void setComplainRelatedToServerId(String complainRelatedToServerId) {
		this.complainRelatedToServerId = complainRelatedToServerId;
	}

	public String getComplainRelatedToName() {
		return complainRelatedToName;
	}

	public void setComplainRelatedToName(String complainRelatedToName) {
		this.complainRelatedToName = complainRelatedToName;
	}
}
