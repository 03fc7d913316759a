/*
 * Saves the supplied account data through the account manager and returns that call's result.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.UAccountData

internal suspend fun USipSdk.setAccount(data: UAccountData) =
    accountManager.saveAccountData(data)
