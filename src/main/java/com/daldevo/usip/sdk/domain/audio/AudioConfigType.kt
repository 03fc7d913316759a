/*
 * Chooses which audio settings to apply: device, codec, both, or none.
 */
package com.daldevo.usip.sdk.domain.audio

public enum class AudioConfigType {
    ONLY_DEVICE,
    ONLY_CODEC,
    CODEC_AND_DEVICE,
    NONE
}
