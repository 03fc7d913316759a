/*
 * Holds a talking flag plus optional start and end timestamps; either time may be null.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

data class TalkingInfo(val isTalking: Boolean, val talkingStartTime: Long?, val talkingEndTime: Long?) {
    override fun toString() =
        "TalkingInfo(isTalking=$isTalking, talkingStartTime=$talkingStartTime, talkingEndTime=$talkingEndTime)"
}
