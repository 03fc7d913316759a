/*
 * Declares a holder for the current account and its account data, where setAccount replaces the
 * account and clear drops it.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UAccountData

interface AccountStorage {
    var accountData: UAccountData?
    val account: UAccount?

    fun setAccount(account: UAccount)
    fun clear()
}
