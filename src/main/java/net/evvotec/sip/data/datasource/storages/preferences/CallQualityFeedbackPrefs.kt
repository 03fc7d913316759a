/*
 * Stores the time of the last call and the chosen call-quality feedback rule in the shared generic
 * preference group. The rule is saved under its enum name and mapped back to an entry on read,
 * with defaultFeedbackRule used for missing or unknown names. clear removes both keys, so the next
 * reads return 0 and the default rule.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider
import net.evvotec.sip.domain.interactors.call.defaultFeedbackRule
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule

class CallQualityFeedbackPrefs(
    context: Context,
    prefGroupNamesProvider: IPrefGroupNamesProvider
) : ICallQualityFeedbackPrefs {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    override fun setLastCallDate(date: Long) {
        prefs.edit().putLong(PREF_LAST_CALL_DATE, date).apply()
    }

    override fun getLastCallDate(): Long {
        // A value of 0 means no call date has been stored yet.
        return prefs.getLong(PREF_LAST_CALL_DATE, 0L)
    }

    override fun getFeedbackRule(): CallQualityFeedbackRule {
        val ruleName = prefs.getString(PREF_CALL_QUALITY_FEEDBACK_DIALOG_RULE, defaultFeedbackRule.name)
        // Example: a stored name that matches no current entry makes firstOrNull yield null, so
        // the default is returned instead of an exception, which valueOf would throw.
        return CallQualityFeedbackRule.entries.firstOrNull { it.name == ruleName } ?: defaultFeedbackRule
    }

    override fun setFeedbackRule(rule: CallQualityFeedbackRule) {
        prefs.edit().putString(PREF_CALL_QUALITY_FEEDBACK_DIALOG_RULE, rule.name).apply()
    }

    override fun clear() {
        prefs.edit {
            remove(PREF_LAST_CALL_DATE)
            remove(PREF_CALL_QUALITY_FEEDBACK_DIALOG_RULE)
        }
    }

    private companion object {
        const val PREF_LAST_CALL_DATE = "PREF_LAST_CALL_DATE"
        const val PREF_CALL_QUALITY_FEEDBACK_DIALOG_RULE = "PREF_CALL_QUALITY_FEEDBACK_DIALOG_RULE"
    }
}
