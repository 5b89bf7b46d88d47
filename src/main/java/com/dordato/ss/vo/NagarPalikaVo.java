/*
 * Holds one Nagar Palika entry (a local int id, a server id and a name) and makes it Parcelable.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.dordato.ss.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Nagar Palika Data Entity
 *
 */

public class NagarPalikaVo implements Parcelable {

	private int nagarPalikaId;
	private String nagarPalikaServerId;
	private String nagarPalikaName;

	public NagarPalikaVo() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads int id, then server id, then name; any change to the field order must be made in
	 * writeToParcel as well, or the values end up in the wrong fields.
	 */
	public NagarPalikaVo(Parcel parcel) {
		nagarPalikaId = parcel.readInt();
		nagarPalikaServerId = parcel.readString();
		nagarPalikaName = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.nagarPalikaId);
		parcel.writeString(this.nagarPalikaServerId);
		parcel.writeString(this.nagarPalikaName);		
	}
	
	/**
	 * Android finds this static field by name to create single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<NagarPalikaVo> CREATOR = new Parcelable.Creator<NagarPalikaVo>() {

		@Override
		public NagarPalikaVo createFromParcel(Parcel source) {
			return new NagarPalikaVo(source);
		}

		@Override
		public NagarPalikaVo[] newArray(int i) {
			return new NagarPalikaVo[i];
		}
		
	};

	public int getNagarPalikaId() {
		return nagarPalikaId;
	}

	public void setNagarPalikaId(int nagarPalikaId) {
		this.nagarPalikaId = nagarPalikaId;
	}

	public String getNagarPalikaServerId() {
		return nagarPalikaServerId;
	}

	public void setNagarPalikaServerId(String nagarPalikaServerId) {
		this.nagarPalikaServerId = nagarPalikaServerId;
	}

	public String getNagarPalikaName() {
		return nagarPalikaName;
	}

	public void setNagarPalikaName(String nagarPalikaName) {
		this.nagarPalikaName = nagarPalikaName;
	}
}
