package com.bratanor.app.data.constants;

/**
 * Class to define app constants that are being used in the parking feature
 */
public class AinoaParkingConstants {

    // create parking account result
    public static final String AINOA_PARKING_CREATED = "created";

    // create parking account parameters
    public static final String AINOA_PARKING_EMAIL = "emailAddress";
    /**
     * Request parameter names for creating the parking account; the values must match the keys the
     * service expects.
     */
    public static final String AINOA_PARKING_FIRST_NAME = "firstName";
    public static final String AINOA_PARKING_LAST_NAME = "lastName";
    public static final String AINOA_PARKING_TERMS = "ainoa_parking_terms";
    public static final String AINOA_PARKING_EMAIL_MARKETING = "emailOptIn";
    public static final String AINOA_PARKING_DATA_TRANSFER_PERMISSION = "dataTransfer";

    // preferences keys
    public static final String AINOA_PARKING_EMAIL_LOCAL = "ainoa_parking_email";
    /**
     * Preference keys, kept apart from the request parameter names above even where both describe
     * the same email.
     */
    public static final String AINOA_PARKING_DYNAMIC_LINK = "ainoa_parking_dynamic_link";
    public static final String AINOA_PARKING_DATA_TRANSFER_PERMISSION_NEEDED = "ainoa_parking_data_transfer_permission_needed";
}
