package com.daldevo.usip.sdk.domain.datetime

/**
 * Source of the current time, so call statistics can be stamped and tested.
 */
interface TimeFactory {
    /** Wall-clock time in milliseconds since the epoch. */
    fun currentTimeMillis(): Long
}
