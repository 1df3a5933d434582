/*
 * Presents the data-bound marketing permissions form, where pressing continue asks the view model
 * to save and then opens the next screen with a slide-in transition. The next screen is the
 * activity class passed as the OVERRIDE_DEST extra, or the thank-you screen when none is given.
 * Every incoming extra is forwarded to that screen. Generic errors from the view model are shown
 * as they arrive, and the back button is disabled on each resume.
 */
package com.bratanor.citycon.community.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.databinding.MarketingPermissionsActivityBinding
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.ErrorHelper

class MarketingPermissionsActivity : BratanorActivity() {

    private val viewModel: MarketingPermissionsViewModel by lazy {
            ViewModelProviders.of(this).get(
                MarketingPermissionsViewModel::class.java
            )
    }

    override fun initSetContentView() {
        val binding = DataBindingUtil.setContentView<MarketingPermissionsActivityBinding>(
            this,
            R.layout.marketing_permissions_activity
        )
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.continue_btn).setOnClickListener {
            // The next screen is started right after onSaveClicked returns, whatever the outcome
            // of the save.
            viewModel.onSaveClicked()
            val dest = intent.getSerializableExtra(OVERRIDE_DEST) as Class<*>?
            if (dest != null) {
                startActivity(Intent(this, dest).putExtras(intent))
            } else {
                startActivity(Intent(this, CityconThankYouView::class.java).putExtras(intent))
            }
            overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
        }
        with(viewModel) {
            genericError.observe(this@MarketingPermissionsActivity, EventObserver { error ->
                ErrorHelper.showGenericError(this@MarketingPermissionsActivity, error)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        disableBackButton()
    }

    override fun showLifts(): Boolean {
        return false
    }

    companion object {
        /**
         * Intent extra key holding a Class that callers can use to name the activity opened after
         * continue.
         */
        const val OVERRIDE_DEST = "override_dest"
    }

}
