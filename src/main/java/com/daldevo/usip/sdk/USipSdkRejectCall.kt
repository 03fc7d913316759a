/*
 * Rejects the call with this id using the supplied response code, through the call actions
 * repository.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.rejectCall(callId: Int, code: Int) =
    callActionsRepository.rejectCall(callId, code)
