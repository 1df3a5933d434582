/*
 * Sets the activity's progress bar visibility to value 8 and then finishes the activity, in that
 * order.
 */
package app.user.reapproval;

import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity;

public final class ProgressHideFinishRunnable implements Runnable {
    public final ReApprovalTermsOfServiceActivity owner;

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.mProgressBar.setVisibility(8);
        this.owner.finish();
    }

    public ProgressHideFinishRunnable(ReApprovalTermsOfServiceActivity activity) {
        this.owner = activity;
    }
}
