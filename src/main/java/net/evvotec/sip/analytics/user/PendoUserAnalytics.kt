/*
 * Fulfils the user analytics contract with empty methods, so every call has no effect.
 */
package net.evvotec.sip.analytics.user

import android.content.Context
import net.evvotec.sip.analytics.model.UserServicesInfo

class PendoUserAnalytics : IUserAnalytics {
    override fun initialize(context: Context) {
    }

    override fun setUserInfo(info: UserServicesInfo) {
    }

    override fun resetUserInfo() {
    }
}
