/*
 * Places an outgoing call to the given URI through the call repository.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.makeCall(uri: String) =
    callRepository.makeCall(uri)
