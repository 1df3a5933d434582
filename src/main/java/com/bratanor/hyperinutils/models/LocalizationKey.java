/*
 * String keys for localized text, in title and description pairs for three parking benefit states:
 * arrive, info and leave.
 */
package com.bratanor.hyperinutils.models;

public class LocalizationKey {

    /**
     * Each key is the shared prefix, then the state, then .title or .description.
     */
    public static final String PARKING_BENEFIT_ARRIVE_DESCRIPTION = "mobilelocalizationeditor.parkingbenefit.arrive.description";

    public static final String PARKING_BENEFIT_ARRIVE_TITLE = "mobilelocalizationeditor.parkingbenefit.arrive.title";

    public static final String PARKING_BENEFIT_INFO_DESCRIPTION = "mobilelocalizationeditor.parkingbenefit.info.description";

    public static final String PARKING_BENEFIT_INFO_TITLE = "mobilelocalizationeditor.parkingbenefit.info.title";

    public static final String PARKING_BENEFIT_LEAVE_DESCRIPTION = "mobilelocalizationeditor.parkingbenefit.leave.description";

    public static final String PARKING_BENEFIT_LEAVE_TITLE = "mobilelocalizationeditor.parkingbenefit.leave.title";

}
