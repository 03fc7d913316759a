/*
 * Holds a status code and reason phrase, equal when both match; toString joins them, e.g. 200 and
 * OK give "200 OK".
 */
package com.daldevo.usip.sdk.domain.model

class UResponse(val statusCode: Int, val reasonPhrase: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UResponse) return false

        if (statusCode != other.statusCode) return false
        if (reasonPhrase != other.reasonPhrase) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields with multiplier 31, matching what equals compares.
        var result = statusCode
        result = 31 * result + reasonPhrase.hashCode()
        return result
    }

    override fun toString(): String = "$statusCode $reasonPhrase"
}
