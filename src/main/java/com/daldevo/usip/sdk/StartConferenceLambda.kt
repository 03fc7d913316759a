/*
 * Suspendable callable that starts a conference through the SDK's conference repository when
 * invoked.
 */
package com.daldevo.usip.sdk

private class StartConferenceLambda(val sdk: USipSdk) : suspend () -> Unit {
    override suspend operator fun invoke() = sdk.callConferenceRepository.startConference()
}
