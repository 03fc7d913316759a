/*
 * Maps each DTMF key to its low-group and high-group tone frequencies in hertz. UToneGenerator
 * reads these values to build the tone it plays.
 */
package com.daldevo.usip.sdk.domain.dtmf

enum class DtmfEvent(
    val dtmfValue: DtmfValue,
    val lowFrequency: Int,
    val highFrequency: Int,
    val isAudible: Boolean = true
) {

    EVENT_0(DtmfValue.Digit0, 941, 1336),
    EVENT_1(DtmfValue.Digit1, 697, 1209),
    EVENT_2(DtmfValue.Digit2, 697, 1336),
    EVENT_3(DtmfValue.Digit3, 697, 1477),
    EVENT_4(DtmfValue.Digit4, 770, 1209),
    EVENT_5(DtmfValue.Digit5, 770, 1336),
    EVENT_6(DtmfValue.Digit6, 770, 1477),
    EVENT_7(DtmfValue.Digit7, 852, 1209),
    EVENT_8(DtmfValue.Digit8, 852, 1336),
    EVENT_9(DtmfValue.Digit9, 852, 1477),
    EVENT_A(DtmfValue.A, 697, 1633),
    EVENT_B(DtmfValue.B, 770, 1633),
    EVENT_C(DtmfValue.C, 852, 1633),
    EVENT_D(DtmfValue.D, 941, 1633),
    EVENT_ASTERISK(DtmfValue.Asterisk, 941, 1209),
    EVENT_SHARP(DtmfValue.Sharp, 941, 1477),
    /**
     * FLASH has no tone pair, so it uses -1 for both frequencies. isAudible is false, so
     * playDtmfEvent never plays it.
     */
    EVENT_FLASH(DtmfValue.Flash, -1, -1, false)

}
