/*
 * Suspendable callable that takes the call with the given id off hold when invoked.
 */
package com.daldevo.usip.sdk

private class UnHoldCallLambda(val sdk: USipSdk, val callId: Int) : suspend () -> Unit {
    override suspend operator fun invoke() = sdk.callActionsRepository.unHold(callId)
}
