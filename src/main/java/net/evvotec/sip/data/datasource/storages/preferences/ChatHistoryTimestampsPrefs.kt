/*
 * Persists two independent Long marks, forward and reverse, under separate keys in the named
 * preference file. Each mark reads as 0 until it is set.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class ChatHistoryTimestampsPrefs(context: Context, name: String) : IChatHistoryTimestampsPrefs {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * apply updates the in-memory copy at once and writes to disk later, so an immediate get sees
     * the new mark.
     */
    override fun setLoadedChatForwardMark(mark: Long) {
        prefs.edit().putLong(PREF_LOADED_CHAT_FORWARD_MARK, mark).apply()
    }

    /**
     * A default of 0 means a stored mark of 0 cannot be told apart from no mark at all.
     */
    override fun getLoadedChatForwardMark() = prefs.getLong(PREF_LOADED_CHAT_FORWARD_MARK, 0)

    override fun getLoadedChatReverseMark() = prefs.getLong(PREF_LOADED_CHAT_REVERSE_MARK, 0)

    override fun setLoadedChatReverseMark(mark: Long) {
        prefs.edit().putLong(PREF_LOADED_CHAT_REVERSE_MARK, mark).apply()
    }

    private companion object {
        const val PREF_LOADED_CHAT_FORWARD_MARK = "PREF_LOADED_CHAT_FORWARD_MARK"
        const val PREF_LOADED_CHAT_REVERSE_MARK = "PREF_LOADED_CHAT_REVERSE_MARK"
    }
}
