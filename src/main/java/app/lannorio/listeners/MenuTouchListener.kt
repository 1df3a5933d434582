/*
 * Touch listener that consumes touches while the menu layout's y is non-zero and lets them pass
 * when it is zero.
 */
package app.lannorio.listeners

import android.view.MotionEvent
import android.view.View
import com.bratanor.lannorio.fragment.CityconMenuFragment
import kotlinx.android.synthetic.main.citycon_menu_layout.*

class MenuTouchListener(private val fragment: CityconMenuFragment): View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return fragment.menuLayout!!.y != 0f
    }
}
