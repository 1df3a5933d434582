/*
 * Holds one optional text value read from XML by Simple XML; strict = false makes the parser skip
 * any element this class does not declare.
 */
package com.bratanor.citycon.community.data.models;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CommunityData implements Serializable {

    /**
     * Left null when the element is missing, because required = false.
     */
    @Element(required = false)
    public String parkingBenefitEnds;

    public String getParkingBenefitEnds() {
        return this.parkingBenefitEnds;
    }

    public void setParkingBenefitEnds(String parkingBenefitEnds) {
        this.parkingBenefitEnds = parkingBenefitEnds;
    }
}
