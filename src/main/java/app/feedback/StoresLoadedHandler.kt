/*
 * Fills the fragment with loaded stores: the list is replaced and sorted, the progress bar hidden
 * and the timer stopped, then the stores are shown and passed to the filtering header if there is
 * one.
 */
package app.feedback

import android.util.Log
import android.view.View
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.helpers.DebugTimer
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.models.Stores

class StoresLoadedHandler(private val fragment: StoresFragment) : Function1<Stores, Unit> {
    override fun invoke(stores: Stores) {
        // A detached fragment has no activity, so any result that arrives after it leaves is
        // dropped.
        if (fragment.activity != null) {
            // Clearing first leaves the list holding only this result, with no entries kept from
            // an earlier load.
            fragment.stores.clear();
            fragment.stores.addAll(stores.stores);

            StoreHelper.sortStores(fragment.stores, fragment.getActivity());
            Log.d("App", "Loaded " + fragment.stores.size + " stores");
            fragment.progressBar.setVisibility(View.GONE);
            DebugTimer.stop();

            fragment.showStores(fragment.stores);

            val header = fragment.filteringHeader
            if (header != null) {
                header.initStores(fragment.stores, fragment.shoppingCenter);
            }
        }
    }
}
