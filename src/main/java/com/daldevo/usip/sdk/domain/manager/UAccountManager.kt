/*
 * Delegates account work to one of two AccountRepository instances, chosen by setIpVersion: one
 * for IPv4 and one for dual stack. setIpVersion must run before updateAccount, reload or
 * saveAccountData, because those read lateinit fields and throw
 * UninitializedPropertyAccessException otherwise.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.data.datasource.repository.AccountRepository
import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion

internal class UAccountManager(
    private val ip4AccountRepository: AccountRepository,
    private val ipDualAccountRepository: AccountRepository,
    private val accountEventHandler: AccountEventHandler
) : AccountManager {

    private lateinit var ipVersion: SupportedIPVersion
    private lateinit var accountRepository: AccountRepository

    override suspend fun updateAccount(expiresSec: Long) {
        // IPv4 registers through registerAccountAsync. Dual stack, the only other version
        // setIpVersion accepts, goes through loadAccount with the same expiry in seconds.
        when (ipVersion) {
            SupportedIPVersion.V4 -> accountRepository.registerAccountAsync(expiresSec)
            else -> accountRepository.loadAccount(expiresSec)
        }
    }

    override fun setIpVersion(ipVersion: SupportedIPVersion) {
        this.ipVersion = ipVersion
        // Any version other than V4 or DUAL_STACK throws. By then ipVersion has already been
        // assigned, while the repository keeps its earlier value.
        accountRepository = when (ipVersion) {
            SupportedIPVersion.V4 -> ip4AccountRepository
            SupportedIPVersion.DUAL_STACK -> ipDualAccountRepository
            else -> throw IllegalArgumentException("Unsupported IP version: $ipVersion")
        }
    }

    override fun destroy() {
        // The check lets destroy run before any IP version was chosen; the event handler is
        // cleared either way.
        if (this::accountRepository.isInitialized) {
            accountRepository.clear()
        }
        accountEventHandler.clear()
    }

    override fun reload() {
        accountRepository.release()
    }

    override fun saveAccountData(accountData: UAccountData) {
        accountRepository.updateAccount(accountData)
    }
}
