/*
 * Holds an on/off flag for the calling network and the user's DID number in the preference file
 * passed by name. When unset, the flag defaults to false and the number to an empty string.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class CallingNetworkPrefs(context: Context, name: String) : ICallingNetworkPrefs {

    /**
     * The field is public, so other code can read or edit these keys directly through this
     * instance.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun setUserDidNumber(value: String) {
        prefs.edit().putString(GENERAL_PREF_USER_DID_NUMBER, value).apply()
    }

    override fun isCallingNetworkEnabled() =
        prefs.getBoolean(GENERAL_PREF_CALLING_NETWORK, false)

    override fun setCallingNetworkEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(GENERAL_PREF_CALLING_NETWORK, enabled).apply()
    }

    /**
     * The elvis operator only guards the platform type, so the result is empty when the key is
     * unset or holds an empty string.
     */
    override fun getUserDidNumber() = prefs.getString(GENERAL_PREF_USER_DID_NUMBER, "") ?: ""

    companion object {
        const val GENERAL_PREF_CALLING_NETWORK = "GENERAL_PREF_CALLING_NETWORK"
        const val GENERAL_PREF_USER_DID_NUMBER = "GENERAL_PREF_USER_DID_NUMBER"
    }
}
