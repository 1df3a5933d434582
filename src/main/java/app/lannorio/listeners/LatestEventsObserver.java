/*
 * Receives a list of event models from LiveData and forwards each non-null list to the
 * latest-events fragment held by the callback.
 */
package app.lannorio.listeners;

import androidx.lifecycle.Observer;

import com.bratanor.lannorio.fragment.CityconLatestFragment;

import java.util.List;

public final class LatestEventsObserver<T> implements Observer {
    public final CityconLatestFragment.EventsLoadCallback callback;

    @Override
    public void onChanged(Object data) {
        List eventModels = (List) data;
        // A null emission is dropped, so the fragment is only told about lists that actually
        // arrived.
        if (eventModels != null) {
            CityconLatestFragment._access$eventsDataFinished(this.callback.fragment, eventModels);
        }
    }

    public LatestEventsObserver(CityconLatestFragment.EventsLoadCallback callback) {
        super();
        this.callback = callback;
    }
}
