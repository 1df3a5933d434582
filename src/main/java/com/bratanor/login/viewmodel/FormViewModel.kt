/*
 * Gives form screens one observable error-message holder per input field (email, phone, first
 * name, last name and PIN).
 */
package com.bratanor.login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class FormViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each holder starts empty until something posts an error string to it.
     */
    var emailError = MutableLiveData<String>()
    var phoneError = MutableLiveData<String>()
    var firstNameError = MutableLiveData<String>()
    var lastNameError = MutableLiveData<String>()
    var pinError = MutableLiveData<String>()
}
