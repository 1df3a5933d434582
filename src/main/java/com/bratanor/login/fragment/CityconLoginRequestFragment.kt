/*
 * Collects a phone number for a login request and reacts to the result. The fragment shares an
 * activity-scoped LoginViewModel, gives it the shopping center's country code and the personnel
 * flag, binds it to the layout, and sends the request when a valid form is submitted. Results
 * arrive as one-shot events. Errors open dialogs, while a passed request or a too-many-requests
 * response moves the hosting activity on to the code entry step.
 */
package com.bratanor.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bratanor.cityconlogin.R
import com.bratanor.cityconlogin.databinding.CityconLoginRequestLayoutBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.login.viewmodel.FormViewModel
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserI

class CityconLoginRequestFragment : CityconFormFragment() {

    /**
     * Set only by getInstance before the fragment is attached. It picks the description text and
     * the user type given to the view model.
     */
    private var forPersonnel: Boolean = false

    /**
     * Lazy so that the activity exists on first use, and it throws if used while detached. Because
     * it is scoped to the activity, every fragment of that activity gets the same view model and
     * its state. This fragment sets the country code on its own first access.
     */
    private val loginViewModel by lazy {
        val activity = activity ?: throw Exception("Invalid Activity")
        ViewModelProvider(activity).get(LoginViewModel::class.java).apply {
            setCountryCode(shoppingCenter.countryCode)
        }
    }

    /**
     * The form base class reaches the login view model through this property.
     */
    override val formViewModel: FormViewModel get() {
        return loginViewModel
    }

    override fun initializeFieldResources() {
        phoneNumberEdit = view?.findViewById(R.id.phone)
    }
    override fun isNextPressNeeded(): Boolean {
        return true
    }

    /**
     * The continue button serves as the form's submit view.
     */
    override val formSubmitView: View get() {
        return requireView().findViewById<ButtonWithProgressbarView>(R.id.continue_btn)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loginViewModel.apply {
            // The user type is set before any observer is attached.
            setUserType(forPersonnel)
            loginNoAccountError.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    DialogBuilder.with(requireContext())
                        .title(getString(R.string.common_user_login_error_in_phonenumber_title))
                        .text(resources.getString(R.string.common_user_login_error_in_phonenumber))
                        .positiveButton(getString(R.string.common_ok)).build()
                }
            })
            loginForbiddenError.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    DialogBuilder.with(requireContext())
                        .text(resources.getString(R.string.common_user_login_forbidden_error))
                        .positiveButton(getString(R.string.common_ok)).build()
                }
            })
            // After the dialog is built, the flow still goes on to code entry.
            tooManyRequestsError.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    DialogBuilder.with(requireContext())
                        .text(resources.getString(R.string.common_user_verification_too_many_requests_error))
                        .positiveButton(getString(R.string.common_ok)).build()
                    goToCodeScreen()
                }
            })
            genericError.observe(viewLifecycleOwner, EventObserver { errorCode ->
                ErrorHelper.showGenericError(activity!!, errorCode)
            })
            loginRequestPassed.observe(viewLifecycleOwner, EventObserver {
                if (it) goToCodeScreen()
            })
            // This uses a plain Observer rather than EventObserver, so the latest error is applied
            // again whenever observation restarts. A null value clears the field's error.
            phoneError.observe(viewLifecycleOwner, Observer  {
                requireView().findViewById<EditText>(R.id.phone).error = it
            })
        }
    }

    // Hands over to the hosting activity to show the code entry step.
    private fun goToCodeScreen() {
        (activity as CityconLoginView).nextFromLoginRequest()
    }

    override val user: CommonUserI? get() {
        return null
    }

    /**
     * The keyboard is hidden before the request is sent. The four localized strings are passed to
     * sendLoginRequest in this order.
     */
    override fun onValidClick() {
        KeyboardHelper.forceHideKeyboard(activity)
        val noAccountMessage = resources.getString(R.string.login_no_account)
        val nonVerifiedCause = resources.getString(R.string.login_account_not_verified_cause)
        val tooManyRequestsCause = resources.getString(R.string.too_many_requests_response)
        val loginForbiddenCause = resources.getString(R.string.login_forbidden_response)
        loginViewModel.sendLoginRequest(noAccountMessage, nonVerifiedCause, tooManyRequestsCause, loginForbiddenCause)
    }

    /**
     * The layout is inflated through data binding, and the result of super is not used. The
     * lifecycle owner lets LiveData expressions in the layout update.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val dataBinding: CityconLoginRequestLayoutBinding = DataBindingUtil.inflate(
            inflater, R.layout.citycon_login_request_layout, container, false
        )
        val v = dataBinding.root
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = loginViewModel
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Personnel users get a different description text from regular users.
        requireView().findViewById<TextView>(R.id.description).text = getString(
            if (forPersonnel) {
                R.string.citycon_login_personnel_request_id_description
            } else {
                R.string.citycon_login_regular_request_id_description
            }
        )

        // On focus, the caret moves to the end of the current text. For example, with "0401" it
        // lands at index 4.
        requireView().findViewById<EditText>(R.id.phone).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    requireView().findViewById<EditText>(R.id.phone).setSelection(requireView().findViewById<EditText>(R.id.phone).text.length)
                }
            }
        }
    }

    /**
     * The form starts out invalid.
     */
    override val initialValid: Boolean get() {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this instead of the constructor so that forPersonnel is set.
         */
        fun getInstance(forPersonnel: Boolean): CityconLoginRequestFragment {
            return CityconLoginRequestFragment().apply {
                this.forPersonnel = forPersonnel
            }
        }
    }
}
