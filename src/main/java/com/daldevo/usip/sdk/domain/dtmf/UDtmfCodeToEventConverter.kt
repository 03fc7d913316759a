/*
 * Scans DtmfEvent entries in declaration order and returns the first whose DtmfValue has the given
 * code or symbol, or null if none has it.
 */
package com.daldevo.usip.sdk.domain.dtmf

/**
 * [DtmfCodeConverter] over the [DtmfEvent] table.
 */
class UDtmfCodeToEventConverter : DtmfCodeConverter {
    override fun fromCode(code: Int): DtmfEvent? =
        DtmfEvent.entries.firstOrNull { it.dtmfValue.code == code }

    override fun fromSymbol(symbol: String): DtmfEvent? =
        DtmfEvent.entries.firstOrNull { it.dtmfValue.symbol.equals(symbol, ignoreCase = true) }
}
