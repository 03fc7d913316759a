package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig

internal class CreateOfferMapCollector(
    private val downstream: FlowCollector<JSEP>,
    private val sip: PeerConnectionSip
) : FlowCollector<JSEP> {
    override suspend fun emit(value: JSEP) {
        val jsep = value
        // Reads the current video config once per offer; first() suspends until the flow has a
        // value.
        val config = sip.videoConfig.filterIsInstance<VideoPublisherConfig>().first()
        val selectedCodec = config.codec

        var sdp = jsep.sdp.enableNACK()
        val lines = sdp.lines().toMutableList()
        val unselectedCodecPayloadTypes = mutableListOf<String>()

        // Captures the payload type of rtpmap lines for every supported codec except the selected
        // one, e.g. "a=rtpmap:96 VP8/90000" yields "96" when another codec is selected.
        val unselectedCodecRegex = Regex(
            buildString {
                append("a=rtpmap:(\\d+) (")
                append(
                    CodecsSupported
                        .filterNot { it == selectedCodec.name }
                        .joinToString("|")
                )
                append(").*")
            },
            RegexOption.DOT_MATCHES_ALL
        )
        lines.forEach { line ->
            unselectedCodecRegex.find(line)?.let { match ->
                if (match.groups.size > 1) {
                    match.groups[1]?.value?.let { unselectedCodecPayloadTypes.add(it) }
                }
            }
        }

        // RTX entries point at their base payload, e.g. "a=fmtp:97 apt=96" adds "97" once "96" is
        // unselected.
        if (unselectedCodecPayloadTypes.isNotEmpty()) {
            // Fetch any payload types associated with the unselected codecs
            val rtxRegex = Regex(
                buildString {
                    append("a=fmtp:(\\d+) apt=(")
                    append(unselectedCodecPayloadTypes.joinToString("|"))
                    append(")")
                }
            )
            lines.forEach { line ->
                rtxRegex.find(line)?.let { match ->
                    if (match.groups.size > 1) {
                        // These payload types should also be disabled, so add them to the list of
                        // unselected payload types.
                        match.groups[1]?.value?.let { unselectedCodecPayloadTypes.add(it) }
                    }
                }
            }
        }

        // Remove all lines associated with the disabled codecs and payloads
        unselectedCodecPayloadTypes.forEach { payload ->
            removeCodecLines(payload, lines)
        }

        // Payload types listed on the video m-line must be dropped too, or it would still name
        // codecs whose lines were removed.
        val videoIndex = lines.indexOfFirst { videoMediaLineRegex.matches(it) }
        if (videoIndex >= 0) {
            val videoLine = lines.removeAt(videoIndex)
            // Remove any payload ID references from the video line
            val videoLineWithoutPayload =
                ("(" + unselectedCodecPayloadTypes.joinToString(
                    separator = "|",
                    transform = { " $it" }
                ) + ")")
                    .toRegex()
                    .replace(videoLine, "")
                    .trim()
            // Reinserted at the same index so the SDP line order is kept.
            lines.add(videoIndex, videoLineWithoutPayload)
        }

        // Rejoined with "\n" only, whatever line endings the incoming SDP used.
        sdp = lines.joinToString("\n")
        // Baseline codec lines are added only after filtering, so they are never removed by it.
        val modifiedSdpDescription = sdp.insertBaselineCodecLines()
        val jsepModified = JSEP(jsep.type, modifiedSdpDescription)
        downstream.emit(jsepModified)
    }
}

// Adds a "nack" feedback line after each video codec rtpmap line that has none.
private fun String.enableNACK(): String =
    Regex("a=rtpmap:(\\d+) ((?:${CodecsSupported.joinToString("|")})\\S*)").replace(this, NackLineReplacer(this))

// Removes the rtpmap, rtcp-fb and fmtp lines of one payload type.
private fun removeCodecLines(payload: String, lines: MutableList<String>) {
    val regex = Regex("a=(rtpmap|rtcp-fb|fmtp):$payload\\s.*", RegexOption.DOT_MATCHES_ALL)
    lines.removeAll { regex.matches(it) }
}
