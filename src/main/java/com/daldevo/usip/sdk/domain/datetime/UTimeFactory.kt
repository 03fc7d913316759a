package com.daldevo.usip.sdk.domain.datetime

/**
 * [TimeFactory] reading the system clock.
 */
class UTimeFactory : TimeFactory {
    override val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
