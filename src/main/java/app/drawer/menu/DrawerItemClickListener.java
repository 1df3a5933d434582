/*
 * Handles taps on drawer menu rows. Each tapped DrawerListItem may name a destination screen, a
 * closure, or both, and both steps run in that order. A destination is launched from the
 * fragment's activity, either directly or through an intent that carries the item's extras. A
 * closure is executed with a map of the fragment's context, activity and drawer layout.
 */
package app.drawer.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.common.base.Strings;
import com.bratanor.app.activity.MainView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.bratanor.hyperinutils.DrawerListItem;
import com.percolate.caffeine.ActivityUtils;

import java.util.HashMap;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    public final DrawerMenuFragment fragment;

    public DrawerItemClickListener(DrawerMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are cast to DrawerListItem, so the adapter must hold only that type.
        DrawerListItem item = (DrawerListItem) parent.getItemAtPosition(position);

        // Launch the screen associated with this view.
        if (item.getDestination() != null) {
            // MainView destinations are not launched from the drawer.
            if (MainView.class.equals(item.getDestination())) {
                // No-op
            } else {
                // Items without a key are launched through ActivityUtils. Keyed items instead get
                // an explicit Intent so their extras bundle can be attached.
                if (Strings.isNullOrEmpty(item.getKey())) {
                    ActivityUtils.launchActivity(
                            this.fragment.activity,
                            item.getDestination(),
                            false);
                } else {
                    Intent intent = new Intent(this.fragment.activity, item.getDestination());
                    Bundle extras = item.getExtras();
                    // When an item has no extras bundle, the intent is started without any.
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    this.fragment.activity.startActivity(intent);
                }
            }
        }

        // This check is independent of the destination, so one tap can both launch a screen and
        // run a closure.
        if (item.getClosure() != null) {
            // Every closure receives the keys context, progress_aware and drawer_layout;
            // progress_aware and drawer_layout hold the fragment's activity and its drawer layout.
            HashMap<String, Object> context = new HashMap<>();
            context.put("context", this.fragment.getContext());
            context.put("progress_aware", this.fragment.getActivity());
            context.put("drawer_layout", this.fragment.drawerLayout);

            // Only LANGUAGE_CHANGE items receive the activity under "recreatable"; other closures
            // must not expect that key.
            if (item.getType() == DrawerListItem.LANGUAGE_CHANGE) {
                context.put("recreatable", this.fragment.getActivity());
            }

            item.getClosure().execute(context);
        }
    }
}
