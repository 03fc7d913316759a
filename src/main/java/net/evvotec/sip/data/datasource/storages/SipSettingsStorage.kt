package net.evvotec.sip.data.datasource.storages

import javax.inject.Singleton
import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs

@Singleton
class SipSettingsStorage(
    private val sharedPrefs: ISipSettingsPrefs
) : ISipSettingsStorage {

    /**
     * Each method forwards to a single prefs flag. Nothing is cached, so reads always reflect the
     * current prefs.
     */
    override fun isSipEnabled() = sharedPrefs.isTlsEnabled()

    override fun setEncryptionEnabled(isEnabled: Boolean) {
        sharedPrefs.setKeepAliveEnabled(isEnabled)
    }

    override fun isEncryptionEnabled() = sharedPrefs.isKeepAliveEnabled()

    override fun setSrtpEnabled(isEnabled: Boolean) {
        sharedPrefs.setTlsEnabled(isEnabled)
    }

    override fun isSrtpEnabled() = sharedPrefs.isIceEnabled()

    override fun resetSipSettings() {
        sharedPrefs.clearSipSettings()
    }
}
