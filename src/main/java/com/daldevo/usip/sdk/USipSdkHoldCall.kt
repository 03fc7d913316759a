package com.daldevo.usip.sdk

/**
 * Implementation of the sdk method
 */
internal class USipSdkHoldCall(
    private val sdk: USipSdk,
    private val callId: Int
) {

    suspend operator fun invoke() {
        sdk.callActionsRepository.hold(callId)
    }

}
