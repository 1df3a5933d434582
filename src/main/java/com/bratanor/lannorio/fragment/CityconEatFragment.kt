/*
 * Shows the dining screen: the layout hides the lunch header when lunch is disabled for the
 * shopping center, and a tap on the lunch list opens the lunch activity. Once the view exists, it
 * fetches the store list, groups the names alphabetically and keeps only stores matching the
 * dining field-of-business resource. It then hides the progress bar and places the proxy-supplied
 * list fragment into the restaurant frame. The lateinit fields set in initialize are read by
 * onPause and by the fetch callback, so initialize has to run first. Scroll stops are passed on to
 * the list fragment.
 */
package com.bratanor.lannorio.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.bratanor.lannorio.R
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.data.StoresWebservice
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.Stores

class CityconEatFragment : DefaultBratanorFragment(), Scrollable {
    lateinit var communicatorInterface: CommunicatorInterface
    lateinit var bratanorDataLoader: BratanorDataLoader
    var storeListFragment: Fragment? = null

    override fun initialize() {
        super.initialize()
        // The application context, not the activity, is cast, so the Application class itself has
        // to implement CommunicatorInterface or this throws ClassCastException.
        communicatorInterface = activity!!.applicationContext as CommunicatorInterface
        bratanorDataLoader = BratanorDataLoader.getInstance(activity!!.applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.citycon_eat_layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Cancels pending requests on the loader from getInstance whenever the fragment leaves the
        // foreground.
        bratanorDataLoader.cancelRequests()
    }

    override fun onResume() {
        super.onResume();
        // Re-enables the lunch list that its click handler disabled, so it can be tapped again
        // after returning from LunchView.
        requireView().findViewById<TextView>(R.id.lunch_list).isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storesDataLoader = StoresWebservice(context!!)

        if (!shoppingCenter.isLunchEnabled){
            requireView().findViewById<LinearLayout>(R.id.lunch_header).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.lunch_list).setOnClickListener {
            startActivity(Intent(activity, LunchView::class.java))
            // Disabling the view right after starting the activity keeps a quick second tap from
            // launching another LunchView before this fragment resumes.
            requireView().findViewById<TextView>(R.id.lunch_list).isClickable = false
        }

        storesDataLoader.getStoresData({ stores: Stores ->
            activity?.let {
                val storesData = StoreHelper.groupNamesByAlphabet(it, stores.stores)
                val fobFilteredData = StoreHelper.filterStoreByFieldOfBusiness(storesData, resources.getInteger(R.integer.dining_fob), true)
                requireView().findViewById<LinearLayout>(R.id.progressBar).visibility = View.GONE
                storeListFragment = communicatorInterface.shoppingCenterProxy.getStoreListFragment(fobFilteredData)
                // commitAllowingStateLoss lets the replace go through even when the response
                // arrives after the fragment's state has been saved.
                childFragmentManager.beginTransaction().replace(R.id.restaurant_list_frame, storeListFragment!!).commitAllowingStateLoss()
            }
        }, Response.ErrorListener { error -> ErrorHelper.showGenericApiError(error, activity!!) })
    }

    override fun stopScroll() {
        // Nothing happens until the fetch has produced a list fragment, or when that fragment does
        // not implement Scrollable.
        if (storeListFragment != null && storeListFragment is Scrollable) (storeListFragment as Scrollable).stopScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
