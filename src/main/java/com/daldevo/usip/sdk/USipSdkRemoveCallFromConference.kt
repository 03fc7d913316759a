/*
 * Takes the call with this id out of its conference through the conference repository.
 */
package com.daldevo.usip.sdk

internal suspend fun USipSdk.removeCallFromConference(callId: Int) =
    callConferenceRepository.removeCallFromConference(callId)
