package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A flow that fails with [exception] as soon as it is collected.
 */
fun <T> errorFlow(exception: Exception): Flow<T> = flow {
    // Nothing is emitted; every collection throws the same exception instance.
    throw exception
}
