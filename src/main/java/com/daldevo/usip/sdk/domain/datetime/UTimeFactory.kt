package com.daldevo.usip.sdk.domain.datetime

/**
 * [TimeFactory] reading the system clock.
 */
class UTimeFactory : TimeFactory {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
