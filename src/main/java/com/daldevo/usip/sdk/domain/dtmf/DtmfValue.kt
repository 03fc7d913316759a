package com.daldevo.usip.sdk.domain.dtmf

/**
 * A DTMF key with its RFC 2833 event code and the symbol pjsip dials for it.
 */
enum class DtmfValue(val code: Int, val symbol: String) {
    Digit0(0, "0"),
    Digit1(1, "1"),
    Digit2(2, "2"),
    Digit3(3, "3"),
    Digit4(4, "4"),
    Digit5(5, "5"),
    Digit6(6, "6"),
    Digit7(7, "7"),
    Digit8(8, "8"),
    Digit9(9, "9"),
    Asterisk(10, "*"),
    Sharp(11, "#"),
    A(12, "A"),
    B(13, "B"),
    C(14, "C"),
    D(15, "D"),
    Flash(16, "R")
}
