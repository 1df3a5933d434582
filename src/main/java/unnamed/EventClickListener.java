/*
 * Click listener that opens an event from the fragment. It stores the chosen event's id under the
 * "event" extra of a prepared intent, then starts that intent from the fragment. Branches 0 and 1
 * use the first event in the list, and branch 2 uses the second.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bratanor.lannorio.fragment.CityconLatestFragment;
import com.bratanor.hyperinutils.models.Event;

import java.util.List;

public final class EventClickListener implements View.OnClickListener {
    public final int branch;
    public final Object fragment;
    /**
     * The same intent object is shared and mutated: each click overwrites its "event" extra before
     * starting it.
     */
    public final Object intent;
    public final Object events;

    public EventClickListener(int branch, Object fragment, Object intent, Object events) {
        this.branch = branch;
        this.fragment = fragment;
        this.intent = intent;
        this.events = events;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.branch) {
            case 0:
                ((Intent) this.intent).putExtra("event", ((Event) ((List) this.events).get(0)).getId());
                ((CityconLatestFragment) this.fragment).startActivity((Intent) this.intent);
                break;
            case 1:
                ((Intent) this.intent).putExtra("event", ((Event) ((List) this.events).get(0)).getId());
                ((CityconLatestFragment) this.fragment).startActivity((Intent) this.intent);
                break;
            case 2:
                ((Intent) this.intent).putExtra("event", ((Event) ((List) this.events).get(1)).getId());
                ((CityconLatestFragment) this.fragment).startActivity((Intent) this.intent);
                break;
            default:
                // Branch values outside 0 to 2 throw NullPointerException.
                throw null;
        }
    }
}
