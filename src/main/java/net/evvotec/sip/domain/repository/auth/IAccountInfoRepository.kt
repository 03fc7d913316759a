/*
 * Synchronously returns the current username and the full account info.
 */
package net.evvotec.sip.domain.repository.auth

import net.evvotec.sip.domain.model.account.AccountInfo

interface IAccountInfoRepository {
    fun getUsername(): String
    fun getAccountInfo(): AccountInfo
}
