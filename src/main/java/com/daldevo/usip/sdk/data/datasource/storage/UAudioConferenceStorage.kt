/*
 * Tracks the calls joined in an audio conference and wires their audio media so each member sends
 * to and hears every other member. Adding a call links it both ways with each present member, and
 * removing it undoes those links. updateStreams relinks every pair, and stopConference unlinks and
 * drains all members. Every public method is synchronized on the instance, so the set and the
 * state change under one monitor.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.AudioMedia

internal class UAudioConferenceStorage(private val logger: SipLogger) : AudioConferenceStorage {

    /**
     * Starts IDLE and only startConference sets it ACTIVE; addCall ignores it, and stopConference
     * does nothing while it is IDLE, so members added then stay linked.
     */
    private var state = ConferenceState.IDLE
    /**
     * Insertion-ordered; UCall equality decides duplicates, and the order fixes the pair order
     * used by updateStreams.
     */
    private val calls = LinkedHashSet<UCall>()

    @Synchronized
    override fun addCall(call: UCall) {
        // add returns false for a call already present, so links are made once per member. The new
        // call is already in the set when startTransmitting runs, which is why that method skips
        // its own id.
        if (calls.add(call)) {
            startTransmitting(call)
        }
    }

    @Synchronized
    override fun containsCall(callId: Int): Boolean {
        return calls.isNotEmpty() && calls.any { it.id == callId }
    }

    @Synchronized
    override fun removeCall(callId: Int) {
        // The break ends the for-each right after the set is changed, which avoids a
        // ConcurrentModificationException. Removing before stopTransmitting means that method
        // walks only the remaining members.
        for (call in calls) {
            if (call.id == callId) {
                calls.remove(call)
                stopTransmitting(call)
                break
            }
        }
    }

    @Synchronized
    override fun updateStreams() {
        logger.debug(ULogType.SdkFeature.AudioEvent, "Update conference streams.")
        // Links every pair again in both directions. With members A, B and C, the pairs are (A,B),
        // (A,C) and (B,C), which makes six startTransmit calls. The pairs are built from a copy of
        // the set.
        findAllPairs(calls.toList()).toList().forEach { (personA, personB) ->
            val personAId = personA.id
            val personBId = personB.id
            val personAMedia = personA.audioMedia
            val personBMedia = personB.audioMedia
            if (personAMedia == null || personBMedia == null) {
                logger.debug(
                    ULogType.SdkFeature.AudioEvent,
                    "Can't update audio for calls = [$personAId, $personBId]. No call media found."
                )
            } else {
                personAMedia.startTransmit(personBMedia)
                personBMedia.startTransmit(personAMedia)
                logger.debug(
                    ULogType.SdkFeature.AudioEvent,
                    "Conference audio streams for calls = [$personAId, $personBId] were updated successfully."
                )
            }
            // Each media object read here is deleted whether or not the pair was linked, which
            // also covers a pair where only one side had media.
            personAMedia?.delete()
            personBMedia?.delete()
        }
    }

    @Synchronized
    override fun stopConference() {
        // Each member is unlinked from those still in the set and then removed. For A, B and C: A
        // drops its links to B and C, then B drops its link to C, and C has none left.
        if (isActive()) {
            val iterator = calls.iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                stopTransmitting(call)
                iterator.remove()
            }
            state = ConferenceState.IDLE
        }
    }

    @Synchronized
    override fun isActive(): Boolean = state == ConferenceState.ACTIVE

    @Synchronized
    override fun startConference() {
        state = ConferenceState.ACTIVE
    }

    private fun startTransmitting(call: UCall) {
        logger.debug(ULogType.SdkFeature.AudioEvent, "Start transmit audio across conference participants.")
        val newCallId = call.id
        val newCallMedia = call.audioMedia
        // A call without media gets no links here; updateStreams is the method that later links
        // all pairs again.
        if (newCallMedia != null) {
            for (conferenceCall in calls) {
                val conferenceCallId = conferenceCall.id
                if (conferenceCallId == newCallId) continue
                val conferenceCallMedia = conferenceCall.audioMedia
                if (conferenceCallMedia != null) {
                    newCallMedia.startTransmit(conferenceCallMedia)
                    conferenceCallMedia.startTransmit(newCallMedia)
                    logger.debug(
                        ULogType.SdkFeature.AudioEvent,
                        "Successfully share audio between conferenceCall=$conferenceCallId and newCall=$newCallId."
                    )
                } else {
                    logger.verbose(
                        ULogType.SdkFeature.AudioEvent,
                        "Can't start audio transmission for call with id = $newCallId. Another conference media is null."
                    )
                }

                // Deleted whether or not the link was made; the new call's media is deleted only
                // after the whole loop.
                conferenceCallMedia?.delete()
            }
            newCallMedia.delete()
        }
    }

    private fun stopTransmitting(call: UCall) {
        logger.debug(ULogType.SdkFeature.AudioEvent, "Stop transmit audio across conference participants.")
        val removedCallId = call.id
        val removedCallMedia = call.audioMedia
        if (removedCallMedia != null) {
            for (conferenceCall in calls) {
                val conferenceCallId = conferenceCall.id
                // This id check matters when stopConference calls this method while the call is
                // still in the set.
                if (conferenceCallId == removedCallId) continue
                val conferenceCallMedia = conferenceCall.audioMedia
                if (conferenceCallMedia != null) {
                    removedCallMedia.stopTransmit(conferenceCallMedia)
                    conferenceCallMedia.stopTransmit(removedCallMedia)
                    logger.debug(
                        ULogType.SdkFeature.AudioEvent,
                        "Successfully stop audio sharing between conferenceCall=$conferenceCallId and newCall=$removedCallId."
                    )
                } else {
                    logger.verbose(
                        ULogType.SdkFeature.AudioEvent,
                        "Can't stop audio transmission for call with id = $removedCallId. Another conference media is null."
                    )
                }

                conferenceCallMedia?.delete()
            }
            removedCallMedia.delete()
        }
    }

    // Yields every unordered pair of distinct list elements
    private fun findAllPairs(list: List<UCall>): Sequence<Pair<UCall, UCall>> = sequence {
        // With zero or one call the outer range is empty and nothing is yielded; n calls yield
        // n*(n-1)/2 pairs.
        for (i in 0 until list.size - 1) {
            for (j in i + 1 until list.size) {
                yield(Pair(list[i], list[j]))
            }
        }
    }
}
