package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.domain.dtmf.DtmfEvent

/**
 *
 * Main data class is mirroring pjsip *dtmf_set_tone - played code*.
 * It just helps to distinguish that library played a DTMF tone
 *
 * @property event is a DTMF tone that was played
 */
data class UDtmfToneEvent(
    val event: DtmfEvent, val duration: UInt = 400U, val needToPlay: Boolean = true
)
