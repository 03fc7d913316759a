/*
 * Contract for setting up logging and building file-backed loggers; both factory methods may
 * return null, and callers must handle that.
 */
package net.evvotec.sip.utils.log

import net.evvotec.sipdata.utils.log.ILoggerFactory
import net.evvotec.sipdata.utils.log.logger.DefaultPlatformLogger
import net.evvotec.sipdata.utils.log.logger.SplunkPlatformLogger

interface ILoggerProvider {

    fun initialize()

    fun createFeedbackLogger(subjectName: String, pattern: String): DefaultPlatformLogger?

    fun createSplunkLogger(
        subjectName: String,
        fileNamePrefix: String,
        priority: ILoggerFactory.LogPriority
    ): SplunkPlatformLogger?
}
