/*
 * Contract for last-call analytics and a show-rating flag, with clearDialogsState resetting both;
 * DefaultDialogsPrefs implements it.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo

interface DialogsPrefs {
    fun getLastCallAnalytics(): CallAnalyticsInfo?
    fun setLastCallAnalytics(analytics: CallAnalyticsInfo)
    fun clearDialogsState()
    fun setShowLastCallRating(show: Boolean)
    fun isShowLastCallRating(): Boolean
}
