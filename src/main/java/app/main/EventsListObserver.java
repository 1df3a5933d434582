/*
 * Renders each non-null event list emitted by a LiveData on the events screen, reached through the
 * holder's view: the progress bar is hidden, then either the empty state or the list is shown.
 */
package app.main;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bratanor.hyperinutils.activity.EventsView;

import java.util.List;

public final class EventsListObserver implements Observer<List> {
    public final EventsDataObserver holder;

    public EventsListObserver(EventsDataObserver holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(List eventEntities) {
        if(eventEntities != null) {
            holder.view.mProgressBar.setVisibility(View.GONE);

            if (eventEntities.isEmpty()) {
                holder.view.setupEmptyView();
            } else {
                holder.view.setupList(eventEntities);
            }
        }
    }
}
