/*
 * Hangs up the constructor-given call ID through the call actions repository.
 */
package com.daldevo.usip.sdk

internal class USipSdkHangUpCall(private val sdk: USipSdk,
                                 private val callId: Int) {
    suspend operator fun invoke() {
        sdk.callActionsRepository.hangUp(callId)
    }
}
