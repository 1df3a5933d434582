/*
 * Shows an offers list and a coupons button. initialize takes the communicator and a data loader
 * from the application context, and it must run before any of the later callbacks use these
 * lateinit fields. onViewCreated hides the coupons button when coupons are disabled and wires its
 * click to the proxy's coupons intent. It then starts an offers request, whose success callback
 * puts an OfferListFragment into offers_content_frame. onPause cancels loader requests, onResume
 * re-enables the button, and stopScroll forwards to the child list.
 */
package com.bratanor.lannorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratanor.lannorio.R
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.fragment.OfferListFragment
import com.bratanor.hyperinutils.helpers.OffersWebservice
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Offers

class CityconOfferFragment : DefaultBratanorFragment(), Scrollable {

    lateinit var mOffers: List<Offer>
    lateinit var bratanorDataLoader: BratanorDataLoader
    lateinit var communicatorInterface: CommunicatorInterface
    private var offersFragment: Fragment? = null

    override fun initialize() {
        super.initialize()
        // This requires the application to implement CommunicatorInterface, otherwise the cast
        // throws.
        communicatorInterface = activity!!.applicationContext as CommunicatorInterface
        bratanorDataLoader = BratanorDataLoader.getInstance(activity!!.applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.citycon_offer_layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        bratanorDataLoader.cancelRequests()
    }
    override fun onResume() {
        super.onResume()
        val view = this.requireView().findViewById<TextView>(R.id.coupons_list)
        // This re-enables the coupons button, which the click handler disables.
        view.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is only hidden here, and its click listener is still attached below.
        if (!getShoppingCenter().isCouponsEnabled) {
            this.requireView().findViewById<TextView>(R.id.coupons_list).visibility = View.GONE
        }

        this.requireView().findViewById<TextView>(R.id.coupons_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val button = this@CityconOfferFragment.requireView().findViewById<TextView>(R.id.coupons_list)
                button.isClickable = false

                val couponsIntent = communicatorInterface.shoppingCenterProxy.getCouponsIntent(activity)
                // With a null intent nothing starts, and the button stays unclickable until the
                // next onResume.
                if (couponsIntent != null) startActivity(couponsIntent)
            }
        })

        // With no context, or on failure (the empty error callback), no list is shown and the
        // frame stays empty.
        context?.let {
            val offersWebservice = OffersWebservice(it)
            offersWebservice.getOffersData({ offers -> offersDataFinished(offers) },
                    { })
        }
    }

    // Shows the loaded offers in the child list fragment
    private fun offersDataFinished(offers: Offers) {
        mOffers = offers.get()
        offersFragment = OfferListFragment.newInstance(mOffers)
        // The callback can arrive after the fragment is detached. The transaction is skipped then,
        // but the fields are still set.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.offers_content_frame, offersFragment!!)
                    .commit()
        }
    }

    override fun stopScroll() {
        // This does nothing until offers have loaded, or when the child list does not implement
        // Scrollable.
        if (offersFragment != null && offersFragment is Scrollable) {
            (offersFragment as Scrollable).stopScroll()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
