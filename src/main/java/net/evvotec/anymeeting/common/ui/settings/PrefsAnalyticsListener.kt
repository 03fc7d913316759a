/*
 * Reports changes to six settings as analytics events. Each key string is read from resources once
 * at construction; onSharedPreferenceChanged then compares the changed key against them and logs a
 * "setting_change" event with a type label. The two video bandwidth keys send a quality name
 * mapped from the stored string. The four toggles send 1 or 0 read from the boolean preference.
 * Keys that match none of these are ignored.
 */
package net.evvotec.anymeeting.common.ui.settings

import android.content.Context
import android.content.SharedPreferences
import net.evvotec.anymeeting.common.R
import net.evvotec.logger.Analytics

internal class PrefsAnalyticsListener(context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val keyWifi: String = context.getString(R.string.settings_key_bandwidth_video_wifi)
    private val keyCellular: String = context.getString(R.string.settings_key_bandwidth_video_cellular)
    private val useDSCP: String = context.getString(R.string.settings_key_advanced_dscp)
    private val useTurn: String = context.getString(R.string.settings_key_advanced_turn_servers)
    private val hwAEC: String = context.getString(R.string.settings_key_advanced_hw_aec)
    private val connectionService: String = context.getString(R.string.settings_key_advanced_connection_service)

    private fun getBooleanAsInt(
        sharedPreferences: SharedPreferences?,
        key: String?
    ): Int {
        // A null key, null preferences, or a missing preference (read with default false) yields
        // 0; a stored true gives 1.
        return if (key != null && sharedPreferences?.getBoolean(key, false) == true) 1 else 0
    }

    /**
     * Use default quality if key is null, user preferences are null or value
     * in user settings is null. Also, use default if user setting value
     * is different from predefined ones.
     */
    private fun getVideoQuality(sharedPreferences: SharedPreferences?, key: String?): String {
        return if (key == null || sharedPreferences == null) {
            "default"
        } else {
            val value = sharedPreferences.getString(key, null) ?: return "default"
            // For example, a stored "2" is reported as "medium", while an unknown value such as
            // "4" falls to "default".
            when (value) {
                "1" -> "high"
                "2" -> "medium"
                "3" -> "low"
                else -> "default"
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Branches compare against the resource-derived strings, so a null key matches none and
        // nothing is logged.
        when (key) {
            keyWifi -> Analytics.logEvent("setting_change") {
                putString("type", "wifi quality")
                putString("value_string", getVideoQuality(sharedPreferences, key))
            }
            keyCellular -> Analytics.logEvent("setting_change") {
                putString("type", "cellular quality")
                putString("value_string", getVideoQuality(sharedPreferences, key))
            }
            // Toggle branches report an integer under "value_number" instead of the "value_string"
            // used for quality.
            useDSCP -> Analytics.logEvent("setting_change") {
                putString("type", "use dscp")
                putInt("value_number", getBooleanAsInt(sharedPreferences, key))
            }
            useTurn -> Analytics.logEvent("setting_change") {
                putString("type", "use turn")
                putInt("value_number", getBooleanAsInt(sharedPreferences, key))
            }
            hwAEC -> Analytics.logEvent("setting_change") {
                putString("type", "use aec")
                putInt("value_number", getBooleanAsInt(sharedPreferences, key))
            }
            connectionService -> Analytics.logEvent("setting_change") {
                putString("type", "use connection service")
                putInt("value_number", getBooleanAsInt(sharedPreferences, key))
            }
        }
    }

}
