/*
 * Starts contact actions for the store shown by the owner screen. Mode 0 opens the dialer, 1 opens
 * the homepage and 2 composes an email. Each branch dereferences store with !!, so a null store
 * throws before any intent starts.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import kotlin.text.startsWith
import com.bratanor.hyperinutils.activity.StoreDetailsView

class StoreContactClickListener(val mode: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // ACTION_DIAL opens the dialer with the number filled in, but the call is not
                // placed.
                val p = Intent(Intent.ACTION_DIAL)
                p.data = Uri.parse("tel:" + (owner as StoreDetailsView).store!!.phone)
                owner.startActivity(p)

            }
            1 -> {
                val websiteUrl = (owner as StoreDetailsView).store!!.homepage
                val httpUrl =
                    if (!websiteUrl.startsWith("http://") && !websiteUrl.startsWith("https://")) "http://$websiteUrl" else websiteUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl))
                owner.startActivity(intent)
            }
            2 -> {
                val emailIntent = Intent(Intent.ACTION_SEND, Uri.parse("mailto:"))
                // The message/rfc822 type limits the chooser to apps that handle email.
                emailIntent.type = "message/rfc822"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf((owner as StoreDetailsView).store!!.email))
                // If no app can handle the send intent, ActivityNotFoundException is caught and
                // printed, so the click does nothing.
                try {
                    owner.startActivity(emailIntent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
            else -> throw NullPointerException()
        }
    }

}
