/*
 * Opens the lift web view screen on click, passing the link URL of the lift held in
 * MobileLiftView's static lift field as the url extra.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.bratanor.hyperinutils.activity.LiftWebView;
import com.bratanor.hyperinutils.activity.MobileLiftView;

public class LiftWebClickListener implements View.OnClickListener {
    public final MobileLiftView liftView;

    public LiftWebClickListener(MobileLiftView liftView) {
        this.liftView = liftView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(liftView, LiftWebView.class);
        intent.putExtra("url", MobileLiftView.lift.getLinkUrl());
        liftView.startActivity(intent);
    }
}
