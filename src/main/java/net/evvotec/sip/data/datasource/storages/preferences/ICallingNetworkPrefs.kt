/*
 * Contract for a flag enabling the calling network and the user's DID number string.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ICallingNetworkPrefs {
    fun setUserDidNumber(value: String)

    fun isCallingNetworkEnabled(): Boolean

    fun setCallingNetworkEnabled(enabled: Boolean)

    fun getUserDidNumber(): String
}
