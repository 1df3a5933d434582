/*
 * Shows the stores list in a StoresFragment, with a toolbar title that callers can override
 * through the TITLE extra.
 */
package com.bratanor.hyperinutils.activity

import android.os.Bundle
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface

class StoresView : DefaultBratanorActivity() {

    var titleResId =  R.string.menu_stores

    companion object {
        /**
         * Intent extra key for a string resource id that replaces the default title.
         */
        const val TITLE = "STORES_VIEW_TITLE"
    }


    override fun initSetContentView() {
        setContentView(R.layout.store_list_view)
    }

    override fun initToolbar() {
        initToolbar(resources.getString(titleResId), true, false)
    }

    override fun initialize() {
        super.initialize()
        // getIntExtra returns -1 when the extra is missing, which keeps the default title.
        // initToolbar reads titleResId, so this must run before the toolbar is built.
        val customTitle = intent.getIntExtra(TITLE, -1)
        if (customTitle != -1) {
            titleResId = customTitle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new StoresFragment is added only on the first onCreate; after recreation the
        // restored one is kept.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.content_frame,
                    StoresFragment()).commit()
        }
    }

    override fun showLifts(): Boolean {
        // This cast throws ClassCastException if the application object does not implement
        // CommunicatorInterface.
        return (applicationContext as CommunicatorInterface).shoppingCenterProxy.showLiftsInStoreView()
    }
}
