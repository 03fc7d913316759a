/*
 * Persists one nullable country-code string in the named preference file.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class ProcessedCountryCodePrefs(context: Context, name: String) : IProcessedCountryCodePrefs {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns null when nothing is stored.
     */
    override fun getLastProcessedCountryCode() =
        prefs.getString(PREF_LAST_PROCESSED_COUNTRY_CODE, null)

    /**
     * Passing null removes the key, so the next read returns null again.
     */
    override fun setLastProcessedCountryCode(countryCode: String?) {
        prefs.edit().putString(PREF_LAST_PROCESSED_COUNTRY_CODE, countryCode).apply()
    }

    private companion object {
        const val PREF_LAST_PROCESSED_COUNTRY_CODE = "PREF_LAST_PROCESSED_COUNTRY_CODE"
    }
}
