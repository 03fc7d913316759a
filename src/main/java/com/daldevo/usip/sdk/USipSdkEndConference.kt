package com.daldevo.usip.sdk

/**
 * Implementation of the sdk method
 */
internal class USipSdkEndConference(private val sdk: USipSdk) {

    suspend operator fun invoke() {
        // Takes no call id; the whole conference is ended.
        sdk.callConferenceRepository.endConference()
    }

}
