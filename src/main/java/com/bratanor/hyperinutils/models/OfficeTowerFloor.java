package com.bratanor.hyperinutils.models;

import androidx.annotation.Keep;

import com.bratanor.hyperinutils.interfaces.GenericFloor;

import java.io.Serializable;

/**
 * A floor of one of the centre's office towers (from the centre data's officeTowerFloors).
 */
@Keep
public class OfficeTowerFloor implements GenericFloor, Serializable {

    public String id;

    public String description;

    public String order;

    public String officeTowerId;

    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getOrder() {
        return order;
    }

    @Override
    public int getOrderInt() {
        return Integer.parseInt(order);
    }

    public String getOfficeTowerId() {
        return officeTowerId;
    }

    /**
     * Finds the tower a floor belongs to.
     */
    public interface officeTowerHelper {
        OfficeTower getOfficeTowerById(String id);
    }
}
