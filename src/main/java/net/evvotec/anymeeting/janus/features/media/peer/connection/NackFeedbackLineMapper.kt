/*
 * Rewrites an rtpmap regex match so the payload type gains an `a=rtcp-fb:<id> nack` line, unless
 * the whole SDP already has one.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.text.MatchResult

internal class NackFeedbackLineMapper(private val sdp: String) : (MatchResult) -> String {

    override fun invoke(value: MatchResult): String =
        value.run {
            val id = groups[1]?.value
            val payload = groups[2]?.value
            val feedback = "a=rtcp-fb:$id nack"
            // Group 0 is the full matched text, so returning it leaves that part of the SDP
            // unchanged.
            if (sdp.contains(feedback)) {
                groups[0]?.value ?: ""
            } else {
                "a=rtpmap:$id $payload\r\n$feedback"
            }
        }

}
