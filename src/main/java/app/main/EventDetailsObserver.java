/*
 * Hands each emitted event to the event details screen and rebuilds it; unlike the list observers
 * here, a null event is passed on as well.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.bratanor.hyperinutils.activity.EventDetailsView;
import com.bratanor.hyperinutils.models.Event;

public final class EventDetailsObserver implements Observer<Event> {
    public final EventDetailsView eventView;

    public EventDetailsObserver(EventDetailsView eventView) {
        this.eventView = eventView;
    }

    @Override
    public void onChanged(Event event) {
        eventView.setMEvent(event);
        eventView.setupView();
    }
}
