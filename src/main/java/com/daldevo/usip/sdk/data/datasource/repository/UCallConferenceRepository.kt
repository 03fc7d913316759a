/*
 * Controls the audio conference held in AudioConferenceStorage and uses CallStorage only to look
 * up calls by id. Every operation runs inside the conference storage transaction's execute block.
 * Joining or removing a call also queries the call storage transaction from within that block.
 * Most methods check whether the conference is active first, and if the state rules out the action
 * they only log a message instead of failing. startConference must run before
 * joinCallToConference, because joins are refused while the conference is inactive.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.AudioConferenceStorage
import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.transactions.Transaction

class UCallConferenceRepository internal constructor(
    private val activeCallsStorageTransaction: Transaction<CallStorage>,
    private val audioConferenceStorageTransaction: Transaction<AudioConferenceStorage>,
    private val logger: SipLogger,
) : CallConferenceRepository {

    /**
     * Only calls already in the conference cause a stream update; updates for any other call are
     * ignored without a log entry, so callers may invoke this after any call change.
     */
    override fun updateConferenceWithCall(callId: Int) {
        audioConferenceStorageTransaction.execute { audioConferenceStorage ->
            if (audioConferenceStorage.containsCall(callId)) {
                logger.debug(
                    ULogType.SdkFeature.AudioConferenceEvent,
                    "Call with id=$callId was updated, update conference"
                )

                audioConferenceStorage.updateStreams()
            }
        }
    }

    /**
     * An inactive conference and a call id unknown to call storage both end with only a log entry.
     * The id is checked against call storage, not against conference membership, before removeCall
     * runs.
     */
    override fun removeCallFromConference(callId: Int) {
        audioConferenceStorageTransaction.execute { audioConferenceStorage ->
            val eventType = ULogType.SdkFeature.AudioConferenceEvent

            val isActive = audioConferenceStorage.isActive()

            if (isActive) {
                // The looked-up call is used only for the null check; the removal itself goes by
                // id.
                val call = activeCallsStorageTransaction.query {
                    it.getCall(callId)
                }

                if (call != null) {
                    audioConferenceStorage.removeCall(callId)

                    logger.debug(
                        eventType,
                        "Call with id=$callId was removed from conference successfully"
                    )
                } else {
                    logger.verbose(
                        ULogType.SdkFeature.Call,
                        "Can't remove call from conference. " + "Unable to find call with id = $callId."
                    )
                }
            } else {
                logger.debug(eventType, "Audio conference isn't started, can't remove call")
            }
        }
    }

    /**
     * Unlike endConference, this skips the isActive check and the log, so stopConference runs even
     * when the conference is already stopped.
     */
    override fun destroy() {
        audioConferenceStorageTransaction.execute { audioConferenceStorage ->
            audioConferenceStorage.stopConference()
        }
    }

    override fun endConference() {
        audioConferenceStorageTransaction.execute { audioConferenceStorage ->
            val eventType = ULogType.SdkFeature.AudioConferenceEvent

            val isActive = audioConferenceStorage.isActive()

            // Ending a conference that is already stopped only writes a log entry, so repeated
            // calls do not reach stopConference twice.
            if (isActive) {
                audioConferenceStorage.stopConference()

                logger.debug(eventType, "Audio conference ended")
            } else {
                logger.debug(
                    eventType,
                    "Audio conference can't be ended. It is already stopped"
                )
            }
        }
    }

    override fun startConference() {
        audioConferenceStorageTransaction.execute { audioConferenceStorage ->
            val eventType = ULogType.SdkFeature.AudioConferenceEvent

            val isActive = audioConferenceStorage.isActive()

            // A second start while the conference is active is refused, so the storage's
            // startConference runs at most once per inactive period.
            if (isActive.not()) {
                audioConferenceStorage.startConference()

                logger.debug(eventType, "Audio conference started")
            } else {
                logger.debug(eventType, "Audio conference is already started")
            }
        }
    }

    override fun joinCallToConference(callId: Int) {
        audioConferenceStorageTransaction.execute { audioConferenceStorage ->
            val eventType = ULogType.SdkFeature.AudioConferenceEvent

            val isActive = audioConferenceStorage.isActive()

            if (isActive) {
                val call = activeCallsStorageTransaction.query {
                    it.getCall(callId)
                }

                if (call != null) {
                    // Unlike removal, the UCall object that was found, not just its id, is passed
                    // to the conference storage.
                    audioConferenceStorage.addCall(call)

                    logger.debug(
                        eventType,
                        "Call with id=$callId was added to conference successfully"
                    )
                } else {
                    // The not-found case is logged at verbose level under the Call log type,
                    // unlike the other conference messages, which use debug and
                    // AudioConferenceEvent.
                    logger.verbose(
                        ULogType.SdkFeature.Call,
                        "Can't add call to conference. " + "Unable to find call with id = $callId."
                    )
                }
            } else {
                logger.debug(eventType, "Audio conference isn't started, can't add call")
            }
        }
    }
}
