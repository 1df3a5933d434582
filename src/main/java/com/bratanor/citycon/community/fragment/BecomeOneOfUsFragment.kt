/*
 * Runs the sign-up form where the user enters an email and a phone number, on top of the community
 * form base class. onValidClick starts checkEmailAndPhoneNumber on the view model, and the answers
 * come back as events observed here. A taken or invalid value sets emailError or phoneError, which
 * FieldErrorObserver shows on the matching field, and a taken value also opens a dialog. When both
 * checks pass, MyMembership opens with the user. While showProgressBar is true, the submit button
 * is disabled and the progress bar is shown.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconReadMoreActivity
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.activity.UpdateProfileDialogActivity
import com.bratanor.citycon.community.databinding.BecomeOneOfUsFragmentLayoutBinding
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.interfaces.CommunityUserI

class BecomeOneOfUsFragment : CityconCommunityFormFragment() {

    /**
     * Created on first use and scoped to this fragment, so the same view model outlives
     * configuration changes.
     */
    private val viewModel: BecomeOneOfUsViewModel by lazy {
        ViewModelProviders.of(this).get(BecomeOneOfUsViewModel::class.java)
    }

    override fun isNextPressNeeded(): Boolean = true
    override val initialValid: Boolean
        get() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again for a new view.
        viewModel.getEmailExists().observe(viewLifecycleOwner, EventObserver { emailExists ->
            if (emailExists) {
                // Setting emailError also marks the email field through the FieldErrorObserver
                // registered below.
                viewModel.emailError.value = getString(R.string.common_community_email_used_error)
                DialogBuilder.with(context)
                    .title(getString(R.string.common_community_email_used))
                    .text(getString(R.string.common_community_email_used_error))
                    .positiveButton(getString(R.string.error_OK)).build()
            }
        })
        viewModel.getPhoneNumberExists().observe(viewLifecycleOwner, EventObserver { phoneNumberExists ->
            if (phoneNumberExists) {
                viewModel.phoneError.value = getString(R.string.common_community_phone_number_used_error)
                DialogBuilder.with(context)
                    .title(getString(R.string.common_community_phone_number_used))
                    .text(getString(R.string.common_community_phone_number_used_error))
                    .positiveButton(getString(R.string.common_user_login))
                    .negativeText(getString(R.string.common_cancel))
                    .link(getString(R.string.community_read_more))
                    .positiveAction {
                        // The positive button, labelled as login, opens the login screen.
                        loggingOut()
                    }
                    .linkAction {
                        showInfoDialog()
                    }
                    .build()
            }
        })
        // activity!! throws if the fragment is no longer attached when the error arrives.
        viewModel.getGenericError().observe(viewLifecycleOwner, EventObserver { errorId ->
            ErrorHelper.showGenericError(activity!!, errorId)
        })
        viewModel.getEmailInvalid().observe(viewLifecycleOwner, EventObserver { emailInvalid ->
            if (emailInvalid) {
                viewModel.emailError.value = getString(R.string.invalid_email)
            }
        })
        viewModel.getPhoneNumberInvalid().observe(viewLifecycleOwner, EventObserver { phoneNumberInvalid ->
            if (phoneNumberInvalid) {
                viewModel.phoneError.value = getString(R.string.phone_number_short)
            }
        })
        // The value is nullable, and null counts as false, so it re-enables submit and hides the
        // progress bar.
        viewModel.showProgressBar.observe(viewLifecycleOwner, Observer { showProgressBar ->
            if(showProgressBar == true) {
                requireView().findViewById<Button>(R.id.submitButtom).isEnabled = false
                requireView().findViewById<LinearLayout>(R.id.progressBar).visibility = View.VISIBLE
            } else {
                requireView().findViewById<Button>(R.id.submitButtom).isEnabled = true
                requireView().findViewById<LinearLayout>(R.id.progressBar).visibility = View.GONE
            }
        })
        // Mode 0 targets the email field and mode 1 the phone field.
        viewModel.emailError.observe(viewLifecycleOwner, FieldErrorObserver(0, this))
        viewModel.phoneError.observe(viewLifecycleOwner, FieldErrorObserver(1, this))
        viewModel.getPhoneEmailCheckPassed().observe(viewLifecycleOwner, EventObserver { phoneEmailCheckPassed ->
            if (phoneEmailCheckPassed) {
                val intent = Intent(activity, MyMembership::class.java)
                // The user is cast to Parcelable for the extra: a non-Parcelable user throws
                // ClassCastException, and a null user is passed as null.
                intent.putExtra("user", viewModel.user.value as Parcelable?)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            }
        })
        viewModel.getProfileUpdateRequired().observe(viewLifecycleOwner, EventObserver { profileUpdateRequired ->
            if (profileUpdateRequired) {
                startActivity(Intent(activity, UpdateProfileDialogActivity::class.java))
                activity?.overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.activity_no_anim)
            }
        })
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view the base class returns is discarded, and the data-bound root is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<BecomeOneOfUsFragmentLayoutBinding>(inflater,
            R.layout.become_one_of_us_fragment_layout,container,false)
        val root = binding.root
        // Lets the layout's bindings observe the view model's LiveData and refresh the views
        // without manual updates.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return root
    }

    override fun onValidClick() {
        viewModel.checkEmailAndPhoneNumber()
    }

    override fun initialize() {
        super.initialize()
        // Seeds the phone value with shoppingCenter.countryCode. user.value must already be set,
        // or !! throws.
        viewModel.user.value!!.phoneNumber = shoppingCenter.countryCode
    }

    override fun initializeFieldResources() {
        // The view is nullable here, so if this runs before the view exists, both fields stay
        // null.
        phoneNumberEdit = view?.findViewById(R.id.phone)
        emailEdit = view?.findViewById(R.id.email)
    }

    override val communityUser: CommunityUserI? get() =
        viewModel.user.value

    override val formViewModel: CommunityFormViewModel
        get() = viewModel
    /**
     * Throws if the view or the submit button is missing.
     */
    override val formSubmitView: View get() = view?.findViewById(R.id.submitButtom)!!

    /**
     * The phone number belongs to an account already: the user goes to log in with it.
     */
    private fun loggingOut() {
        startActivity(Intent(activity, CityconLoginView::class.java))
    }

    private fun showInfoDialog() {
        startActivity(Intent(activity, CityconReadMoreActivity::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The editor action on either field runs validateOnClick and returns true, which marks the
        // action as handled.
        view.findViewById<EditText>(R.id.phone).setOnEditorActionListener { _, _, _ ->
            validateOnClick()
            true
        }
        view.findViewById<EditText>(R.id.email).setOnEditorActionListener { _, _, _ ->
            validateOnClick()
            true
        }
    }
}
