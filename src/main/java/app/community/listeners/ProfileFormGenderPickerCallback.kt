/*
 * Copies a picker result's display value into the gender EditText, which is found by id in
 * ProfileFormFragment's view on each call.
 */
package app.community.listeners

import android.widget.EditText
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult

internal class ProfileFormGenderPickerCallback(private val profileFragment: ProfileFormFragment)
    : (List<BratanorNumberPickerResult>) -> Unit {

    /**
     * Puts the first picked value into the gender field.
     */
    override fun invoke(list: List<BratanorNumberPickerResult>) {
        // An empty list throws IndexOutOfBoundsException; later entries are ignored.
        val genderValue = list[0].displayValue
        // Requires the fragment's view to exist, since view!! throws otherwise.
        profileFragment.view!!.findViewById<EditText>(R.id.user_gender_et)
                .setText(genderValue, TextView.BufferType.EDITABLE)
    }
}
