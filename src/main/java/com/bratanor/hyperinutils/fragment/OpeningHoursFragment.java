/*
 * Shows one opening-hours row, with the days and hours text passed as arguments by newInstance and
 * a dotted filler line between them. All three views use a typeface loaded from assets, and a
 * string resource names that font file.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;

public class OpeningHoursFragment extends Fragment {

    /**
     * Repeats "  ." 80 times, giving a 240-character dotted string used as filler.
     */
    public static final String PLACEHOLDER_TEXT = Strings.repeat("  .", 80);
    public String fontName;
    public TextView openingDaysView;
    public TextView openingHoursView;
    public TextView openingHoursFillView;

    /**
     * Returns a {@link OpeningHoursFragment} with the given bundle as argument.
     */
    public static OpeningHoursFragment newInstance(String openingDays, String openingHours) {

        // Stores the texts in the arguments bundle under the keys "openingDays" and
        // "openingHours", which onViewCreated reads back.
        OpeningHoursFragment fragment = new OpeningHoursFragment();

        Bundle args = new Bundle();
        args.putString("openingDays", openingDays);
        args.putString("openingHours", openingHours);
        fragment.setArguments(args);

        return fragment;
    }


    public OpeningHoursFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.opening_hours_block, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Initialize objects
        openingDaysView = ViewUtils.findViewById(view, R.id.opening_hours_days);
        openingHoursView = ViewUtils.findViewById(view, R.id.opening_hours);
        openingHoursFillView = ViewUtils.findViewById(view, R.id.opening_hours_fill);

        /* fonts */

        fontName = getResources().getString(R.string.secondary_font);

        // The font is created from assets again each time the view is created.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), fontName);
        Bundle arguments = this.getArguments();

        // set time to opening hours
        openingDaysView.setTypeface(typeface);
        openingHoursView.setTypeface(typeface);
        openingHoursFillView.setTypeface(typeface);

        // Assumes the fragment came from newInstance; with no arguments set, getArguments returns
        // null and this call throws.
        openingDaysView.setText(arguments.getString("openingDays"));
        openingHoursView.setText(arguments.getString("openingHours"));
        openingHoursFillView.setText(PLACEHOLDER_TEXT);
    }

}
