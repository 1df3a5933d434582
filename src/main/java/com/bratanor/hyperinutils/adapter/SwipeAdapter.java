package com.bratanor.hyperinutils.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed row of pages, in the order given (the parking benefit's info,
 * arrive and leave pages). firstIndex records the page a pager opened from a notification starts
 * on; the host moves the pager there itself.
 */
public class SwipeAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;
    private int firstIndex = 0;

    public SwipeAdapter(FragmentManager fragmentManager, Fragment... pages) {
        super(fragmentManager);
        this.pages = Arrays.asList(pages);
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
