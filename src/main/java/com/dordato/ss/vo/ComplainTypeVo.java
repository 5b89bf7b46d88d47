/*
 * Holds one complaint type (a local int id, its own server id, a complainRelatedToServerId and a
 * name) and makes it Parcelable. writeToParcel and the Parcel constructor use the same field
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.dordato.ss.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Complain Type Data Entity
 *
 */

public class ComplainTypeVo implements Parcelable {

	private int complainTypeId;
	private String complainTypeServerId;
	private String complainRelatedToServerId;
	private String complainTypeName;

	public ComplainTypeVo() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is id, type server id, related-to server id, name; swapping the two server-id
	 * reads would silently exchange their values, since both are strings and nothing would fail.
	 */
	public ComplainTypeVo(Parcel parcel) {
		complainTypeId = parcel.readInt();
		complainTypeServerId = parcel.readString();
		complainRelatedToServerId = parcel.readString();
		complainTypeName = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.complainTypeId);
		parcel.writeString(this.complainTypeServerId);
		parcel.writeString(this.complainRelatedToServerId);
		parcel.writeString(this.complainTypeName);		
	}
	
	/**
	 * Android finds this static field by name when it unparcels single ComplainTypeVo objects or
	 * arrays of them.
	 */
	public static final Parcelable.Creator<ComplainTypeVo> CREATOR = new Parcelable.Creator<ComplainTypeVo>() {

		@Override
		public ComplainTypeVo createFromParcel(Parcel source) {
			return new ComplainTypeVo(source);
		}

		@Override
		public ComplainTypeVo[] newArray(int i) {
			return new ComplainTypeVo[i];
		}
		
	};

	public int getComplainTypeId() {
		return complainTypeId;
	}

	public void setComplainTypeId(int complainTypeId) {
		this.complainTypeId = complainTypeId;
	}

	public String getComplainTypeServerId() {
		return complainTypeServerId;
	}

	public void setComplainTypeServerId(String complainTypeServerId) {
		this.complainTypeServerId = complainTypeServerId;
	}

	public String getComplainTypeName() {
		return complainTypeName;
	}

	public void setComplainTypeName(String complainTypeName) {
		this.complainTypeName = complainTypeName;
	}

	public String getComplainRelatedToServerId() {
		return complainRelatedToServerId;
	}

	public void setComplainRelatedToServerId(String complainRelatedToServerId) {
		this.complainRelatedToServerId = complainRelatedToServerId;
	}
}
