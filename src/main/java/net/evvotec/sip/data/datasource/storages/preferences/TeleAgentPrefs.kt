/*
 * Stores one string id under key tele_agent_session_id in the shared preferences group named by
 * the provider's genericName.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider

@StabilityInferred(parameters = 0)
internal class TeleAgentPrefs(
    context: Context,
    prefGroupNamesProvider: IPrefGroupNamesProvider
) : ITeleAgentPrefs {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    /**
     * Reads as an empty string when absent and never as null; the setter writes asynchronously
     * with apply.
     */
    override var popId: String
        get() = prefs.getString(KEY_POP_ID, "").orEmpty()
        set(value) = prefs.edit().putString(KEY_POP_ID, value).apply()

    /**
     * Removes the key, so the next read returns the empty string again.
     */
    override fun clearPopId() {
        prefs.edit().remove(KEY_POP_ID).apply()
    }

    companion object {
        private const val KEY_POP_ID = "tele_agent_session_id"
    }
}
