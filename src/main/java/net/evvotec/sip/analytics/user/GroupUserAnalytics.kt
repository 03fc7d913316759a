/*
 * Passes each call on to every wrapped implementation in constructor order, so several analytics
 * back ends act as one.
 */
package net.evvotec.sip.analytics.user

import android.content.Context
import net.evvotec.sip.analytics.model.UserServicesInfo

class GroupUserAnalytics(vararg analytics: IUserAnalytics) :
    IUserAnalytics {

    /**
     * With no arguments the list is empty and every call does nothing.
     */
    private val analyticsList = analytics.toList()

    override fun initialize(context: Context) {
        analyticsList.forEach { it.initialize(context) }
    }

    override fun setUserInfo(info: UserServicesInfo) {
        analyticsList.forEach { it.setUserInfo(info) }
    }

    override fun resetUserInfo() {
        analyticsList.forEach { it.resetUserInfo() }
    }
}
