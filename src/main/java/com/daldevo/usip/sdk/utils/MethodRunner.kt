/*
 * Runs suspend blocks on a chosen context, suspending or blocking the caller.
 */
package com.daldevo.usip.sdk.utils

interface MethodRunner {
    suspend fun <T> runWithContext(func: suspend () -> T) : T

    fun <T> runBlocking(func: suspend () -> T): T
}
