/*
 * Holds the single current account and its data, and calls delete() on the previous account
 * whenever it is replaced or cleared.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UAccount
import com.daldevo.usip.sdk.domain.model.UAccountData

internal class UAccountStorage : AccountStorage {

    override var accountData: UAccountData? = null
    override var account: UAccount? = null
        private set

    override fun setAccount(account: UAccount) {
        clear()
        this.account = account
    }

    /**
     * Leaves accountData as it is; only the account is deleted and set to null.
     */
    override fun clear() {
        account?.delete()
        account = null
    }
}
