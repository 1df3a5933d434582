package com.bratanor.citycon.community.activity

import android.app.TaskStackBuilder
import android.os.Bundle
import android.os.Handler
import com.bratanor.citycon.community.R

class CityconThankYouView : BratanorActivity() {

    override fun initSetContentView() {
        setContentView(R.layout.citycon_thankyou_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After 3000 ms the task stack built by the proxy replaces this screen; the delayed start
        // still runs if the user leaves early.
        Handler().postDelayed({
            val stackBuilder = TaskStackBuilder.create(this)
            communityProxy.addStackAfterWelcomeToCommunity(stackBuilder,this)
            stackBuilder.startActivities()
        }, 3000)
    }

    override fun showLifts(): Boolean {
        return false
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
