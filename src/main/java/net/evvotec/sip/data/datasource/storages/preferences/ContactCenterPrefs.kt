/*
 * Stores a tele-agent pop id and an availability flag in the shared generic preference group.
 * setTeleAgent writes both values in one edit, and clearTeleAgent removes both. The getters fall
 * back to an empty string and false, so hasContactCenter reflects only the stored availability
 * flag.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider

class ContactCenterPrefs(
    context: Context,
    prefGroupNamesProvider: IPrefGroupNamesProvider
) : IContactCenterPrefs {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    override fun clearTeleAgent() {
        val editor = prefs.edit()
        editor
            .remove(TELE_AGENT_AVAILABILITY).apply()
        editor
            .remove(TELE_AGENT_POP_ID).apply()
    }

    /**
     * A null popId removes the stored id, after which getTeleAgentPopId returns an empty string.
     */
    override fun setTeleAgent(popId: String?, availability: Boolean) {
        prefs.edit()
            .putBoolean(TELE_AGENT_AVAILABILITY, availability)
            .putString(TELE_AGENT_POP_ID, popId)
            .apply()
    }

    override fun getTeleAgentPopId() = prefs.getString(TELE_AGENT_POP_ID, "") ?: ""
    override fun hasContactCenter() = prefs.getBoolean(TELE_AGENT_AVAILABILITY, false)

    private companion object {
        const val TELE_AGENT_AVAILABILITY = "tele_agent_availability"
        const val TELE_AGENT_POP_ID = "tele_agent_pop_id"
    }
}
