/*
 * Shows a thank-you screen for three seconds and then starts the activity stack that the community
 * proxy builds, with back presses ignored in the meantime.
 */
package com.bratanor.citycon.community.activity

import android.app.TaskStackBuilder
import android.os.Bundle
import android.os.Handler
import com.bratanor.citycon.community.R

class CityconThankYouView : BratanorActivity() {

    private val handler = Handler()

    private val startStackRunnable = Runnable {
        val stackBuilder = TaskStackBuilder.create(this)
        // The proxy fills the builder before startActivities launches the whole stack.
        communityProxy.addStackAfterWelcomeToCommunity(stackBuilder,this)
        stackBuilder.startActivities()
    }

    override fun initSetContentView() {
        setContentView(R.layout.citycon_thankyou_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handler.postDelayed(startStackRunnable, 3000)
    }

    override fun onDestroy() {
        // Removing the pending runnable stops the stack from being launched after this screen is
        // destroyed.
        handler.removeCallbacks(startStackRunnable)
        super.onDestroy()
    }

    override fun showLifts(): Boolean {
        return false
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
