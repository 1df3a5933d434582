/*
 * Shows a screen with a map button. The shopping center proxy is fetched lazily from the
 * application context on first use, which happens in onResume. onResume re-enables the button and
 * asks the proxy to prefetch map data. A click disables the button and starts the activity class
 * stored in the proxy's mapInfo, so repeated taps cannot launch it twice before the fragment
 * resumes again.
 */
package com.bratanor.lannorio.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bratanor.lannorio.R
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class CityconMapFragment : DefaultBratanorFragment(), Scrollable {

    /**
     * The first access casts the application context to CommunicatorInterface. It throws if the
     * fragment has no context or the application does not implement that interface.
     */
    private val shoppingCenterProxy: Lazy<ShoppingCenterProxyInterface> = lazy {
        (this.context!!.applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.citycon_map_layout, container, false)
    }

    override fun onResume() {
        super.onResume()

        val view = this.requireView().findViewById<TextView>(R.id.map_btn)
        // This undoes the disabling done in the click handler when the user comes back from the
        // map activity.
        view.isClickable = true
        shoppingCenterProxy.value.prefetchMapData()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        this.requireView().findViewById<TextView>(R.id.map_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val button = this@CityconMapFragment.requireView().findViewById<TextView>(R.id.map_btn)
                // Disabling the button stops a second tap from starting a duplicate activity. Only
                // onResume turns it back on.
                button.isClickable = false

                // The second element of mapInfo is used directly as the target class of an
                // explicit Intent.
                val cl = shoppingCenterProxy.value.mapInfo.second
                val intent = Intent(activity, cl)
                startActivity(intent)

            }
        })
    }

    override fun stopScroll() {
        // A smooth scroll of zero distance is issued as the way to stop the scroll view's motion.
        this.requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)?.smoothScrollBy(0, 0)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
