/*
 * List row that shows a bundled image as a header banner, with an optional gradient drawn on top.
 * It carries no item and always inflates a fresh view, ignoring convertView.
 */
package com.bratanor.hyperinutils.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

public class Banner<T> implements ListItem<T> {

    public int imageResId;
    public GradientDrawable overlay;

    public Banner(int imageResId) {
        this.imageResId = imageResId;
    }

    public Banner(int imageResId, GradientDrawable overlay) {
        this(imageResId);
        this.overlay = overlay;
    }

    @Override
    public T getItem() {
        return null;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup viewGroup) {
        // The layout root must be a FrameLayout, because the overlay is added to it by cast below.
        // It is appended last, so it draws over the hero image.
        View view = layoutInflater.inflate(R.layout.list_banner, viewGroup, false);
        ImageView imageView = ViewUtils.findViewById(view, R.id.hero_image);

        // fit() defers loading until the ImageView has been measured, and centerCrop fills it
        // fully.
        Picasso.with(view.getContext())
                .load(imageResId)
                .fit()
                .centerCrop()
                .into(imageView);

        if (overlay != null) {
            ImageView overlayImage = new ImageView(view.getContext());
            overlayImage.setImageDrawable(overlay);
            FrameLayout frameLayout = (FrameLayout)view;
            frameLayout.addView(overlayImage);
        }

        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.HEADER;
    }
}
