/*
 * Holds a list of Offer items that starts empty; get and set hand over the list reference itself.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;

import java.util.List;

public class Offers {

    public List<Offer> offers = Lists.newArrayList();

    /**
     * @return the offers
     */
    public List<Offer> get() {
        return offers;
    }

    public void set(List<Offer> offers) {
        this.offers = offers;
    }
}
