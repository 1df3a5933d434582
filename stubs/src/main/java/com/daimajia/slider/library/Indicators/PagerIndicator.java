// Stand-in for AndroidImageSlider's PagerIndicator (com.daimajia.slider 1.1.5 is served but built
// on the old android.support library, which AndroidX can't load): a row of dots, one per page of
// an AndroidX ViewPager, the current page's dot filled.
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerIndicator extends LinearLayout {

    public enum IndicatorVisibility {
        Visible,
        Invisible
    }

    private ViewPager pager;

    public PagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Follows the pager's pages and its adapter's size.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                redraw();
            }
        });
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraw();
            }
        });
        redraw();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        setVisibility(visibility == IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    public IndicatorVisibility getIndicatorVisibility() {
        return getVisibility() == VISIBLE ? IndicatorVisibility.Visible : IndicatorVisibility.Invisible;
    }

    private void redraw() {
        removeAllViews();
        int count = pager.getAdapter().getCount();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dotView, params);
        }
    }
}
