/*
 * Holds each sample rate as the decimal string used in UCodecType SDP names, such as "16000".
 */
package com.daldevo.usip.sdk.domain.model

public enum class USampleRate(public val value: String) {
    R_8_000("8000"),
    R_16_000("16000"),
    R_32_000("32000"),
    R_48_000("48000"),
}
