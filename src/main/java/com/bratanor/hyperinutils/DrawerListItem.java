/*
 * Mutable data holder for one row of a navigation drawer, exposing public fields and getters for
 * the views to read. The type constants decide which layout Builder.create(int) assigns. Builder
 * either wraps a new item or an existing one, and its setters write straight into that item. build
 * returns the same instance, so a builder made with create(DrawerListItem) changes the item it was
 * given in place. getKey and getParam read the first entry of extras as the row's single
 * parameter.
 */
package com.bratanor.hyperinutils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.common.collect.Iterables;
import com.bratanor.hyperinutils.helpers.Closure;

import java.io.Serializable;
import java.util.Map;

public class DrawerListItem {

    /**
     * create(int) gives LEGACY, NORMAL and LANGUAGE_CHANGE the same menu item layout; the two
     * separator types each get their own layout.
     */
    public static final int LEGACY = 0;
    public static final int NORMAL = 1;
    public static final int LANGUAGE_CHANGE = 2;
    public static final int SEPARATOR = 3;
    public static final int SEPARATOR_WITH_TEXT = 4;

    /**
     * Set by Builder.create(int) from type; it stays 0 if the item is made with the constructor
     * and layout is never set.
     */
    public int layoutId;

    public int type = LEGACY;
    /**
     * Starts at 0L; because it is boxed, setmId or Builder.id can set it to null.
     */
    public Long id = 0L;

    public String text;
    public Integer backgroundColor;
    /**
     * Holds a font resource id; it starts as the roboto_light font.
     */
    public Integer fontRes = R.font.roboto_light;
    public Integer textColor;
    public Drawable iconDrawable;
    public Integer iconId;
    public String iconUrl;
    /**
     * Starts as an empty Bundle, but setExtras or Builder.extras can replace it with null, and
     * getKey then throws a NullPointerException.
     */
    public Bundle extras = new Bundle();
    public Class<? extends Activity> destination;
    public Integer rightIconResId;
    public Closure<Map<String, Object>> closure;
    public boolean topSeparatorVisible = true;
    public boolean fullBottomSeparatorVisible = false;
    public boolean textBottomSeparatorVisible = false;
    public boolean iconHidden = false;
    public boolean textBold = false;
    public boolean textThin = false;

    /**
     * Holds a color resource id, not a resolved color value.
     */
    public Integer tintedIconColor = R.color.menu_item_text_color;

    public boolean underline = false;

    public DrawerListItem() {
    }

    /**
     * Returns the int field boxed, so it is never null.
     */
    public Integer getLayoutId() {
        return layoutId;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getFontRes() {
        return fontRes;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public Integer getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Class<? extends Activity> getDestination() {
        return destination;
    }

    public String getText() {
        return text;
    }

    public void setDestination(final Class<? extends Activity> destination) {
        this.destination = destination;
    }

    public void setExtras(final Bundle extras) {
        this.extras = extras;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * @return The id of the MenuItem.
     */
    public Long getmId() {
        return id;
    }

    /**
     * @param id The id of the MenuItem.
     */
    public void setmId(final Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public Integer getRightIconResId() {
        return rightIconResId;
    }

    public Closure<Map<String, Object>> getClosure() {
        return closure;
    }

    public boolean isTopSeparatorVisible() {
        return topSeparatorVisible;
    }

    public boolean isFullBottomSeparatorVisible() {
        return fullBottomSeparatorVisible;
    }

    public boolean isTextBottomSeparatorVisible() {
        return textBottomSeparatorVisible;
    }

    public boolean isIconHidden() {
        return iconHidden;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public boolean isTextThin() {
        return textThin;
    }

    public Integer getIconTintColor() {
        return tintedIconColor;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * Iterables.getFirst returns null for an empty key set; when there is more than one key, the
     * key returned depends on the Bundle's key-set iteration order.
     */
    public String getKey() {
        return Iterables.getFirst(extras.keySet(), null);
    }

    public Serializable getParam() {
        // Calls getKey twice and returns null when extras has no keys; Bundle.getSerializable also
        // returns null when the stored value is not Serializable.
        return getKey() != null ? extras.getSerializable(getKey()) : null;
    }

    public static class Builder {
        public DrawerListItem item;


        public Builder() {
        }

        /**
         * Example: create(SEPARATOR) gets the full separator layout without text; a type outside
         * 0–4 matches no case and leaves layoutId at 0.
         */
        public static Builder create(final int type) {
            Builder builder = new Builder();
            builder.item = new DrawerListItem();
            builder.item.type = type;
            switch (type) {
                case LEGACY:
                case LANGUAGE_CHANGE:
                case NORMAL:
                    builder.item.layoutId = R.layout.navigation_menu_item;
                    break;
                case SEPARATOR:
                    builder.item.layoutId = R.layout.navigation_menu_full_separator_no_text;
                    break;
                case SEPARATOR_WITH_TEXT:
                    builder.item.layoutId = R.layout.navigation_menu_separator;
                    break;
            }


            return builder;
        }

        /**
         * Wraps the given item without copying it, so every setter changes that object.
         */
        public static Builder create(final DrawerListItem item) {
            Builder builder = new Builder();
            builder.item = item;
            return builder;
        }

        /**
         * Assigns to an int field, so passing null throws a NullPointerException when it is
         * unboxed.
         */
        public Builder layout(final Integer layoutId) {
            item.layoutId = layoutId;
            return this;
        }

        public Builder text(final String text) {
            item.text = text;
            return this;
        }

        public Class<? extends Activity> getDestination() {
            return item.getDestination();
        }

        public Builder backgroundColor(final Integer backgroundColor) {
            item.backgroundColor = backgroundColor;
            return this;
        }

        public Builder fontRes(final Integer fontRes) {
            item.fontRes = fontRes;
            return this;
        }

        public Builder textColor(final Integer textColor) {
            item.textColor = textColor;
            return this;
        }

        /**
         * The three icon overloads each set a separate field and none clears the others, so one
         * item can carry a drawable, a resource id and a URL at once; this class does not choose
         * between them.
         */
        public Builder icon(final Drawable drawable) {
            item.iconDrawable = drawable;
            return this;
        }

        public Builder icon(final int resId) {
            item.iconId = resId;
            return this;
        }

        public Builder icon(final String url) {
            item.iconUrl = url;
            return this;
        }

        public Builder extras(final Bundle bundle) {
            item.extras = bundle;
            return this;
        }

        public Builder destination(final Class<? extends Activity> destination) {
            item.destination = destination;
            return this;
        }

        public Builder rightIcon(final Integer iconResId) {
            item.rightIconResId = iconResId;
            return this;
        }

        public Builder closure(final Closure<Map<String, Object>> closure) {
            item.closure = closure;
            return this;
        }

        public Builder topSeparatorVisibility(boolean visible) {
            item.topSeparatorVisible = visible;
            return this;
        }

        public Builder fullBottomSeparatorVisibility(boolean visible) {
            item.fullBottomSeparatorVisible = visible;
            return this;
        }

        public Builder textBottomSeparatorVisibility(boolean visible) {
            item.textBottomSeparatorVisible = visible;
            return this;
        }

        public Builder iconHidden(boolean hidden) {
            item.iconHidden = hidden;
            return this;
        }

        public Builder bold(boolean bold) {
            item.textBold = bold;
            return this;
        }

        public Builder thin(boolean thin) {
            item.textThin = thin;
            return this;
        }

        public Builder id(Long id) {
            item.id = id;
            return this;
        }

        public Builder tintedIconColor(Integer tintedIconColor) {
            item.tintedIconColor = tintedIconColor;
            return this;
        }

        /**
         * Unboxed into a boolean field, so passing null throws a NullPointerException.
         */
        public Builder underline(Boolean underline) {
            item.underline = underline;
            return this;
        }

        /**
         * Returns the same item, not a copy; setters called on the builder afterwards still change
         * it.
         */
        public DrawerListItem build() {
            return item;
        }
    }

}
