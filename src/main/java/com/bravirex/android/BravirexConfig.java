package com.bravirex.android;

/**
 * This class needed to create instance (singleton) of BravirexAPI using parameters
 * 
 * @see BravirexAPI
 */
public class BravirexConfig {

	public String	profileId;
	public String	section;
	public String	bucket;
	public String	apiKey;
	public String	companyId;

	public BravirexConfig() {
	}

	/**
	 * Constructor
	 * 
	 * @param profileId
	 *            String - profile id
	 * @param section
	 *            String - section name
	 * @param bucket
	 *            String - server bucket
	 * @param apiKey
	 *            String
	 * @param companyId
	 *            String
	 */
	public BravirexConfig(String profileId, String section, String bucket, String apiKey, String companyId) {
		// Values are stored as given, with no checks for null or empty.
		this.profileId = profileId;
		this.section = section;
		this.bucket = bucket;
		this.apiKey = apiKey;
		this.companyId = companyId;
	}

	/**
	 * Get current api key
	 * 
	 * @return String - api key
	 */
	public String getApiKey() {
		return apiKey;
	}

	/**
	 * Get server bucket
	 * 
	 * @return String - bucket
	 */
	public String getBucket() {
		return bucket;
	}

	/**
	 * Get company Id
	 * 
	 * @return String - company id
	 */
	public String getCompanyId() {
		return companyId;
	}

	/**
	 * Get profile Id
	 * 
	 * @return String
	 */
	public String getProfileId() {
		// Used at INIT only when this config creates the shared instance. A config passed to a
		// later getInstance call is ignored.
		return profileId;
	}

	/**
	 * get current section.
	 * 
	 * @return String - section name
	 */
	public String getSection() {
		return section;
	}

	/**
	 * Set api key
	 * 
	 * @param apiKey
	 *            String - api key
	 */
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	/**
	 * Set server bucket
	 * 
	 * @param bucket
	 *            String - server bucket name
	 */
	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	/**
	 * Set company Id
	 * 
	 * @param companyId
	 *            String - company id
	 */
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/**
	 * set profile id.
	 * 
	 * @param profileId
	 *            String - profile id
	 */
	public void setProfileId(String profileId) {
		// Changing a field after getInstance has used this config does not affect the running
		// instance unless the handler reads it again.
		this.profileId = profileId;
	}

	/**
	 * set section name
	 * 
	 * @param section
	 *            String - section name
	 */
	public void setSection(String section) {
		this.section = section;
	}

}
