/*
 * Named aggressiveness levels, each carrying an integer level value.
 */
package com.daldevo.usip.sdk.domain.audio

public enum class UAecAggressiveness(public val level: Int) {
    DEFAULT(0),
    CONSERVATIVE(4096),
    MODERATE(8192),
    AGGRESSIVE(12288);
}
