/*
 * Contract for SIP flags covering keep-alive, SRTP, TLS and ICE, with separate clear and reset
 * operations; SRTP has no setter here.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ISipSettingsPrefs {
    fun clearSipSettings()

    fun isKeepAliveEnabled(): Boolean

    fun isSrtpEnabled(): Boolean

    fun isTlsEnabled(): Boolean

    fun setIceEnabled(isEnabled: Boolean)

    fun isIceEnabled(): Boolean

    fun setKeepAliveEnabled(enabled: Boolean)

    fun setTlsEnabled(enabled: Boolean)

    fun resetSipSettings()
}
