/*
 * Settings and feature flags filled by Gson from JSON. Each field name is its JSON key, except
 * countryCode, which is read from callingCode. The getters and setters read and write the fields
 * directly, with no checks. The indoor positioning getter is the one accessor whose name differs
 * from its field.
 */
package com.bratanor.hyperinutils.models;

import com.google.gson.annotations.SerializedName;

public class Options {

  /**
   * Gson uses the annotation name for both reading and writing, so this value appears in JSON
   * under "callingCode", never "countryCode".
   */
  @SerializedName("callingCode")
  public String countryCode;

  /**
   * If the JSON has no such key, Gson leaves the field at its Java default: 0 here and false for
   * the boolean flags below.
   */
  public int ageLimit;

  public String dateOfBirthFormatter;

  public boolean mobileIntranetFeaturesEnabled;

  public boolean mobileIntranetNewsEnabled;

  public boolean communityFeaturesEnabled;

  public boolean benefitsEnabled;

  public boolean optionalPostalCodeEnabled;

  public boolean indoorAtlasEnabled;

  public boolean couponsEnabled;

  /**
   * Both URL strings stay null when their keys are absent from the JSON.
   */
  public String privacyPolicyUrl;

  public String exceptionalOpeningHoursUrl;

  public int getAgeLimit() {
    return ageLimit;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getDateOfBirthFormatter() {
    return dateOfBirthFormatter;
  }

  public String getExceptionalOpeningHoursUrl() {
    return exceptionalOpeningHoursUrl;
  }

  public String getPrivacyPolicyUrl() {
    return privacyPolicyUrl;
  }

  public boolean isBenefitsEnabled() {
    return benefitsEnabled;
  }

  public boolean isCommunityFeaturesEnabled() {
    return communityFeaturesEnabled;
  }

  public boolean isCouponsEnabled() {
    return couponsEnabled;
  }

  /**
   * Returns the indoorAtlasEnabled field, which is set through setIndoorAtlasEnabled rather than a
   * matching setIndoorPositioningEnabled.
   */
  public boolean isIndoorPositioningEnabled() {
    return indoorAtlasEnabled;
  }

  public boolean isMobileIntranetFeaturesEnabled() {
    return mobileIntranetFeaturesEnabled;
  }

  public boolean isMobileIntranetNewsEnabled() {
    return mobileIntranetNewsEnabled;
  }

  public boolean isOptionalPostalCodeEnabled() {
    return optionalPostalCodeEnabled;
  }

  public void setAgeLimit(int ageLimit) {
    this.ageLimit = ageLimit;
  }

  public void setBenefitsEnabled(boolean benefitsEnabled) {
    this.benefitsEnabled = benefitsEnabled;
  }

  public void setCommunityFeaturesEnabled(boolean communityFeaturesEnabled) {
    this.communityFeaturesEnabled = communityFeaturesEnabled;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCouponsEnabled(boolean couponsEnabled) {
    this.couponsEnabled = couponsEnabled;
  }

  public void setDateOfBirthFormatter(String dateOfBirthFormatter) {
    this.dateOfBirthFormatter = dateOfBirthFormatter;
  }

  public void setExceptionalOpeningHoursUrl(String exceptionalOpeningHoursUrl) {
    this.exceptionalOpeningHoursUrl = exceptionalOpeningHoursUrl;
  }

  /**
   * This is the only setter for the flag that isIndoorPositioningEnabled reports.
   */
  public void setIndoorAtlasEnabled(boolean indoorAtlasEnabled) {
    this.indoorAtlasEnabled = indoorAtlasEnabled;
  }

  public void setMobileIntranetFeaturesEnabled(boolean mobileIntranetFeaturesEnabled) {
    this.mobileIntranetFeaturesEnabled = mobileIntranetFeaturesEnabled;
  }

  public void setMobileIntranetNewsEnabled(boolean mobileIntranetNewsEnabled) {
    this.mobileIntranetNewsEnabled = mobileIntranetNewsEnabled;
  }

  public void setOptionalPostalCodeEnabled(boolean optionalPostalCodeEnabled) {
    this.optionalPostalCodeEnabled = optionalPostalCodeEnabled;
  }

  public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
    this.privacyPolicyUrl = privacyPolicyUrl;
  }
}
