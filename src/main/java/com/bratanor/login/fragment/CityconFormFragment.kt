/*
 * Base class for login form fragments: binds optional text fields to BratanorFieldHelper
 * validators and publishes each field's error through FormViewModel. initResources lets the
 * subclass bind its fields, then hooks the submit view. initialize creates the helper and
 * registers this fragment for its callbacks, and onViewCreated attaches the text watchers. Errors
 * and button enabling are held back until the first submit press when isNextPressNeeded asks for
 * it.
 */
package com.bratanor.login.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.google.common.base.Strings
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.BratanorFieldHelper
import com.bratanor.hyperinutils.helpers.BratanorFieldType
import com.bratanor.login.viewmodel.FormViewModel
import com.bratanor.user.interfaces.CommonUserI

/**
 * Abstract base for login form fragments that share the same fields.
 */
abstract class CityconFormFragment : DefaultBratanorFragment(), BratanorFieldHelper.TextChangeHelper {

    /**
     * If null, no click listener is set and validity changes never enable or disable anything.
     */
    abstract val formSubmitView: View?

    var firstNameField: EditText? = null

    var lastNameField: EditText? = null

    var phoneNumberEdit: EditText? = null

    var emailEdit: EditText? = null

    var pinEdit: EditText? = null

    /**
     * Set by the first submit press and never cleared; it unlocks error display and button
     * enabling.
     */
    var nextPressed: Boolean = false

    lateinit var bratanorFieldHelper: BratanorFieldHelper

    /**
     * True until the end of the first validateOnClick call.
     */
    var firstPressed: Boolean = true

    abstract val formViewModel: FormViewModel

    /**
     * Passed as the last argument to every field watcher; for name and email fields it is OR-ed
     * with whether the user already has that value.
     */
    abstract val initialValid: Boolean


    /**
     * Must be non-null when setupValidators runs if a first name, last name or email field is
     * bound, because user!! is only evaluated for fields that exist.
     */
    abstract val user: CommonUserI?

    /***
     * Field resources are initialized before any listener is set.
     */
    override fun initResources(contentView: View?) {
        super.initResources(contentView)

        // Fields must be bound first, since setupValidators and the submit listener use them.
        initializeFieldResources()

        formSubmitView?.setOnClickListener { validateOnClick() }
    }

    abstract fun initializeFieldResources()

    override fun initialize() {
        super.initialize()
        // Must run before onViewCreated, because setupValidators reads this lateinit helper.
        bratanorFieldHelper = BratanorFieldHelper(shoppingCenter.options.dateOfBirthFormatter, shoppingCenter.options.ageLimit, context)
        bratanorFieldHelper.textChangeHelper = this
    }

    abstract fun isNextPressNeeded(): Boolean

    override fun onFieldError(bratanorFieldType: BratanorFieldType?, error: String?) {
        // Example: if isNextPressNeeded is true and submit has not been pressed, the error is
        // dropped; after the press it is shown. A null field type throws here.
        if (!isNextPressNeeded() || nextPressed)
            updateEditTextWrapper(bratanorFieldType!!, error)
    }

    override fun onFieldValid(bratanorFieldType: BratanorFieldType?) {
        if (bratanorFieldType != null)
            // Omitting the error passes null, which clears the field's message in the view model.
            updateEditTextWrapper(bratanorFieldType)
    }

    override fun onFormValidityChanged(isValid: Boolean) {
        if (nextPressed)
            // Before the first press the button state is left as the subclass set it.
            formSubmitView?.isEnabled = isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupValidators()
    }

    open fun setupValidators() {
        // Read once, so every watcher gets the same value.
        val formInitialValid = initialValid

        firstNameField?.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                        BratanorFieldType.FIRST_NAME,
                        bratanorFieldHelper.firstNameValidator,
                        !Strings.isNullOrEmpty(user!!.firstName) || formInitialValid
                )
        )

        lastNameField?.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                        BratanorFieldType.LAST_NAME,
                        bratanorFieldHelper.lastNameValidator,
                        !Strings.isNullOrEmpty(user!!.lastName) || formInitialValid
                )
        )

        // Phone and verification code have no stored user value, so only initialValid decides
        // them.
        phoneNumberEdit?.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                        BratanorFieldType.PHONE_NUMBER,
                        bratanorFieldHelper.phoneNumberValidator,
                        formInitialValid
                )
        )

        emailEdit?.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                        BratanorFieldType.EMAIL,
                        bratanorFieldHelper.emailValidator,
                        !Strings.isNullOrEmpty(user!!.emailAddress) || formInitialValid
                )
        )

        pinEdit?.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                        BratanorFieldType.VERIFICATION_CODE,
                        bratanorFieldHelper.verificationCodeValidator,
                        formInitialValid
                )
        )
    }

    open fun updateEditTextWrapper(bratanorFieldType: BratanorFieldType, error: String? = null) {
        when (bratanorFieldType) {
            BratanorFieldType.FIRST_NAME -> formViewModel.firstNameError.value = error
            BratanorFieldType.LAST_NAME -> formViewModel.lastNameError.value = error
            BratanorFieldType.PHONE_NUMBER -> formViewModel.phoneError.value = error
            BratanorFieldType.EMAIL -> formViewModel.emailError.value = error
            BratanorFieldType.VERIFICATION_CODE -> formViewModel.pinError.value = error
            else -> {}
        }
    }

    abstract fun onValidClick()

    fun validateOnClick() {
        nextPressed = true

        // Trace: first press while invalid disables the button and asks the helper to revalidate,
        // and onFormValidityChanged re-enables it later. A later invalid press does nothing. A
        // press while all fields are valid calls onValidClick.
        if (!bratanorFieldHelper.allFieldsValid && firstPressed) {
            formSubmitView?.isEnabled = false
            bratanorFieldHelper.requestUpdate()
        } else if (bratanorFieldHelper.allFieldsValid)
            onValidClick()

        firstPressed = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
