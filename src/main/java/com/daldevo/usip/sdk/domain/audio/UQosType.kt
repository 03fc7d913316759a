package com.daldevo.usip.sdk.domain.audio

/**
 * Each type has its own priority, matching the native QoS type values.
 */
public enum class UQosType(public val priority: Int) {
    BEST_EFFORT(0),
    BACKGROUND(1),
    VIDEO(2),
    VOICE(3),
    CONTROL(4),
    SIGNALLING(5)
}
