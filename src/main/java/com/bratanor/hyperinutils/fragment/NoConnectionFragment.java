/*
 * Inflates the no-connection layout and sets its title in the app's light font; it has no other
 * behavior.
 */
package com.bratanor.hyperinutils.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.percolate.caffeine.ViewUtils;

public class NoConnectionFragment extends Fragment {

    public TextView titleView;

    public NoConnectionFragment() {
        // empty
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.no_connection_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title view has to be looked up here, before the typeface is applied to it.
        initResources(view);

        Fonts fonts = Fonts.fonts(getActivity());
        Typeface regular = fonts.getLight();

        titleView.setTypeface(regular);
    }

    /**
     * The only lookup is the title; any other view in the layout keeps its inflated defaults.
     */
    public void initResources(View view) {
        titleView = ViewUtils.findViewById(view, R.id.title);
    }

}
