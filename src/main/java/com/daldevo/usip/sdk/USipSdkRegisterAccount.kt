package com.daldevo.usip.sdk

/**
 * Registration is requested by updating the account with this id.
 */
internal suspend fun USipSdk.registerAccount(accountId: Long) =
    accountManager.updateAccount(accountId)
