/*
 * Maps a call-forwarding reason code to a localized label.
 */
package net.evvotec.sip.domain.model.call

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserScope

@UserScope
class CallForwardingMapper {
    companion object {
        /**
         * A null context gives null; only "unconditional", "user-busy" and "no-answer" map to
         * string resources, and any other reason, even one differing only in case, gives null.
         */
        fun getReasonText(context: Context?, reason: String): String? =
            context?.let {
                when (reason) {
                    "unconditional" -> context.getString(R.string.call_forwarding_reason_always)
                    "user-busy" -> context.getString(R.string.call_forwarding_reason_busy)
                    "no-answer" -> context.getString(R.string.call_forwarding_reason_no_answer)
                    else -> null
                }
            }
    }
}
