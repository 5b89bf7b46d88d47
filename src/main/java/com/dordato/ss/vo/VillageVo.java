/*
 * Holds one village row (a local int id, the village's and its taluka's server ids, and a name)
 * and carries it between Android components as a Parcelable. writeToParcel writes the four fields
 * and the Parcel constructor reads them back in the same order, an int then three strings, so the
 * two must always change together.
 */
package com.dordato.ss.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * Village Data Entity
 *
 */

public class VillageVo implements Parcelable {

	private int villageId;
	private String villageServerId;
	private String talukaServerId;
	private String villageName;

	public VillageVo() {
		
	}
	
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in writeToParcel's order. Reordering either side would, for example, put villageName
	 * into a server id field.
	 */
	public VillageVo(Parcel parcel) {
		villageId = parcel.readInt();
		villageServerId = parcel.readString();
		talukaServerId = parcel.readString();
		villageName = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.villageId);
		parcel.writeString(this.villageServerId);
		parcel.writeString(this.talukaServerId);
		parcel.writeString(this.villageName);
	}
	
	public static final Parcelable.Creator<VillageVo> CREATOR = new Parcelable.Creator<VillageVo>() {

		@Override
		public VillageVo createFromParcel(Parcel source) {
			return new VillageVo(source);
		}

		@Override
		public VillageVo[] newArray(int i) {
			return new VillageVo[i];
		}
		
	};

	public int getVillageId() {
		return villageId;
	}

	public void setVillageId(int villageId) {
		this.villageId = villageId;
	}

	public String getVillageServerId() {
		return villageServerId;
	}

	public void setVillageServerId(String villageServerId) {
		this.villageServerId = villageServerId;
	}

	public String getTalukaServerId() {
		return talukaServerId;
	}

	public void setTalukaServerId(String talukaServerId) {
		this.talukaServerId = talukaServerId;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}
}
