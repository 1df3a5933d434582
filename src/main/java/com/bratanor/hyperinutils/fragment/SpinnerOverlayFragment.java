package com.bratanor.hyperinutils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;

/**
 * A progress spinner over the whole screen, added while a long step runs and removed after it.
 * The overlay takes the touches meanwhile.
 */
public class SpinnerOverlayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spinner_overlay, container, false);
        view.setOnClickListener(v -> { });
        return view;
    }
}
