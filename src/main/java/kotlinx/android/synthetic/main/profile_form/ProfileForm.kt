package kotlinx.android.synthetic.main.profile_form

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.bratanor.citycon.community.R
import com.google.android.material.textfield.TextInputLayout

// Synthetic view accessors for layout profile_form, as the Kotlin Android Extensions plugin
// generated them: each property looks its view up by id in the fragment's view.

val Fragment.firstname: EditText
    get() = requireView().findViewById(R.id.firstname)

val Fragment.lastname: EditText
    get() = requireView().findViewById(R.id.lastname)

val Fragment.birth_year_et: EditText
    get() = requireView().findViewById(R.id.birth_year_et)

val Fragment.birth_year_w: TextInputLayout
    get() = requireView().findViewById(R.id.birth_year_w)

val Fragment.user_gender_et: EditText
    get() = requireView().findViewById(R.id.user_gender_et)

val Fragment.zipcode: EditText
    get() = requireView().findViewById(R.id.zipcode)

val Fragment.next_btn: Button
    get() = requireView().findViewById(R.id.next_btn)
