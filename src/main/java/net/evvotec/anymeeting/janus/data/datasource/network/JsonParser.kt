/*
 * Holds a tolerant shared Json decoder and an encoder that also writes default-valued fields.
 */
package net.evvotec.anymeeting.janus.data.datasource.network

import kotlinx.serialization.json.Json

object JsonParser {

    val decoder = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    val encoder = Json {
        encodeDefaults = true
    }

}
