/*
 * Shows the advanced settings screen from an XML hierarchy stored in PREF_USER and attaches a
 * PrefsAnalyticsListener to that store for the fragment's lifetime. The connection-service entry
 * is hidden on Android 12 and newer.
 */
package net.evvotec.anymeeting.common.ui.settings

import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import net.evvotec.anymeeting.common.AppResourceIds

class SettingsAdvancedContentFragment : PreferenceFragmentCompat() {

    private var prefsListener: PrefsAnalyticsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = context ?: return
        // Reuses a listener that already exists instead of making a second one.
        prefsListener = prefsListener ?: PrefsAnalyticsListener(context)
        // Runs after super.onCreate, which calls onCreatePreferences, so the manager already
        // points at PREF_USER when the listener is attached.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = "PREF_USER"
        setPreferencesFromResource(AppResourceIds.xml.settings_advanced, rootKey)

        val isAnsPreference = findPreference<Preference>(getString(AppResourceIds.string.settings_key_advanced_connection_service))
        // Visible only below API 31, so on API 30 it shows and on API 31 it is hidden.
        isAnsPreference?.isVisible = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the same listener instance that onCreate attached.
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }
}
