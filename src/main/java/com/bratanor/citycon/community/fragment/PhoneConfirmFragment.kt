/*
 * Runs the phone-confirmation step of a community sign-up form on top of
 * CityconCommunityFormFragment. The user and the edit mode come from the fragment arguments, and
 * the user is seeded into a fragment-scoped ConfirmNumberViewModel. View model events are observed
 * and sent to ResultHandler, which picks its action from a numeric kind. In editable mode, a valid
 * submit checks the number; a passed check calls signUp, and a finished registration asks the
 * MyMembership host to move on. In non-editable mode, a valid submit goes straight to the host's
 * next step.
 */
package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.databinding.ConfirmNumberLayoutBinding
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.user.interfaces.CommunityUserI
import kotlinx.android.synthetic.main.confirm_number_layout.*

class PhoneConfirmFragment: CityconCommunityFormFragment() {
    // Both are read from the arguments in initialize, so a fragment recreated by the system has
    // them too.
    lateinit var initialCommunityUser: CommunityUserI

    // Stays false until initialize reads the argument. It selects the header texts, whether the
    // phone field is enabled and which branch onValidClick takes.
    var phoneIsEditable = false

    companion object {
        /**
         * The keys "user" and "phoneIsEditable" must match the ones initialize reads. bundleOf
         * throws IllegalArgumentException for value types a Bundle cannot hold, so the user object
         * must be storable there.
         */
        fun newInstance(communityUser: CommunityUserI, phoneIsEditable: Boolean): PhoneConfirmFragment {
            val fragment = PhoneConfirmFragment()
            fragment.arguments = bundleOf("user" to communityUser, "phoneIsEditable" to phoneIsEditable)
            return fragment
        }
    }

    // The view model is created or fetched on first access and is scoped to this fragment.
    private val viewModelLazy = lazy { ViewModelProviders.of(this).get(ConfirmNumberViewModel::class.java) }
    val confirmNumberViewModel by viewModelLazy

    override val initialValid get() = true
    // This is a synthetic view lookup, so it only resolves while the fragment's view exists.
    override val formSubmitView: View get() = continue_btn
    override val formViewModel: CommunityFormViewModel get() = confirmNumberViewModel
    override fun isNextPressNeeded() = true
    // This is null until initialize puts the user into the view model.
    override val communityUser get() = confirmNumberViewModel.user.value

    override fun initialize() {
        super.initialize()
        // requireArguments throws if the fragment was built without arguments. The cast throws
        // ClassCastException if the stored Parcelable is not a CommunityUserI.
        initialCommunityUser = requireArguments().getParcelable<Parcelable>("user") as CommunityUserI
        phoneIsEditable = requireArguments().getBoolean("phoneIsEditable")
        // This replaces any user value the view model already holds with the one from the
        // arguments.
        confirmNumberViewModel.user.value = initialCommunityUser
    }

    override fun initializeFieldResources() {
        phoneNumberEdit = phone
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when a new view reaches this point.
        confirmNumberViewModel.phoneNumberExists.observe(viewLifecycleOwner, EventObserver(
            ResultHandler(
                0, this)
        ))
        confirmNumberViewModel.genericError.observe(viewLifecycleOwner, EventObserver {
            ErrorHelper.showGenericError(activity!!, it)
        })
        confirmNumberViewModel.phoneNumberInvalid.observe(viewLifecycleOwner, EventObserver(
            ResultHandler(
                1, this)
        ))
        // phoneError uses a plain Observer rather than EventObserver. The latest error text is
        // therefore applied again to a new view.
        confirmNumberViewModel.phoneError.observe(
            viewLifecycleOwner,
            Observer {
                phone.error = it
            })
        confirmNumberViewModel.phoneCheckPassed.observe(viewLifecycleOwner, EventObserver(
            ResultHandler(
                2, this)
        ))
        confirmNumberViewModel.registrationFinished.observe(viewLifecycleOwner, EventObserver(
            ResultHandler(
                3, this)
        ))

    }

    // The positive button calls login on the view model and the link calls openMoreInfo. The
    // negative button only gets a label.
    private fun showPhoneNumberError() {
        DialogBuilder.with(context)
            .title(getString(R.string.common_community_phone_number_used))
            .text(getString(R.string.common_community_phone_number_used_error))
            .positiveButton(getString(R.string.common_user_login))
            .negativeText(getString(R.string.common_cancel))
            .link(getString(R.string.community_read_more))
            .positiveAction { confirmNumberViewModel.login() }
            .linkAction { confirmNumberViewModel.openMoreInfo() }
            .build()
    }

    // Handles the boolean events: 0 = number already used, 1 = number invalid,
    // 2 = phone check passed, 3 = registration finished.
    class ResultHandler(
        val kind: Int,
        private val fragment: PhoneConfirmFragment
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            // Each branch casts the event value to Boolean, which throws for a non-Boolean value.
            // A false value does nothing.
            when(kind) {
                0 -> {
                    if (p1 as Boolean) {
                        fragment.confirmNumberViewModel.phoneError.value = fragment.getString(R.string.common_community_phone_number_used_error)
                        fragment.showPhoneNumberError()
                    }
                }
                1 -> {
                    if (p1 as Boolean) {
                        fragment.confirmNumberViewModel.phoneError.value = fragment.getString(R.string.phone_number_short)
                    }
                }
                2 -> {
                    if (p1 as Boolean) {
                        // signUp receives the birth date validator from the base class's field
                        // helper.
                        fragment.confirmNumberViewModel.signUp(fragment.bratanorFieldHelper.birthDateValidator)
                    }
                }
                // The cast assumes the hosting activity is MyMembership and throws otherwise.
                3 -> {
                    if (p1 as Boolean) {
                        (fragment.activity as MyMembership).nextFromPhoneConfirm()
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (phoneIsEditable) {
            header.text = getString(R.string.request_id)
            description.text = getString(R.string.is_this_phonenumber)
        } else {
            header.text = getString(R.string.request_id_did_not_receive)
            description.text = getString(R.string.request_id_description_did_not_receive)
        }
        // When the number is not editable, this code never changes the phone field's enabled
        // state.
        if (phoneIsEditable) {
            phone.isEnabled = true
        } else {
            showBackButtonWithoutIcon()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // The view returned by the super call is ignored.
        val binding = DataBindingUtil.inflate<ConfirmNumberLayoutBinding>(
            inflater,
            R.layout.confirm_number_layout,
            container,
            false
        )
        // Without a lifecycle owner, the layout's LiveData bindings to the view model would not
        // update.
        binding.lifecycleOwner = this
        binding.viewModel = confirmNumberViewModel
        return binding.root
    }


    override fun onValidClick() {
        KeyboardHelper.forceHideKeyboard(activity)
        if (phoneIsEditable) {
            confirmNumberViewModel.checkPhoneNumber()
        } else {
            // This is the only place in the fragment that sets buttonEnabled, and it does so
            // before handing off to the host.
            confirmNumberViewModel.buttonEnabled.value = false
            (activity as MyMembership).nextFromPhoneConfirmPhoneNotEditable()
        }
    }

}
