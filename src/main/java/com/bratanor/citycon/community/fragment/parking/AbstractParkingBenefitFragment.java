/*
 * Stores a title and description through chained setters that return the same instance, so
 * subclasses can show them when their views are bound.
 */
package com.bratanor.citycon.community.fragment.parking;

import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;

public class AbstractParkingBenefitFragment extends DefaultBratanorFragment {

    public String mTitle;
    public String mDescription;

    public final AbstractParkingBenefitFragment description(String description) {
        this.mDescription = description;
        return this;
    }

    public final AbstractParkingBenefitFragment title(String title) {
        this.mTitle = title;
        return this;
    }
}
