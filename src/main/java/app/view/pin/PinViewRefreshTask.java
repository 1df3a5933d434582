/*
 * Forces a redraw and relayout of a pin view and of its parent layout, then has the parent apply
 * its layout.
 */
package app.view.pin;

import com.bratanor.hyperinutils.old.PositioningPinView;
import com.bratanor.hyperinutils.old.polites.MyRelLayout;

public class PinViewRefreshTask implements Runnable {
    public final PositioningPinView.LayoutRefresher view;

    public PinViewRefreshTask(PositioningPinView.LayoutRefresher layoutRefresher) {
        this.view = layoutRefresher;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.pinView.invalidate();
        this.view.pinView.requestLayout();
        // The pin view's parent must be a MyRelLayout, or this cast throws ClassCastException.
        MyRelLayout myRelLayout = (MyRelLayout) this.view.pinView.getParent();
        myRelLayout.invalidate();
        myRelLayout.requestLayout();
        myRelLayout.applyLayout();
    }
}
