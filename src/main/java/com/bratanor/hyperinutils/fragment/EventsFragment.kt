/*
 * List fragment that shows a banner followed by one row per event. newInstance stores the events
 * as a serializable ArrayList in the fragment arguments, and initFromArgs reads them back into
 * mItems. convertToItems turns such a list into display items.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import com.google.common.collect.Lists
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.Banner
import com.bratanor.hyperinutils.adapter.EventRow
import com.bratanor.hyperinutils.adapter.EventRowViewModel
import com.bratanor.hyperinutils.adapter.ListItem

class EventsFragment : AbstractListFragment<EventRowViewModel>() {

    companion object {
        fun newInstance(events: List<EventRowViewModel>): com.bratanor.hyperinutils.fragment.EventsFragment {
            val fragment = com.bratanor.hyperinutils.fragment.EventsFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // value.
            val bundle = ArrayList(events)
            args.putSerializable("eventArrayList", bundle)
            fragment.arguments = args

            return fragment
        }
    }

    override fun convertToItems(events: List<EventRowViewModel>): List<ListItem<EventRowViewModel>> {
        val items = Lists.newArrayList<ListItem<EventRowViewModel>>()
        // The banner always sits at position 0, so event rows start at index 1; for example, 3
        // events give 4 items.
        items.add(Banner(R.drawable.im_view_hero_6))

        for (event in events) {
            items.add(EventRow(event))
        }

        return items
    }

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)
        // The key must match the one written in newInstance.
        mItems = args.getSerializable("eventArrayList") as java.util.ArrayList<EventRowViewModel>
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
