/*
 * A contract for account handling: choosing the IP version, registering with an expiry in seconds,
 * saving data, reloading and destroying.
 */
package com.daldevo.usip.sdk.domain.manager

import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion

interface AccountManager {

    suspend fun updateAccount(expiresSec: Long)

    fun setIpVersion(ipVersion: SupportedIPVersion)

    fun destroy()

    fun reload()

    fun saveAccountData(accountData: UAccountData)
}
