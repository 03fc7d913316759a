/*
 * Reads two boolean toggles from the named preference file; this class never writes either key.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class RecentRequestToggles(context: Context, name: String) : IRecentRequestToggles {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun isInitialRecentEnabled(): Boolean {
        // Both toggles default to true when absent, so an empty file reports the first as enabled
        // and the second, which names a disabled state, as true as well.
        return prefs.getBoolean(IS_INITIAL_RECENT_ENABLED, true)
    }

    override fun isInitialRecentDiffsDisabled(): Boolean {
        return prefs.getBoolean(IS_INITIAL_RECENT_DIFFS_DISABLED, true)
    }

    private companion object {
        const val IS_INITIAL_RECENT_ENABLED = "IS_INITIAL_RECENT_ENABLED"
        const val IS_INITIAL_RECENT_DIFFS_DISABLED = "IS_INITIAL_RECENT_DIFFS_DISABLED"
    }
}
