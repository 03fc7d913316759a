package com.daldevo.usip.sdk.domain.audio

/**
 * VOICE and CONTROL share priority 3, so a priority does not identify a single type.
 */
public enum class UQosType(public val priority: Int) {
    BEST_EFFORT(0),
    BACKGROUND(1),
    VIDEO(2),
    VOICE(3),
    CONTROL(3),
    SIGNALLING(4)
}
