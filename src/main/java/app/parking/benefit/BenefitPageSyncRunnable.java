/*
 * Replays the view pager's current page to a page-change adapter as a selection, so the adapter's
 * onPageSelected logic also runs for the page already on screen.
 */
package app.parking.benefit;

import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment;
import com.bratanor.hyperinutils.view.OnPageChangeListenerAdapter;

public final class BenefitPageSyncRunnable implements Runnable {
    public final ParkingBenefitFragment fragment;
    public final OnPageChangeListenerAdapter adapter;

    @Override
    public final void run() {
        // The current item is read at run time, so the index passed is the page showing when this
        // runs, not when it was created.
        this.adapter.onPageSelected(ParkingBenefitFragment.access$getMViewPager$p(this.fragment).getCurrentItem());
    }

    public BenefitPageSyncRunnable(ParkingBenefitFragment fragment, OnPageChangeListenerAdapter adapter) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
