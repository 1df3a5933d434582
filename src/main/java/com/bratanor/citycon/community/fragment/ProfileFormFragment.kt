/*
 * Runs the profile step of a membership form. It takes a user from its arguments and puts it in a
 * ProfileFormViewModel that the host activity owns, binds that view model to the profile_form
 * layout, and copies the view model's error LiveData for each field onto the matching text field.
 * The birth date and gender fields take no typed input; they open pickers that write the chosen
 * text back. A valid submit is passed to the host activity, which must be a MyMembership.
 */
package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.databinding.ProfileFormBinding
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.calveLin.helper.CalveLinHelper
import com.bratanor.hyperinutils.helpers.BirthDateDialogData
import com.bratanor.hyperinutils.helpers.PickerData
import com.bratanor.hyperinutils.helpers.PickerDialogBuilder
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.Gender
import kotlinx.android.synthetic.main.profile_form.*

class ProfileFormFragment : CityconCommunityFormFragment() {
    // Read from the arguments in initialize, so a fragment recreated by the system has it too.
    lateinit var initialCommunityUser: CommunityUserI

    companion object {
        /**
         * The "user" key must match the one initialize reads back.
         */
        fun newInstance(communityUser: CommunityUserI): ProfileFormFragment {
            val fragment = ProfileFormFragment()
            fragment.arguments = bundleOf("user" to communityUser)
            return fragment
        }
    }

    override val initialValid: Boolean get() = false

    // Reads the view model, not the argument, so it reflects later changes and is null before
    // initialize seeds it.
    override val communityUser: CommunityUserI? get() = profileViewModel.communityUser.value

    override val formSubmitView: View? get() = next_btn

    // The view lookup the Kotlin Android Extensions plugin generated in this class; the Java
    // listeners in app.community.listeners call it by this name.
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    override fun initialize() {
        super.initialize()
        // Throws if the fragment was not made through newInstance: requireArguments fails with no
        // arguments, and a missing "user" fails the non-null cast.
        initialCommunityUser = requireArguments().getParcelable<Parcelable>("user") as CommunityUserI

        // The view model belongs to the activity, so this replaces any user it held before,
        // including one left by an earlier instance of this fragment.
        profileViewModel.communityUser.value = initialCommunityUser
    }

    override fun initializeFieldResources() {
        firstNameField = firstname
        lastNameField = lastname
        birthdate = birth_year_et
        userGender = user_gender_et
        postalCodeEdit = zipcode
    }

    // The index chooses the field: 0 first name, 1 last name, 2 birth date, 3 gender, 4 postal
    // code.
    private class FieldErrorObserver<T>(private val index: Int,
                                        private val fragment: ProfileFormFragment) : Observer<Any?> {

        override fun onChanged(t: Any?) {
            when (index) {
                // Any index outside 0..4 throws.
                0 -> fragment.firstname.error = t as String?
                1 -> fragment.lastname.error = t as String?
                2 -> fragment.birth_year_et.error = t as String?
                3 -> fragment.user_gender_et.error = t as String?
                4 -> fragment.zipcode.error = t as String?
                else -> throw NullPointerException()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(profileViewModel) {
            // Tying the observers to viewLifecycleOwner removes them when the view is destroyed,
            // so they never write to views from a layout that is gone.
            firstNameError.observe(viewLifecycleOwner, FieldErrorObserver<String>(0, this@ProfileFormFragment))
            lastNameError.observe(viewLifecycleOwner, FieldErrorObserver<String>(1, this@ProfileFormFragment))
            birthdateError.observe(viewLifecycleOwner, FieldErrorObserver<String>(2, this@ProfileFormFragment))
            userGenderError.observe(viewLifecycleOwner, FieldErrorObserver<String>(3, this@ProfileFormFragment))
            postalCodeError.observe(viewLifecycleOwner, FieldErrorObserver<String>(4, this@ProfileFormFragment))
        }
    }

    override fun onValidClick() {
        (activity as MyMembership).nextFromProfileForm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ProfileFormBinding = DataBindingUtil.inflate(inflater, R.layout.profile_form, container,
                false)

        val view: View = binding.root
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = profileViewModel

        setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The last field submits the form from the keyboard
        zipcode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                formSubmitView?.performClick()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // it still runs.
            false
        }

        birth_year_w.hint = CalveLinHelper.getBirthFieldName(context!!, shoppingCenter)

        // TYPE_NULL keeps the soft keyboard from opening, so the field changes only through the
        // picker. The first tap on an unfocused field gives it focus, which fires the focus
        // listener; later taps fire the click listener.
        birth_year_et.inputType = InputType.TYPE_NULL
        birth_year_et.setOnClickListener { showBirthDateDialog() }
        birth_year_et.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showBirthDateDialog() }

        user_gender_et.inputType = InputType.TYPE_NULL
        user_gender_et.setOnClickListener { showGenderDialog() }
        user_gender_et.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showGenderDialog() }
    }

    private fun showBirthDateDialog() {
        // The picker starts from the stored date of birth, or from an empty string when there is
        // no user or date.
        val data = BirthDateDialogData(context!!, profileViewModel.communityUser.value?.dateOfBirth ?: "")
        bratanorFieldHelper.birthDateValidator.showDatePickerDialog(data) { date ->
            birth_year_et.setText(date)
        }
    }

    private fun showGenderDialog() {
        val genders = ArrayList<String>()
        genders.add(getString(Gender.FEMALE.genderFront))
        genders.add(getString(Gender.MALE.genderFront))
        // The order here fixes the indexes: female is 0 and male is 1. The picker always opens on
        // female, whatever the field holds.
        val data = PickerData(numItems = 2, initialIndex = 0, displayValues = genders)

        PickerDialogBuilder.with(context!!)
                .addPicker(data)
                .positiveActionWithValueSelected { selectedValues ->
                    user_gender_et.setText(selectedValues[0].displayValue)
                }
                .title(getString(R.string.community_gender))
                .positiveButton(getString(R.string.common_ok))
                .negativeText(getString(R.string.common_cancel))
                .animate(true)
                .build()
    }

    override val formViewModel: CommunityFormViewModel get() = profileViewModel

    override fun isNextPressNeeded(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Scoped to the activity, so other fragments that ask for ProfileFormViewModel in the same
    // activity share it. It is first read in initialize, and it throws if the fragment has no
    // activity at that moment.
    val profileViewModel: ProfileFormViewModel by lazy {
        activity.let {
            if (it != null) ViewModelProviders.of(it)[ProfileFormViewModel::class.java]
            else throw Exception("Invalid Activity")
        }
    }
}
