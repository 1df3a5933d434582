/*
 * Click listener that finishes the lift screen activity, whichever view was clicked.
 */
package app.main;

import android.view.View;

import com.bratanor.hyperinutils.activity.MobileLiftView;

public class CloseClickListener implements View.OnClickListener {
    public final MobileLiftView liftView;

    public CloseClickListener(MobileLiftView liftView) {
        this.liftView = liftView;
    }

    @Override
    public void onClick(View v) {
        liftView.finish();
    }
}
