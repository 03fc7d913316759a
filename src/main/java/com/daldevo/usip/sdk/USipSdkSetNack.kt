/*
 * Turns NACK on or off by writing the flag to the SIP configuration storage.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.setNack(enabled: Boolean) =
    sipConfigStorage.setNackEnabled(enabled)
