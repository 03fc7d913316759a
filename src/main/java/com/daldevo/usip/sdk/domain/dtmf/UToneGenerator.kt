/*
 * Turns one DTMF tone event into a single tone description and plays it on this native tone
 * generator.
 */
package com.daldevo.usip.sdk.domain.dtmf

import com.daldevo.usip.sdk.domain.model.UDtmfToneEvent
import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.ToneDesc
import org.pjsip.pjsua2.ToneDescVector
import org.pjsip.pjsua2.ToneGenerator

internal class UToneGenerator(
    val audDevManager: AudDevManager
) : ToneGenerator() {

    fun playDtmfEvent(event: UDtmfToneEvent) {
        val toneDescVector = ToneDescVector()
        val toneDesc = ToneDesc()
        with(event.event) {
            // Frequencies and duration are narrowed to Short because ToneDesc stores them that
            // way. Values above 32767 wrap.
            toneDesc.freq1 = lowFrequency.toShort()
            toneDesc.freq2 = highFrequency.toShort()
        }
        toneDesc.on_msec = event.duration.toShort()
        // No silent gap follows the tone, and the vector holds only this one tone.
        toneDesc.off_msec = 0
        toneDescVector.add(toneDesc)
        // For FLASH, the -1 frequencies are still written into the description, but nothing is
        // played.
        if (event.event.isAudible) {
            play(toneDescVector)
        }
    }

}
