/*
 * Turns a flat, ordered list of call statistic values into a JSON object with a send section and a
 * receive section. Values are matched to fixed field names by their position in the list.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.daldevo.usip.sdk.domain.statistics.UCallStatistics

class USipAudioReport(private val callStatistics: UCallStatistics) : IMediaStatsItem.Report {

    override fun toJsonObject(gson: Gson): JsonObject {
        val rtpOut = "RTP_send"
        // There are eight send fields, so values at indices 0 to 7 go to the send map. RttMS
        // appears only on the send side.
        val rtpOutFields = arrayOf(
            "Bytes",
            "Packets",
            "PacketsLost",
            "FractionLost",
            "RttMS", "CodecType",
            "JitterMS",
            "AudioLevel"
        )
        val rtpOutMap = mutableMapOf<String, Any>()
        rtpOutMap["type"] = "RTP send"
        val rtpIn = "RTP_recv"
        val rtpInFields = arrayOf(
            "Bytes",
            "Packets",
            "PacketsLost",
            "FractionLost",
            "CodecType",
            "JitterMS",
            "AudioLevel"
        )
        val rtpInMap = mutableMapOf<String, Any>()

        // The first values belong to the outgoing stream, the rest to the incoming one
        callStatistics.values.forEachIndexed { index, value ->
            if (rtpOutFields.size > index) {
                rtpOutMap[rtpOutFields[index]] = value.toLong()
            } else {
                // The index is shifted past the send fields, so index 8 becomes receive Bytes and
                // index 14 becomes receive AudioLevel.
                rtpInMap[rtpInFields[index - rtpOutFields.size]] = value.toLong()
            }
        }
        // The receive type label is added after the loop, so a receive field can never overwrite
        // it.
        rtpInMap["type"] = "RTP recv"

        val statsMap = mapOf(
            rtpOut to rtpOutMap,
            rtpIn to rtpInMap
        )
        // Gson turns the two nested maps into one object keyed RTP_send and RTP_recv. Each inner
        // object holds its type label beside its numeric fields.
        return gson.toJsonTree(statsMap).asJsonObject
    }
}
