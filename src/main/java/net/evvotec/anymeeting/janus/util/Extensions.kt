/*
 * Random letter strings, map writers that store numbers as text, and a capped exponential retry
 * delay.
 */
package net.evvotec.anymeeting.janus.util

import java.util.Random
import kotlin.math.pow

/**
 * Each character is drawn independently from the 52 ASCII letters; a length of zero or less yields
 * an empty string.
 */
fun randomString(length: Int): String {
	val chars = StringBuilder()
	val theAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
	val rnd = Random()
	val nrLoops = length

	for (i in 0 until nrLoops) {
		chars.append(theAlphabet[rnd.nextInt(theAlphabet.length)])
	}
	return chars.toString()
}

fun MutableMap<String, String>.putIntegerValue(key: String, value: Int?) {
	// A null value is stored as the literal text null rather than skipped, unlike putIfNotNull.
	this[key] = value?.toString() ?: "null"
}

fun MutableMap<String, String>.putLongValue(key: String, value: Long?) {
	this[key] = value?.toString() ?: "null"
}

fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
	value?.let {
		this[key] = it
	}
}

// Exponential backoff: 2^attempt seconds, capped at 30 seconds
fun backoffDelayMillis(attempt: Int): Long {
	// Attempt 3 gives 8 s, so 8000 ms; attempt 5 gives 32, capped to 30000 ms; attempt 0 gives
	// 1000 ms; a negative attempt truncates to 0 ms.
	val base = 2.0.pow(attempt.toDouble()).toLong()
	return base.coerceAtMost(30L) * 1000L
}
