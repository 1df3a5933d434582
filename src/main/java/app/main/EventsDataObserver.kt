/*
 * Once data is reported as loaded, starts observing the view model's events list with a new events
 * list observer.
 */
package app.main

import androidx.lifecycle.Observer
import com.bratanor.hyperinutils.activity.EventsView

class EventsDataObserver(@JvmField val view: EventsView) : Observer<Boolean> {
    override fun onChanged(dataloaded: Boolean) {
        if (dataloaded) {
            view.viewModel.events.observe(view, EventsListObserver(this))
        }
    }
}
