/*
 * Builds one shared Fonts object on first use, loading five typefaces from asset paths that are
 * named in string resources, and returns that object to every later caller. Only the first call to
 * fonts reads assets through its context; later calls ignore their argument. The getters return
 * the typefaces held by that shared object.
 */
package com.bratanor.hyperinutils.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.bratanor.hyperinutils.R;

/**
 * Simple class to access the different types of fonts provided in the assets.
 */
public class Fonts {

    /**
     * Null until the first fonts call, then reused for every later call.
     */
    public static Fonts instance;

    public Typeface lightTypeface, thinTypeface, regularTypeface, italicTypeface, boldTypeface;

    /**
     * The context is used only while instance is still null; after that the same object comes back
     * whatever context is passed.
     */
    public static Fonts fonts(Context context) {
        if (instance == null) {
            instance = new Fonts();
            AssetManager am = context.getAssets();
            Resources res = context.getResources();
            // Each asset path is the value of a string resource, so changing a font means changing
            // the resource, not this code.
            instance.lightTypeface = Typeface.createFromAsset(am, res.getString(R.string.light_font));
            instance.thinTypeface = Typeface.createFromAsset(am, res.getString(R.string.thin_font));
            instance.regularTypeface = Typeface.createFromAsset(am, res.getString(R.string.regular_font));
            instance.italicTypeface = Typeface.createFromAsset(am, res.getString(R.string.italic_font));
            instance.boldTypeface = Typeface.createFromAsset(am, res.getString(R.string.bold_font));
        }
        return instance;
    }

    /**
     * These getters return the fields set in fonts and are meant to be called on the object fonts
     * returns.
     */
    public Typeface getLight() {
        return lightTypeface;
    }

    public Typeface getThin() {
        return thinTypeface;
    }

    public Typeface getRegular() {
        return regularTypeface;
    }

    public Typeface getItalic() {
        return italicTypeface;
    }

    public Typeface getBold() { return boldTypeface; }
}
