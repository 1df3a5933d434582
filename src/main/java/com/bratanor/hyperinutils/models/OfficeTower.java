/*
 * Office tower model parsed from XML and passed as a Parcelable, including when nested inside a
 * Floor's parcel. The id comes from an XML attribute, and the other fields come from optional
 * child elements. The parcel constructor and writeToParcel must handle the five string fields in
 * the same order.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class OfficeTower implements Parcelable {

    /**
     * This attribute has no required = false, so Simple's default applies and parsing fails when
     * the id attribute is missing.
     */
    @Attribute
    public String id;

    @Element(required = false)
    public String description;

    @Element(required = false)
    public String elevatorId;

    @Element(required = false)
    public String name;

    @Element(required = false)
    public String wayFinding;

    /**
     * This no-argument constructor lets the XML reader create an instance before setting its
     * fields.
     */
    public OfficeTower() {

    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the elevatorId
     */
    public String getElevatorId() {
        return elevatorId;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the wayFinding
     */
    public String getWayFinding() {
        return wayFinding;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param elevatorId the elevatorId to set
     */
    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param wayFinding the wayFinding to set
     */
    public void setWayFinding(String wayFinding) {
        this.wayFinding = wayFinding;
    }

    // Parcelable implementation below

    private OfficeTower(Parcel in) {
        // The reads mirror writeToParcel: id, description, elevatorId, name, wayFinding. All five
        // are strings, so a reorder on one side would not fail but would silently put values in
        // the wrong fields.
        id = in.readString();
        description = in.readString();
        elevatorId = in.readString();
        name = in.readString();
        wayFinding = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR, including when Floor calls
     * readParcelable for its nested tower.
     */
    public static final Parcelable.Creator<OfficeTower> CREATOR = new Parcelable.Creator<OfficeTower>() {
        @Override
        public OfficeTower createFromParcel(Parcel in) {
            return new OfficeTower(in);
        }

        @Override
        public OfficeTower[] newArray(int size) {
            return new OfficeTower[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(elevatorId);
        dest.writeString(name);
        dest.writeString(wayFinding);
    }
}
