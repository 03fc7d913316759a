package com.daldevo.usip.sdk.domain.dtmf

import com.daldevo.usip.sdk.domain.model.UDtmfToneEvent

/**
 * Builds the tone event for a DTMF key sent (by RFC 2833 code) or received (by symbol).
 */
interface DtmfToneEventFactory {
    /** The tone for [code], or null when RFC 2833 has no such key. */
    fun createFromCode(code: Int): UDtmfToneEvent?

    /** The tone for [symbol], or null when no key has it. */
    fun createFromSymbol(symbol: String): UDtmfToneEvent?
}
