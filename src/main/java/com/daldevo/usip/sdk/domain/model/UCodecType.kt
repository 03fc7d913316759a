/*
 * Lists each codec variant as a family, a sample rate and an SDP-style name of the form
 * name/rate/channels; for example, OPUS_R_48 joins OPUS, R_48_000 and "opus/48000/2".
 */
package com.daldevo.usip.sdk.domain.model

public enum class UCodecType(
    public val codecGroup: UCodecGroupType,
    public val sampleRate: USampleRate,
    public val sdpName: String
) {
    AMR_R_8(UCodecGroupType.AMR, USampleRate.R_8_000, "AMR/8000/1"),

    AMR_WB_R_16(UCodecGroupType.AMR_WB, USampleRate.R_16_000, "AMR-WB/16000/1"),

    G722_R_16(UCodecGroupType.G722, USampleRate.R_16_000, "G722/16000/1"),

    G729_R_8(UCodecGroupType.G729, USampleRate.R_8_000, "G729/8000/1"),

    /**
     * G7221 and SPEEX each have several entries that differ only in rate, so one family can match
     * more than one entry.
     */
    G7221_R_16(UCodecGroupType.G7221, USampleRate.R_16_000, "G7221/16000/1"),

    G7221_R_32(UCodecGroupType.G7221, USampleRate.R_32_000, "G7221/32000/1"),

    GSM_R_8(UCodecGroupType.GSM, USampleRate.R_8_000, "GSM/8000/1"),

    ILBC_R_8(UCodecGroupType.ILBC, USampleRate.R_8_000, "iLBC/8000/1"),

    /**
     * This is the only entry whose sdpName ends in 2 channels; all the others end in /1.
     */
    OPUS_R_48(UCodecGroupType.OPUS, USampleRate.R_48_000, "opus/48000/2"),

    PCMA_R_8(UCodecGroupType.PCMA, USampleRate.R_8_000, "PCMA/8000/1"),

    PCMU_R_8(UCodecGroupType.PCMU, USampleRate.R_8_000, "PCMU/8000/1"),

    SPEEX_R_8(UCodecGroupType.SPEEX, USampleRate.R_8_000, "speex/8000/1"),
    SPEEX_R_16(UCodecGroupType.SPEEX, USampleRate.R_16_000, "speex/16000/1"),
    SPEEX_R_32(UCodecGroupType.SPEEX, USampleRate.R_32_000, "speex/32000/1"),
}
