package net.evvotec.sip

import android.accounts.Account
import android.content.ContentResolver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/**
 * Stand-in for the system sync manager's answer to "is a sync pending", which Robolectric's content resolver
 * lacks: a sync is pending once it has been requested for the account and authority and not cancelled since.
 * Use it with `@Config(shadows = [SyncManagerStandIn::class])`.
 */
@Implements(ContentResolver::class)
class SyncManagerStandIn : ShadowContentResolver() {
    companion object {
        @JvmStatic
        @Implementation
        fun isSyncPending(account: Account, authority: String): Boolean =
            (getStatus(account, authority)?.syncRequests ?: 0) > 0
    }
}
