/*
 * Runs each suspend block under one coroutine Mutex, so blocks passed to one instance never
 * overlap; calling execute again from inside a block deadlocks.
 */
package com.daldevo.usip.sdk.utils.call

import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class UCallActionsLock : CallActionsLock {

    private val mutex = Mutex()

    override suspend fun execute(block: suspend () -> Unit) {
        mutex.withLock { block.invoke() }
    }

}
