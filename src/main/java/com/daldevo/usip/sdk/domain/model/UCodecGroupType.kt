/*
 * Names each codec family by the exact string it carries, such as "AMR-WB" or "opus".
 */
package com.daldevo.usip.sdk.domain.model

public enum class UCodecGroupType(public val codecName: String) {
    AMR("AMR"),
    AMR_WB("AMR-WB"),
    G722("G722"),
    G729("G729"),
    G7221("G7221"),
    GSM("GSM"),
    ILBC("iLBC"),
    OPUS("opus"),
    PCMA("PCMA"),
    PCMU("PCMU"),
    SPEEX("speex")
}
