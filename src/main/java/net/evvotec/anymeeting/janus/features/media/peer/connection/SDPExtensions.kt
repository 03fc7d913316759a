/*
 * Moves the H264 baseline codec (profile-level-id=42) ahead of the other H264 entries and holds
 * the regexes and codec names used for SDP edits. insertBaselineCodecLines takes the payload type
 * of the first baseline fmtp line. It pulls every rtpmap, rtcp-fb and fmtp line of that type out
 * with extractCodecLines, then puts them back just before the first remaining H264 rtpmap line. If
 * any step finds nothing, the input string comes back unchanged.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal fun String.insertBaselineCodecLines(): String {
    // Lines are split on any line break and joined with \n, so the input's \r\n endings are not
    // kept.
    val videoSection = lines().toMutableList()

    // Payload type of the first `a=fmtp` line with profile-level-id=42
    val fmtpLine = videoSection.firstNotNullOfOrNull { line ->
        baselineProfileFmtpRegex.find(line)?.takeIf { it.groups.size > 1 }?.groupValues?.get(1)
    } ?: return this
    // This removes the lines from videoSection. Dropping the list on the fallback path below is
    // what stops them from being lost.
    val baseFormat = extractCodecLines(fmtpLine, videoSection) ?: return this

    val h264RtpMapRegex = Regex("a=rtpmap:.*H264.*", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
    // The index is taken after the removal, so it points at a different H264 codec from the
    // baseline one.
    val h264Line = videoSection.let { it.indexOfFirst { line -> h264RtpMapRegex.containsMatchIn(line) } }.takeIf { it >= 0 }
    if (h264Line != null) {
        videoSection.addAll(h264Line, baseFormat)
        return videoSection.joinToString("\n")
    }
    return this
}

// Extract format-specific lines `rtpmap`, `rtcp-fb` and `fmtp` by regex, and remove them from the list
private fun extractCodecLines(format: String, list: MutableList<String>): List<String>? {
    // The \s after the payload type keeps type 96 from also matching lines for 960.
    val regex = Regex("a=(rtpmap|rtcp-fb|fmtp):$format\\s.*", RegexOption.DOT_MATCHES_ALL)
    val result = ArrayList<String>()
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val line = iterator.next()
        if (regex.containsMatchIn(line)) {
            result.add(line)
            iterator.remove()
        }
    }
    // Null when no line matched, which makes the caller return its input.
    return result.takeIf { it.count() > 0 }
}
internal val CodecsSupported: List<String> = listOf("H264", "H265", "VP8", "VP9", "AV1")

private val ssrcGroupFidRegex = Regex("a=ssrc-group:FID (\\d+) (\\d+)")
internal val opusRtpMapRegex = """a=rtpmap:(\d+) (opus\S*)""".toRegex(RegexOption.DOT_MATCHES_ALL)
/**
 * Group 1 captures the payload type, and \Q…\E quotes the profile text literally.
 */
internal val baselineProfileFmtpRegex = """a=fmtp:(\d+).*\Qprofile-level-id=42\E.*""".toRegex(RegexOption.DOT_MATCHES_ALL)
internal val videoMediaLineRegex = "m=video .*".toRegex(RegexOption.DOT_MATCHES_ALL)
