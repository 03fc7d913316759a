/*
 * Adapts ILogger calls, which carry a level and a category string, onto the Meetings feature
 * logger. Each category becomes a cached Tag, and the logging method is chosen by level and by
 * whether a throwable is present.
 */
package net.evvotec.sip.utils.log

import java.util.concurrent.ConcurrentHashMap
import net.evvotec.logger.ILogger
import net.evvotec.logger.LogLevel
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class MeetingLogger : ILogger {

    val loggerLazy: Lazy<net.evvotec.sipdata.utils.log.ILogger> =
        lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Meetings)

    /**
     * Reading this forces the lazy logger, so the first log call is the one that creates it.
     */
    val logger get() = loggerLazy.value

    /**
     * Keyed by category: getOrPut creates a Tag the first time a category is seen and reuses it
     * after that. The concurrent map lets log run on several threads.
     */
    val featureTags = ConcurrentHashMap<String, AppFeature.User.Meetings.Tag>()

    override fun log(logLevel: LogLevel, category: String, msg: String, throwable: Throwable?) {
        val subFeature = featureTags.getOrPut(category) { AppFeature.User.Meetings.Tag(category) }

        when (logLevel) {
            LogLevel.VERBOSE -> logger.logWarning(msg, subFeature)

            LogLevel.INFO -> if (throwable == null) {
                logger.logDebug(msg, subFeature)
            } else {
                logger.logCriticalWithMessage(throwable, msg, subFeature)
            }

            LogLevel.WARN -> if (throwable == null) {
                logger.logObject(msg, subFeature)
            } else {
                logger.logWarningWithMessage(throwable, msg, subFeature)
            }

            LogLevel.ERROR -> if (throwable == null) {
                logger.logSerializable(msg, subFeature)
            } else {
                logger.logThrowableWithObject(throwable, msg, subFeature)
            }

            else -> {
                if (throwable == null) {
                    logger.logObjectDebug(msg, subFeature)
                } else {
                    logger.logErrorWithMessage(throwable, msg, subFeature)
                }
            }
        }
    }
}
