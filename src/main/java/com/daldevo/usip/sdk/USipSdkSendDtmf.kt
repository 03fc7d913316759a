/*
 * Sends one DTMF digit on the given call through the call actions repository.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.sendDtmf(callId: Int, digit: Int) =
    callActionsRepository.sendDtmf(callId, digit)
