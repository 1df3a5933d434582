/*
 * Opens the MobileBenefitsView screen from the given activity, using an intent built by the
 * shopping center proxy instead of a plain intent.
 */
package app.community.benefits

import android.app.Activity
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

/**
 * Launches MobileBenefitsView through the shopping center proxy's wrapped intent.
 */
class BenefitsActivityLauncher(
    private val activity: Activity,
    private val shoppingCenterProxy: ShoppingCenterProxyInterface
) : Function0<Unit> {

    override fun invoke() {
        // The proxy receives both the activity and the target class, and startActivity launches
        // whatever intent it returns.
        val intent = shoppingCenterProxy.getWrappedIntent(activity, MobileBenefitsView::class.java)
        activity.startActivity(intent)
    }
}
