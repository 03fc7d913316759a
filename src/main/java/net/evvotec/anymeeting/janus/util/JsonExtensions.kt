/*
 * Converts between loosely typed maps and lists and kotlinx JSON elements, dropping values it
 * cannot represent.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Only entries whose value converts to a non-null element are put; a null receiver yields an empty
 * object.
 */
fun Map<*, *>?.toJsonObject(): JsonObject = buildJsonObject {
	(this@toJsonObject as? MutableMap<String, Any?>)?.forEach { key, value ->
		(value?.toJsonElement())?.let {
			put(key, it)
		}
	}
}

/**
 * Booleans and every other unlisted type fall to else and become null, so they are silently
 * dropped from enclosing objects and arrays.
 */
fun Any?.toJsonElement(): JsonElement? = when (this) {
	null -> null
	is JsonElement -> this
	is MutableMap<*, *> -> toJsonObject()
	is Collection<*> -> buildJsonArray {
		this@toJsonElement.mapNotNull { it.toJsonElement() }.forEach {
			add(it)
		}
	}
	is Number -> JsonPrimitive(this)
	is String -> JsonPrimitive(this)
	else -> null
}

/**
 * Only nested objects are converted recursively; array elements stay JsonElements in a plain list,
 * primitives stay as they are, and a receiver that is not an object throws.
 */
fun JsonElement.toJsonMap(): LinkedHashMap<String, Any> {
	val map = LinkedHashMap<String, Any>()
	jsonObject.forEach { key, value ->
		val convertedValue = when (value) {
			is JsonObject -> value.toJsonMap()
			is JsonArray -> value.toMutableList()
			else -> value
		}
		map.put(key, convertedValue)
	}
	return map
}
