/*
 * Screen that lists events. The EventsViewModel's isDataLoaded and genericError streams are
 * observed with EventsDataObserver and EventsErrorHandler, both of which receive this activity.
 * setupList turns events into row view models inside an EventsFragment, and setupEmptyView shows
 * an empty-state fragment; both go into content_frame. Tapping a row opens EventDetailsView for
 * that row's id.
 */
package com.bratanor.hyperinutils.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.main.EventsDataObserver
import app.main.EventsErrorHandler
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.EventRowViewModel
import com.bratanor.hyperinutils.adapter.toEventRowViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.AbstractListFragment
import com.bratanor.hyperinutils.fragment.EmptyViewFragment
import com.bratanor.hyperinutils.fragment.EventsFragment
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.viewmodels.EventsViewModel

class EventsView : DefaultBratanorActivity(),
    AbstractListFragment.OnFragmentInteractionListener<EventRowViewModel> {

    lateinit var mProgressBar: View

    lateinit var viewModel: EventsViewModel

    /**
     * replace rather than add keeps only one fragment in content_frame, so switching between the
     * list and the empty view never stacks them.
     */
    fun setupEmptyView() {
        mFragmentManager.beginTransaction().replace(
            R.id.content_frame,
            EmptyViewFragment.newInstance(getString(R.string.events_view_empty_text),
                R.drawable.im_view_hero_6, false)
        )
            .commit()
    }

    fun setupList(mEvents: List<Event>) {

        val eventRowViewModels = mEvents.map { it.toEventRowViewModel() }

        mFragmentManager.beginTransaction()
            .replace(
                R.id.content_frame,
                EventsFragment.newInstance(eventRowViewModels)
            )
            .commit()

    }

    override fun initSetContentView() {
        setContentView(R.layout.events_list_view)
    }

    override fun initialize() {
        super.initialize()

        viewModel = ViewModelProvider(this).get(EventsViewModel::class.java)
    }

    override fun loadViews() {
        super.loadViews()

        mProgressBar = findViewById(R.id.progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The spinner is shown before the observers are attached. This class never hides it.
        mProgressBar.visibility = View.VISIBLE

        // Errors go through EventObserver wrapping the handler, while loaded state is observed
        // directly.
        viewModel.genericError.observe(this, EventObserver(EventsErrorHandler(this)))
        viewModel.isDataLoaded.observe(this, EventsDataObserver(this))

        initToolbar(getString(R.string.events_view_title))
    }


    override fun onFragmentInteraction(item: EventRowViewModel) {
        val activityIntent = Intent(this, EventDetailsView::class.java)
        // EventDetailsView reads this key with getLongExtra, which returns -1 unless the id was
        // stored as a long.
        activityIntent.putExtra("event", item.id)
        startActivity(activityIntent)
    }

}
