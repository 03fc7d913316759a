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

    /**
     * The "show call statistics" switch of the SIP settings screen (the interactor's SIP logging).
     */
    fun isCallStatisticsEnabled(): Boolean

    fun setCallStatisticsEnabled(enabled: Boolean)

    /** Whether the hidden SIP settings entry has been unlocked on the settings screen. */
    fun isSipSettingsEnabled(): Boolean

    fun unlockSipSettings()
}
