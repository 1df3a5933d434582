/*
 * Holds one shopping center's configuration: its floors, office towers and tower floors, fields of
 * business, local links, opening hours and an Options object. Most feature flags and URLs are read
 * from and written through that Options object. Getters that return lists hand back the stored
 * lists themselves, and the setters swap in the given list as is. Field-of-business lookups go
 * through a map built lazily on first use. The link getters sort the shared localLinks list in
 * place before filtering it by type.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.bratanor.hyperinutils.helpers.FloorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShoppingCenter {
	public List<Floor> floors = new ArrayList<>();
	
	public List<FieldOfBusiness> fieldsOfBusiness = new ArrayList<>();
	
	public boolean lunchEnabled;
	
	public Options options = new Options();
	
	public String openingHours = "";
	
	public List<LocalLink> localLinks = new ArrayList<>();
	
	public List<OfficeTowerFloor> officeTowerFloors = new ArrayList<>();
	
	public List<OfficeTower> officeTowers = new ArrayList<>();
	
	/**
	 * Lookup from field-of-business id to entry. It is null until the first getFieldOfBusinessById
	 * call, then built once from whatever fieldsOfBusiness holds at that moment.
	 */
	public Map<Integer, FieldOfBusiness> mFobMap;
	
	/**
	 * Indexes the current list by getId(). If two entries share an id, the later one in the list
	 * wins because put overwrites the earlier one.
	 */
	private void initFobMap(){
		mFobMap = Maps.newHashMap();
		for(FieldOfBusiness fob : getFieldsOfBusiness()){
			mFobMap.put(fob.getId(), fob);
		}
	}
	
	public String getCountryCode(){
		return this.options.getCountryCode();
	}

    /**
     * @return the exceptionalOpeningHoursUrl
     */
    public String getExceptionalOpeningHoursUrl() {
         return this.options.getExceptionalOpeningHoursUrl();
    }
	
	/**
	 * Returns null for an id that no entry carries. The map is built only while it is null, so a
	 * list passed to setFieldsOfBusiness after the first lookup is not seen here.
	 */
	public FieldOfBusiness getFieldOfBusinessById(Integer id){
		if(mFobMap == null){
			initFobMap();
		}
		return mFobMap.get(id);
	}
	
	/**
	 * @return the fieldsOfBusiness
	 */
	public List<FieldOfBusiness> getFieldsOfBusiness() {
		return this.fieldsOfBusiness;
	}

	/**
	 * @return the floorHelper
	 */
	public FloorHelper getFloorHelper() {
		// A new FloorHelper is built on every call over the current floor, tower-floor and tower
		// lists, so it reflects lists replaced through the setters.
		return new FloorHelper(this.floors, this.officeTowerFloors, this.officeTowers);
	}
	
	/**
	 * @return the floors
	 */
	public List<Floor> getFloors() {
		return this.floors;
	}
	
	public List<Floor> getIndoorPositioningFloors(){
		List<Floor> floors = Lists.newArrayList();
		for(Floor fl : getFloors()){
			// The center-wide flag is tested for each floor. When indoor positioning is off the
			// result is empty, even if some floors have integration turned on.
			if(this.isIndoorPositioningEnabled() && fl.isIntegrationOn()){
				floors.add(fl);
			}
		}
		// Uses Floor's natural ordering. The result is a fresh list, so sorting it leaves the
		// floors field in its stored order.
		Collections.sort(floors);
		return floors;
	}

	/**
	 * @return the localLinks
	 */
	public List<LocalLink> getLocalLinks() {
		return this.localLinks;
	}

	/**
	 * @return the officeTowerFloors
	 */
	public List<OfficeTowerFloor> getOfficeTowerFloors() {
		return this.officeTowerFloors;
	}

	/**
	 * @return the officeTowers
	 */
	public List<OfficeTower> getOfficeTowers() {
		return this.officeTowers;
	}

	/**
	 * @return the openingHours
	 */
	public String getOpeningHours() {
		return this.openingHours;
	}

	/**
	 * @return the options
	 */
	public Options getOptions() {
		return this.options;
	}

	public List<LocalLink> getOrderedLinks(){
		List<LocalLink> linkList = Lists.newArrayList();
		// Sorts the stored localLinks list itself, not a copy, so its order changes for every
		// holder of that list; only the returned list is new. A link whose type is null makes
		// equals throw a NullPointerException.
		Collections.sort(this.localLinks, new LinkComparator());
		for(LocalLink link : this.localLinks){
			if(link.getType().equals("LINK")){
				linkList.add(link);
			}
		}
		return linkList;
	}
	
	public List<LocalLink> getOrderedLoyaltyLinks(){
		List<LocalLink> linkList = Lists.newArrayList();
		Collections.sort(this.localLinks, new LinkComparator());
		for(LocalLink link : this.localLinks){
			// Loyalty links are those of type LOYALTY or LOCATION_BASED. They keep the
			// LinkComparator order, because the filtering walks the freshly sorted list.
			if(link.getType().equals("LOYALTY") || link.getType().equals("LOCATION_BASED")){
				linkList.add(link);
			}
		}
		return linkList;
	}

	/**
	 * @return the privacyPolicy
	 */
	public String getPrivacyPolicy() {
		return this.options.getPrivacyPolicyUrl();
	}

	/**
	 * @return the isBenefitEnable
	 */
	public boolean isBenefitEnabled() {
		return this.options.isBenefitsEnabled();
	}

	public boolean isCommunityFeaturesEnabled(){
		return this.options.isCommunityFeaturesEnabled();
	}
	
	/**
	 * @return the isCouponEnable
	 */
	public boolean isCouponsEnabled() {
		return this.options.isCouponsEnabled();
	}
	
	public boolean isIndoorPositioningEnabled(){	
		return this.options.isIndoorPositioningEnabled();
	}
	
	public boolean isIntranetFeatureEnabled() {
		return this.options.isMobileIntranetFeaturesEnabled();
	}
	
	public boolean isIntranetNewsEnabled(){
		// News is enabled only when the general intranet flag is also on. For example, intranet
		// off and news on gives false.
		return this.isIntranetFeatureEnabled() && this.options.isMobileIntranetNewsEnabled();
	}

	/**
	 * @return the isLinkEnabled
	 */
	public boolean isLinkEnabled() {
		// Runs the full sort and filter of getOrderedLinks, so it reorders localLinks as a side
		// effect. It is true when at least one link has type LINK.
		return this.getOrderedLinks().size() != 0;
	}

	/**
	 * @return the lunchEnabled
	 */
	public boolean isLunchEnabled() {
		return this.lunchEnabled;
	}

	/**
	 * @param isBenefitEnabled
	 *            the isBenefitEnable to set
	 */
	public void setBenefitEnabled(boolean isBenefitEnabled) {
		this.options.setBenefitsEnabled(isBenefitEnabled);
	}

	/**
	 * @param isCouponEnable
	 *            the isCouponEnable to set
	 */
	public void setCouponsEnabled(boolean isCouponEnable) {
		this.options.setCouponsEnabled(isCouponEnable);
	}
	

    /**
     * @param exceptionalOpeningHoursUrl the exceptionalOpeningHoursUrl to set
     */
    public void setExceptionalOpeningHoursUrl(String exceptionalOpeningHoursUrl) {
         this.options.setExceptionalOpeningHoursUrl(exceptionalOpeningHoursUrl);
    }

	/**
	 * @param fieldsOfBusiness
	 *            the fieldsOfBusiness to set
	 */
	public void setFieldsOfBusiness(List<FieldOfBusiness> fieldsOfBusiness) {
		this.fieldsOfBusiness = fieldsOfBusiness;
	}

	/**
	 * @param floors
	 *            the floors to set
	 */
	public void setFloors(List<Floor> floors) {
		this.floors = floors;
	}

	/**
	 * @param localLinks
	 *            the localLinks to set
	 */
	public void setLocalLinks(List<LocalLink> localLinks) {
		this.localLinks = localLinks;
	}

	/**
	 * @param lunchEnabled
	 *            the lunchEnabled to set
	 */
	public void setLunchEnabled(boolean lunchEnabled) {
		this.lunchEnabled = lunchEnabled;
	}

	/**
	 * @param officeTowerFloors
	 *            the officeTowerFloors to set
	 */
	public void setOfficeTowerFloors(List<OfficeTowerFloor> officeTowerFloors) {
		this.officeTowerFloors = officeTowerFloors;
	}

	/**
	 * @param officeTowers
	 *            the officeTowers to set
	 */
	public void setOfficeTowers(List<OfficeTower> officeTowers) {
		this.officeTowers = officeTowers;
	}
	
	/**
	 * @param openingHours
	 *            the openingHours to set
	 */
	public void setOpeningHours(String openingHours) {
		this.openingHours = openingHours;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(Options options) {
		// Replacing options drops values written earlier through setPrivacyPolicy,
		// setCouponsEnabled, setBenefitEnabled or setExceptionalOpeningHoursUrl, since those
		// setters store into the Options object rather than into this class.
		this.options = options;
	}

	/**
	 * @param privacyPolicy
	 *            the privacyPolicy to set
	 */
	public void setPrivacyPolicy(String privacyPolicy) {
		this.options.setPrivacyPolicyUrl(privacyPolicy);
	}


}
