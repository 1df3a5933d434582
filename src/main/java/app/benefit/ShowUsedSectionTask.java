/*
 * Runnable that switches the benefit detail screen into its post-redemption state: it marks
 * redemption finished, hides the progress bar, redeem section, usage description and coupon redeem
 * section, and shows the used section.
 */
package app.benefit;

import android.view.View;

import com.bratanor.calveLin.activity.MobileBenefitDetailView;

public final class ShowUsedSectionTask implements Runnable {
    public final MobileBenefitDetailView benefitView;

    public ShowUsedSectionTask(MobileBenefitDetailView benefitView) {
        this.benefitView = benefitView;
    }

    @Override
    public final void run() {
        benefitView.redeemFinished = true;
        benefitView.mProgressBar.setVisibility(View.GONE);
        benefitView.mUsedSection.setVisibility(View.VISIBLE);
        benefitView.mRedeemSection.setVisibility(View.GONE);
        benefitView.mHowtoUseDesc.setVisibility(View.GONE);
        benefitView.couponRedeemSection.setVisibility(View.GONE);
    }
}
