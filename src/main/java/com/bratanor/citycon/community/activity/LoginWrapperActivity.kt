package com.bratanor.citycon.community.activity

import android.content.Intent
import com.bratanor.citycon.community.R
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
            // A parking notification names no "class" (only "pending_class"): it goes on to the main screen.
            val target = intent.getSerializableExtra("class") as Class<*>? ?: communityProxy.mainClass
            startActivity(Intent(this, target).putExtras(intent))
            finish()
        } else if (!loginShown) {
            loginShown = true
            startActivity(Intent(this, CityconLoginView::class.java))
        } else {
            finish()
        }
    }

    override fun showLifts() = false
}
