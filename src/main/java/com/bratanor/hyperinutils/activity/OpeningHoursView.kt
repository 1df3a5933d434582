/*
 * Shows the opening-hours screen. It inflates its layout, shows a progress overlay at creation,
 * and passes the view model's isDataLoaded and genericError streams to observer objects bound to
 * this activity. A click on an exceptional-hours entry swaps an ExceptionalHoursListFragment into
 * the container and pushes it on the back stack. Both that click and the back button scroll the
 * page to the top.
 */
package com.bratanor.hyperinutils.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import app.main.OpeningHoursErrorHandler
import app.main.OpeningHoursObserver
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.ExceptionalHoursListFragment
import com.bratanor.hyperinutils.fragment.OpeningHoursListFragment
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel

class OpeningHoursView : DefaultBratanorActivity() {

    /**
     * This is read in onCreate right after super.onCreate, so it must already be assigned by then;
     * otherwise the lateinit access throws.
     */
    lateinit var viewModel : OpeningHoursViewModel
    lateinit var openingHoursListFragment: OpeningHoursListFragment
    lateinit var exceptionalHoursListFragment : ExceptionalHoursListFragment
    /**
     * The view is looked up on first access, which happens in onCreate. If it were read before the
     * layout is set, findViewById would return null and the cast would throw.
     */
    private val progressBar : RelativeLayout by lazy { findViewById<View>(R.id.progressBar) as RelativeLayout }

    override fun initSetContentView() {
        setContentView(R.layout.opening_hours_view)
    }

    override fun initialize() {
        super.initialize()
        viewModel = ViewModelProviders.of(this).get(OpeningHoursViewModel::class.java)
        openingHoursListFragment = OpeningHoursListFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, so the scroll applies to whatever content remains once the back
        // stack has been popped.
        findViewById<NestedScrollView>(R.id.opening_hours_scroll_view).smoothScrollTo(0,0)
    }
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(resources.getString(R.string.oh_openinghours_title))
        progressBar.visibility = View.VISIBLE
        viewModel.isDataLoaded.observe(this,OpeningHoursObserver(this))
        viewModel.genericError.observe(this,EventObserver(OpeningHoursErrorHandler(this)))
    }

    /**
     * The optional id is passed to ExceptionalHoursListFragment.getInstance. The replace is added
     * to the back stack, so pressing back restores the previous fragment.
     */
    val exceptionalHoursOnClickListener : (Int?) -> Unit = {
        val scrollView = findViewById<NestedScrollView>(R.id.opening_hours_scroll_view)
        scrollView.smoothScrollTo(0,0)
        exceptionalHoursListFragment = ExceptionalHoursListFragment.getInstance(it)
        mFragmentManager.beginTransaction().replace(
                R.id.sc_opening_hours_container, exceptionalHoursListFragment).addToBackStack(null).commit()
    }
}
