/*
 * Handles keyboard editor actions for the form fragment passed as owner, with mode picking the
 * behaviour. Each branch returns true only when it handled the expected action id, so the
 * keyboard's default handling runs for other actions.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment

class EditorActionHandler(val mode : Int, val owner: Any): TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean
    {
        when(mode)
        {
            // Mode 0 submits the form through validateOnClick when the user presses Done.
            0 -> return if (actionId == EditorInfo.IME_ACTION_DONE) {
               (owner as BecomeOneOfUsFragment).validateOnClick()
                true
            } else false
            // Mode 1 reacts to Next by moving into the phone field.
            1 -> return if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val editText: EditText =(owner as BecomeOneOfUsFragment).requireView().findViewById(R.id.phone)
                // Setting the selection to the text length puts the cursor after the last
                // character; with 8 digits already typed it sits at position 8.
                editText.setSelection(
                    owner.requireView().findViewById<EditText>(R.id.phone).text.length
                )
                owner.requireView().findViewById<EditText>(R.id.phone).requestFocus()
                true
            } else false
            else -> throw NullPointerException()
        }
    }
}
