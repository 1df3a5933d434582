package app.community.listeners

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener

/**
 * A callback implementation which uses the static `DefaultBratanorActivity.addToShoppingCenterListeners()`
 * to add the provided listener.
 */
object AddShoppingCenterListener : (ShoppingCenterListener) -> Unit {
    override fun invoke(listener: ShoppingCenterListener) {
        // Registers the listener in the static collection on DefaultBratanorActivity.
        DefaultBratanorActivity.addToShoppingCenterListeners(listener)
    }
}
