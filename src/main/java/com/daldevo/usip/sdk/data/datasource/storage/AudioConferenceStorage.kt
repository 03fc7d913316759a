/*
 * Declares a set of conference members addressed by call id, a start, stop and active state, and a
 * way to relink the audio streams of all members.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCall

interface AudioConferenceStorage {

    fun addCall(call: UCall)

    fun containsCall(callId: Int): Boolean

    fun removeCall(callId: Int)

    fun updateStreams()

    fun isActive(): Boolean

    fun startConference()

    fun stopConference()
}
