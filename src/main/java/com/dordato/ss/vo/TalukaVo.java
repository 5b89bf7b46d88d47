/*
 * Holds one taluka entry (a local int id, a server id and a name) and makes it Parcelable.
 * writeToParcel and the Parcel constructor share one field order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.dordato.ss.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Taluka Data Entity
 *
 */

public class TalukaVo implements Parcelable {

	private int talukaId;
	private String talukaServerId;
	private String talukaName;

	public TalukaVo() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads int id, server id, name, matching writeToParcel; a mismatch would put values in the
	 * wrong fields without failing.
	 */
	public TalukaVo(Parcel parcel) {
		talukaId = parcel.readInt();
		talukaServerId = parcel.readString();
		talukaName = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.talukaId);
		parcel.writeString(this.talukaServerId);
		parcel.writeString(this.talukaName);		
	}
	
	/**
	 * Android looks up this static field by name to unparcel single TalukaVo objects and arrays of
	 * them.
	 */
	public static final Parcelable.Creator<TalukaVo> CREATOR = new Parcelable.Creator<TalukaVo>() {

		@Override
		public TalukaVo createFromParcel(Parcel source) {
			return new TalukaVo(source);
		}

		@Override
		public TalukaVo[] newArray(int i) {
			return new TalukaVo[i];
		}
		
	};

	public int getTalukaId() {
		return talukaId;
	}

	public void setTalukaId(int talukaId) {
		this.talukaId = talukaId;
	}

	public String getTalukaServerId() {
		return talukaServerId;
	}

	public void setTalukaServerId(String talukaServerId) {
		this.talukaServerId = talukaServerId;
	}

	public String getTalukaName() {
		return talukaName;
	}

	public void setTalukaName(String talukaName) {
		this.talukaName = talukaName;
	}
}
