/*
 * Turns WebRTC-style stats snapshots into MediaStats models for audio and video in each direction.
 * Each snapshot is JSON with a statsMap of entries; each entry keeps type and id at top level and
 * its other fields under members. Each map function finds the first matching rtp entry in the
 * current report and reads its cumulative counters. It then compares them with the same entry, or
 * with summed remote entries, in the previous report to get bitrate and loss percent for the
 * interval. Extension helpers read primitives leniently, so missing or unparsable values become
 * zero, an empty string or a caller default. With no previous report, bitrate is 0 and every delta
 * is measured against zero.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioOut
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsItem
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoOut
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Holds no state; each function depends only on its arguments.
 */
object PeerStatsMapper {
    /**
     * Returns the value under key only when element is a JSON object and that value is itself an
     * object; a primitive, array, JSON null or missing key all give null, which callers treat as
     * an absent section.
     */
    fun getObjectMember(key: String, element: JsonElement?): JsonObject? =
        (element as? JsonObject)?.get(key) as? JsonObject

    /**
     * Yields the primitive's content, or an empty string for a non-primitive or a null receiver,
     * so string comparisons such as type checks simply fail.
     */
    fun JsonElement?.getString(): String {
        val primitive = this as? JsonPrimitive
        return primitive?.contentOrNull.orEmpty()
    }

    /**
     * Parses the textual content, so a fractional value such as 2.5 gives 0, as does any missing
     * or non-numeric member.
     */
    fun JsonElement?.getIntOrZero(): Int =
        (this as? JsonPrimitive)?.content?.toIntOrNull() ?: 0

    /**
     * Works on content text, so both JSON numbers and quoted numeric strings parse; absent or
     * unparsable input returns default.
     */
    fun JsonElement?.getDoubleOrDefault(default: Double): Double =
        (this as? JsonPrimitive)?.content?.toDoubleOrNull() ?: default

    /**
     * A fractional value such as 29.97 does not convert and falls back to default, which is why
     * counters that may be fractional are read with getDoubleOrDefault and truncated instead.
     */
    fun JsonElement?.getLongOrDefault(default: Long): Long =
        (this as? JsonPrimitive)?.longOrNull ?: default

    /**
     * Only values stored as Int count; a missing key, a null map or a value of another type, such
     * as the Boolean simulcastFlag, reads as 0.
     */
    fun Map<String, Any>?.getMapInt(key: String): Int =
        this?.get(key) as? Int ?: 0

    /**
     * Reads a top-level field of a stat entry, used for type and id, unlike getMember, which looks
     * inside members.
     */
    fun JsonElement.getStringMember(key: String): String =
        (this as? JsonObject)?.get(key).getString()

    /**
     * Returns null when the entry has no members object or the key is absent.
     */
    fun JsonElement.getMember(key: String): JsonElement? =
        getObjectMember("members", this)?.get(key)

    /**
     * Follows the codecId reference to the entry whose top-level id matches in report and strips
     * the media prefix from its mimeType, so audio/opus becomes opus. An empty codecId, no
     * matching entry or a missing mimeType all give an empty string.
     */
    fun JsonElement.getCodec(report: JsonObject?): String {
        val codecId = getMember("codecId").getString()
        return if (codecId.isNotEmpty()) {
            report.findStat { it.getStringMember("id") == codecId }?.getMember("mimeType").getString()
                .replace("audio/", "")
                .replace("video/", "")
        } else {
            ""
        }
    }

    /**
     * Scans the statsMap values in map order and returns the first match, so when several entries
     * match, that order decides which one is used.
     */
    fun JsonObject?.findStat(predicate: (JsonElement) -> Boolean): JsonElement? =
        getObjectMember("statsMap", this)
            ?.values
            ?.find(predicate)

    /**
     * Same source as findStat but keeps every match; a null report or missing statsMap yields an
     * empty list.
     */
    fun JsonObject?.filterStats(predicate: (JsonElement) -> Boolean): List<JsonElement> =
        getObjectMember("statsMap", this)
            ?.values
            ?.filter(predicate)
            .orEmpty()

    /**
     * An entry is active when its type is track and members.ended is not true; a missing or
     * non-boolean ended counts as not ended.
     */
    fun JsonElement.isTrackActive(): Boolean {
        val result = getStringMember("type") == "track" &&
                !((getMember("ended") as? JsonPrimitive)?.booleanOrNull ?: false)
        return result
    }

    fun JsonElement.isInboundRtp(): Boolean {
        val result = getStringMember("type") == "inbound-rtp"

        return result
    }

    fun JsonElement.isOutboundRtp(): Boolean {
        val result = getStringMember("type") == "outbound-rtp"

        return result
    }

    /**
     * kind is read from members, whereas type is read from the top level.
     */
    fun JsonElement.isAudio(): Boolean =
        getMember("kind").getString() == "audio"

    fun JsonElement.isVideo(): Boolean =
        getMember("kind").getString() == "video"

    /**
     * Bitrate from the byte delta between two reports, whose timestamps are in microseconds.
     */
    fun JsonObject?.calculateBitrate(
        previousReport: JsonObject?,
        statKey: String,
        predicate: (JsonElement) -> Boolean,
    ): Int {
        // Without a previous snapshot there is no interval, so the first call for a stream reports
        // 0.
        if (previousReport == null) {
            return 0
        }

        // Sums the counter across every matching entry, so several rtp entries of the same kind
        // add up; each entry's value is truncated to a whole number before summing.
        val statSum = filterStats(predicate).sumOf { it.getMember(statKey).getDoubleOrDefault(0.0).toLong() }
        val prevStatSum = previousReport.filterStats(predicate).sumOf {
            it.getMember(statKey).getDoubleOrDefault(0.0).toLong()
        }

        val deltaBytes = statSum - prevStatSum
        // Dividing microseconds by 1000 gives milliseconds; integer division drops any
        // sub-millisecond remainder.
        val deltaTime =
            (this?.get("timestampUs").getDoubleOrDefault(0.0).toLong() -
                previousReport["timestampUs"].getDoubleOrDefault(0.0).toLong()) / 1000L
        // Bits per millisecond equal kilobits per second: 125000 bytes over 1000000 µs gives
        // 1000000 bits / 1000 ms = 1000. A zero interval, such as equal or both-absent timestamps,
        // yields 0 instead of a division by zero.
        val statBitrate =
            if (deltaTime == 0L) 0
            else ((deltaBytes * 8.0) / deltaTime).roundToInt()

        return statBitrate
    }

    /**
     * Clamped so that a counter lower than before, e.g. current 10 against previous 50, gives 0
     * rather than a negative count; the two functions below do the same.
     */
    fun getPacketsDiff(current: MediaStatsItem, previous: MediaStatsItem): Long =
        (current.packets - previous.packets).coerceAtLeast(0L)

    fun getBytesDiff(current: MediaStatsItem, previous: MediaStatsItem): Long =
        (current.bytes - previous.bytes).coerceAtLeast(0L)

    fun getPacketsLostDiff(current: MediaStatsItem, previous: MediaStatsItem): Int =
        (current.packetsLost - previous.packetsLost).coerceAtLeast(0)

    /**
     * Returns a copy holding only the items that are MediaStatsItem instances; the receiver itself
     * is not modified.
     */
    fun MediaStats.filterItems(): MediaStats = copy(items = items.filterIsInstance<MediaStatsItem>())

    fun mapAudioInStatsReport(
        report: JsonObject?,
        previousReport: JsonObject?,
        peerId: String,
    ): MediaStatsAudioIn? {
        // Returns null when the report has no audio inbound-rtp entry, so no audio-in model is
        // produced at all.
        val stats = report.findStat {
            it.isAudio() && it.isInboundRtp()
        } ?: return null
        // Null when there is no previous report or no match; the safe calls then make every
        // previous counter read as 0, so each delta equals the current absolute counter.
        val prevStats = previousReport?.findStat {
            it.isAudio() && it.isInboundRtp()
        }

        val jitterBufferEmittedCount = stats.getMember("jitterBufferEmittedCount").getDoubleOrDefault(0.0).toLong()
        // The delay is scaled by 1000 and divided by the emitted count to give a per-sample
        // average: 2.4 with 120 emitted gives 2400 / 120 = 20. A zero count gives 0.
        val jitterBufferDelay = (stats.getMember("jitterBufferDelay").getDoubleOrDefault(0.0) * 1000).toLong()
        val delay =
            if (jitterBufferEmittedCount > 0L) (jitterBufferDelay / jitterBufferEmittedCount).toInt() else 0
        val bitrate = report.calculateBitrate(
            previousReport,
            "bytesReceived",
        ) { it.isAudio() && it.isInboundRtp() }

        val packetsReceivedDelta =
            stats.getMember("packetsReceived").getLongOrDefault(0) -
            prevStats?.getMember("packetsReceived").getLongOrDefault(0)
        val packetsLostDelta =
            stats.getMember("packetsLost").getIntOrZero() -
            prevStats?.getMember("packetsLost").getIntOrZero()

        // Loss in the interval as a whole percent, capped at 100 and truncated: 10 lost out of 500
        // received gives 2. When no new packets were received, the result is 0.
        val packetLost = if (packetsReceivedDelta <= 0L)
            0
        else
            (min(
                100.0,
                (packetsLostDelta.toDouble() / packetsReceivedDelta) * 100.0,
            )).toInt()

        val codec = stats.getCodec(report)
        // These absolute values are the cumulative counters from the current entry, unlike the
        // deltas used for bitrate and percent.
        val packetsReceived = stats.getMember("packetsReceived").getLongOrDefault(0)
        val bytesReceived = stats.getMember("bytesReceived").getDoubleOrDefault(0.0).toLong()
        val packetsLost = stats.getMember("packetsLost").getIntOrZero()
        val jitter = stats.getMember("jitter").getDoubleOrDefault(0.0)

        // A null report is replaced by an empty object, so the model always holds a non-null
        // report; previousReport is passed through unchanged.
        return MediaStatsAudioIn(
            codec = codec,
            bitrate = bitrate,
            jitter = jitter,
            jitterBufferDelay = delay,
            media = "audio",
            dir = "inbound",
            fractionPacketsLost = packetLost,
            peerId = peerId,
            packets = packetsReceived,
            bytes = bytesReceived,
            packetsLost = packetsLost,
            report = report ?: JsonObject(emptyMap()),
            previousReport = previousReport,
        )
    }

    fun mapAudioOutStatsReport(report: JsonObject?, previousReport: JsonObject?, peerId: String): MediaStatsAudioOut? {
        val stats = report.findStat { it.isAudio() && it.isOutboundRtp() } ?: return null
        val bitrate = report.calculateBitrate(
            previousReport,
            "bytesSent",
        ) { it.isAudio() && it.isOutboundRtp() }

        // Loss and round-trip values for outbound audio come from audio remote-inbound-rtp
        // entries, summed by collectRemoteRtpValues, not from the outbound-rtp entry.
        val remoteRtpValues = collectRemoteRtpValues(report) {
            it.isAudio() && it.getStringMember("type") == "remote-inbound-rtp"
        }
        val prevStats = previousReport?.findStat {
            it.isAudio() && it.isOutboundRtp()
        }
        // Null when there is no previous report; getMapInt on null then reads 0, so the loss delta
        // equals the current total.
        val prevRemoteRtpValues = previousReport?.let { prevReport ->
            collectRemoteRtpValues(prevReport) {
                it.isAudio() && it.getStringMember("type") == "remote-inbound-rtp"
            }
        }

        val packetsSentDelta = stats.getMember("packetsSent").getLongOrDefault(0).minus(prevStats?.getMember("packetsSent").getLongOrDefault(0))
        val packetsLostDelta = remoteRtpValues.getMapInt("packetsLost").minus(
            prevRemoteRtpValues.getMapInt("packetsLost")
        )

        // Compares remote loss with local packets sent over the interval: 5 lost over 250 sent
        // gives 2, capped at 100.
        val packetLost = if (packetsSentDelta <= 0) 0 else (min(
            100.0,
            (packetsLostDelta.toDouble() / packetsSentDelta) * 100.0
        )).toInt()
        val codec = stats.getCodec(report)
        val packetsSent = stats.getMember("packetsSent").getLongOrDefault(0)
        val bytesSent = stats.getMember("bytesSent").getDoubleOrDefault(0.0).toLong()

        // These are summed remote values from the current report, not interval deltas.
        val fractionLost = remoteRtpValues.getMapInt("fractionLost")
        val packetsLost = remoteRtpValues.getMapInt("packetsLost")
        val rttDelay = remoteRtpValues.getMapInt("rttDelay")
        val rttDelayAvg = remoteRtpValues.getMapInt("rttDelayAvg")

        val retransmittedPacketsSent = stats.getMember("retransmittedPacketsSent").getDoubleOrDefault(0.0).toLong()
        // attendeeSize is always 0 in this mapping.
        return MediaStatsAudioOut(
            codec = codec,
            attendeeSize = 0,
            bitrate = bitrate,
            fractionLost = fractionLost,
            rttDelay = rttDelay,
            rttDelayAvg = rttDelayAvg,
            packetsRetransmitted = retransmittedPacketsSent,
            media = "audio",
            dir = "outbound",
            packets = packetsSent,
            bytes = bytesSent,
            packetsLost = packetsLost,
            report = report ?: JsonObject(emptyMap()),
            previousReport = previousReport,
            peerId = peerId,
            fractionPacketsLost = packetLost,
        )
    }

    fun mapVideoInStatsReport(
        report: JsonObject?,
        previousReport: JsonObject?,
        peerId: String,
        attendeeId: Long,
        videoSimulcastConfig: VideoSimulcastConfig,
        isScreen: Boolean,
        feedId: Long,
    ): MediaStatsVideoIn? {
        val stats = report.findStat { it.isVideo() && it.isInboundRtp() } ?: return null
        val prevStats = previousReport?.findStat { it.isVideo() && it.isInboundRtp() }
        val bitrate = report.calculateBitrate(
            previousReport,
            "bytesReceived",
        ) { it.isVideo() && it.isInboundRtp() }
        // Even when an inbound-rtp entry exists, a missing active video track entry makes the
        // whole result null.
        val statTrack = report.findStat { it.isVideo() && it.isTrackActive() } ?: return null
        val packetsReceived = stats.getMember("packetsReceived").getLongOrDefault(0)
        val packetsLost = stats.getMember("packetsLost").getIntOrZero()

        val packetsReceivedDelta = stats.getMember("packetsReceived").getLongOrDefault(0) - prevStats?.getMember("packetsReceived").getLongOrDefault(0)
        val packetsLostDelta = stats.getMember("packetsLost").getIntOrZero() - prevStats?.getMember("packetsLost").getIntOrZero()

        val packetLost = if (packetsReceivedDelta <= 0) 0 else (min(
            100.0,
            (packetsLostDelta.toDouble() / packetsReceivedDelta) * 100.0
        )).toInt()
        val codec = stats.getCodec(report)

        val bytesReceived = stats.getMember("bytesReceived").getDoubleOrDefault(0.0).toLong()
        val fps = stats.getMember("framesPerSecond").getDoubleOrDefault(0.0).toInt()
        // Resolution comes from the rtp entry when it holds an integer there, otherwise from the
        // active track entry, otherwise 0.
        val frameWidth = stats.getMember("frameWidth").getLongOrDefault(statTrack.getMember("frameWidth").getLongOrDefault(0))
        val frameHeight = stats.getMember("frameHeight").getLongOrDefault(statTrack.getMember("frameHeight").getLongOrDefault(0))

        // Builds four strings repeating subStream then temporal, e.g. subStream 2 and temporal 1
        // give [2, 1, 2, 1].
        val spatialLevels = listOf(
            videoSimulcastConfig.subStream,
            videoSimulcastConfig.temporal,
            videoSimulcastConfig.subStream,
            videoSimulcastConfig.temporal
        ).map { it.toString() }

        // These counters are passed on as cumulative totals, not deltas.
        val firCount = stats.getMember("firCount").getLongOrDefault(0)
        val pliCount = stats.getMember("pliCount").getLongOrDefault(0)
        val nackCount = stats.getMember("nackCount").getLongOrDefault(0)

        return MediaStatsVideoIn(
            codec = codec,
            bitrate = bitrate,
            attendeeId = attendeeId,
            frameWidth = frameWidth,
            frameHeight = frameHeight,
            screen = isScreen,
            frameRate = fps,
            peerId = peerId,
            fractionLost = packetLost,
            packets = packetsReceived,
            bytes = bytesReceived,
            packetsLost = packetsLost,
            report = report ?: JsonObject(emptyMap()),
            previousReport = previousReport,
            simulcast = spatialLevels,
            media = "video",
            dir = "inbound",
            feedId = feedId,
            firCount = firCount,
            pliCount = pliCount,
            nackCount = nackCount,
            simulcastConfig = videoSimulcastConfig,
        )
    }

    fun mapVideoOutStatsReport(
        stats: JsonObject,
        previousReport: JsonObject?,
        peerId: String,
        currentTs: Int,
        isScreen: Boolean,
    ): MediaStatsVideoOut? {
        // Here stats is the full current report and is non-null, so no empty-object substitute is
        // needed; the result is null without a video outbound-rtp entry or without an active video
        // track entry.
        val videoTrackStat = stats.findStat { it.isVideo() && it.isOutboundRtp() } ?: return null
        val prevVideoTrackStat = previousReport?.findStat { it.isVideo() && it.isOutboundRtp() }
        val statTrack = stats.findStat {
            it.isVideo() && it.isTrackActive()
        } ?: return null
        // Average quantizer per encoded frame by integer division: qpSum 3000 over 100 frames
        // gives 30, and 0 when nothing was encoded; the average is stored in the model's qpSum
        // field.
        val framesEncoded = videoTrackStat.getMember("framesEncoded").getDoubleOrDefault(0.0).toLong()
        val qpSum = videoTrackStat.getMember("qpSum").getDoubleOrDefault(0.0).toLong()
        var qpAvg = 0L
        if (framesEncoded > 0) {
            qpAvg = qpSum / framesEncoded
        }

        val bitrate = stats.calculateBitrate(
            previousReport,
            "bytesSent",
        ) { it.isVideo() && it.isOutboundRtp() }

        val remoteRtpValues = collectRemoteRtpValues(stats) {
            it.isVideo() && it.getStringMember("type") == "remote-inbound-rtp"
        }
        // A null previousReport yields an empty map here, and every read from it is 0.
        val prevRemoteRtpValues = collectRemoteRtpValues(previousReport) {
            it.isVideo() && it.getStringMember("type") == "remote-inbound-rtp"
        }

        val packetsSentDelta = videoTrackStat.getMember("packetsSent").getLongOrDefault(0) - prevVideoTrackStat?.getMember("packetsSent").getLongOrDefault(0)
        val packetsLostDelta = remoteRtpValues.getMapInt("packetsLost") - prevRemoteRtpValues.getMapInt("packetsLost")

        val packetLost = if (packetsSentDelta <= 0) 0 else (min(
            100.0,
            (packetsLostDelta.toDouble() / packetsSentDelta) * 100.0
        )).toInt()
        val codec = videoTrackStat.getCodec(stats)
        val packetsSent = videoTrackStat.getMember("packetsSent").getLongOrDefault(0)
        val bytesSent = videoTrackStat.getMember("bytesSent").getDoubleOrDefault(0.0).toLong()
        // Integer division truncates: 1500999 gives 1500, which is stored as bitrateDesired.
        val sendingResolution = currentTs / 1000
        val fps = videoTrackStat.getMember("framesPerSecond").getDoubleOrDefault(0.0).toInt()

        val frameWidth = videoTrackStat.getMember("frameWidth").getLongOrDefault(statTrack.getMember("frameWidth").getLongOrDefault(0))
        val frameHeight = videoTrackStat.getMember("frameHeight").getLongOrDefault(statTrack.getMember("frameHeight").getLongOrDefault(0))
        // True only when more than one video remote-inbound-rtp entry exists; a missing flag reads
        // as false.
        val isSimulcast = remoteRtpValues["simulcastFlag"] as? Boolean ?: false
        val firCount = videoTrackStat.getMember("firCount").getLongOrDefault(0)
        val pliCount = videoTrackStat.getMember("pliCount").getLongOrDefault(0)
        val nackCount = videoTrackStat.getMember("nackCount").getLongOrDefault(0)
        val packetsLost = remoteRtpValues.getMapInt("packetsLost")
        // A missing or JSON-null reason falls back to the string none.
        val qualityLimitationReason =
            (videoTrackStat.getMember("qualityLimitationReason") as? JsonPrimitive)?.contentOrNull ?: "none"
        val rttDelay = remoteRtpValues.getMapInt("rttDelay")
        val rttDelayAvg = remoteRtpValues.getMapInt("rttDelayAvg")

        return MediaStatsVideoOut(
            codec = codec,
            bitrate = bitrate,
            bitrateDesired = sendingResolution,
            frameRate = fps,
            frameWidth = frameWidth,
            frameHeight = frameHeight,
            screen = isScreen,
            qpSum = qpAvg,
            firCount = firCount,
            nackCount = nackCount,
            pliCount = pliCount,
            fractionLost = packetLost,
            qualityLimitationReason = qualityLimitationReason,
            rttDelay = rttDelay,
            rttDelayAvg = rttDelayAvg,
            media = "video",
            dir = "outbound",
            packets = packetsSent,
            bytes = bytesSent,
            packetsLost = packetsLost,
            report = stats,
            previousReport = previousReport,
            peerId = peerId,
            simulcastFlag = isSimulcast,
        )
    }

    /**
     * Sums each field across every entry matching predicate. A non-null report always gets all
     * four numeric keys, set to 0 when nothing matches, and a null report yields an empty map.
     */
    fun collectRemoteRtpValues(report: JsonObject?, predicate: (JsonElement) -> Boolean): LinkedHashMap<String, Any> =
        linkedMapOf<String, Any>().apply {
            report?.let { reportData ->
                val stats = reportData.filterStats(predicate)
                // simulcastFlag is written only when the first match is video, so maps for audio
                // never contain it.
                val resultFlag = stats.firstOrNull()?.let { it.isVideo() }
                if (resultFlag != null && resultFlag) {
                    this["simulcastFlag"] = stats.size > 1
                }

                // Each fractionLost is summed as a double and truncated once at the end, so 0.4
                // and 0.7 give 1.
                this["fractionLost"] =
                    stats.sumOf { it.getMember("fractionLost").getDoubleOrDefault(0.0) }.toInt()
                this["packetsLost"] =
                    stats.sumOf { it.getMember("packetsLost").getIntOrZero() }
                // Each roundTripTime is scaled by 500 and truncated before summing: 0.08 gives 40.
                this["rttDelay"] =
                    stats.sumOf { (it.getMember("roundTripTime").getDoubleOrDefault(0.0) * 500).toInt() }
                this["rttDelayAvg"] =
                    stats.sumOf {
                        val totalDelay = it.getMember("totalRoundTripTime").getDoubleOrDefault(0.0) * 500
                        // Defaults to 1.0 when the measurement count is absent, so the total is
                        // divided by one rather than zero: total 0.5 over 10 measurements gives
                        // 250 / 10 = 25.
                        val numDelay = it.getMember("roundTripTimeMeasurements").getDoubleOrDefault(1.0)
                        (totalDelay / numDelay).toInt()
                    }
            }
        }
}
