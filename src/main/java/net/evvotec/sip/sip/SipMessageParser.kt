/*
 * Pulls single header values out of a raw SIP message by matching one precompiled regex per
 * SipMessageHeader against each line, and splits semicolon-separated parameter strings into maps.
 */
package net.evvotec.sip.sip

import java.util.regex.Pattern

class SipMessageParser {

    companion object {
        /**
         * Parses `key=value;key2` parameters; a parameter without `=` maps to an empty value.
         */
        fun parseParams(sipMessageParams: String?): Map<String?, String?>? = sipMessageParams?.split(";")?.associate {
            when (it.contains("=")) {
                // Only parts[0] and parts[1] are kept, so "a=b=c" gives a mapped to b; with
                // duplicate keys the last one wins.
                true -> it.split("=")
                else -> listOf(it, "")
            }.let { parts -> parts[0] to parts[1] }
        }
    }

    /**
     * Returns the "value" group of the first matching line, or null when no line matches.
     */
    fun parseHeader(sipMessage: String, header: SipMessageHeader): String? {
        val regex = headerPatterns[header] ?: return null
        return sipMessage.lineSequence().mapNotNull {
            regex.matcher(it).takeIf { it.find() }?.group("value")
        }.firstOrNull()
    }

    /**
     * Compiled once, on first use.
     */
    private val headerPatterns: Map<SipMessageHeader, Pattern> by lazy {
        SipMessageHeader.entries.associateWith {
            Pattern.compile(it.patternText)
        }
    }
}
