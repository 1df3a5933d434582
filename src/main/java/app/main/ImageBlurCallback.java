/*
 * Image load callback for the offer details screen: on success the slider is hidden and the single
 * image is blurred, and in both outcomes the progress bar is hidden.
 */
package app.main;

import android.view.View;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.OfferDetailsView;
import com.bratanor.hyperinutils.helpers.BlurHelper;
import com.squareup.picasso.Callback;

public class ImageBlurCallback implements Callback {
    public final OfferDetailsView offerView;

    public ImageBlurCallback(OfferDetailsView offerView) {
        this.offerView = offerView;
    }

    @Override
    public void onSuccess() {
        offerView.sliderLayout.setVisibility(View.GONE);
        BlurHelper.doBlur(offerView, offerView.singleImageView);
        offerView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // On failure the slider stays visible.
        offerView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
