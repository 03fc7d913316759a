package net.evvotec.sip.data.datasource.storages

interface ISipSettingsStorage {
    fun isTlsEnabled(): Boolean

    fun clearSipSettings()

    fun isKeepAliveEnabled(): Boolean

    fun setKeepAliveEnabled(enabled: Boolean)

    /**
     * There is no ICE setter here. ConfigurationStorage.setIceEnabled writes that pref.
     */
    fun isIceEnabled(): Boolean

    fun setTlsEnabled(enabled: Boolean)
}
