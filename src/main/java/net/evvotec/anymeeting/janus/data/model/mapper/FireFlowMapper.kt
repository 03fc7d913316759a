/*
 * Holds shared mutable strings, which start empty, and JSON helpers that return null when a key is
 * missing or has the wrong shape.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FireFlowMapper {
    internal const val STATS_ROOT = "stats"

    internal fun String.cutScheme(): String {
        var url = this
        try {
            val index = indexOf("://")
            val start = if (index >= 0) index + 3 else 0
            url = trimEnd('.').substring(start)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return url
    }

    internal var session = ""

    internal var env = ""

    internal var path = ""

    internal var instance = ""

    internal var server = ""

    internal var janusSource = ""

    internal var nodeSource = ""

    internal var attendantSource = ""

    internal fun JsonObject.getJsonObject(name: String): JsonObject? {
        return runCatching { get(name)?.jsonObject }.getOrNull()
    }

    internal fun JsonObject.getString(name: String): String? {
        return runCatching { get(name)?.jsonPrimitive?.content }.getOrNull()
    }
}
