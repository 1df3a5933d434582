/*
 * Puts a string error on the email or phone field of a BecomeOneOfUsFragment, chosen by mode, and
 * a null value clears it.
 */
package com.bratanor.citycon.community.fragment

import android.widget.EditText
import androidx.lifecycle.Observer
import com.bratanor.citycon.community.R

class FieldErrorObserver<T>(private val mode: Int, private val fragment: BecomeOneOfUsFragment): Observer<T> {
    override fun onChanged(t: T) {
        // The value is cast to String?, so any other type throws ClassCastException.
        val error = t as String?
        // Mode 0 shows the error on the email field, mode 1 on the phone field
        when (mode) {
            0 -> {
                fragment.requireView().findViewById<EditText>(R.id.email).error = error
            }
            1 -> {
                fragment.requireView().findViewById<EditText>(R.id.phone).error = error
            }
            else -> throw NullPointerException()
        }
    }
}
