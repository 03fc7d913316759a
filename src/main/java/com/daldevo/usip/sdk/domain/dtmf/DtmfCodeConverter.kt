package com.daldevo.usip.sdk.domain.dtmf

/**
 * Finds the DTMF event for an RFC 2833 code or for a dialled symbol.
 */
interface DtmfCodeConverter {
    /** The event for [code], or null when RFC 2833 has no such key. */
    fun fromCode(code: Int): DtmfEvent?

    /** The event for [symbol] (case-insensitive), or null when no key has it. */
    fun fromSymbol(symbol: String): DtmfEvent?
}
