/*
 * Action that tells the owner's outer object to load store coupons.
 */
package app.main

class StoreDetailsLoadAction(val owner: StoreDetailsOwner) : () -> Unit {
    override fun invoke() {
        owner.outer.loadStoreCoupons()
    }
}
