package com.bratanor.hyperinutils.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A store category of the centre (from the centre data's fieldsOfBusiness): its id, which stores
 * name as their fieldOfBusinessId, and its display text.
 */
@Keep
public class FieldOfBusiness implements Serializable {

    public Integer id;

    public String description;

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
