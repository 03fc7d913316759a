/*
 * Writes user data onto the app's current Android account through the AccountManager held by
 * CallScapeApp. When no account exists, a non-null value is reported through the logger as an
 * AccountsException, while a null value is dropped silently.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.accounts.AccountsException
import net.evvotec.sip.CallScapeApp
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class AccountPrefs {
    val logger by lazyLogger(AppSoftwareLevel.DataSource.AccountPrefs, AppFeature.User.Session)

    fun setUserData(key: String?, value: String?) {
        try {
            val accountManager = CallScapeApp.accountManager
            val currAccount = CallScapeApp.getAccount()
            if (currAccount != null) {
                accountManager.setUserData(currAccount, key, value)
            } else if (value != null) {
                // throw exception to use existed logging processor
                throw AccountsException("Account does not exists")
            }
        } catch (e: AccountsException) {
            // Any AccountsException is swallowed after logging, so callers never learn whether the
            // write happened.
            logger.logThrowable(e, null)
        }
    }
}
