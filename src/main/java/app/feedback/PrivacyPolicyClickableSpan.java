/*
 * Clickable span that opens the shopping center's privacy policy URL in the generic web view
 * screen, with its menu hidden and slide animations for opening and going back.
 */
package app.feedback;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.fragment.SelectStoreFragment;

public class PrivacyPolicyClickableSpan extends ClickableSpan {
    public final SelectStoreFragment fragment;

    public PrivacyPolicyClickableSpan(SelectStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.fragment.getContext(), GenericWebViewActivity.class);
        intent.putExtra("url", fragment.getShoppingCenter().getPrivacyPolicy());
        intent.putExtra("menuHidden", true);
        intent.putExtra("title", fragment.getString(R.string.feedback_privacy_policy_title));
        // These extras carry the slide-in-left and slide-out-right pair for the back transition,
        // the mirror of the pair applied below on opening.
        intent.putExtra("backAnimation", true);
        intent.putExtra("backAnimationIn", R.anim.activity_slide_in_left);
        intent.putExtra("backAnimationOut", R.anim.activity_slide_out_right);
        fragment.startActivity(intent);
        // Called after startActivity so the transition applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
    }
}
