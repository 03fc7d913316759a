/*
 * Expects a match whose groups 1 and 2 hold a payload type and codec text, and returns the rtpmap
 * line followed by its nack rtcp-fb line when the SDP lacks it.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlin.text.MatchResult

internal class NackLineReplacer(private val sdp: String) : (MatchResult) -> String {

    override fun `invoke`(value: MatchResult): String =
        value.run {
            val receivedId = groups[1]?.value
            val receivedPayload = groups[2]?.value
            val feedback = "a=rtcp-fb:$receivedId nack"

            // This is a substring test on the whole SDP, so for id 111 a line `a=rtcp-fb:111 nack
            // pli` also counts as present.
            if (sdp.contains("$feedback")) {
                groups[0]?.value ?: ""
            } else {
                val keyword = "a=rtpmap:$receivedId $receivedPayload"
                "$keyword\r\n$feedback"
            }
        }

}
