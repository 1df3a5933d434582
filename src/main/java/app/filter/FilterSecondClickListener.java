/*
 * Click listener that makes the filtering header toggle its floor filter; the clicked view itself
 * is not used.
 */
package app.filter;

import android.view.View;

import com.bratanor.hyperinutils.adapter.FilteringHeader;

public final class FilterSecondClickListener implements View.OnClickListener {
    public final FilteringHeader header;

    public FilterSecondClickListener(FilteringHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View it) {
        header.toggleFloorFilter();
    }
}
