/*
 * Stores the SIP and messaging account data strings in a per-instance cache backed by account user
 * data, with the ICE and SRTP flags kept in the SIP settings prefs. Writes update the cache and
 * then accountPrefs; reads return the cache unless it is empty, in which case they load from the
 * Android AccountManager for the app account. Setting or clearing SIP account data also turns ICE
 * off.
 */
package net.evvotec.sip.data.datasource.storages

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountsException
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.preferences.AccountPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs
import net.evvotec.sipdata.utils.TextUtil

class ConfigurationStorage(
    private val accountPrefs: AccountPrefs,
    private val sipSettingsPrefs: ISipSettingsPrefs
) : IConfigurationStorage {

    companion object {
        /**
         * Keys under which each data string is stored as account user data; reads and writes must
         * use the same key.
         */
        private const val SETTING_SIP_ACCOUNT_DATA = "net.evvotec.sip.auth.SETTING_SIP_ACCOUNT_DATA"
        private const val MESSAGING_ACCOUNT_DATA = "net.evvotec.sip.auth.MESSAGING_ACCOUNT_DATA"
    }

    /**
     * Plain fields with no synchronization; while a cache is null or empty, each read goes back to
     * the AccountManager.
     */
    private var cachedSipAccountData: String? = null
    private var cachedMessagingAccountData: String? = null

    override fun clearSipAccountData() {
        cachedSipAccountData = null
        accountPrefs.setUserData(SETTING_SIP_ACCOUNT_DATA, null)
        // ICE is switched off whenever SIP data is cleared, as it is in setSipAccountData.
        setIceEnabled(false)
    }

    override fun clearMessagingAccountData() {
        cachedMessagingAccountData = null
        accountPrefs.setUserData(MESSAGING_ACCOUNT_DATA, null)
    }

    override fun getMessagingAccountData(): String? {
        // A null lookup result is cached as null, so the next call looks up again.
        if (TextUtil.isEmpty(cachedMessagingAccountData)) {
            cachedMessagingAccountData = try {
                val manager: AccountManager = CallScapeApp.accountManager
                // With no account, the thrown AccountsException is caught below, so the caller
                // gets null rather than an exception.
                val account: Account = CallScapeApp.getAccount() ?: throw AccountsException("Account does not exists")
                manager.getUserData(account, MESSAGING_ACCOUNT_DATA)
            } catch (e: AccountsException) {
                accountPrefs.logger.error(e, null)
                null
            }
        }
        return cachedMessagingAccountData
    }

    /**
     * Same lazy lookup as getMessagingAccountData, using the SIP key.
     */
    override fun getSipAccountData(): String? {
        if (TextUtil.isEmpty(cachedSipAccountData)) {
            cachedSipAccountData = try {
                val manager: AccountManager = CallScapeApp.accountManager
                val account: Account = CallScapeApp.getAccount() ?: throw AccountsException("Account does not exists")
                manager.getUserData(account, SETTING_SIP_ACCOUNT_DATA)
            } catch (e: AccountsException) {
                accountPrefs.logger.error(e, null)
                null
            }
        }
        return cachedSipAccountData
    }

    override fun isSrtpEnabled() = sipSettingsPrefs.isSrtpEnabled()

    override fun setIceEnabled(enabled: Boolean) = sipSettingsPrefs.setIceEnabled(enabled)

    override fun setMessagingAccountData(accountData: String?) {
        cachedMessagingAccountData = accountData
        accountPrefs.setUserData(MESSAGING_ACCOUNT_DATA, accountData)
    }

    override fun setSipAccountData(accountData: String?) {
        cachedSipAccountData = accountData
        accountPrefs.setUserData(SETTING_SIP_ACCOUNT_DATA, accountData)
        // Storing new SIP data resets ICE to off, even when the data is null.
        setIceEnabled(false)
    }
}
