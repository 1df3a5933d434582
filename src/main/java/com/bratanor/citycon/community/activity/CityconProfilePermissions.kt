/*
 * Shows a data-bound profile permissions form with the view model attached to the layout in
 * initSetContentView. In onCreate, the save button hands off to the view model. If the view model
 * then reports that a save is needed, the screen shows a progress bar and closes one second later.
 * onCreate also links the terms button to the loaded loyalty documents and shows generic errors
 * from the view model.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.databinding.CityconProfilePermissionsBinding
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.helper.UserDocumentsHelper

class CityconProfilePermissions : BratanorActivity() {

    private val viewModel: CityconProfilePermissionsViewModel by lazy {
            ViewModelProviders.of(this).get(
                    CityconProfilePermissionsViewModel::class.java
            )
        }

    private val userDocumentsHelper: UserDocumentsHelper by lazy { UserDocumentsHelper() }

    override fun initSetContentView() {
        val binding = DataBindingUtil.setContentView<CityconProfilePermissionsBinding>(
            this,
            R.layout.citycon_profile_permissions
        )
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.community_register_title), true)
        findViewById<TextView>(R.id.save_btn).setOnClickListener {
            viewModel.onSaveClicked()
            // saveNeeded is read as soon as onSaveClicked returns. Only a true value shows the
            // progress bar and schedules finish, and false or unset leaves the screen open.
            if (viewModel.saveNeeded.value == true) {
                val progressView = findViewById<ProgressBar>(R.id.profile_progress_bar)
                progressView.visibility = View.VISIBLE
                // The handler is created on the click thread's looper, so finish runs there after
                // a 1000 ms delay.
                Handler().postDelayed({
                    finish()
                }, 1000)
            }
        }

        with(viewModel) {
            // Only the first document of type MOBILE_LOYALTY_TERMS_AND_PRIVACY is used. If none
            // matches, the terms button's listener is left as it was, and each matching emission
            // replaces the previous listener.
            loyaltyDocuments.observe(this@CityconProfilePermissions, androidx.lifecycle.Observer { loyaltyDocuments ->
                loyaltyDocuments.firstOrNull { it.type == "MOBILE_LOYALTY_TERMS_AND_PRIVACY" }?.let { doc ->
                    val (_, intent) = userDocumentsHelper.getUserDocumentTitleAndIntent(this@CityconProfilePermissions, doc)
                    findViewById<ConstraintLayout>(R.id.terms_btn).setOnClickListener { startActivity(intent) }
                }
            })
            genericError.observe(this@CityconProfilePermissions, EventObserver { error ->
                ErrorHelper.showGenericError(this@CityconProfilePermissions, error)
            })
        }
    }

}
