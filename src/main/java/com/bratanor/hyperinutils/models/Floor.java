/*
 * Floor model read from XML by the Simple framework and passed between Android components as a
 * Parcelable. strict = false lets parsing skip XML content that has no matching field. Equality
 * and hashing use only the id, while sorting uses the order string. The parcel constructor and
 * writeToParcel must handle the fields in one fixed sequence, with the nested OfficeTower written
 * last.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.interfaces.GenericFloor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Floor implements Comparable<Floor>, GenericFloor, Parcelable {

    @Element(required = false)
    public String description;

    /**
     * The id comes from an XML attribute on the floor element, not from a child element.
     */
    @Attribute(required = false)
    public String id;

    @Element(required = false)
    public String floorMapURL;

    @Element(required = false)
    public String name;

    @Element(required = false)
    public String order;

    @Element(required = false)
    public OfficeTower officeTower;

    /**
     * When the element is absent, this stays at the primitive default, false.
     */
    @Element(required = false)
    public boolean hasParking;

    @Element(required = false)
    public String integrationFloorId;

    @Element(required = false)
    public String integrationFloorplanId;

    public Floor() {

    }

    /**
     * @return Description to this floor
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * @return Url to floor map
     */
    public String getFloorMapURL() {
        return floorMapURL;
    }

    /**
     * @return id of this floor
     */
    public String getId() {
        return id;
    }

    /**
     * @return integration floor id
     */
    public String getIntegrationFloorId() {
        return integrationFloorId;
    }

    /**
     * @return integration floorplan id
     */
    public String getIntegrationFloorplanId() {
        return integrationFloorplanId;
    }

    /**
     * @return returns short name for floor
     */
    public String getName() {
        return name;
    }

    /**
     * @return office tower
     */
    public OfficeTower getOfficeTower() {
        return officeTower;
    }

    /**
     * Sector order definition
     *
     * @return String representation of order
     */

    public String getOrder() {
        return order;
    }

    /**
     * @return int number of order
     */

    @Override
    public int getOrderInt() {
        // Parses the order string, so "3" gives 3, while a null or non-numeric order such as "B1"
        // throws NumberFormatException.
        return Integer.parseInt(getOrder());
    }

    /**
     * @return true if this Floor has parking
     */

    public boolean isHasParking() {
        return hasParking;
    }

    /**
     * @return true only if both integration ids are non-empty.
     */
    public boolean isIntegrationOn() {
        // Both ids must be non-null and non-empty; for example, "12" with "" gives false.
        return !(Strings.isNullOrEmpty(integrationFloorId) || Strings.isNullOrEmpty(integrationFloorplanId));

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFloorMapURL(String floorMapURL) {
        this.floorMapURL = floorMapURL;
    }

    /**
     * @param hasParking if this Floor has parking
     */
    public void setHasParking(boolean hasParking) {
        this.hasParking = hasParking;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegrationFloorId(String integrationFloorId) {
        this.integrationFloorId = integrationFloorId;
    }

    public void setIntegrationFloorplanId(String integrationFloorplanId) {
        this.integrationFloorplanId = integrationFloorplanId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeTower(OfficeTower officeTower) {
        this.officeTower = officeTower;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Floor) {
            // Only ids are compared. If the other floor's id is null, calling equals on it throws
            // NullPointerException; a null id here against a non-null one gives false.
            return ((Floor) other).getId().equals(this.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int compareTo(Floor floor) {
        // Compares order as text, not as numbers, so "10" sorts before "9", unlike getOrderInt. A
        // null order on this floor throws NullPointerException.
        return this.order.compareTo(floor.getOrder());
    }

    @Override
    public String toString() {
        // Returns the description, which may be null when that element was absent.
        return description;
    }


    // Parcelable implementation below

    private Floor(Parcel in) {
        // The reads must match writeToParcel exactly: id, description, order, floorMapURL, name,
        // the parking byte, both integration ids, then the tower. The string fields cannot detect
        // a swap, so a reorder on one side silently moves values between fields.
        id = in.readString();
        description = in.readString();
        order = in.readString();
        floorMapURL = in.readString();
        name = in.readString();
        // The boolean travels as one byte, so any non-zero byte reads back as true.
        hasParking = in.readByte() != 0;
        integrationFloorId = in.readString();
        integrationFloorplanId = in.readString();
        // The OfficeTower class loader lets the parcel find that class's CREATOR; a tower written
        // as null reads back as null.
        officeTower = in.readParcelable(OfficeTower.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a parcel.
     */
    public static final Parcelable.Creator<Floor> CREATOR = new Parcelable.Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel in) {
            return new Floor(in);
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(order);
        dest.writeString(floorMapURL);
        dest.writeString(name);
        // Written as 1 for true and 0 for false, matching the readByte check in the constructor.
        dest.writeByte((byte) (hasParking ? 1 : 0));
        dest.writeString(integrationFloorId);
        dest.writeString(integrationFloorplanId);
        dest.writeParcelable(officeTower, flags);
    }

}
