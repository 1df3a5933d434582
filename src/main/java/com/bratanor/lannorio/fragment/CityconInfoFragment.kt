/*
 * Builds the info screen's entries in onCreate and wraps them in an adapter. There is one web view
 * entry per ordered shopping-center link, a map entry when both map resources are true, feedback
 * and Facebook entries always, and an Instagram entry when its flag is set. onViewCreated attaches
 * that adapter to a vertical RecyclerView and fills the expandable description. onResume clears
 * the click guard, shows or hides the personnel login button as the proxy decides and attaches its
 * listener. initialize sets communicatorInterface, which the map branch and onResume read.
 */
package com.bratanor.lannorio.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.R
import com.bratanor.lannorio.adapter.CityconInfoAdapter
import com.bratanor.lannorio.data.CityconInfoItem
import com.bratanor.hyperinutils.activity.FacebookView
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.activity.InstagramView
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.ms.square.android.expandabletextview.ExpandableTextView

class CityconInfoFragment : DefaultBratanorFragment(), Scrollable {
    lateinit var cityconInfoAdapter: CityconInfoAdapter
    lateinit var communicatorInterface: CommunicatorInterface
    /**
     * Guards against starting more than one activity from the list: set on the first tap, cleared
     * in onResume.
     */
    var infoItemClicked = false

    override fun initialize() {
        super.initialize()
        communicatorInterface = activity!!.applicationContext as CommunicatorInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cityconInfoItems = ArrayList<CityconInfoItem>()
        // List order is fixed here: links in the proxy's order, then map, feedback, Facebook and
        // Instagram.
        val orderedLinks = shoppingCenter.orderedLinks
        for (link in orderedLinks) {
            val tempIntent = Intent(getActivity(), GenericWebViewActivity::class.java)
            // Each link gets its own intent carrying its URL, its title and a menuHidden flag as
            // extras, so a tap opens that link's page.
            tempIntent.putExtra("url", link.linkURL)
            tempIntent.putExtra("menuHidden", true)
            tempIntent.putExtra("title", link.title)
            cityconInfoItems.add(CityconInfoItem(
                    link.title,
                    resources.getDrawable(R.drawable.ic_external_content, null),
                    tempIntent,
                    link.imageURL
            ))
        }

        // mapti lisätty info-sivulle floor_map_visible -resurssin perusteella
        if (resources.getBoolean(R.bool.floor_map_visible) && resources.getBoolean(R.bool.citycon_map_in_info)) {
            // The pair supplies the entry label as first and the activity class to open as second.
            val mapInfo = communicatorInterface.shoppingCenterProxy.getMapInfo()
            val mapIntent = Intent(getActivity(), mapInfo.second)
            cityconInfoItems.add(CityconInfoItem(
                    mapInfo.first,
                    resources.getDrawable(R.drawable.ic_map, null),
                    mapIntent
            ))
        }

        // available for all shoppingcenters
        val feedbackIntent = Intent(getActivity(), FeedbackView::class.java)
        cityconInfoItems.add(CityconInfoItem(
                getString(R.string.citycon_info_feedback),
                resources.getDrawable(R.drawable.ic_feedback),
                feedbackIntent
        ))

        val facebookIntent = Intent(getActivity(), FacebookView::class.java)
        cityconInfoItems.add(CityconInfoItem(
                getString(R.string.citycon_info_facebook),
                resources.getDrawable(R.drawable.ic_facebook),
                facebookIntent
        ))

        // Instagram is the only entry after the map that depends on a resource flag.
        if (resources.getBoolean(R.bool.isInstagramVisible)){
            val intent = Intent(getActivity(), InstagramView::class.java)
            cityconInfoItems.add(CityconInfoItem(
                    getString(R.string.menu_instagram),
                    resources.getDrawable(R.drawable.ic_instagram),
                    intent
            ))
        }

        // With two quick taps before the new activity covers the screen, only the first starts an
        // activity; the second sees the flag already true.
        cityconInfoAdapter = CityconInfoAdapter(cityconInfoItems, { item ->
            if (!infoItemClicked) {
                startActivity(item.destinationIntent)
                infoItemClicked = true
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.citycon_info_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Cleared here so the list works again after the user returns from an opened activity.
        infoItemClicked = false
        val proxy = communicatorInterface.shoppingCenterProxy
        // Visibility is decided on every resume, so a change in the proxy's answer shows up when
        // the user comes back to this screen.
        if( proxy.intranetButtonIsVisible( shoppingCenter ) ) {
            requireView().findViewById<TextView>(R.id.personnel_login).text = proxy.getIntranetButtonText()
            requireView().findViewById<TextView>(R.id.personnel_login).visibility = View.VISIBLE
        }
        else
        {
            requireView().findViewById<TextView>(R.id.personnel_login).visibility = View.GONE
        }

        // A fresh listener is set on every resume, holding the current proxy and this fragment.
        requireView().findViewById<TextView>(R.id.personnel_login).setOnClickListener(PersonnelLoginClickListener(proxy, this))
    }

    /**
     * The adapter used here already exists, because onCreate builds it before the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.infoItemsView).setLayoutManager(LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
        requireView().findViewById<RecyclerView>(R.id.infoItemsView).setAdapter(cityconInfoAdapter)
        requireView().findViewById<ExpandableTextView>(R.id.expand_text_view).setText(getString(R.string.citycon_info_desc_text))
    }

    override fun stopScroll() {
        // Stops the outer scroll view by replacing its motion with a zero-distance scroll, then
        // stops the inner list.
        requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 0)
        requireView().findViewById<RecyclerView>(R.id.infoItemsView).stopScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
