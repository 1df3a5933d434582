/*
 * Lets the signed-in community user edit their profile in seven fields and save only what they
 * changed. The user is loaded from UserRepository and kept in mUser, which serves as the baseline
 * for every change check. BratanorFieldHelper's text watchers report back through onFieldValid,
 * onFieldError and onFormValidityChanged, and these drive the warning views and the Done button.
 * When Done is tapped and the stored phone number differs from the typed one, a verification code
 * is requested and PhoneNumberVerificationFragment is shown; the save then arrives later through
 * onProfileSave. Otherwise saveProfileChanges sends a sparse User through editUser, pops the back
 * stack and opens the thank-you screen.
 */
package com.bratanor.citycon.community.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.models.CommunityFieldErrorWrapper
import com.bratanor.calveLin.helper.CalveLinHelper
import com.bratanor.calveLin.models.TooManyRequestError
import com.bratanor.calveLin.models.UIErrorEntity
import com.bratanor.calveLin.repositories.CalveLinUserRepository
import com.bratanor.hyperinutils.activity.ThankYouView
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.BirthDateDialogData
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.FocusOnLabelClickListener
import com.bratanor.hyperinutils.helpers.BratanorFieldHelper
import com.bratanor.hyperinutils.helpers.BratanorFieldType
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.helpers.PickerData
import com.bratanor.hyperinutils.helpers.PickerDialogBuilder
import com.bratanor.hyperinutils.utils.hasValueChangedIgnoreBlanks
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.Gender
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.ViewUtils

/**
 * Registered in initialize as the helper's textChangeHelper, so it receives per-field validation
 * callbacks. As a ProfileSaveListener, onProfileSave is the entry point once the phone has been
 * verified.
 */
class CommunityEditFragment : DefaultBratanorFragment(), BratanorFieldHelper.TextChangeHelper,
    CityconMyProfile.ProfileSaveListener {
    /**
     * Tag string that findTaggedViews matches to locate divider views, which are then painted with
     * dividerColor.
     */
    private lateinit var mSeparatorTag: String
    var dividerColor: Int = 0

    private lateinit var userRepository: UserRepository
    private lateinit var calveLinUserRepository: CalveLinUserRepository
    /**
     * Copy of the stored user, assigned inside the getUser callback. Validators are attached only
     * after it is set, so enableNext and the error callbacks never read it uninitialised.
     */
    private lateinit var mUser: CommunityUserI

    private lateinit var bratanorFieldHelper: BratanorFieldHelper
    private lateinit var birthDateValidator: BirthDateValidator

    /**
     * Set in initialize from the shopping center options. It is read by initResources, which sets
     * the hint, and by setupValidators, which selects the postal code validator.
     */
    private var postalCodeOptional: Boolean = false
    private var hint: String? = null

    private lateinit var thankYouTitle: String
    private lateinit var mProgress: View

    private lateinit var mFirstNameField: EditText
    private lateinit var mLastNameField: EditText
    private lateinit var mDateOfBirthField: EditText
    private lateinit var mGenderField: EditText
    private lateinit var mPhoneNumberEdit: EditText
    private lateinit var mPostalCodeEdit: EditText
    private lateinit var mEmailEdit: EditText

    /**
     * Prefilled into the phone field when the stored user has no phone number.
     */
    private lateinit var countryCode: String

    /**
     * Keyed by field type and filled by initFieldErrorWrapperMap. Until then, lookups return null,
     * and onFieldValid and onFieldError skip the warning views.
     */
    private val fieldErrorWrappers = mutableMapOf<BratanorFieldType, CommunityFieldErrorWrapper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called for this fragment, where the menu is
        // emptied.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes every item already inflated into it while this screen is
        // shown.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.community_edit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Done button's enabled state is controlled by enableNext and by the save flow;
        // tapping it starts saveProfile.
        requireView().findViewById<TextView>(R.id.done_btn).setOnClickListener {
            saveProfile()
        }

        init()
    }


    /***************
     *  Init
     **************/

    override fun initResources(contentView: View) {
        // The optional-placeholder hint is only applied to the postal code field, and only when
        // postalCodeOptional is true.
        hint = resources.getString(R.string.optional_placeholder)
        mProgress = contentView.findViewById(R.id.progressBar)
        mSeparatorTag = resources.getString(R.string.separator)
        dividerColor = this.resources.getColor(R.color.divider_color)

        // The referral code row of the layout is always hidden on this screen.
        requireView().findViewById<RelativeLayout>(R.id.referral_code_layout).visibility = View.GONE

        mFirstNameField = contentView.findViewById(R.id.firstname_edit)
        thankYouTitle = resources.getString(R.string.community_profile_save_thankyou_text)

        mLastNameField = contentView.findViewById(R.id.lastname_edit)
        mDateOfBirthField = contentView.findViewById(R.id.date_of_birth_edit)
        mGenderField = contentView.findViewById(R.id.gender_edit)
        mPhoneNumberEdit = contentView.findViewById(R.id.phone_number_edit)
        mPostalCodeEdit = contentView.findViewById(R.id.postal_code_edit)
        mEmailEdit = contentView.findViewById(R.id.email_edit)
        // Relies on postalCodeOptional already having been set by initialize; otherwise it still
        // holds false and no hint is shown.
        if (postalCodeOptional) {
            mPostalCodeEdit.hint = hint
        }
    }

    override fun initialize() {
        super.initialize()
        // Both repositories are obtained with the application context rather than the activity.
        userRepository = UserRepository.getInstance(requireActivity().applicationContext)
        calveLinUserRepository =
            CalveLinUserRepository.getInstance(requireActivity().applicationContext)
        // The helper is built with the center's date-of-birth formatter and age limit; its
        // birthDateValidator is kept separately for formatting and for the date dialog.
        bratanorFieldHelper = BratanorFieldHelper(
            shoppingCenter.options.dateOfBirthFormatter,
            shoppingCenter.options.ageLimit,
            context
        )
        birthDateValidator = bratanorFieldHelper.birthDateValidator
        // Starts with every field counted as valid, so allFieldsValid does not block the Done
        // button before any field has reported.
        bratanorFieldHelper.setAllFieldsValid(true)
        bratanorFieldHelper.textChangeHelper = this

        countryCode = shoppingCenter.countryCode
        postalCodeOptional = shoppingCenter.options.isOptionalPostalCodeEnabled
    }

    /**
     * The same view ids are looked up many times in init, which is what this lint suppression
     * covers.
     */
    @SuppressLint("CutPasteId")
    private fun init() {
        // mUser must be assigned first, because the wrapper map, setupTexts and the validators all
        // read it. setupTexts is posted with runOnUiThread because it touches views from inside
        // this callback.
        userRepository.getUser { user ->
            this.mUser = user.userCopy()
            initFieldErrorWrapperMap()
            requireActivity().runOnUiThread { setupTexts() }
            setupValidators()
        }

        // Searches from the fragment's root view for every descendant tagged with the separator
        // tag and colours it.
        for (view in findTaggedViews(requireView() as ViewGroup, mSeparatorTag)) {
            view.setBackgroundColor(dividerColor)
        }

        val fonts = Fonts.fonts(this.activity)
        val thin = fonts.thin
        val light = fonts.light

        mFirstNameField.typeface = light
        mLastNameField.typeface = light
        mDateOfBirthField.typeface = light
        mGenderField.typeface = light
        requireView().findViewById<TextView>(R.id.firstname).typeface = light
        requireView().findViewById<TextView>(R.id.lastname).typeface = light
        requireView().findViewById<TextView>(R.id.date_of_birth).typeface = light
        requireView().findViewById<TextView>(R.id.gender).typeface = light
        mPhoneNumberEdit.typeface = light
        requireView().findViewById<TextView>(R.id.phone_number).typeface = light
        mPostalCodeEdit.typeface = light
        requireView().findViewById<TextView>(R.id.postal_code).typeface = light
        mEmailEdit.typeface = light
        requireView().findViewById<TextView>(R.id.email).typeface = light
        requireView().findViewById<TextView>(R.id.email_description).typeface = thin
        requireView().findViewById<TextView>(R.id.date_of_birth_warning).typeface = light
        requireView().findViewById<TextView>(R.id.gender_warning).typeface = light
        requireView().findViewById<TextView>(R.id.email_warning).typeface = light
        requireView().findViewById<TextView>(R.id.firstname_warning).typeface = light
        requireView().findViewById<TextView>(R.id.lastname_warning).typeface = light
        requireView().findViewById<TextView>(R.id.postal_code_warning).typeface = light
        requireView().findViewById<TextView>(R.id.phone_number_warning).typeface = light

        // The labels of the text fields move focus to their field. The date-of-birth and gender
        // labels get new click listeners further down, which replace this one.
        val focusOnLabelClickListener = FocusOnLabelClickListener(activity)
        requireView().findViewById<TextView>(R.id.firstname).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.lastname).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.date_of_birth).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.gender).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.postal_code).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.phone_number).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.email).setOnClickListener(focusOnLabelClickListener)

        requireView().findViewById<TextView>(R.id.date_of_birth).text = CalveLinHelper.getBirthFieldName(
            requireContext(), shoppingCenter
        )
        // A view holds a single click listener, so this replaces the focus listener set above, and
        // the label opens the date dialog instead.
        requireView().findViewById<TextView>(R.id.date_of_birth).setOnClickListener { showBirthDateDialog() }
        mDateOfBirthField.hint = birthDateValidator.dateHint
        // With TYPE_NULL no keyboard input is taken, so the date can only come from the dialog.
        // Both click and focus gain open the dialog, whether the tap focuses the field or it
        // already has focus.
        mDateOfBirthField.inputType = InputType.TYPE_NULL
        mDateOfBirthField.setOnClickListener { showBirthDateDialog() }
        mDateOfBirthField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showBirthDateDialog()
            }
        }

        requireView().findViewById<TextView>(R.id.gender).setOnClickListener { showGenderDialog() }
        // Handled the same way as the date field: no typed input, and the picker opens on click or
        // on focus.
        mGenderField.inputType = InputType.TYPE_NULL
        mGenderField.setOnClickListener { showGenderDialog() }
        mGenderField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showGenderDialog()
            }
        }
    }

    /**
     * Each watcher reports under its BratanorFieldType, which is the key onFieldValid and
     * onFieldError use to find the matching warning views. Gender only has to be non-empty. The
     * postal code validator depends on postalCodeOptional.
     */
    private fun setupValidators() {
        mFirstNameField.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.FIRST_NAME,
                bratanorFieldHelper.firstNameValidator,
                true
            )
        )
        mLastNameField.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.LAST_NAME,
                bratanorFieldHelper.lastNameValidator,
                true
            )
        )
        mDateOfBirthField.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.BIRTH_DATE,
                birthDateValidator,
                true
            )
        )
        mGenderField.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.GENDER,
                bratanorFieldHelper.mandatoryFieldValidator,
                true
            )
        )
        mPhoneNumberEdit.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.PHONE_NUMBER,
                bratanorFieldHelper.phoneNumberValidator,
                true
            )
        )
        mPostalCodeEdit.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.POSTAL_CODE,
                bratanorFieldHelper.getPostalCodeValidator(postalCodeOptional),
                true
            )
        )
        mEmailEdit.addTextChangedListener(
            bratanorFieldHelper.getFieldTextWatcher(
                BratanorFieldType.EMAIL,
                bratanorFieldHelper.emailValidator,
                true
            )
        )
    }

    /**
     * Each wrapper pairs a field with its exclamation icon and warning text, plus that field's
     * stored value taken from mUser. This is why the map can only be built after mUser is set.
     */
    private fun initFieldErrorWrapperMap() {
        fieldErrorWrappers[BratanorFieldType.FIRST_NAME] =
            CommunityFieldErrorWrapper(
                mFirstNameField,
                requireView().findViewById(R.id.exclamation_firstname_edit),
                requireView().findViewById(R.id.firstname_warning),
                mUser.firstName
            )
        fieldErrorWrappers[BratanorFieldType.LAST_NAME] =
            CommunityFieldErrorWrapper(
                mLastNameField,
                requireView().findViewById(R.id.exclamation_lastname_edit),
                requireView().findViewById(R.id.lastname_warning),
                mUser.lastName
            )
        fieldErrorWrappers[BratanorFieldType.BIRTH_DATE] =
            CommunityFieldErrorWrapper(
                mDateOfBirthField,
                requireView().findViewById(R.id.exclamation_date_of_birth),
                requireView().findViewById(R.id.date_of_birth_warning),
                mUser.dateOfBirth
            )
        fieldErrorWrappers[BratanorFieldType.GENDER] =
            CommunityFieldErrorWrapper(
                mGenderField,
                requireView().findViewById(R.id.exclamation_gender),
                requireView().findViewById(R.id.gender_warning),
                mUser.gender
            )
        fieldErrorWrappers[BratanorFieldType.PHONE_NUMBER] = CommunityFieldErrorWrapper(
            mPhoneNumberEdit,
            requireView().findViewById(R.id.exclamation_phone_number_edit),
            requireView().findViewById(R.id.phone_number_warning),
            mUser.phoneNumber
        )
        fieldErrorWrappers[BratanorFieldType.POSTAL_CODE] = CommunityFieldErrorWrapper(
            mPostalCodeEdit,
            requireView().findViewById(R.id.exclamation_postal_code_edit),
            requireView().findViewById(R.id.postal_code_warning),
            mUser.postalCode
        )
        fieldErrorWrappers[BratanorFieldType.EMAIL] = CommunityFieldErrorWrapper(
            mEmailEdit,
            requireView().findViewById(R.id.exclamation_email_edit),
            requireView().findViewById(R.id.email_warning),
            mUser.emailAddress
        )
    }

    /**
     * Hides the keyboard for the first focusable view that holds focus, then stops searching.
     */
    override fun onPause() {
        super.onPause()
        for (view in requireView().getFocusables(View.FOCUS_DOWN)) {
            if (view.hasFocus()) {
                ViewUtils.closeKeyboard(activity, view)
                break
            }
        }
    }


    /***************
     *  Field management
     **************/

    override fun onFieldValid(bratanorFieldType: BratanorFieldType) {
        // A valid field hides its exclamation and warning, and Done is re-evaluated because
        // validity is one of its conditions.
        val fieldErrorWrapper = fieldErrorWrappers[bratanorFieldType]
        fieldErrorWrapper?.let {
            setVisibility(it, true)
        }
        enableNext()
    }

    /**
     * Passing true for gone hides both views; false shows both. For example, onFieldError passes
     * false to reveal the error.
     */
    fun setVisibility(fieldErrorWrapper: CommunityFieldErrorWrapper, gone: Boolean) {
        val visibility = if (gone) View.GONE else View.VISIBLE
        fieldErrorWrapper.exclamation.visibility = visibility
        fieldErrorWrapper.warning.visibility = visibility
    }

    /**
     * An error is shown only for a field whose wrapper reports a change. An untouched field is
     * marked valid instead, so a stored value that fails validation does not block saving other
     * fields.
     */
    override fun onFieldError(bratanorFieldType: BratanorFieldType, error: String) {
        var registrationFieldErrorWrapper = fieldErrorWrappers[bratanorFieldType]
        registrationFieldErrorWrapper?.let {
            if (it.hasChanged()) {
                it.warning.text = error
                setVisibility(it, false)
            } else {
                bratanorFieldHelper.markFieldValid(bratanorFieldType)
            }
        }
    }

    override fun onFormValidityChanged(isValid: Boolean) {
        enableNext()
    }

    /**
     * Called after phone verification; the closure is forwarded so the success path can run it
     * after popping the verification screen.
     */
    override fun onProfileSave(onPhoneVerificationCompletion: Closure<Void>) {
        saveProfileChanges(onPhoneVerificationCompletion)
    }


    /***************
     *  Clicks
     **************/

    private fun saveProfile() {
        // Done is disabled at once so the request cannot be sent twice. Both failure paths enable
        // it again.
        KeyboardHelper.forceHideKeyboard(activity)
        requireView().findViewById<TextView>(R.id.done_btn).isEnabled = false
        // A changed phone number is not saved directly: a verification code is requested first and
        // the flow moves to PhoneNumberVerificationFragment. The save happens later through
        // onProfileSave. A user without a stored phone number has no old number to send, so the
        // profile is saved directly.
        val storedPhoneNumber = mUser.phoneNumber
        // The stored number is compared with the untrimmed field text. For example, stored "+4611"
        // and typed "+4622" goes to verification, while a stored null always saves directly.
        if (storedPhoneNumber != null && storedPhoneNumber != ViewUtils.getText(mPhoneNumberEdit)) {
            mProgress.visibility = View.VISIBLE
            calveLinUserRepository.sendPhoneVerificationCodeRequest(
                storedPhoneNumber,
                ViewUtils.getText(mPhoneNumberEdit),
                {
                    // On success, the verification screen is opened with the new number; the
                    // profile itself is not saved yet.
                    mProgress.visibility = View.GONE
                    sendToVerificationView()
                },
                {
                    // If the verification request fails, the button is re-enabled so the user can
                    // try again, and the error is shown; after too many requests its OK goes on to
                    // enter the code already sent.
                    mProgress.visibility = View.GONE
                    // Nothing is shown if the user has left the screen before the answer.
                    val activity = activity ?: return@sendPhoneVerificationCodeRequest
                    // The button is looked up through the nullable view, so a screen without a
                    // view only skips re-enabling it.
                    view?.findViewById<TextView>(R.id.done_btn)?.isEnabled = true
                    with(UIErrorEntity) {
                        val error = it.toPhoneVerificationCodeUIErrorEntity(activity)
                        // For a too-many-requests error, the dialog's positive action still moves
                        // on to the verification screen.
                        if (error is TooManyRequestError) error.setPositiveAction { sendToVerificationView() }
                        error.showGenericError(activity)
                    }
                }
            )
        } else {
            // No verification is pending here, so no completion closure is passed.
            saveProfileChanges(null)
        }
    }

    private fun sendToVerificationView() {
        // Replaces the activity's full container and adds a back stack entry named after the
        // verification fragment's class, so going back returns to this screen.
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.full,
                PhoneNumberVerificationFragment.create(ViewUtils.getText(mPhoneNumberEdit))
            )
            .addToBackStack(PhoneNumberVerificationFragment::class.java.name)
            .commit()
    }


    /*****************
     *  Fill Fields
     *****************/

    private fun setupTexts() {
        mFirstNameField.setText(mUser.firstName)
        mLastNameField.setText(mUser.lastName)
        // The stored date is converted to display format. enableNext compares against that same
        // display string, so an unedited field counts as unchanged.
        mDateOfBirthField.setText(birthDateValidator.getDisplayFormattedBirthDate(mUser.dateOfBirth).toString())
        // Gender is shown as localised text; saveProfileChanges converts it back with
        // getGenderBack before comparing.
        mGenderField.setText(Gender.getGenderDisplay(mUser.gender, requireContext()))
        mPostalCodeEdit.setText(mUser.postalCode)
        mEmailEdit.setText(mUser.emailAddress)
        mPhoneNumberEdit.setText(mUser.phoneNumber)
        // When no phone number is stored, the field starts with the country code, so the user
        // types only the rest.
        if (mPhoneNumberEdit.text.isEmpty()) {
            mPhoneNumberEdit.setText(countryCode)
        }
    }

    private fun showBirthDateDialog() {
        KeyboardHelper.hideKeyboard(activity)
        // The dialog is seeded with the date currently shown. The chosen value is written back
        // into the field, which runs the birth-date watcher.
        val birthDateDialogData = BirthDateDialogData(
            requireContext(),
            mDateOfBirthField.text.toString()
        )
        birthDateValidator.showDatePickerDialog(birthDateDialogData) { mDateOfBirthField.setText(it) }
    }

    private fun showGenderDialog() {
        KeyboardHelper.hideKeyboard(activity)

        // Only the female and male display strings are offered. The chosen display value goes into
        // the field and is mapped back to a stored value on save.
        val genderList = arrayListOf<String>()
        genderList.add(getString(Gender.FEMALE.genderFront))
        genderList.add(getString(Gender.MALE.genderFront))

        val pickerData = PickerData(0, 2, false, 0, false, 1.0f, genderList)
        PickerDialogBuilder.with(requireContext())
            .addPicker(pickerData)
            .positiveActionWithValueSelected { mGenderField.setText(it[0].displayValue) }
            .positiveButton(getString(R.string.common_ok))
            .negativeText(getString(R.string.common_cancel))
            .animate(true)
            .build()
    }

    private fun showTransitionScreen() {
        val intent = Intent(activity, ThankYouView::class.java)
        // The thank-you screen reads its heading from the "title" extra.
        intent.putExtra("title", thankYouTitle)
        startActivity(intent)
    }


    /***************
     *  Save
     **************/

    fun saveProfileChanges(onPhoneVerificationCompletion: Closure<Void>?) {
        // Builds a sparse User that always carries communityId and userToken, plus only the fields
        // that differ from mUser. For example, a typed "  Anna " is trimmed to "Anna" and not sent
        // if the stored first name is already "Anna".
        Log.d("App", "Save profile changes")

        val updatedUser = User()
        updatedUser.communityId = mUser.communityId
        updatedUser.userToken = mUser.userToken
        // trim with it <= ' ' strips spaces and control characters at both ends.
        val firstName = ViewUtils.getText(mFirstNameField).trim { it <= ' ' }
        if (mUser.firstName.hasValueChangedIgnoreBlanks(firstName)) {
            updatedUser.firstName = firstName
        }
        val lastName = ViewUtils.getText(mLastNameField).trim { it <= ' ' }
        if (mUser.lastName.hasValueChangedIgnoreBlanks(lastName)) {
            updatedUser.lastName = lastName
        }
        // The display date is converted back to stored format before comparing, because mUser
        // holds the stored form.
        val dateOfBirth = birthDateValidator.getFormattedBirthDate(mDateOfBirthField.text.toString())
        if (mUser.dateOfBirth.hasValueChangedIgnoreBlanks(dateOfBirth)) {
            updatedUser.dateOfBirth = dateOfBirth
        }
        val gender = Gender.getGenderBack(mGenderField.text.toString(), requireContext())
        if (mUser.gender.hasValueChangedIgnoreBlanks(gender)) {
            updatedUser.gender = gender
        }
        val postalCode = ViewUtils.getText(mPostalCodeEdit).trim { it <= ' ' }
        if (mUser.postalCode.hasValueChangedIgnoreBlanks(postalCode)) {
            updatedUser.postalCode = postalCode
        }
        val phoneNumber = ViewUtils.getText(mPhoneNumberEdit).trim { it <= ' ' }
        // Kept for the success callback, which only runs the verification closure when the phone
        // actually changed.
        val phoneHasChanged = mUser.phoneNumber.hasValueChangedIgnoreBlanks(phoneNumber)
        if (phoneHasChanged) {
            updatedUser.phoneNumber = phoneNumber
        }
        val email = ViewUtils.getText(mEmailEdit).trim { it <= ' ' }
        if (mUser.emailAddress.hasValueChangedIgnoreBlanks(email)) {
            // A changed email is sent as newEmailAddress rather than in an emailAddress field.
            updatedUser.newEmailAddress = email
        }

        mProgress.visibility = View.VISIBLE
        userRepository.editUser(
            updatedUser,
            {
                // The returned user is stored in the repository before navigating away.
                userRepository.updateUser(it)
                mProgress.visibility = View.GONE
                val fragmentManager = requireActivity().supportFragmentManager
                // Checks the entry just below the top of the activity's back stack. For example,
                // with 5 entries, index 3 is checked; if it is ProfileVerificationFragment, that
                // entry and everything above it are popped in one call.
                if (fragmentManager.backStackEntryCount >= 2 &&
                    fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).name == "com.bratanor.citycon.community.fragment.ProfileVerificationFragment"
                ) {
                    fragmentManager.popBackStack(
                        fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    // After phone verification, the verification screen sits on top, so it is
                    // popped first and the closure is run. The pop below then removes this screen
                    // too, before the thank-you screen opens.
                    if (phoneHasChanged && onPhoneVerificationCompletion != null) {
                        fragmentManager.popBackStack()
                        onPhoneVerificationCompletion.execute(null)
                    }
                    fragmentManager.popBackStack()
                    showTransitionScreen()
                }
            },
            { apiErrorEntity ->
                mProgress.visibility = View.GONE
                // On failure, the progress is hidden, Done is enabled again so the user can retry,
                // and the mapped error is shown.
                requireView().findViewById<TextView>(R.id.done_btn).isEnabled = true
                with(UIErrorEntity) {
                    apiErrorEntity.toEditUserUIErrorEntity(requireActivity())
                        .showGenericError(requireActivity())
                }
            }
        )
    }


    /*****************
     *  Validation
     *****************/

    private fun enableNext() {
        // Done is enabled only when all fields are valid and at least one differs from the stored
        // user. Date and gender are compared in display form because the fields hold display text.
        // For example, if only the email changed and it is valid, Done is enabled; if all fields
        // are valid and nothing changed, Done stays disabled.
        var enable = mUser.firstName.hasValueChangedIgnoreBlanks(ViewUtils.getText(mFirstNameField))
                || mUser.lastName.hasValueChangedIgnoreBlanks(ViewUtils.getText(mLastNameField))
                || birthDateValidator.getDisplayFormattedBirthDate(mUser.dateOfBirth).toString()
            .hasValueChangedIgnoreBlanks(ViewUtils.getText(mDateOfBirthField))
                || Gender.getGenderDisplay(mUser.gender, requireContext()).hasValueChangedIgnoreBlanks(
            ViewUtils.getText(mGenderField)
        )
                || mUser.postalCode.hasValueChangedIgnoreBlanks(ViewUtils.getText(mPostalCodeEdit))
                || mUser.emailAddress.hasValueChangedIgnoreBlanks(ViewUtils.getText(mEmailEdit))
                || mUser.phoneNumber.hasValueChangedIgnoreBlanks(ViewUtils.getText(mPhoneNumberEdit))

        requireView().findViewById<TextView>(R.id.done_btn).isEnabled =
            bratanorFieldHelper.allFieldsValid && enable
    }


    /********************
     *  Static Methods
     ********************/

    companion object {
        // Recursively collects every descendant view whose tag equals the given tag
        fun findTaggedViews(view: ViewGroup, tag: String): List<View> {
            // Only the children of the given group are checked, never the group itself. Each child
            // group is searched before the child's own tag is tested, so descendants come before
            // their tagged parent in the result.
            val viewsToColor = mutableListOf<View>()
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is ViewGroup) {
                    viewsToColor.addAll(findTaggedViews(child, tag))
                }
                // The tag is compared with equals, so only a tag equal to the given string
                // matches; views with no tag are skipped.
                if (child.tag != null && child.tag.equals(tag)) {
                    viewsToColor.add(child)
                }
            }
            return viewsToColor
        }
    }
}
