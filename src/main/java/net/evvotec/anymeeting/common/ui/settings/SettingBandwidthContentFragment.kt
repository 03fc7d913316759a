/*
 * Shows the bandwidth preference screen from XML, backed by the "PREF_USER" preferences file. It
 * registers an analytics listener on those preferences in onCreate and unregisters it in
 * onDestroy.
 */
package net.evvotec.anymeeting.common.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import net.evvotec.anymeeting.common.R

/**
 * Preference fragment representing a bandwidth settings screen.
 */
class SettingBandwidthContentFragment : PreferenceFragmentCompat() {

    private var prefsListener: PrefsAnalyticsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps an existing listener; stays null when no context is attached.
        prefsListener = prefsListener ?: context?.let { PrefsAnalyticsListener(it) }
        // super.onCreate has already run onCreatePreferences, so this is the "PREF_USER" file.
        val preferences = preferenceManager.sharedPreferences
        preferences?.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.apply {
            sharedPreferencesName = "PREF_USER"
        }
        setPreferencesFromResource(R.xml.settings_bandwidth, rootKey)
    }

    override fun onDestroy() {
        super.onDestroy()
        val preferences = preferenceManager.sharedPreferences
        preferences?.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }
}
