/*
 * Declares the report, byte and packet counters that each media stats record supplies.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import kotlinx.serialization.json.JsonObject

abstract class MediaStatsItem : IStatsItem {

    abstract val report: JsonObject?

    abstract val previousReport: JsonObject?

    abstract val bytes: Long

    abstract val packets: Long

    abstract val packetsLost: Int

}
