/*
 * Shows a screen where the user re-approves the terms documents before going on. The layout is
 * bound to ReApprovalTermsOfServiceViewModel, and onCreate observes its LiveData. The loaded
 * documents fill one or two link-enabled text views, and errors hide the progress bar and show a
 * generic error. The validity flag enables Continue, and a successful approval sets RESULT_OK and
 * finishes through ProgressHideFinishRunnable after two seconds. Continue shows the progress bar
 * and sends the approval, while Cancel opens a dialog whose negative action logs out. mProgressBar
 * is set in loadViews and used by the error observer and the Continue listener.
 */
package com.bratanor.user.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bratanor.commonuser.R
import com.bratanor.commonuser.databinding.ReapprovalTermsOfServiceBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.helper.UserDocumentsHelper
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel
import app.user.reapproval.LogoutRedirectCallback
import app.user.reapproval.ProgressHideFinishRunnable

class ReApprovalTermsOfServiceActivity : CommonUserBrataNorActivity() {

    /**
     * The view model is scoped to this activity and is created on first access, through the
     * delegate below.
     */
    val viewModelLazy = lazy { ViewModelProvider(this).get(ReApprovalTermsOfServiceViewModel::class.java) }
    val viewModel by viewModelLazy
    lateinit var mProgressBar: View
    /**
     * The helper is built once, on first use, by the shared factory at the bottom of this class.
     */
    private val userDocumentsHelperLazy = lazy(UserDocumentsHelperFactory.Companion.instance)

    override fun showLifts(): Boolean {
        return false;
    }

    override fun initSetContentView() {
        val layout = R.layout.reapproval_terms_of_service

        // The binding is cast to the generated type. Setting lifecycleOwner lets the bound
        // LiveData values update the views.
        val executable = DataBindingUtil.setContentView<ViewDataBinding>(this, layout) as ReapprovalTermsOfServiceBinding
        executable.lifecycleOwner = this
        executable.viewModel = viewModel
    }


    override fun initToolbar() {
        initToolbar(null, hasBackButton = false, expanded = true)
    }

    override fun loadViews() {
        super.loadViews()
        setToolbarIcon(getDrawable(R.drawable.bic))
        mProgressBar = findViewById(R.id.progressBar)

        // With community features on, the age switch gets its label. For example, an ageLimit of
        // 18 is formatted into over_age as "18". Otherwise needAgeCheck is set to false instead.
        if (shoppingCenter.isCommunityFeaturesEnabled) {
            val ageText = String.format(getString(R.string.over_age), shoppingCenter.options.ageLimit.toString())

            val view = findViewById<Switch>(R.id.age_limit_s)
            view.text = ageText
        } else {
            viewModel.needAgeCheck.value = false
        }

        // Action code 0 is Cancel and 1 is Continue. The listener throws for any other code.
        findViewById<Button>(R.id.cancel_btn).setOnClickListener(ButtonClickListener(0, this))
        findViewById<Button>(R.id.continue_btn).setOnClickListener(ButtonClickListener(1, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loyaltyDocuments.observe(this, Observer { docs ->
            docs?.let { setupLoyaltyItems(docs) }
        })

        viewModel.genericError.observe(this, EventObserver { errorStringIdentifier ->
            mProgressBar.visibility = View.GONE
            ErrorHelper.showGenericError(this, errorStringIdentifier)
        })

        viewModel.allValid.observe(this, Observer { valid ->
            val btn = findViewById<Button>(R.id.continue_btn)
            // A null value is treated as invalid, so Continue stays disabled.
            if (valid == true) {
                btn.isEnabled = true
            } else {
                btn.isEnabled = false
            }
        })

        viewModel.reApprovalSucceed.observe(this, Observer { success ->
            if (success) {
                // A login waiting for the terms (TERMS_NOT_APPROVED_REQUEST_CODE) goes on when this
                // closes.
                setResult(RESULT_OK)
                // Handler() posts to the looper of the thread that calls it. The runnable runs
                // 2000 ms later, after the result has already been set.
                Handler().postDelayed(ProgressHideFinishRunnable(this), 2000)
            }
        })
    }

    /**
     * Each line of text is the document's description, then a space, then its item.
     * LinkMovementMethod makes links in the text clickable. Only lists of exactly one or two
     * documents change the views. An empty list, or one with three or more documents, leaves both
     * text views as they were. Indexing docsTextList assumes it has at least as many entries as
     * docsList.
     */
    private fun setupLoyaltyItems(loyaltyDocuments: List<UserDocumentEntity>) {
        val docsList = userDocumentsHelperLazy.value.setupUserDocumentItems(this, loyaltyDocuments)
        val docsTextList = userDocumentsHelperLazy.value.getUserDocumentText(this, loyaltyDocuments)


        if (docsList.size == 1) {
            val finalText = TextUtils.concat(docsTextList[0], " ", docsList[0])
            val textView = findViewById<TextView>(R.id.terms_of_service_first_t)
            textView.text = finalText
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else if (docsList.size == 2) {
            val finalText1 = TextUtils.concat(docsTextList[0], " ", docsList[0])
            val finalText2 = TextUtils.concat(docsTextList[1], " ", docsList[1])

            val textView1 = findViewById<TextView>(R.id.terms_of_service_first_t)
            textView1.text = finalText1
            textView1.movementMethod = LinkMovementMethod.getInstance()

            val textView2 = findViewById<TextView>(R.id.terms_of_service_second_t)
            textView2.text = finalText2
            textView2.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // LISTENERS CLASSES

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * One listener class serves both buttons and holds the activity, so it can reach the progress
     * bar, the view model and the dialog.
     */
    private class ButtonClickListener(private val action: Int, private val activity: ReApprovalTermsOfServiceActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Choose the action based on the listener's action code
            when (action) {
                0 -> {
                    activity.showDeclineDialog()
                }
                1 -> {
                    activity.mProgressBar.visibility = View.VISIBLE
                    activity.viewModel.sendDocumentsApprovalStatus()
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Staying dismisses the dialog; the negative button logs the user out through LogoutRedirectCallback.
     */
    private fun showDeclineDialog() {
        DialogBuilder.with(this)
                .title(getString(R.string.re_approval_terms_of_service_are_you_sure))
                .text(getString(R.string.re_approval_terms_of_service_are_you_sure_desc))
                .positiveButton(getString(R.string.re_approval_terms_of_service_go_back))
                .negativeText(getString(R.string.re_approval_terms_of_service_log_out))
                .negativeAction(LogoutRedirectCallback(this))
                .build()
    }

    // HELPER CLASSES

    private class UserDocumentsHelperFactory : () -> UserDocumentsHelper {
        /**
         * Each call builds a new helper. The lazy delegate calls it only once per activity.
         */
        override fun invoke(): UserDocumentsHelper = UserDocumentsHelper()

        companion object {
            val instance = UserDocumentsHelperFactory()
        }
    }
}
