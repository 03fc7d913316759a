/*
 * Sends a refer for the given call to the destination URI through the call actions repository.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.referCall(callId: Int, destinationUri: String) =
    callActionsRepository.referCall(callId, destinationUri)
