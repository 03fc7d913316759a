/*
 * Stores one token string in its own private SharedPreferences file, named by the caller.
 */
package net.evvotec.sip.data.datasource.storages

import android.content.Context
import android.content.SharedPreferences
import net.evvotec.sip.data.datasource.storages.preferences.ITokenPrefs

class TokenPrefs(context: Context, name: String) : ITokenPrefs {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getToken(): String? {
        // Null when no token was saved.
        return preferences.getString(PREF_LAST_TOKEN_APP_VERSION, null)
    }

    override fun setToken(token: String?) {
        // apply writes to disk asynchronously, and a null token removes the key.
        preferences.edit().putString(PREF_LAST_TOKEN_APP_VERSION, token).apply()
    }

    companion object {
        private const val PREF_LAST_TOKEN_APP_VERSION = "PREF_LAST_TOKEN_APP_VERSION"
    }
}
