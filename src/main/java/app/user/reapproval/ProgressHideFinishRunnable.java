package app.user.reapproval;

import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity;

/**
 * Hides the progress bar and closes the activity; it must run on the UI thread.
 */
public final class ProgressHideFinishRunnable implements Runnable {
    public final ReApprovalTermsOfServiceActivity.ApprovalCallback owner;

    @Override // java.lang.Runnable
    public final void run() {
        // 8 is View.GONE, so the bar takes no layout space.
        ReApprovalTermsOfServiceActivity.access$getMProgressBar$p(this.owner.activity).setVisibility(8);
        this.owner.activity.finish();
    }

    public ProgressHideFinishRunnable(ReApprovalTermsOfServiceActivity.ApprovalCallback approvalCallback) {
        this.owner = approvalCallback;
    }
}
