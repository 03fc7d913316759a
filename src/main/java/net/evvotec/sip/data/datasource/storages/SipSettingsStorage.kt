/*
 * Passes SIP settings reads and writes to preferences; several methods share one flag, so call
 * statistics and ICE read together, and unlocking is the same call as clearing.
 */
package net.evvotec.sip.data.datasource.storages

import javax.inject.Singleton
import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs

@Singleton
class SipSettingsStorage(
    private val sharedPrefs: ISipSettingsPrefs
) : ISipSettingsStorage {

    /**
     * Also answers isSipSettingsEnabled, so both change together.
     */
    override fun isTlsEnabled() = sharedPrefs.isTlsEnabled()

    override fun setKeepAliveEnabled(isEnabled: Boolean) {
        sharedPrefs.setKeepAliveEnabled(isEnabled)
    }

    override fun isKeepAliveEnabled() = sharedPrefs.isKeepAliveEnabled()

    override fun setTlsEnabled(isEnabled: Boolean) {
        sharedPrefs.setTlsEnabled(isEnabled)
    }

    override fun isIceEnabled() = sharedPrefs.isIceEnabled()

    // The prefs keep the call statistics switch under the flag read by isIceEnabled.
    override fun isCallStatisticsEnabled() = sharedPrefs.isIceEnabled()

    override fun setCallStatisticsEnabled(enabled: Boolean) {
        // Writes the ICE flag, so this also changes isIceEnabled.
        sharedPrefs.setIceEnabled(enabled)
    }

    override fun clearSipSettings() {
        sharedPrefs.clearSipSettings()
    }

    // Both go through PREF_SIP_SETTINGS_ENABLED: isTlsEnabled reads it, clearSipSettings sets it.
    override fun isSipSettingsEnabled() = sharedPrefs.isTlsEnabled()

    override fun unlockSipSettings() {
        // Same call as clearSipSettings, so it also affects isTlsEnabled.
        sharedPrefs.clearSipSettings()
    }
}
