/*
 * Describes one store so it can be read from XML with Simple XML, passed between Android
 * components as a Parcelable, and shown in lists with text filtering. Only id (an attribute), name
 * and the optional spaceCode carry XML annotations; the other public fields are reached through
 * plain getters and setters. The opening-hour getters turn the stored DTO lists into entity lists
 * through mappers on each call, while the matching Dto getters expose the stored lists.
 * writeToParcel and the private Parcel constructor must handle fields in the same order.
 */
package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.helpers.FloorNameHelper;
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable;
import com.bratanor.hyperinutils.mappers.ExceptionalOpeningHourMapper;
import com.bratanor.hyperinutils.mappers.UnformattedOpeningHoursMapper;
import com.bratanor.hyperinutils.utils.LocalizedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict=false, Simple XML skips elements and attributes in the input that this class does
 * not map, instead of failing.
 */
@Root(strict=false)
public class Store implements Parcelable, ListableAndFilterable {

	public static final String STORE = "store";

	/**
	 * Android rebuilds Store instances and arrays through this creator. createFromParcel hands off
	 * to the private constructor, which reads fields in writeToParcel's order.
	 */
	public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
		@Override
		public Store createFromParcel(final Parcel source) {
			return new Store(source);
		}

		@Override
		public Store[] newArray(final int size) {
			return new Store[size];
		}
	};

	/**
	 * Field-of-business ids beyond the main fieldOfBusinessId. Starts empty, and is reassigned to
	 * a fresh list when a store is read back from a Parcel.
	 */
	public List<Integer> additionalFieldOfBusinessIds = Lists.newArrayList();

	public String description;
	public String descriptionTitle;
	public String email;
	public List<ExceptionalOpeningHourDto> exceptionalOpeningHours = Lists.newArrayList();
	public int fieldOfBusinessId;
	/**
	 * Both floor and secondaryFloor are written with writeParcelable and read back with Floor's
	 * class loader. Either may be null, which round-trips as null.
	 */
	public Floor floor;
	public Floor secondaryFloor;
	public String guideMapId;
	public boolean hasLunchMenu;
	public String homepage;

	/**
	 * Defaults to 0L. writeToParcel unboxes it with writeLong, so it must not be null when the
	 * store is parceled.
	 */
	@Attribute 
	public Long id = 0L;

	public List<String> images = Lists.newArrayList();
	public List<String> imagesURLs = Lists.newArrayList();
	/**
	 * The localized lists may be null. writeTypedList and createTypedArrayList keep null as null
	 * across a Parcel round trip, and getFilterableTexts treats null differently from an empty
	 * list.
	 */
	public List<LocalizedString> localizedDescriptionTitles;
	public List<LocalizedString> localizedNames;
	public String logoURL;
	public String matchedText;

	@Element 
	public String name;

	public int offerCount;

	public int officeTowerFloorId;
	public String phone;

	@Element(required=false) 
	public String spaceCode;

	public List<StoreLocation> storeLocations = Lists.newArrayList();

	public List<UnformattedOpeningHoursDto> unformattedOpeningHours = Lists.newArrayList();

	

    public String vendors;
    
    public List<Integer> getAdditionalFieldOfBusinessIds() {
        return this.additionalFieldOfBusinessIds;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDescriptionTitle() {
        return this.descriptionTitle;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Builds a fresh entity list on each call by passing every stored DTO through a new
     * ExceptionalOpeningHourMapper. Adding to or removing from the returned list does not change
     * the store; getExceptionalOpeningHoursDto returns the stored list.
     */
    public List<ExceptionalOpeningHourEntity> getExceptionalOpeningHours() {
        final ExceptionalOpeningHourMapper mapper = new ExceptionalOpeningHourMapper();
        final List<ExceptionalOpeningHourEntity> exceptionalOpeningHours = new ArrayList<ExceptionalOpeningHourEntity>();
        for (final ExceptionalOpeningHourDto dto : this.exceptionalOpeningHours) {
            exceptionalOpeningHours.add(mapper.map(dto));
        }
        return exceptionalOpeningHours;
    }

    public List<ExceptionalOpeningHourDto> getExceptionalOpeningHoursDto() {
        return this.exceptionalOpeningHours;
    }

    public int getFieldOfBusinessId() {
        return this.fieldOfBusinessId;
    }

    public Floor getFloor() {
        return this.floor;
    }

    public String getGuideMapId() {
        return this.guideMapId;
    }

    public String getHomepage() {
        return this.homepage;
    }

    public Long getId() {
        return this.id;
    }

    public List<String> getImages() {
        return this.images;
    }

    public List<String> getImagesURLs() {
        return this.imagesURLs;
    }

    public List<LocalizedString> getLocalizedDescriptionTitles() {
        return this.localizedDescriptionTitles;
    }

    public List<LocalizedString> getLocalizedNames() {
        return this.localizedNames;
    }

    @Nullable
    public String getLogoURL() {
        return this.logoURL;
    }

    public String getMatchedText() {
        return this.matchedText;
    }

    @NonNull
    @Override
    public String getName() {
        return this.name;
    }

    public int getOfferCount() {
        return this.offerCount;
    }

    public int getOfficeTowerFloorId() {
        return this.officeTowerFloorId;
    }

    public String getPhone() {
        return this.phone;
    }

    public Floor getSecondaryFloor() {
        return this.secondaryFloor;
    }

    public String getSpaceCode() {
        return this.spaceCode;
    }

    public List<StoreLocation> getStoreLocations() {
        return this.storeLocations;
    }

    /**
     * Works like getExceptionalOpeningHours: each stored DTO is mapped into a new list on every
     * call, with a new UnformattedOpeningHoursMapper each time.
     */
    public List<UnformattedOpeningHoursEntity> getUnformattedOpeningHours() {
        final UnformattedOpeningHoursMapper mapper = new UnformattedOpeningHoursMapper();
        final List<UnformattedOpeningHoursEntity> unformattedOpeningHours = new ArrayList<UnformattedOpeningHoursEntity>();
        for (final UnformattedOpeningHoursDto dto : this.unformattedOpeningHours) {
            unformattedOpeningHours.add(mapper.map(dto));
        }
        return unformattedOpeningHours;
    }

    public List<UnformattedOpeningHoursDto> getUnformattedOpeningHoursDto() {
        return this.unformattedOpeningHours;
    }

    public String getVendors() {
        return this.vendors;
    }

    /**
     * Keeps only locations whose mapVisibility is not PIN_NOT_VISIBLE, in their stored order, and
     * returns them in a new list.
     */
    public List<StoreLocation> getVisibleLocations() {
        final List<StoreLocation> locations = Lists.newArrayList();
        for (final StoreLocation location : this.storeLocations) {
            if (location.isVisible()) {
                locations.add(location);
            }
        }
        return locations;
    }

    public boolean isHasLunchMenu() {
        return this.hasLunchMenu;
    }

    public void setAdditionalFieldOfBusinessIds(final List<Integer> additionalFieldOfBusinessIds) {
        this.additionalFieldOfBusinessIds = additionalFieldOfBusinessIds;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDescriptionTitle(final String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setExceptionalOpeningHours(final List<ExceptionalOpeningHourDto> exceptionalOpeningHours) {
        this.exceptionalOpeningHours = exceptionalOpeningHours;
    }

    public void setFieldOfBusinessId(final int fieldOfBusinessId) {
        this.fieldOfBusinessId = fieldOfBusinessId;
    }

    public void setFloor(final Floor floor) {
        this.floor = floor;
    }

    public void setGuideMapId(final String guideMapId) {
        this.guideMapId = guideMapId;
    }

    public void setHasLunchMenu(final boolean hasLunchMenu) {
        this.hasLunchMenu = hasLunchMenu;
    }

    public void setHomepage(final String homepage) {
        this.homepage = homepage;
    }
	
	public void setId(Long id) {
		this.id = id;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

    public void setImagesURLs(final List<String> imagesURLs) {
        this.imagesURLs = imagesURLs;
    }

    public void setLocalizedDescriptionTitles(final List<LocalizedString> localizedDescriptionTitles) {
        this.localizedDescriptionTitles = localizedDescriptionTitles;
    }

    public void setLocalizedNames(final List<LocalizedString> localizedNames) {
        this.localizedNames = localizedNames;
    }

    public void setLogoURL(final String logoURL) {
        this.logoURL = logoURL;
    }

    public void setMatchedText(final String matchedText) {
        this.matchedText = matchedText;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOfferCount(final int offerCount) {
        this.offerCount = offerCount;
    }

    public void setOfficeTowerFloorId(final int officeTowerFloorId) {
        this.officeTowerFloorId = officeTowerFloorId;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setSecondaryFloor(final Floor secondaryFloor) {
        this.secondaryFloor = secondaryFloor;
    }

    public void setSpaceCode(final String spaceCode) {
        this.spaceCode = spaceCode;
    }

    public void setStoreLocations(final List<StoreLocation> storeLocations) {
        this.storeLocations = storeLocations;
    }

    public void setUnformattedOpeningHours(final List<UnformattedOpeningHoursDto> unformattedOpeningHours) {
        this.unformattedOpeningHours = unformattedOpeningHours;
    }

    public void setVendors(final String vendors) {
        this.vendors = vendors;
    }

    /**
     * Prints the store name, so a store with no name set prints as null.
     */
    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. Adding, removing or
     * reordering a field in one place without the other shifts every later read.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.spaceCode);
        dest.writeString(this.name);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.hasLunchMenu ? 1 : 0));
        dest.writeInt(this.fieldOfBusinessId);
        dest.writeList(this.additionalFieldOfBusinessIds);
        dest.writeInt(this.offerCount);
        dest.writeInt(this.officeTowerFloorId);
        dest.writeString(this.logoURL);
        dest.writeString(this.guideMapId);
        dest.writeString(this.matchedText);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.vendors);
        dest.writeString(this.description);
        dest.writeString(this.descriptionTitle);
        dest.writeString(this.homepage);
        dest.writeParcelable(this.floor, flags);
        dest.writeParcelable(this.secondaryFloor, flags);
        dest.writeStringList(this.imagesURLs);
        dest.writeStringList(this.images);
        // Each element type must be Parcelable. A null list is written as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.exceptionalOpeningHours);
        dest.writeTypedList(this.unformattedOpeningHours);
        dest.writeTypedList(this.storeLocations);
        dest.writeTypedList(this.localizedNames);
        dest.writeTypedList(this.localizedDescriptionTitles);
    }

    public Store() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them, ending with the two localized
     * lists.
     */
    private Store(final Parcel in) {
        this.id = in.readLong();
        this.spaceCode = in.readString();
        this.name = in.readString();
        this.hasLunchMenu = in.readByte() != 0;
        this.fieldOfBusinessId = in.readInt();
        // Assigns a fresh list and fills it in the same expression, so this field is not null
        // right after unparceling.
        in.readList(this.additionalFieldOfBusinessIds = new ArrayList<Integer>(), null);
        this.offerCount = in.readInt();
        this.officeTowerFloorId = in.readInt();
        this.logoURL = in.readString();
        this.guideMapId = in.readString();
        this.matchedText = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.vendors = in.readString();
        this.description = in.readString();
        this.descriptionTitle = in.readString();
        this.homepage = in.readString();
        // Floor's class loader is passed so the parceled Floor can be created when reading.
        this.floor = in.readParcelable(Floor.class.getClassLoader());
        this.secondaryFloor = in.readParcelable(Floor.class.getClassLoader());
        this.imagesURLs = in.createStringArrayList();
        this.images = in.createStringArrayList();
        this.exceptionalOpeningHours = in.createTypedArrayList(ExceptionalOpeningHourDto.CREATOR);
        this.unformattedOpeningHours = in.createTypedArrayList(UnformattedOpeningHoursDto.CREATOR);
        this.storeLocations = in.createTypedArrayList(StoreLocation.CREATOR);
        this.localizedNames = in.createTypedArrayList(LocalizedString.CREATOR);
        this.localizedDescriptionTitles = in.createTypedArrayList(LocalizedString.CREATOR);
    }

    /**
     * ListableAndFilterable display: there is no icon resource, so a list relies on the logo URL
     * returned by getIconUrl, which may be null.
     */
    @Nullable
    @Override
    public Integer getIconResId() {
        return null;
    }

    @Nullable
    @Override
    public String getIconUrl() {
        return getLogoURL();
    }

    /**
     * The third text line is the floor text that FloorNameHelper builds from this store. The
     * second line is always null.
     */
    @Nullable
    @Override
    public String getThirdDisplayText() {
        return FloorNameHelper.getStoreFloorString(this);
    }

    @Nullable
    @Override
    public String getSecondDisplayText() {
        return null;
    }

    @NotNull
    @Override
    public String getDisplayText() {
        return getName();
    }

    /**
     * When localizedNames is null, filtering uses only the name. Otherwise it uses only the
     * localized values and not name itself: names A and B give [A, B], and an empty list gives
     * nothing to match.
     */
    @NotNull
    @Override
    public List<String> getFilterableTexts() {
        if (this.localizedNames == null) {
            return Collections.singletonList(getName());
        } else {
            final ArrayList<String> localizedNames = new ArrayList<>();
            for (LocalizedString localizedString : this.localizedNames) {
                localizedNames.add(localizedString.getValue());
            }
            return localizedNames;
        }
    }

}
