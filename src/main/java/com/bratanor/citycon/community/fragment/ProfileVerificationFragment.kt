/*
 * Runs the PIN step of phone verification: it sends a PIN to the stored user's phone, checks the
 * PIN the user types, and on success refreshes and saves that user. `onCreate` must run first
 * because it sets `userRepository`, which every later step uses. In `onViewCreated` the fragment
 * observes the repository's user, sends the first PIN silently, and fills the help text with the
 * phone number. It then wires both buttons through `ClickDispatcher`. A validation call is handed
 * result and error listeners built with this fragment, and `verificationInProgress` is the shared
 * state that keeps validation calls from overlapping.
 */
package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.community.listeners.ProfileVerificationDtoCallback
import app.community.listeners.ProfileVerificationErrorListener
import com.google.common.base.Strings
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.DialogUtils

class ProfileVerificationFragment : Fragment() {

    /**
     * Null until the repository's user LiveData first emits; it is set only by the observer in
     * `onViewCreated`, so it always holds a `User` once set.
     */
    private var mUser: CommunityUserI? = null

    private var mListener: Listener? = null
    /**
     * Both strings are assigned in `onViewCreated` before the observer is registered, so the
     * observer can read them safely.
     */
    lateinit var mPasswordNotReceived: String
    lateinit var mRequestNewPassword: String
    /**
     * Blocks a second PIN validation while one is pending. It is cleared when the validation
     * answers and when the fetch fails, so the user can retry.
     */
    internal var verificationInProgress = false
    private lateinit var userRepository: UserRepository

    /**
     * Triggers PIN code request
     * @param showMessage determines whether or not alert message with PIN code sent confirmation should be shown
     */
    private fun requestVerificationCode(showMessage: Boolean) {
        // Requires the user's phone number to be known; the `!!` throws otherwise, which is why
        // the silent request checks it first.
        userRepository.loginVerificationRequest(mUser?.phoneNumber!!, {
            // The response can arrive after the fragment is detached, and `getString` throws on a
            // detached fragment, so nothing is shown then.
            if(showMessage && isAdded) {
                DialogUtils.quickDialog(activity, getString(R.string.community_profile_code_sent_msg))
            }
        }, onError@{
            if (!isAdded) return@onError
            val error: ApiErrorEntity = ErrorHandler.toGenericApiError(it)
            // A 400 response is sorted by searching its message for localized marker strings; any
            // other status gets the generic error for its message id.
            if (error.statusCode == 400) {
                val errorMsg = error.responseMessage
                if (errorMsg.contains(getString(R.string.login_no_account))
                        || errorMsg.contains(getString(R.string.login_account_not_verified_cause))) {
                    //Show missing account info dialog
                    DialogBuilder.with(activity)
                            .title(getString(R.string.common_user_login_error_in_phonenumber_title))
                            .text(getString(R.string.common_user_login_error_in_phonenumber))
                            .positiveButton(getString(R.string.common_ok))
                            .build()
                } else if (errorMsg.contains(getString(R.string.too_many_requests_response))) {
                    DialogUtils.quickDialog(
                            activity,
                            getString(R.string.common_user_verification_too_many_requests_error)
                    )
                } else {
                    ErrorHelper.showGenericError(activity!!, error.errorMessagesId)
                }
            } else {
                ErrorHelper.showGenericError(activity!!, error.errorMessagesId)
            }
        })
    }

    /**
     * Fetches the verified user's data and then notifies the listener
     */
    internal fun onVerificationSuccess(user: User) {
        // If the fetch fails, only the in-progress flag is cleared, so the PIN can be submitted
        // again; no message is shown here.
        userRepository.fetchUser(user, { fetched ->
            // The stored user takes the fetched data with its new token, so the next screen acts
            // as the verified user.
            (mUser as User).update(fetched)
            // Persists the merged user so the verified state outlives this screen.
            userRepository.save(mUser as User)
            // The listener is null after `onDetach` or if `setListener` was never called, and then
            // nobody is notified.
            mListener?.onVerificationSuccess()
        }, { verificationInProgress = false })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is passed so the repository does not hold on to the activity;
        // this must be set before `onViewCreated` uses it.
        userRepository = UserRepository.getInstance(activity!!.applicationContext)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu here, after super, removes any options the host already added.
        super.onCreateOptionsMenu(menu, inflater)
        // Clear the menu of existing options
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.community_profile_verification, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard opened for the PIN field so it does not stay open after the screen is
        // left.
        KeyboardHelper.forceHideKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resources = activity!!.resources
        mPasswordNotReceived = resources.getString(R.string.profile_verification_password_not_received)
        mRequestNewPassword = resources.getString(R.string.profile_verification_request_new_password)

        // Local to this call, so a recreated view sends one new silent request.
        var codeRequested = false
        userRepository.user.observe(viewLifecycleOwner, Observer<User> {
            mUser = it
            // Sends a code silently once per created view, when the user's phone number is known;
            // the confirmation dialog is shown only for the explicit "get new PIN" click.
            if (!codeRequested && mUser?.phoneNumber != null) {
                codeRequested = true
                requestVerificationCode(false)
            }
            // Builds, for example, "Not received? <u>Request new</u>", so only the second phrase
            // is underlined on the button.
            requireView().findViewById<Button>(R.id.get_new_pin).text =
                    Html.fromHtml(
                            StringBuilder()
                                    .append(mPasswordNotReceived)
                                    .append(" ")
                                    .append("<u>")
                                    .append(mRequestNewPassword)
                                    .append("</u>")
                                    .toString()
                    )


            val view = requireView().findViewById<TextView>(R.id.pin_code_help)
            // Replaces the `%@` placeholder in the text currently shown; for example, "Code sent
            // to %@" with phone "+4512" becomes "Code sent to +4512". Later emissions find no
            // placeholder and leave the text unchanged.
            view.text = view.text.toString().replace(
                        "%@",
                        mUser?.phoneNumber ?: ""
            )
        })
        // The same light typeface is applied to all the text views, the field and both buttons.
        val fonts = Fonts.fonts(activity)
        val light = fonts.light

        requireView().findViewById<TextView>(R.id.pin_code_help).typeface = light
        requireView().findViewById<TextView>(R.id.pin_edit_title).typeface = light
        requireView().findViewById<EditText>(R.id.pin_edit).typeface = light
        val view = requireView().findViewById<Button>(R.id.get_new_pin).apply { typeface = light }
        requireView().findViewById<Button>(R.id.ok).run {
            typeface = light
        }
        // Index 0 means "request a new PIN" and index 1 means "verify"; the numbers must match the
        // cases in `ClickDispatcher.onClick`.
        view.setOnClickListener(ClickDispatcher(0, this))
        requireView().findViewById<Button>(R.id.ok).setOnClickListener(ClickDispatcher(1, this))
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * Interface for notifying about successful verification
     */
    interface Listener {
        /**
         * Called by fragment when we have successful verification
         */
        fun onVerificationSuccess()
    }

    /**
     * Dispatches clicks by a fixed index and holds the fragment so that it can reach the
     * fragment's private members.
     */
    private class ClickDispatcher: View.OnClickListener {
        private val fragment:ProfileVerificationFragment
        private val index:Int
        constructor(index:Int, fragment:ProfileVerificationFragment){
            this.fragment   = fragment
            this.index      = index
        }

        override fun onClick(view: View) {
            when(index) {
                0 -> {
                    // Request
                    fragment.requestVerificationCode(true)
                }
                1 -> {
                    // Verify
                    if (!fragment.verificationInProgress) {
                        // An empty PIN is ignored silently, and the in-progress flag stays false.
                        val verificationCode: String = fragment.requireView().findViewById<EditText>(R.id.pin_edit).text.toString()
                        if (!Strings.isNullOrEmpty(verificationCode)) {
                            // The flag is set before the call is made, so a second tap while the
                            // call is pending does nothing.
                            fragment.verificationInProgress = true
                            // Requires both the user and its phone number to be loaded; either
                            // `!!` throws if the observer has not delivered them yet.
                            fragment.userRepository.loginValidateVerificationPinCode(fragment.mUser!!.phoneNumber!!, verificationCode, ProfileVerificationDtoCallback(fragment), ProfileVerificationErrorListener(fragment))
                        }
                    }
                }

                else -> {
                    // Reached only for an index other than 0 or 1, and it throws when the button
                    // is clicked.
                    throw NullPointerException()
                }
            }
        }
    }
}
