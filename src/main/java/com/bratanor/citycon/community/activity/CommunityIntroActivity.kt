package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.login.activity.CityconLoginView

/**
 * Shown once after the splash (CommunityProxy.getClassAfterSplash): offers to become a member or
 * to log in, or goes on to the main screen.
 */
class CommunityIntroActivity : BratanorActivity() {

    override fun initSetContentView() = setContentView(R.layout.community_intro_activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.getInstance(applicationContext).putBoolean(AppPreferences.Keys.REGISTER_VIEW_SHOWN, true)

        findViewById<Button>(R.id.join).setOnClickListener {
            startActivity(Intent(this, BecomeOneOfUsActivity::class.java))
        }
        findViewById<Button>(R.id.sign_in).setOnClickListener {
            startActivity(Intent(this, CityconLoginView::class.java))
        }
        findViewById<Button>(R.id.skip).setOnClickListener {
            NavigationHelper.navigateToHome(this, communityProxy.mainClass)
            finish()
        }
    }

    override fun showLifts() = false
}
