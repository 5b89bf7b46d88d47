/*
 * Groups five lists of entries (complaint types, complaint-related-to entries, Nagar Palikas,
 * talukas and villages) behind plain getters and setters. The setters keep the list they are
 * given, so changes made through a returned list are seen by every holder of this object.
 */
package com.dordato.ss.vo;

import java.util.ArrayList;

/**
 * 
 * Data holder for All the master data 
 *
 */

public class DataVo {

	private ArrayList<ComplainTypeVo> complainsType;
	private ArrayList<ComplainRelatedToVo> complainsRelatedTo;
	private ArrayList<NagarPalikaVo> nagarPalika;
	/**
	 * A list that has not been set is null, here explicitly and for the first three fields by
	 * default, so callers must handle null before iterating.
	 */
	private ArrayList<TalukaVo> talukas = null;
	private ArrayList<VillageVo> villages = null;
	
	public ArrayList<ComplainTypeVo> getcomplainTypes() {
		return complainsType;
	}

	public void setcomplainTypes(ArrayList<ComplainTypeVo> complainsType) {
		this.complainsType = complainsType;
	}

	public ArrayList<ComplainRelatedToVo> getComplainRelatedTos() {
		return complainsRelatedTo;
	}

	public void setComplainRelatedTos(ArrayList<ComplainRelatedToVo> complainsRelatedTo) {
		this.complainsRelatedTo = complainsRelatedTo;
	}
	
	public ArrayList<NagarPalikaVo> getNagarpalikas() {
		return nagarPalika;
	}

	public void setNagarpalikas(ArrayList<NagarPalikaVo> nagarPalika) {
		this.nagarPalika = nagarPalika;
	}

	
	public ArrayList<TalukaVo> getTalukas() {
		return talukas;
	}

	public void setTalukas(ArrayList<TalukaVo> talukas) {
		this.talukas = talukas;
	}

	public ArrayList<VillageVo> getVillages() {
		return villages;
	}

	public void setVillages(ArrayList<VillageVo> villages) {
		this.villages = villages;
	}
}
