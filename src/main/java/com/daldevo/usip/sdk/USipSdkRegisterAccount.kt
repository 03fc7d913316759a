package com.daldevo.usip.sdk

/**
 * Registration is requested by updating the account with this registration expiry.
 */
internal suspend fun USipSdk.registerAccount(expiresSec: Long) =
    accountManager.updateAccount(expiresSec)
