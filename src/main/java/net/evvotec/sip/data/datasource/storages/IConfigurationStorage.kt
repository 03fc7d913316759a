/*
 * Contract for the SIP and messaging account data strings, nullable on read and write, plus the
 * ICE and SRTP flags.
 */
package net.evvotec.sip.data.datasource.storages

interface IConfigurationStorage {
    fun clearSipAccountData()
    fun clearMessagingAccountData()
    fun getMessagingAccountData(): String?
    fun getSipAccountData(): String?
    fun setIceEnabled(enabled: Boolean)
    fun setMessagingAccountData(accountData: String?)
    fun setSipAccountData(accountData: String?)
    fun isSrtpEnabled(): Boolean
}
