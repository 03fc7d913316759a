package net.evvotec.sip.utils.extensions

import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null only for an absent key; a present non-string value is coerced to text by getString.
 */
@Throws(JSONException::class)
fun JSONObject.getStringOrNull(key: String): String? = if (has(key)) getString(key) else null
