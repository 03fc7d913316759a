@file:JvmName("UrlKt")

package net.evvotec.anymeeting.extensions.data

import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * The hashed meeting password a join link carries in its "pwd" query parameter; group 1 is the
 * hash.
 */
val passwordPattern: Pattern = Pattern.compile("[?&]pwd=([^&#]+)")

/**
 * URL-encodes a query value as UTF-8. A null value gives an empty string.
 */
fun urlEncode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")
