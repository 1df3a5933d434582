package kotlinx.android.synthetic.main.citycon_my_profile

import android.app.Activity
import android.widget.Button
import com.bratanor.citycon.community.R

// Synthetic view accessors for layout citycon_my_profile, as the Kotlin Android Extensions plugin
// generated them: each property looks its view up by id in the activity's content.

val Activity.permissions_button: Button
    get() = findViewById(R.id.permissions_button)
