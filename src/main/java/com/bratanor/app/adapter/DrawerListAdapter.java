/*
 * Backs a navigation drawer list, rendering each DrawerListItem as a header row with only text or
 * as a normal row with text, icon, separators and colors. addItems rebuilds the rows and the set
 * of header positions together, and getItemViewType reads that set to pick the row kind. getView
 * inflates each item's own layout, finds the views for its kind, then applies text styling and
 * icon loading from the item.
 */
package com.bratanor.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.common.base.Strings;
import com.bratanor.app.R;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.helper.MobileImagesHelper;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.models.MobileImage;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DrawerListAdapter extends BaseAdapter {
    public Context context;
    public List<DrawerListItem> items = new ArrayList<>();
    /**
     * Holds the indexes of rows shown as headers. Only addItems fills it, so rows given to the
     * constructor all render as normal until addItems runs.
     */
    public Set<Integer> headerPositions = new HashSet<>();

    public MobileImagesHelper imagesHelper;

    public Resources resources;

    public LayoutInflater inflater;

    public DrawerListAdapter(Context context, List<DrawerListItem> items) {
        this.context = context;
        ShoppingCenterProxy.getInstance(context.getApplicationContext());
        this.imagesHelper = MobileImagesHelper.getInstance(context.getApplicationContext());
        this.resources = context.getResources();

        inflater = LayoutInflater.from(context);
        // The field holds the caller's list itself, so a later addItems clears that same list.
        this.items = items;
    }

    /**
     * Replaces all rows. SEPARATOR_WITH_TEXT items, or LEGACY items without an icon id, icon URL
     * or closure, are treated as headers.
     */
    public void addItems(final List<DrawerListItem> items) {
        // Both collections are cleared together so header indexes never point at rows from an
        // earlier list.
        this.items.clear();
        this.headerPositions.clear();
        for(DrawerListItem item : items) {
            if(item.getType() == DrawerListItem.SEPARATOR_WITH_TEXT
                    || (item.getType() == DrawerListItem.LEGACY && item.getIconId() == null && Strings.isNullOrEmpty(item.getIconUrl()) && item.getClosure() == null)) {
                this.items.add(item);
                // Records the index just filled; e.g. a header added third is stored as position
                // 2.
                this.headerPositions.add(this.items.size() - 1);
            } else
                this.items.add(item);
        }
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DrawerListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever addItems reorders rows.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover both values getItemViewType returns: 0 for normal rows and 1 for
        // headers.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return headerPositions.contains(position) ? 1 : 0;
    }

    @Override
    public View getView(int position, View recyclableView, ViewGroup parent) {
        View rootView;
        DrawerListItem item;
        TextView label = null;
        ImageView icon = null;

        int type = getItemViewType(position);

        // inflate root layout
        item = items.get(position);
        // recyclableView is never reused; each call inflates the item's own layout, which can
        // differ between items of the same view type.
        rootView = inflater.inflate(item.getLayoutId(), parent, false);

        // init views
        switch (type) {
            case 0: // normal item
                if (item.getType() == DrawerListItem.LEGACY) {
                    label = ViewUtils.findViewById(rootView, R.id.text);
                    icon = ViewUtils.findViewById(rootView, R.id.icon);

                    // The top separator is hidden on the first row and on any row directly below a
                    // header, e.g. with headers at 0 and 3, rows 1 and 4 lose it.
                    if (position == 0 || headerPositions.contains(position - 1))
                        ViewUtils.findViewById(rootView, R.id.separator_line).setVisibility(View.GONE);

                } else if(item.getType() == DrawerListItem.NORMAL || item.getType() == DrawerListItem.LANGUAGE_CHANGE) {
                    label = ViewUtils.findViewById(rootView, R.id.text);
                    icon = ViewUtils.findViewById(rootView, R.id.icon);

                    // Each separator is set both ways from the item's flags, so the layout's
                    // default visibility never decides it.
                    if(item.isTopSeparatorVisible()) {
                        ViewUtils.findViewById(rootView, R.id.separator_line).setVisibility(View.VISIBLE);
                    } else {
                        ViewUtils.findViewById(rootView, R.id.separator_line).setVisibility(View.GONE);
                    }

                    if(item.isFullBottomSeparatorVisible()) {
                        ViewUtils.findViewById(rootView, R.id.bottom_full_separator_line).setVisibility(View.VISIBLE);
                    } else {
                        ViewUtils.findViewById(rootView, R.id.bottom_full_separator_line).setVisibility(View.GONE);
                    }

                    if(item.isTextBottomSeparatorVisible()) {
                        ViewUtils.findViewById(rootView, R.id.bottom_text_separator_line).setVisibility(View.VISIBLE);
                    } else {
                        ViewUtils.findViewById(rootView, R.id.bottom_text_separator_line).setVisibility(View.GONE);
                    }

                    if (item.getRightIconResId() != null) {
                        ImageView rightIcon = ViewUtils.findViewById(rootView, R.id.right_icon);
                        rightIcon.setVisibility(View.VISIBLE);
                        rightIcon.setImageResource(item.getRightIconResId());
                    }
                }
                // Background color applies to every normal row whatever its item type, but never
                // to headers.
                if(item.getBackgroundColor() != null)
                    rootView.setBackgroundColor(item.getBackgroundColor());
                break;
            case 1: // header
                // Headers look up only the label, so the icon setup below is skipped for them.
                label = ViewUtils.findViewById(rootView, R.id.text);
                break;
        }

        // setup views
        if (label != null && item.getText() != null) {
            // Styling runs only when both a label view and text exist; otherwise the layout's text
            // and font stay.
            label.setText(item.getText());

            if (item.isUnderline())
                label.setPaintFlags(label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            label.setTypeface(ResourcesCompat.getFont(context, item.getFontRes()));

            // A null typeface with a style replaces the font set above with the platform default
            // in that style; if both flags are set, thin is applied last and wins.
            if (item.isTextBold()) {
                label.setTypeface(null, Typeface.BOLD);
            }

            if (item.isTextThin()) {
                label.setTypeface(null, Typeface.NORMAL);
            }

            if (item.getTextColor() != null) {
                label.setTextColor(item.getTextColor());
            }
        }

        // An icon the layout already inflates as GONE is left alone, with no image or tint
        // applied.
        if (icon != null && icon.getVisibility() != View.GONE) {
            if(item.isIconHidden()) {
                icon.setVisibility(View.GONE);

                // without a menu left padding, indent the label and separator here
                if (resources.getDimension(R.dimen.navigation_menu_left_padding) == 0) {
                    // setPadding and setMargins take pixels, so 22 and 24 are not scaled by
                    // density; the cast requires the separator's parent to be a RelativeLayout.
                    label.setPadding(22,0,0,0);
                    View separator = ViewUtils.findViewById(rootView, R.id.separator_line);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)separator.getLayoutParams();
                    params.setMargins(24, 0, 0, 0);
                    separator.setLayoutParams(params);
                }
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            // Icon source order is URL, then resource id, then drawable. A non-empty URL only
            // selects this branch, because the image path comes from imagesHelper using the item's
            // id and icon id.
            if(!Strings.isNullOrEmpty(item.getIconUrl()))
                Picasso.with(context).load(imagesHelper.getImagePath(MobileImage.ImageType.MOBILE_LINK_IMAGE, item.getmId().toString(), item.getIconId())).fit().into(icon);
            else if(item.getIconId() != null)
                icon.setImageDrawable(this.resources.getDrawable(item.getIconId()));
            else if(item.getIconDrawable() != null)
                icon.setImageDrawable(item.getIconDrawable());

            // The tint is a color resource id resolved through the context; SRC_ATOP recolors only
            // the icon's drawn pixels and keeps its shape.
            if(item.getIconTintColor() != null)
                icon.setColorFilter(ContextCompat.getColor(context, item.getIconTintColor()), PorterDuff.Mode.SRC_ATOP);
        }

        return rootView;
    }
}
