/*
 * Tracks a single logged-in flag in the named preference file. setLoggedIn stores true,
 * clearLoggedIn removes the key instead of writing false, and isLoggedIn reads false whenever the
 * key is absent.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class LoginPrefs(context: Context, name: String) : ILoginPrefs {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun clearLoggedIn() {
        prefs.edit().remove(PREF_USER_LOGGED_IN).apply()
    }

    override fun setLoggedIn() {
        prefs.edit().putBoolean(PREF_USER_LOGGED_IN, true).apply()
    }

    override fun isLoggedIn() = prefs.getBoolean(PREF_USER_LOGGED_IN, false)

    private companion object {
        const val PREF_USER_LOGGED_IN = "PREF_USER_LOGGED_IN"
    }

}
