/*
 * Mirrors each emitted item list into the fragment: the backing list is cleared and refilled, then
 * the adapter is notified and the list is updated.
 */
package app.calveLin.mobilebenefits.observers

import androidx.lifecycle.Observer
import com.bratanor.calveLin.fragment.mobilebenefits.CouponsListFragment
import com.bratanor.hyperinutils.interfaces.RecyclerItem

class CouponsListObserver(private val fragment: CouponsListFragment): Observer<List<RecyclerItem>> {
    override fun onChanged(data: List<RecyclerItem>) {
        fragment.items.clear()
        fragment.items.addAll(data)
        fragment.adapter.notifyDataSetChanged()
        fragment.updateList()
    }
}
