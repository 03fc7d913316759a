/*
 * Logback appender that, once started, derives a tag of at most 23 characters from the logger name
 * and then branches on the event's level value.
 */
package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.UnsynchronizedAppenderBase

class LogcatAppender : UnsynchronizedAppenderBase<ILoggingEvent>() {

    override fun append(event: ILoggingEvent) {
        // Events that arrive while the appender is not started are dropped without any output.
        if (isStarted) {
            // Logcat tags are limited to 23 characters
            val tag =
                event.loggerName.let {
                    // A 30-character name becomes its first 22 characters plus '*', 23 in all,
                    // while a name of exactly 23 characters is kept as it is.
                    if (it.length > 23) {
                        it.substring(0, 22) + '*'
                    } else {
                        it
                    }
                }

            // The level ints are distinct, so at most one of the branches below matches a given
            // event.
            when (event.level.levelInt) {
                Level.TRACE_INT, Level.ALL_INT -> {
                    throw NullPointerException()
                }
            }

            when (event.level.levelInt) {
                Level.DEBUG_INT -> {
                    throw NullPointerException()
                }
            }
            when (event.level.levelInt) {
                Level.INFO_INT -> {
                    throw NullPointerException()
                }
            }
            when (event.level.levelInt) {
                Level.WARN_INT -> {
                    throw NullPointerException()
                }
            }
            when (event.level.levelInt) {
                Level.ERROR_INT -> {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun start() {
        throw NullPointerException()
    }
}
