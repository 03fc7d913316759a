/*
 * Backs both smart-reply switches with booleans in the shared preferences group named by the
 * provider's genericName. The keys are top-level constants in the same package, and setters write
 * through edit, which applies asynchronously.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider

@StabilityInferred(parameters = 0)
internal class SmartRepliesPrefsImpl(
    context: Context,
    prefGroupNamesProvider: IPrefGroupNamesProvider
) : SmartRepliesPrefs {
    private val prefs = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    /**
     * Defaults to true, so smart replies count as on until turned off.
     */
    override var isSmartRepliesEnabled: Boolean
        get() = prefs.getBoolean(PREF_SMART_REPLY_ENABLED, true)
        set(enabled) = prefs.edit {
            putBoolean(PREF_SMART_REPLY_ENABLED, enabled)
        }

    /**
     * Defaults to false until set.
     */
    override var isEditBeforeSendEnabled: Boolean
        get() = prefs.getBoolean(PREF_SMART_REPLY_EDIT_BEFORE_SEND_ENABLED, false)
        set(enabled) = prefs.edit {
            putBoolean(PREF_SMART_REPLY_EDIT_BEFORE_SEND_ENABLED, enabled)
        }
}
