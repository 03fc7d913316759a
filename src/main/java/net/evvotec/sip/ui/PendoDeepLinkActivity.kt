/*
 * Handles one deep link. When the launching URI's scheme, host and path all match the configured
 * string resources, it opens ProfileActivity with the action_add_mob_no flag set and closes itself
 * 300 ms later. Any other URI, or none, closes it at once. Injection runs only when a user
 * component exists.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler

class PendoDeepLinkActivity : BaseActivity() {

    @Inject
    internal lateinit var pendoDeepLinkHandler: PendoDeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userComponent?.injectPendoDeepLinkActivity(this)

        intent.data?.run {
            // All three parts must match exactly. For example, the right scheme and host with a
            // different path gives null, and the code falls through to the immediate finish.
            val deeplink = takeIf {
                scheme == getString(R.string.pendo_deeplink) &&
                    host == getString(R.string.pendo_deeplink_host) &&
                    path == getString(R.string.pendo_deeplink_path)
            }
            if (deeplink != null) {
                startActivity(Intent(this@PendoDeepLinkActivity, ProfileActivity::class.java).putExtra("action_add_mob_no", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                // Finishing is posted 300 ms later on the main looper; the return skips the
                // immediate finish below.
                Handler(Looper.getMainLooper()).postDelayed(
                    { finish() },
                    300L
                )
                return
            }
        }
        finish()
    }
}
