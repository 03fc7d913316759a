/*
 * Pulls fields out of SIP header text with lazily compiled regexes. Each function returns an empty
 * string when nothing matches.
 */
package com.daldevo.usip.sdk.utils

internal val findSipAddressRegex = lazy{ Regex("(sips?):([^@\n]+)@(.+)?\$") }
private val clearSipAddressRegex = lazy { Regex("([<>])") }
private val findDisplayNameRegex = lazy{ Regex("\"(.*?)\"") }
private val findCiscoGuidHeaderRegex = lazy{ Regex("(Cisco-Guid?):(.*)") }

/**
 * Takes the GUID header match, splits on ":" and trims the second piece; "Cisco-Guid: 12ab" gives
 * "12ab", and text after another colon is cut off.
 */
fun extractCiscoGuid(str: String) = findCiscoGuidHeaderRegex.value.find(str)?.groups?.get(0)?.value?.split(":")?.elementAtOrNull(1)?.trim() ?: ""

/**
 * Returns the first double-quoted text, lazily matched; "\"Desk\" <sip:1@h>" gives "Desk".
 */
fun extractDisplayName(str: String): String {
    var result = ""
    val matchResult = findDisplayNameRegex.value.find(str)
    if (matchResult != null) {
        val groupValues = matchResult.groups
        if (groupValues.size > 1)
            result = groupValues[1]?.value ?: result
    }
    return result
}

/**
 * Matches from "sip:" or "sips:" to the end, drops angle brackets, then cuts at ";", so
 * "<sip:100@host;tag=x>" gives "sip:100@host".
 */
fun extractSipAddress(str: String): String {
    return findSipAddressRegex.value.find(str)?.groups?.get(0)?.value
            ?.let { clearSipAddressRegex.value.replace(it, "").split(";")[0] } ?: ""
}
