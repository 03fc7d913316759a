/*
 * Joins a message and any non-null CiscoGuid and SipCallId as "key:value" tags, e.g. "Ringing
 * CiscoGuid:g1, SipCallId:s2".
 */
package net.evvotec.sip.domain.log.call

fun buildLogMessage(message: String, ciscoGuid: String?, sipCallId: String?) = buildMap {
    ciscoGuid?.let { put("CiscoGuid", it) }
    sipCallId?.let { put("SipCallId", it) }
}.let { params ->
    buildString {
        // A blank message is dropped; with no ids as well, the result is empty.
        if (message.isNotBlank()) {
            append(message)
            if (params.isNotEmpty()) append(" ")
        }
        params.entries.forEachIndexed { index, entry ->
            append("${entry.key}:${entry.value}")
            if (index < params.size - 1) {
                append(", ")
            }
        }
    }
}
