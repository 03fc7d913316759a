/*
 * Passes each handled throwable to the logger's w method with a null first argument and does not
 * rethrow it.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.logger.AppLogger

private class LogErrorsHandler(private val logger: AppLogger) {
    suspend operator fun invoke(collector: FlowCollector<*> , e: Throwable) {
        logger.w(null, e)
    }
}
