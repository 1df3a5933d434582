package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bratanor.login.viewmodel.FormViewModel

/**
 * The login form's error channels plus the community form's own fields: gender, postal code and
 * birth date.
 */
open class CommunityFormViewModel(application: Application) : FormViewModel(application) {
    var userGenderError = MutableLiveData<String>()
    var postalCodeError = MutableLiveData<String>()
    var birthdateError = MutableLiveData<String>()
}
