package com.daldevo.usip.sdk.utils.log

/**
 * Detail level of a log message, as the pjsip numbers it: 0 the most severe, 5 the most
 * detailed. TRACE is pjsip's name for VERBOSE; both are level 5 and compare equal.
 */
data class ULogLevel(val value: Int) {

    companion object {
        @JvmField val FATAL = ULogLevel(0)
        @JvmField val ERROR = ULogLevel(1)
        @JvmField val WARNING = ULogLevel(2)
        @JvmField val INFO = ULogLevel(3)
        @JvmField val DEBUG = ULogLevel(4)
        @JvmField val VERBOSE = ULogLevel(5)
        @JvmField val TRACE = VERBOSE

        /** The level for a pjsip number; values outside 0..5 are clamped. */
        @JvmStatic
        fun fromInt(level: Int): ULogLevel = ULogLevel(level.coerceIn(0, 5))
    }
}
