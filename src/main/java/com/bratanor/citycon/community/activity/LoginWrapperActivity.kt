package com.bratanor.citycon.community.activity

import android.content.Intent
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.fragment.CityconMenuFragment
import com.bratanor.login.activity.CityconLoginView

/**
 * Sends a visitor to log in first, then on to the screen named by the "class" extra (with the
 * other extras). Coming back without having logged in closes it.
 */
class LoginWrapperActivity : BratanorActivity() {

    private var loginShown = false

    override fun initSetContentView() = setContentView(R.layout.generic_view)

    override fun onResume() {
        super.onResume()
        if (communityProxy.isLoggedIn()) {
            // The parking notification and link name no "class": they go on to the parking section of
            // the screen that hosts the parking pages.
            val target = intent.getSerializableExtra("class") as Class<*>?
            val next = Intent(this, target ?: CityconMainView::class.java).putExtras(intent)
            if (target == null) next.putExtra(CityconMenuFragment.DESTINATION, CityconMenuFragment.DEST_PARKING)
            startActivity(next)
            finish()
        } else if (!loginShown) {
            loginShown = true
            // the login's last screen starts this intent again over the main screen (CommunityProxy)
            startActivity(Intent(this, CityconLoginView::class.java).putExtra(CommunityProxy.AFTER_LOGIN, intent))
        } else {
            finish()
        }
    }

    override fun showLifts() = false
}
