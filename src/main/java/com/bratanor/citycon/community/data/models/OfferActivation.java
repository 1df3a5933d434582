/*
 * Maps an offerActivation XML element onto an optional seconds count and an optional until string,
 * and skips any undeclared element.
 */
package com.bratanor.citycon.community.data.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "offerActivation")
public class OfferActivation {

    /**
     * A missing element leaves this at 0, since a primitive long cannot be null.
     */
    @Element(required = false)
    public long activatedSeconds;

    @Element(required = false)
    public String activatedUntil;

    public long getActivatedSeconds() {
        return activatedSeconds;
    }

    public String getActivatedUntil() {
        return activatedUntil;
    }

    public void setActivatedSeconds(long activatedSeconds) {
        this.activatedSeconds = activatedSeconds;
    }

    public void setActivatedUntil(String activatedUntil) {
        this.activatedUntil = activatedUntil;
    }
}
