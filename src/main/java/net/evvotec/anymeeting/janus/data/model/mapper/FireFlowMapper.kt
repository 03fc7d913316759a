package net.evvotec.anymeeting.janus.data.model.mapper

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FireFlowMapper {
    private fun String.removeScheme(): String {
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

    private var valueA = ""

    private var valueB = ""

    private var valueC = ""

    private var valueD = ""

    private var valueE = ""

    private var valueF = ""

    private var valueG = ""

    private var valueH = ""

    /**
     * Yields null instead of throwing when the key is absent or not an object.
     */
    private fun JsonObject.getJsonObject(name: String): JsonObject? {
        return runCatching { get(name)?.jsonObject }.getOrNull()
    }

    /**
     * Yields null instead of throwing when the key is absent or not a primitive.
     */
    private fun JsonObject.getString(name: String): String? {
        return runCatching { get(name)?.jsonPrimitive?.content }.getOrNull()
    }
}
