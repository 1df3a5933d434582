/*
 * Callback that passes each loaded store to the store details view's storeDataFinished method.
 */
package app.main

import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.models.Store

class StoreDataObserver(val view: StoreDetailsView) : (Store) -> Unit {
    override fun invoke(store: Store) {
        view.storeDataFinished(store)
    }
}
