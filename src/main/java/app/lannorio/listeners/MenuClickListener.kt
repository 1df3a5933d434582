/*
 * Click listener that hides the menu only while its layout's y position is non-zero; otherwise
 * clicks do nothing.
 */
package app.lannorio.listeners

import android.view.View
import com.bratanor.lannorio.fragment.CityconMenuFragment
import kotlinx.android.synthetic.main.citycon_menu_layout.*

class MenuClickListener(private val fragment: CityconMenuFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        if(fragment.menuLayout!!.y != 0f)
            fragment.hideMenu()
    }
}
