package kotlinx.android.synthetic.main.citycon_menu_layout

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.R

// Synthetic view accessors for layout citycon_menu_layout, as the Kotlin Android Extensions
// plugin generated them: each property looks its view up by id in the fragment's view.

val Fragment.menuItemsView: RecyclerView
    get() = requireView().findViewById(R.id.menuItemsView)

val Fragment.menuLayout: RelativeLayout
    get() = requireView().findViewById(R.id.menuLayout)
