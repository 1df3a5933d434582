/*
 * Shows a list of offers as a two-column grid, or an empty-state text when the list is empty.
 * newInstance packs the offers into the arguments Bundle, initFromArgs reads them back into
 * offerList, and initializeAfterArgs builds the adapter from that list. offerList is lateinit, so
 * it must be set before initializeAfterArgs and onViewCreated read it. Tapping an offer opens
 * OfferDetailsView with that offer as an extra.
 */
package com.bratanor.hyperinutils.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.adapter.OffersListAdapter
import com.bratanor.hyperinutils.interfaces.RecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.Offer

class OfferListFragment : DefaultBratanorFragment(), Scrollable {

    lateinit var offersListAdapter: OffersListAdapter
    private lateinit var offerList: List<Offer>
    /**
     * Set on the first tap so repeated taps start only one details activity; onResume clears it
     * again.
     */
    private var offerClicked: Boolean = false

    companion object {
        fun newInstance(offers: List<Offer>) =
                OfferListFragment().apply {
                    arguments = Bundle().apply {
                        // Copied into an ArrayList because putParcelableArrayList needs one, so
                        // each Offer must be Parcelable.
                        val pars = ArrayList<Offer>().apply { addAll(offers) }
                        putParcelableArrayList("offers argument", pars)
                    }
                }
    }

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)

        // The key must match the one written in newInstance; if it is missing or not an ArrayList,
        // offerList stays uninitialized and later reads throw.
        val list = args.get("offers argument")
        if (list is ArrayList<*>)
            // Unchecked: the elements are assumed to be Offers because only newInstance writes
            // this key.
            @Suppress("UNCHECKED_CAST")
            offerList = list as ArrayList<Offer>
    }

    override fun initializeAfterArgs() {
        // Throws when the fragment is not attached to an activity.
        val ctx = activity ?: throw NullPointerException()
        offersListAdapter = OffersListAdapter(offerList,{offer ->
            if (!offerClicked) {
                Log.v("App", "Offer ${offer.title} clicked")
                offerClicked = true
                val intent = Intent(activity, OfferDetailsView::class.java)
                intent.putExtra("offer", offer)
                startActivity(intent)
            }
        },ctx)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.offer_list_layout, container, false)
    }



    override fun onResume() {
        super.onResume()
        // Lets a tap open details again after returning from OfferDetailsView.
        offerClicked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(offerList.isNotEmpty()){
            val gridLayoutManager = GridLayoutManager(activity, 2)

            // Header items take the full row, offers share it in two columns
            gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Adapter positions index offerList directly, so a header at position 0 spans
                    // both columns and the next two offers share one row.
                    return when(offerList[position]) {
                        is RecyclerHeaderItem -> 2
                        else -> 1
                    }
                }
            }

            requireView().findViewById<RecyclerView>(R.id.offer_list).layoutManager = gridLayoutManager
            requireView().findViewById<RecyclerView>(R.id.offer_list).adapter = offersListAdapter
        } else {
            // With no offers, no adapter is attached; the grid is hidden and the empty-offer text
            // is shown instead.
            requireView().findViewById<RecyclerView>(R.id.offer_list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_offer).visibility = View.VISIBLE
        }
    }

    override fun stopScroll() {
        requireView().findViewById<RecyclerView>(R.id.offer_list).stopScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
