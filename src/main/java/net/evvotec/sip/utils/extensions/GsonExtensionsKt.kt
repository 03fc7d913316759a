package net.evvotec.sip.utils.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reified wrapper so generic targets such as List<Foo> deserialize with their type arguments kept.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)
