/*
 * Receives number picker results and copies one display value into the edit form's gender field as
 * text; any further results are ignored.
 */
package app.community.listeners

import android.widget.TextView
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult

/**
 * Puts the first picked value into the gender field of [CommunityEditFragment].
 */
internal class CommunityEditGenderPickerCallback(private val communityEditFragment: CommunityEditFragment)
    : (List<BratanorNumberPickerResult>) -> Unit {

    override fun invoke(bratanorNumberPickerResults: List<BratanorNumberPickerResult>) {
        // An empty list throws IndexOutOfBoundsException.
        val displayedValue = bratanorNumberPickerResults[0].displayValue
        // Stored as an Editable buffer.
        communityEditFragment.mGenderField.setText(displayedValue, TextView.BufferType.EDITABLE)
    }
}
