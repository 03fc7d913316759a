/*
 * Contract for the last call date and the feedback rule; CallQualityFeedbackPrefs implements it,
 * and clear resets both.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule

interface ICallQualityFeedbackPrefs {
    fun setLastCallDate(date: Long)
    fun getLastCallDate(): Long

    fun getFeedbackRule(): CallQualityFeedbackRule
    fun setFeedbackRule(rule: CallQualityFeedbackRule)

    fun clear()
}
