/*
 * Wraps a destination in angle brackets, adding a sip: prefix when it is missing. It returns the
 * result if SipUriValidator accepts it and throws IllegalStateException otherwise.
 */
package com.daldevo.usip.sdk.utils.extensions

import com.daldevo.usip.sdk.utils.findSipAddressRegex
import com.daldevo.usip.sdk.utils.network.SipUriValidator

fun SipUriValidator.toSipUri(destination: String): String {
    val findSipAddressRegex = findSipAddressRegex

    // Examples: alice@host gives <sip:alice@host>, sip:alice@host gives <sip:alice@host>, and
    // <sips:x> is kept unchanged.
    val sipUri = when {
        destination.startsWith("<") && destination.endsWith(">") -> destination
        //uri FQDN arg
        !destination.startsWith("sip:") -> StringBuffer().append("<sip:").append(destination)
            .append(">")
            .toString()
        //uri address arg
        else -> {
            StringBuffer().append("<").append(destination).append(">").toString()
        }
    }

    if (isValid(sipUri)) return sipUri

    throw IllegalStateException("Invalid sip uri = $destination")

}
