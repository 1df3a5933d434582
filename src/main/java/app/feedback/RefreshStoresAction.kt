/*
 * No-argument action that asks the owning controller to refresh its stores.
 */
package app.feedback

class RefreshStoresAction(private val owner: StoresFragmentController) : Function0<Unit> {
    override fun invoke() {
        owner.refreshStores()
    }
}
