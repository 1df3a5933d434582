/*
 * Adds birth date, gender and postal code fields to the login form fragment and reads the user
 * from the abstract communityUser. setupValidators attaches one watcher per field, and each
 * watcher reports through updateEditTextWrapper, which copies the error string into LiveData on a
 * CommunityFormViewModel.
 */
package com.bratanor.citycon.community.fragment

import android.widget.EditText

import com.google.common.base.Strings
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.hyperinutils.helpers.BratanorFieldType
import com.bratanor.hyperinutils.helpers.BratanorFieldType.BIRTH_DATE
import com.bratanor.hyperinutils.helpers.BratanorFieldType.GENDER
import com.bratanor.hyperinutils.helpers.BratanorFieldType.POSTAL_CODE
import com.bratanor.login.fragment.CityconFormFragment
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommunityUserI

abstract class CityconCommunityFormFragment : CityconFormFragment() {

    override val user: CommonUserI? get() = communityUser

    var userGender: EditText? = null
    var postalCodeEdit: EditText? = null
    var birthdate: EditText? = null

    abstract val communityUser: CommunityUserI?

    override fun setupValidators() {
        super.setupValidators()

        // The last argument is the field's starting validity. It is true when the stored user
        // already has a date of birth or initialValid is set, so a prefilled field starts valid. A
        // field the subclass leaves null gets no watcher.
        birthdate?.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(BIRTH_DATE, bratanorFieldHelper.birthDateValidator, !Strings.isNullOrEmpty(communityUser!!.dateOfBirth) || initialValid))
        userGender?.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(GENDER, bratanorFieldHelper.mandatoryFieldValidator, !Strings.isNullOrEmpty(communityUser!!.gender) || initialValid))
        // Here the starting validity depends only on the center option: with optional postal codes
        // the field starts valid, otherwise it starts invalid even if a code is stored.
        postalCodeEdit?.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(POSTAL_CODE, bratanorFieldHelper.getPostalCodeValidator(shoppingCenter.options.isOptionalPostalCodeEnabled), shoppingCenter.options.isOptionalPostalCodeEnabled))
    }

    override fun updateEditTextWrapper(bratanorFieldType: BratanorFieldType, error: String?) {
        super.updateEditTextWrapper(bratanorFieldType, error)
        when (bratanorFieldType) {

            // formViewModel must be a CommunityFormViewModel, or the cast throws
            // ClassCastException for these three field types.
            GENDER -> (formViewModel as CommunityFormViewModel).userGenderError.value = error
            POSTAL_CODE -> (formViewModel as CommunityFormViewModel).postalCodeError.value = error
            BIRTH_DATE -> (formViewModel as CommunityFormViewModel).birthdateError.value = error

            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
