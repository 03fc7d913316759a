/*
 * Turns a code or symbol into a UDtmfToneEvent through the converter. It passes null through when
 * no event matches, and it copies the event's isAudible into needToPlay.
 */
package com.daldevo.usip.sdk.domain.dtmf

import com.daldevo.usip.sdk.domain.model.UDtmfToneEvent

/**
 * [DtmfToneEventFactory] with the default duration; only audible keys are played.
 */
class UDtmfToneEventFactory(private val converter: DtmfCodeConverter) : DtmfToneEventFactory {
    override fun createFromCode(code: Int): UDtmfToneEvent? =
        converter.fromCode(code)?.let { UDtmfToneEvent(it, needToPlay = it.isAudible) }

    override fun createFromSymbol(symbol: String): UDtmfToneEvent? =
        converter.fromSymbol(symbol)?.let { UDtmfToneEvent(it, needToPlay = it.isAudible) }
}
