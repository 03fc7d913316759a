/*
 * Contract for analytics back ends: initialize with a context, then set or reset user info.
 */
package net.evvotec.sip.analytics.user

import android.content.Context
import net.evvotec.sip.analytics.model.UserServicesInfo

interface IUserAnalytics {
    fun initialize(context: Context)
    fun setUserInfo(info: UserServicesInfo)
    fun resetUserInfo()
}
