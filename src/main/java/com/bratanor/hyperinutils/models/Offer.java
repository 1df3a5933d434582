package com.bratanor.hyperinutils.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Parcelable offer. Its parcel order is id, title, three descriptions, store, images, and the read
 * side must follow that order.
 */
public class Offer implements Parcelable {

    public String description1;

    public String description2;

    public long id;

    public List<String> images = Lists.newArrayList();

    public String longDescription;

    public Store store;

    public String title;

    public Offer() {

    }

    /**
     * @return the description1
     */
    public String getDescription1() {
        return description1;
    }

    /**
     * @return the description2
     */
    public String getDescription2() {
        return description2;
    }

    /**
     * Returns a URI of the first image in list if list is not empty, otherwise returns the store logo
     */
    public String getDisplayImageUrl() {
        // Throws NullPointerException if images was set to null.
        if (images.size() > 0) {
            return images.get(0);
        } else if (store != null && !Strings.isNullOrEmpty(store.getLogoURL())) {
            return store.getLogoURL();
        } else {
            return null;
        }
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the images
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * @return the longDescription
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * @return the store
     */
    public Store getStore() {
        return store;
    }

    /**
     * Returns null without a store; the boxed Long allows that.
     */
    public Long getStoreId() {
        return (null != store) ? store.getId() : null;
    }

    public String getStoreName() {
        return (null != store) ? store.getName() : null;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param description1 the description1 to set
     */
    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    /**
     * @param description2 the description2 to set
     */
    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param images the images to set
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * @param longDescription the longDescription to set
     */
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    /**
     * @param store the store to set
     */
    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private Offer(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description1 = in.readString();
        description2 = in.readString();
        longDescription = in.readString();
        store = in.readParcelable(Store.class.getClassLoader());
        // Replaces the default empty list; createStringArrayList returns null when a null list was
        // written.
        images = in.createStringArrayList();
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description1);
        dest.writeString(description2);
        dest.writeString(longDescription);
        dest.writeParcelable(store, flags);
        dest.writeStringList(images);
    }
}
