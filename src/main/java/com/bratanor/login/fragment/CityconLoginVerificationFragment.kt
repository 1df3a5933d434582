/*
 * Drives the code-verification step of login: the user types a code into the form, and a valid
 * submit hides the keyboard and passes the check to a LoginViewModel scoped to the host activity.
 * Results come back as LiveData events, observed from onActivityCreated. Each event becomes an
 * error dialog, a generic error, or a screen launched for result. Two of the three dialogs end by
 * moving the host to its main membership view. The navigation and submit paths use !! on values
 * set in initResources and initialize, so both must have run first.
 */
package com.bratanor.login.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bratanor.cityconlogin.R
import com.bratanor.cityconlogin.databinding.CityconLoginVerificationRequestBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.login.viewmodel.FormViewModel
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserI

class CityconLoginVerificationFragment : CityconFormFragment() {
    /**
     * These dialog strings stay null until initResources reads them from resources.
     */
    private var verificationErrorTitle: String? = null
    private var verificationErrorText: String? = null
    private var okButtonText: String? = null
    private var verificationFailedResponse: String? = null
    private var personnelErrorText: String? = null
    /**
     * Set in initialize from the application context. It supplies the community-features flag for
     * navigation and the class of the missing-info screen.
     */
    private var shoppingCenterProxy: ShoppingCenterProxyInterface? = null

    private fun showVerificationError() {
        DialogBuilder.with(context)
            .title(verificationErrorTitle)
            .text(verificationErrorText)
            .positiveButton(okButtonText)
            .build()
    }

    private fun showPersonnelLoginError() {
        DialogBuilder.with(context)
            .text(personnelErrorText)
            .cancelable(false)
            .positiveButton(okButtonText)
            .positiveAction(Closure<Void> {
                // The dialog cannot be cancelled, so pressing this button, which leads to
                // navigation, is the only way to close it.
                goToMainViewMembership()
            })
            .build()
    }

    private fun showAccountError() {
        val email: String = getString(R.string.citycon_login_personnel_account_error_email)
        // The support address is read once and used twice: as the argument formatted into the
        // description and as the recipient of the mail draft.
        DialogBuilder.with(context).title(getString(R.string.citycon_login_personnel_account_error_title))
            .text(String.format(getString(R.string.citycon_login_personnel_account_error_description), email))
            .cancelable(false)
            .positiveButton(getString(R.string.citycon_login_personnel_account_error_btn_contact))
            .negativeText(getString(R.string.citycon_login_personnel_account_error_btn_not_now))
            .negativeAction(Closure<Void> { goToMainViewMembership() })
            .positiveAction(Closure<Void> {
                // The draft opens first, and navigation runs right after it, so the host has
                // already left this screen when the user returns from mail.
                startEmailClient(email)
                goToMainViewMembership()
            })
            .build()
    }

    /**
     * Opens an e-mail draft to the support address, its subject the personnel account's title.
     */
    private fun startEmailClient(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:" + email + "?subject=" + Uri.encode(getString(R.string.citycon_login_personnel_account_error_email_title)))
        // If no app handles mailto, the exception is caught and no draft appears, but the caller
        // still navigates.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun goToMainViewMembership() {
        // Throws if the host activity is not a CityconLoginView or initialize has not run. The
        // current shoppingCenter decides the community-features flag passed on.
        cityconLoginView!!.goToMainViewMembershipView(shoppingCenterProxy!!.isCommunityFeaturesEnabled(shoppingCenter))
    }

    @SuppressLint("SetTextI18n")
    override fun initResources(contentView: View?) {
        super.initResources(contentView)
        verificationErrorTitle = this@CityconLoginVerificationFragment.resources.getString(R.string.common_user_verification_error_title)
        verificationErrorText = this@CityconLoginVerificationFragment.resources.getString(R.string.common_user_verification_error_text)
        okButtonText = this@CityconLoginVerificationFragment.resources.getString(R.string.error_OK)
        verificationFailedResponse = resources.getString(R.string.verification_failed_response)
        personnelErrorText = this@CityconLoginVerificationFragment.resources.getString(R.string.common_user_not_personnel_error)
    }

    /**
     * Scoped to the activity, so the fragment shares one instance with the activity and its other
     * fragments. Reading it while detached throws "Invalid Activity". After the first read the
     * instance is cached.
     */
    val viewModel: LoginViewModel by lazy {
        activity?.let { ViewModelProviders.of(it).get(LoginViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
    }

    /**
     * Evaluates to null when the host is a different activity type.
     */
    private val cityconLoginView: CityconLoginView? by lazy {
        activity as? CityconLoginView
    }

    // Handles the boolean view model events; the index selects which event is being observed.
    private class ResultHandler(
        private val index: Int,
        private val fragment: CityconLoginVerificationFragment
    ) : Function1<Any, Unit> {
        override fun invoke(p1: Any) {
            when (index) {
                // Each case acts only on true, so a false event does nothing. The indexes follow
                // the registrations in onActivityCreated: 0 is verification, 1 is personnel terms,
                // 2 is not personnel and 3 is terms not approved.
                0 -> if (p1 as Boolean) fragment.showVerificationError()
                1 -> if (p1 as Boolean) fragment.showAccountError()
                2 -> if (p1 as Boolean) fragment.showPersonnelLoginError()
                // TERMS_NOT_APPROVED_REQUEST_CODE must match the check in onActivityResult; a
                // changed value here would leave terms approval unreported.
                3 -> if (p1 as Boolean) fragment.startActivityForResult(
                    Intent(
                        fragment.context,
                        fragment.shoppingCenterProxy?.getMissingInfoClass()
                    ), TERMS_NOT_APPROVED_REQUEST_CODE
                )
                else -> throw NullPointerException()
            }
        }
    }

    override val initialValid: Boolean
        get() = true

    @SuppressLint("SetTextI18n")
    override fun initialize() {
        super.initialize()
        // Throws ClassCastException if the application does not implement CommunicatorInterface.
        shoppingCenterProxy = (activity!!.applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    override fun initializeFieldResources() {
        // The lookup goes through the fragment's view, so pinEdit stays null if the view does not
        // exist yet.
        pinEdit = view?.findViewById<EditText>(R.id.code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the terms screen counts as approval. A cancel, or any other
        // request code, goes to super instead.
        if (requestCode == TERMS_NOT_APPROVED_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.termsApproved()
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is added again with the next view.
        viewModel.verificationError.observe(viewLifecycleOwner, EventObserver(ResultHandler(0, this)))
        // The submit button and the "did not receive" link are enabled and disabled together by
        // the same value.
        viewModel.buttonEnabled.observe(viewLifecycleOwner, Observer<Boolean> { isButtonEnabled ->
            requireView().findViewById<ButtonWithProgressbarView>(R.id.ok_btn).setViewEnabled(isButtonEnabled)
            requireView().findViewById<TextView>(R.id.did_not_receive).isEnabled = isButtonEnabled })
        viewModel.personnelNoTermsAccepted.observe(viewLifecycleOwner, EventObserver(ResultHandler(1, this)))
        viewModel.notPersonnelError.observe(viewLifecycleOwner, EventObserver(ResultHandler(2, this)))
        // The event's Int is passed to ErrorHelper unchanged, and it shows the error against the
        // activity.
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver(object : Function1<Int, Unit> {
            override fun invoke(p1: Int) {
                ErrorHelper.showGenericError(activity!!, p1)
            }
        }))
        viewModel.termsNotApproved.observe(viewLifecycleOwner, EventObserver(ResultHandler(3, this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view returned by super is discarded. The data-bound layout below takes its
        // place.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        val binding = DataBindingUtil.inflate<CityconLoginVerificationRequestBinding>(inflater, R.layout.citycon_login_verification_request, container, false)
        val view = binding.root
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return view
    }

    override val formSubmitView: View get() {
        return requireView().findViewById(R.id.ok_btn)
    }

    override val formViewModel: FormViewModel get() {
        return viewModel
    }

    override fun isNextPressNeeded(): Boolean {
        return true
    }

    override fun onValidClick() {
        KeyboardHelper.forceHideKeyboard(activity)
        // Requires initResources to have set the failure text and an attached activity, or the !!
        // throws.
        viewModel.sendVerification(verificationFailedResponse!!, shoppingCenter,activity!!)
    }
    override fun onDestroyView() {
         super.onDestroyView()
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.did_not_receive).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        requireView().findViewById<TextView>(R.id.did_not_receive).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                (activity as CityconLoginView).didNotReceiveCodeFromLoginVerification()
            }
        })
        // Clears the code each time a view is created, so coming back to this step shows an empty
        // field.
        viewModel.pinCode.value = ""
        val description = requireView().findViewById<TextView>(R.id.description)
        // Fills the "%@" placeholder in the layout text with the phone number. For example, "Code
        // sent to %@" with phone "123" becomes "Code sent to 123". A null number leaves the
        // placeholder replaced by nothing.
        description.text = requireView().findViewById<TextView>(R.id.description).text.toString().replace("%@", viewModel.phoneNumber.value ?: "")
    }

    /**
     * This step supplies no user object to the base form.
     */
    override val user: CommonUserI? get() {
        return null
    }
}
