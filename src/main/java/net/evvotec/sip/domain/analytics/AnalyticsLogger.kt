/*
 * Adapts the analytics library's Logger interface to the app's own logger, created for the domain
 * layer and the user analytics feature. Plain messages and reports carry the log type's label as a
 * prefix, and exceptions become a single error entry with the message and stack trace.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

@StabilityInferred(parameters = 0)
class AnalyticsLogger : Logger {

    val delegateLogger: net.evvotec.sipdata.utils.log.Logger =
        LoggerFactory.createLogger(
            AppSoftwareLevel.Domain,
            AppFeature.User.Analytics
        )

    override fun log(type: ULogType, message: String) {
        // For example, a message "started" whose type label is "INFO" is logged as "[INFO]
        // started".
        delegateLogger.logMessage("[${type.label}] $message", null)
    }

    override fun logException(exception: Exception, message: String) {
        val text = buildString {
            // An empty message is skipped so the text starts directly with the exception message.
            if (message.isNotEmpty()) {
                append(message)
                append("\n")
            }
            // If the exception has no message, the text "null" is appended.
            append(exception.message)
            append("\n")
            append(exception.stackTraceToString())
        }
        // Errors are tagged "[User]" rather than with a log type label, because this method
        // receives no type.
        delegateLogger.logError("[User] $text", null)
    }

    override fun report(type: ULogType, message: String) {
        delegateLogger.reportMessage("[${type.label}] $message", null)
    }

}
