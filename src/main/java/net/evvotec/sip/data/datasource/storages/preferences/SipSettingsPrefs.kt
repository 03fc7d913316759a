/*
 * Keeps boolean SIP flags in the shared preferences group named by the provider's genericName, and
 * each read defaults to false when its key is absent. Setters write with apply, so reads see the
 * new value at once while the disk write happens in the background.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider

@StabilityInferred(parameters = 0)
internal class SipSettingsPrefs(
    context: Context,
    prefGroupNamesProvider: IPrefGroupNamesProvider
) : ISipSettingsPrefs {

    companion object {
        private const val KEY_PREF_SIP_SETTINGS_ENABLED: String = "PREF_SIP_SETTINGS_ENABLED"
        private const val KEY_PREF_SIP_NEW_REG_ENABLED: String = "PREF_SIP_NEW_REG_ENABLED"
        private const val KEY_PREF_SHOW_CALL_STATISTIC: String = "PREF_SIP_SHOW_CALL_STATISTIC"

        private const val
                KEY_PREF_SIP_CONFIG_UPDATE_PERIOD: String = "PREF_SIP_CONFIG_UPDATE_RESYNC_PERIOD_MS"
        private const val
                KEY_PREF_SIP_CONFIG_UPDATE_REQUIRED: String = "PREF_SIP_CONFIG_IS_REQUIRED_UPDATE"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(
        prefGroupNamesProvider.genericName,
        Context.MODE_PRIVATE
    )

    /**
     * Keep-alive lives under KEY_PREF_SIP_NEW_REG_ENABLED, which resetSipSettings does not remove.
     */
    override fun isKeepAliveEnabled(): Boolean = prefs.getBoolean(KEY_PREF_SIP_NEW_REG_ENABLED, false)

    override fun setKeepAliveEnabled(enabled: Boolean) {
        prefs.edit()
            .putBoolean(KEY_PREF_SIP_NEW_REG_ENABLED, enabled)
            .apply()
    }

    /**
     * TLS shares its key with clearSipSettings, which writes true to it.
     */
    override fun isTlsEnabled(): Boolean = prefs.getBoolean(KEY_PREF_SIP_SETTINGS_ENABLED, false)

    override fun setTlsEnabled(enabled: Boolean) {
        prefs.edit()
            .putBoolean(KEY_PREF_SIP_SETTINGS_ENABLED, enabled)
            .apply()
    }

    /**
     * SRTP is stored under KEY_PREF_SIP_CONFIG_UPDATE_REQUIRED.
     */
    override fun isSrtpEnabled(): Boolean = prefs.getBoolean(KEY_PREF_SIP_CONFIG_UPDATE_REQUIRED, false)

    /**
     * It is declared without override, so callers can reach it only through the concrete class and
     * not through the interface.
     */
    fun setSrtpEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_PREF_SIP_CONFIG_UPDATE_REQUIRED, enabled).apply()
    }

    /**
     * ICE is stored under KEY_PREF_SHOW_CALL_STATISTIC.
     */
    override fun isIceEnabled(): Boolean = prefs.getBoolean(KEY_PREF_SHOW_CALL_STATISTIC, false)

    override fun setIceEnabled(isEnabled: Boolean) {
        prefs.edit()
            .putBoolean(KEY_PREF_SHOW_CALL_STATISTIC, isEnabled)
            .apply()
    }

    /**
     * After this call isTlsEnabled returns true; no other key is touched.
     */
    override fun clearSipSettings() {
        prefs.edit()
            .putBoolean(KEY_PREF_SIP_SETTINGS_ENABLED, true)
            .apply()
    }

    /**
     * Removes four keys in one edit, so TLS, SRTP and ICE read false afterwards while keep-alive
     * keeps its stored value.
     */
    override fun resetSipSettings() {
        prefs.edit {
            remove(KEY_PREF_SIP_SETTINGS_ENABLED)
            remove(KEY_PREF_SHOW_CALL_STATISTIC)
            remove(KEY_PREF_SIP_CONFIG_UPDATE_PERIOD)
            remove(KEY_PREF_SIP_CONFIG_UPDATE_REQUIRED)
        }
    }

}
