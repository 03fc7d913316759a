package com.daldevo.usip.sdk.utils

interface MethodRunner {
    /**
     * Runs func on the runner's context and returns its result.
     */
    suspend fun runWithContext(func: () -> Unit) : Any?

    fun runBlocking(func: suspend () -> Unit): Any?
}
