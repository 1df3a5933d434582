/*
 * Keeps the expandable text's bottom drawable in step with the summary panel: a collapsed panel
 * shows the expand icon, an expanded one the collapse icon.
 */
package app.feedback;

import android.view.View;

import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment;
import com.bratanor.hyperinutils.view.ExpandablePanel;

public class ExpandPanelListener implements ExpandablePanel.OnExpandListener {
    public final FeedbackSummaryFragment fragment;

    public ExpandPanelListener(FeedbackSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollapse(View handle, View content) {
        // Left, top and right drawables are cleared; only the bottom slot is set.
        fragment.expandableTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, fragment.expandIcon);
    }

    @Override
    public void onExpand(View handle, View content) {
        fragment.expandableTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, fragment.collapseIcon);
    }
}
