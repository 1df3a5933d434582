/*
 * Runs the screen where a newly registered user types a verification code. It inflates a
 * data-bound layout backed by CodeVerificationModel and observes four of the model's LiveData
 * streams. Code-check results and request-sent results go to VerificationObserver, while button
 * state and generic errors are handled inline. When the view is created it clears the PIN and, if
 * this instance was built with sendRequestNeeded and no request outcome is recorded yet, sends one
 * verification request. Pressing submit hides the keyboard and asks the model to check the code.
 * The strings loaded in initResources are read by VerificationObserver, so they must be set before
 * its events are handled.
 */
package com.bratanor.citycon.community.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.community.listeners.RegisterEditorActionListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.databinding.RegisterVerificationBinding
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.user.interfaces.CommunityUserI

class RegisterVerificationFragment : CityconCommunityFormFragment() {

    /**
     * These lateinit texts are public because VerificationObserver reads them; reading one before
     * initResources has run throws.
     */
    lateinit var ok: String
    lateinit var thankYou: String
    lateinit var verificationFailedTitle: String
    lateinit var verificationFailedText: String
    lateinit var verificationFailedResponse: String
    lateinit var tooManyRequestsResponse: String
    lateinit var tooManyRequestsError: String
    /**
     * Holds the latest value from the model's buttonEnabled stream.
     */
    var buttonEnabled = false
    /**
     * Only newInstance sets this. It is not stored in the fragment arguments, so a fragment
     * recreated by the system starts again with true.
     */
    private var sendRequestNeeded: Boolean = true

    companion object {
        fun newInstance(sendRequestNeeded: Boolean) =
            RegisterVerificationFragment().apply { this.sendRequestNeeded = sendRequestNeeded }
    }

    /**
     * Scoped to this fragment, so the same model and its LiveData survive configuration changes.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this)[CodeVerificationModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: RegisterVerificationBinding =
            DataBindingUtil.inflate(inflater, R.layout.register_verification, container, false)

        val view = binding.root

        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel
        return view
    }

    override fun initializeFieldResources() {
        // VerificationObserver uses pinEdit to close the keyboard once a request has gone out.
        pinEdit = requireView().findViewById(R.id.code)
    }

    override fun initResources(contentView: View?) {
        // The fragment's own view is passed on, not the given one
        super.initResources(this.view)

        verificationFailedResponse = resources.getString(R.string.verification_failed_response)
        verificationFailedTitle =
            resources.getString(R.string.common_user_verification_error_title)
        verificationFailedText = resources.getString(R.string.common_user_verification_error_text)
        ok = resources.getString(R.string.error_OK)
        thankYou = resources.getString(R.string.community_thank_you_for_sign_up)
        // This one reads through the activity; activity!! throws if the fragment is detached.
        tooManyRequestsError =
            activity!!.resources.getString(R.string.common_user_verification_too_many_requests_error)
        tooManyRequestsResponse = resources.getString(R.string.too_many_requests_response)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Mode 0 selects the code-check branch in VerificationObserver and mode 1 the request-sent
        // branch.
        viewModel.codeIsValid.observe(viewLifecycleOwner, EventObserver(VerificationObserver(0, this)))
        viewModel.verificationRequestSent.observe(viewLifecycleOwner, EventObserver(VerificationObserver(1, this)))
        // The submit button and the "did not receive" link are always enabled or disabled
        // together.
        viewModel.buttonEnabled.observe(viewLifecycleOwner, Observer { buttonEnabled ->
            this.buttonEnabled = buttonEnabled
            requireView().findViewById<ButtonWithProgressbarView>(R.id.register_btn).setViewEnabled(buttonEnabled)

            requireView().findViewById<TextView>(R.id.did_not_receive).apply {
                isEnabled = buttonEnabled
            }
        })
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver {
            ErrorHelper.showGenericError(activity!!, it)
        })
    }

    override val formSubmitView: View
        get() = requireView().findViewById(R.id.register_btn)

    override val formViewModel: CommunityFormViewModel
        get() = viewModel

    /**
     * The form starts invalid, and no user object is supplied to the base form.
     */
    override val initialValid: Boolean
        get() = false

    override val communityUser: CommunityUserI?
        get() = null

    override fun isNextPressNeeded(): Boolean {
        return true;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButtonWithoutIcon()

        // The PIN is reset every time the view is created.
        viewModel.pinCode.value = ""

        // A null value means no request outcome exists yet, so recreating the view after a request
        // does not send a second one.
        if (viewModel.verificationRequestSent.value == null && sendRequestNeeded) sendVerificationRequest()

        requireView().findViewById<TextView>(R.id.did_not_receive).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // The cast throws ClassCastException if the host activity is not MyMembership.
        requireView().findViewById<TextView>(R.id.did_not_receive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (activity as MyMembership).didNotReceiveFromRegisterVerification()
            }
        })

        requireView().findViewById<EditText>(R.id.code).setOnEditorActionListener(
            RegisterEditorActionListener(
                this
            )
        )
    }

    override fun onValidClick() {
        // The keyboard is hidden before verification starts, so it does not stay over the failure
        // dialog or the next screen.
        KeyboardHelper.forceHideKeyboard(activity)
        viewModel.sendVerification(verificationFailedResponse)
    }

    fun sendVerificationRequest() {
        viewModel.sendVerificationRequest(tooManyRequestsResponse)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
