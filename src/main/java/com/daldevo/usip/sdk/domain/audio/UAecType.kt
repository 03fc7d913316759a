/*
 * Named variants, each carrying an integer typeId.
 */
package com.daldevo.usip.sdk.domain.audio

public enum class UAecType(public val typeId: Int) {
    DEFAULT(0),
    SPEEX(1),
    SIMPLE(2),
    WEBRTC(3);

}
