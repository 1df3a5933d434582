package app.calveLin.mobilebenefits.observers

import androidx.lifecycle.Observer
import com.bratanor.calveLin.fragment.mobilebenefits.CouponsListFragment

class CouponsListObserver(private val fragment: CouponsListFragment): Observer<List<Any>> {
    override fun onChanged(data: List<Any>) {
        // Clears and refills the list before notifying the adapter, so the fragment's list always
        // mirrors the latest data.
        fragment.items.clear()
        fragment.items.addAll(data)
        fragment.adapter.notifyDataSetChanged()
        fragment.updateList()
    }
}
