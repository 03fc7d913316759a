/*
 * Runs SDK work on one injected dispatcher. The blocking path also turns every failure into a
 * mapped, logged error before rethrowing it.
 */
package com.daldevo.usip.sdk.utils

import com.daldevo.usip.sdk.utils.errors.ErrorMapper
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class USipMethodRunner(private val errorMapper: ErrorMapper, private val logger: SipLogger, private val dispatcher: CoroutineDispatcher) : MethodRunner {

    /**
     * Suspends the caller while func runs on the dispatcher, returning its value.
     */
    override suspend fun <T> runWithContext(func: suspend () -> T): T = withContext(dispatcher) {
        func()
    }

    /**
     * Blocks the calling thread until func finishes on the dispatcher; any throwable is mapped,
     * logged, then thrown as the mapped error.
     */
    override fun <T> runBlocking(func: suspend () -> T): T = try {
        kotlinx.coroutines.runBlocking(dispatcher) {
            func()
        }
    } catch (throwable: Throwable) {
        val uSipError = errorMapper.map(throwable)
        logger.error(ULogType.Sdk, "Exception caught in runner", uSipError)
        throw uSipError
    }
}
