package kotlinx.android.synthetic.main.confirm_number_layout

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView

// Synthetic view accessors for layout confirm_number_layout, as the Kotlin Android Extensions
// plugin generated them: each property looks its view up by id in the fragment's view.

val Fragment.continue_btn: ButtonWithProgressbarView
    get() = requireView().findViewById(R.id.continue_btn)

val Fragment.phone: EditText
    get() = requireView().findViewById(R.id.phone)

val Fragment.header: TextView
    get() = requireView().findViewById(R.id.header)

val Fragment.description: TextView
    get() = requireView().findViewById(R.id.description)
