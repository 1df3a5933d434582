/*
 * Holds one map location of a store: floor index, x and y coordinates, an optional wayfinding
 * message and a map-visibility code. It is read from XML by Simple XML and passed between Android
 * components as a Parcelable. Visibility codes are the PIN_ constants, but isVisible only tells
 * code 0 apart from every other value. The parcel write and read steps must keep the same field
 * order.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class StoreLocation implements Parcelable {
	/**
	 * Location does not show on maps
	 */
	public static final int PIN_NOT_VISIBLE = 0;
	/**
	 * Codes for mapVisibility. Any value other than PIN_NOT_VISIBLE, including values outside 0 to
	 * 4, counts as visible in isVisible.
	 */
	public static final int PIN_VISIBLE_WITH_LABEL = 1;
	public static final int PIN_VISIBLE_AND_CLICKABLE = 2;
	public static final int PIN_VISIBLE_AND_NOTCLICKABLE = 3;
	public static final int PIN_VISIBLE = 4;
	
	public static final Parcelable.Creator<StoreLocation> CREATOR = new Parcelable.Creator<StoreLocation>() {
		public StoreLocation createFromParcel(Parcel in) {
			return new StoreLocation(in);
		}
		public StoreLocation[] newArray(int size) {
			return new StoreLocation[size];
		}
	};
	
	@Element
	public int floorIndex;
	
	@Attribute
	public int id;
	
	/**
	 * Optional in the XML. When absent it stays 0, which is PIN_NOT_VISIBLE, so the location is
	 * left out of Store.getVisibleLocations.
	 */
	@Element(required=false)
	public int mapVisibility;
	
	@Element
	public float x;
	
	@Element
	public float y;
	
	@Element(required=false)
	public String wayfindingMessage;
	
	public int getFloorIndex() {
		return floorIndex;
	}

	public int getId() {
		return id;
	}

	public int getMapVisiblity() {
		return mapVisibility;
	}

	public String getWayfindingMessage() {
		return wayfindingMessage;
	}

	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public boolean isVisible() {
		return mapVisibility != PIN_NOT_VISIBLE;
	}
	
	public void setFloorIndex(int floorIndex) {
		this.floorIndex = floorIndex;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setMapVisiblity(int mapVisibility) {
		this.mapVisibility = mapVisibility;
	}
	

	public void setWayfindingMessage(String wayfindingMessage) {
		this.wayfindingMessage = wayfindingMessage;
	}
	
	public void setX(float x) {
		this.x = x;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id, floorIndex, x, y, wayfindingMessage, mapVisibility; the Parcel constructor reads
	 * them back in that same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(floorIndex);
		dest.writeFloat(x);
		dest.writeFloat(y);
		dest.writeString(wayfindingMessage);
		dest.writeInt(mapVisibility);
	}
	
	public StoreLocation(){
		//Empty Constructor
	}
	
	private StoreLocation(Parcel in) {
		id = in.readInt();
		floorIndex = in.readInt();
		x = in.readFloat();
		y = in.readFloat();
		wayfindingMessage = in.readString();
		mapVisibility = in.readInt();		
	}
	
	
}
