/*
 * Contract for running a suspend block of call actions through a lock.
 */
package com.daldevo.usip.sdk.utils.call

interface CallActionsLock {
    suspend fun execute(block: suspend () -> Unit)
}
