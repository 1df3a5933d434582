/*
 * Shows an empty-state screen with an optional image, an optional sorry line and a message,
 * configured through arguments built by newInstance. The base-class lifecycle drives it:
 * initialize sets the analytics event name and its Type parameter, and initFromArgs unpacks the
 * Bundle. super.onViewCreated then calls initResources to look up the views, the sorry text and
 * the two font asset paths before this class's onViewCreated applies them.
 */
package com.bratanor.hyperinutils.fragment;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

public class EmptyViewFragment extends DefaultBratanorFragment {
    public String secondaryFontPath;
    public ImageView imageView;
    public String mainFontPath;
    public String messageText;
    public String sorryText;
    public TextView messageView;
    public TextView sorryView;
    public int imageResId;
    public boolean sorryHidden;
    private static final String TEXT_ARGS = "text_args";
    private static final String IMAGE_ARGS = "image_args";
    private static final String SORRY_VIEW_ARGS = "sorry_view_args";

    public static EmptyViewFragment newInstance(String text, boolean sorryHidden) {
        // -1 means no image: initFromArgs then leaves imageResId at 0, which hides the image view.
        return EmptyViewFragment.newInstance(text, -1, sorryHidden);
    }

    public static EmptyViewFragment newInstance(String text, int imageResId, boolean sorryHidden){
        EmptyViewFragment fragment = new EmptyViewFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_ARGS, text);
        args.putInt(IMAGE_ARGS, imageResId);
        args.putBoolean(SORRY_VIEW_ARGS, sorryHidden);
        fragment.setArguments(args);
        return fragment;
    }

    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);

        String text = args.getString(TEXT_ARGS);
        int imageId = args.getInt(IMAGE_ARGS);
        messageText = text;
        // Example: newInstance(text, false) stores -1, so imageResId stays at its default 0 and
        // onViewCreated hides the image; any other id is kept and loaded.
        if(imageId != -1) {
            imageResId = imageId;
        }
        sorryHidden = args.getBoolean(SORRY_VIEW_ARGS);
    }

    public void initResources(View view) {
        imageView = ViewUtils.findViewById(view, com.bratanor.hyperinutils.R.id.image);
        sorryView = ViewUtils.findViewById(view, com.bratanor.hyperinutils.R.id.sorry);
        messageView = ViewUtils.findViewById(view, com.bratanor.hyperinutils.R.id.text);

        sorryText = getResources().getString(com.bratanor.hyperinutils.R.string.empty_view_sorry);
        mainFontPath = getResources().getString(com.bratanor.hyperinutils.R.string.main_font);
        secondaryFontPath = getResources().getString(com.bratanor.hyperinutils.R.string.secondary_font);
    }

    @Override
    public void initialize() {
        super.initialize();

        // Set after super.initialize so the base logEvent reports this fixed name with Type=Coupon
        // instead of the class name.
        logEventName = "CouponEmptyView";
        logEventBundle.putString("Type","Coupon");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.bratanor.hyperinutils.R.layout.empty_view, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mainFontPath and secondaryFontPath are already filled here because super.onViewCreated
        // ran initResources first; Typeface.createFromAsset reads them as paths inside the app's
        // assets.
        AssetManager assetManager = getActivity().getAssets();
        Typeface mainFont = Typeface.createFromAsset(assetManager, mainFontPath);
        Typeface secondaryFont = Typeface.createFromAsset(assetManager, secondaryFontPath);

        sorryView.setText(sorryText);
        sorryView.setTypeface(mainFont);

        messageView.setText(messageText);
        messageView.setTypeface(secondaryFont);

        // Zero covers both a -1 argument and a fragment created without arguments, because
        // imageResId is never assigned in either case.
        if (imageResId != 0) {
            // fit scales the drawable to the view's bounds, and centerCrop trims whatever
            // overflows them.
            Picasso.with(getActivity())
                    .load(imageResId)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
        else{
            imageView.setVisibility(View.GONE);
        }
        if(sorryHidden){
            sorryView.setVisibility(View.GONE);
        }
    }
}
