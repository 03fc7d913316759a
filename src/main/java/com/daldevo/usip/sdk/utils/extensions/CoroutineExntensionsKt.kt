/*
 * launchDelayed runs a block once after a delay, and timer runs it repeatedly with period between
 * runs.
 */
package com.daldevo.usip.sdk.utils.extensions

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun CoroutineScope.launchDelayed(
    delay: Long?,
    crossinline block: suspend () -> Unit
) {
    launch(coroutineContext) {
        kotlinx.coroutines.delay(delay!!)
        block()
    }
}

inline fun CoroutineScope.timer(
    period: Long,
    crossinline block: suspend () -> Unit
): Job = launch(coroutineContext) {
    delay(period)
    // With period 0 or less, delay returns at once and block runs only once.
    do {
        block()
        delay(period)
    } while (period > 0)
}
