/*
 * Keeps the last call's analytics and a flag for showing the call rating in the preference file
 * named at construction. Analytics objects pass through sipAnalyticsMapper: they are serialized to
 * a string on write and deserialized on read, and null is returned when nothing is stored. The
 * preference file is looked up again on every call instead of being held in a field, and
 * clearDialogsState drops both keys in one edit.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper

class DefaultDialogsPrefs(
    private val context: Context,
    private val name: String,
    private val sipAnalyticsMapper: SipAnalyticsMapper
) : DialogsPrefs {
    /**
     * The mapper is called only when a string is present; how malformed text is handled depends on
     * deserialize.
     */
    override fun getLastCallAnalytics(): CallAnalyticsInfo? = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        .getString(PREF_DIALOGS_LAST_CALL_ANALYTICS, null)
        ?.let { sipAnalyticsMapper.deserialize(it) }

    override fun setLastCallAnalytics(analytics: CallAnalyticsInfo) {
        // Serialization runs before the edit opens, so if serialize throws, the previously stored
        // value stays untouched.
        val serializedAnalytics = sipAnalyticsMapper.serialize(analytics)
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit()
            .putString(PREF_DIALOGS_LAST_CALL_ANALYTICS, serializedAnalytics)
            .apply()
    }

    override fun clearDialogsState() {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit()
            .remove(PREF_DIALOGS_LAST_CALL_ANALYTICS)
            .remove(PREF_DIALOGS_SHOW_LAST_CALL_RATING)
            .remove(PREF_DIALOGS_SHOW_LAST_CALL_RATING)
            .apply()
    }

    override fun setShowLastCallRating(show: Boolean) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(PREF_DIALOGS_SHOW_LAST_CALL_RATING, show)
            .apply()
    }

    /**
     * The flag reads false until setShowLastCallRating(true) is called, and again after
     * clearDialogsState.
     */
    override fun isShowLastCallRating(): Boolean = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        .getBoolean(PREF_DIALOGS_SHOW_LAST_CALL_RATING, false)


    private companion object {
        const val PREF_DIALOGS_LAST_CALL_ANALYTICS = "PREF_DIALOGS_LAST_CALL_ANALYTICS"
        const val PREF_DIALOGS_SHOW_LAST_CALL_RATING = "PREF_DIALOGS_SHOW_LAST_CALL_RATING"
    }
}
