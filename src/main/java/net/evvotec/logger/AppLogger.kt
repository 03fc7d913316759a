/*
 * A logger bound to a source name, a default category and an optional message prefix. Its five
 * level methods turn a null message into an empty string, then hand the work to log. log asks the
 * shared LoggerFactory whether the priority and category may be logged. It then sends the prefixed
 * text to the factory's loggerImpl and, if file printing is on, also builds a java.util.logging
 * record.
 */
package net.evvotec.logger

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

class AppLogger(var source: String, var category: String, var messagePrefix: String?) {
    companion object {
        /**
         * Android ASSERT has no branch here, so it becomes OTHER, while toLogRecordLevel maps it
         * to SEVERE.
         */
        private fun toLogLevel(priority: Int) = when(priority) {
            Log.VERBOSE -> LogLevel.VERBOSE
            Log.DEBUG -> LogLevel.DEBUG
            Log.INFO -> LogLevel.INFO
            Log.WARN -> LogLevel.WARN
            Log.ERROR -> LogLevel.ERROR
            else -> LogLevel.OTHER
        }

        /**
         * VERBOSE maps to FINER rather than FINEST, which is kept for unknown priorities.
         */
        private fun toLogRecordLevel(priority: Int) = when(priority) {
            Log.VERBOSE -> Level.FINER
            Log.DEBUG -> Level.FINE
            Log.INFO -> Level.INFO
            Log.WARN -> Level.WARNING
            Log.ERROR -> Level.SEVERE
            Log.ASSERT -> Level.SEVERE
            else -> Level.FINEST
        }
    }

    /**
     * A non-null categoryOverride replaces the instance category for this call only.
     */
    fun d(messageText: String?, e: Throwable? = null, categoryOverride: String? = null) {
        log(Log.DEBUG, categoryOverride ?: category, messageText ?: "", e)
    }

    fun e(messageText: String?, e: Throwable? = null, categoryOverride: String? = null) {
        log(Log.ERROR, categoryOverride ?: category, messageText ?: "", e)
    }

    fun i(messageText: String?, e: Throwable? = null, categoryOverride: String? = null) {
        log(Log.INFO, categoryOverride ?: category, messageText ?: "", e)
    }

    fun v(messageText: String?, e: Throwable? = null, categoryOverride: String? = null) {
        log(Log.VERBOSE, categoryOverride ?: category, messageText ?: "", e)
    }

    fun w(messageText: String?, e: Throwable? = null, categoryOverride: String? = null) {
        log(Log.WARN, categoryOverride ?: category, messageText ?: "", e)
    }

    /**
     * Logs a label and a value at INFO, e.g. "Media Stats: [a, b]".
     */
    fun info(messageText: String, value: Any?) {
        i("$messageText $value")
    }

    /**
     * The category parameter shadows the property, so the override chosen by the level methods is
     * the one filtered and written.
     */
    fun log(priority: Int, category: String, message: String, e: Throwable?) {
        val factory = LoggerFactory

        // The filter runs before any string is built, so a suppressed message costs only this
        // check.
        if (!factory.isLoggable(priority, category)) { return }

        var text = message
        // A null or empty prefix leaves the text as is; prefix "Room1" with "joined" gives "Room1
        // joined".
        if (messagePrefix?.isNotEmpty() == true) {
            text = "$messagePrefix $text"
        }

        // If no loggerImpl is set, this step is skipped, but the file record below is still
        // written.
        factory.loggerImpl?.log(toLogLevel(priority), category, text, e)

        if (factory.printToFile) {
            // With category "UI" the record text becomes "[UI] Room1 joined", and source is stored
            // as the class name.
            val record = LogRecord(toLogRecordLevel(priority), "[$category] $text")
            record.sourceClassName = source
            record.thrown = e
            factory.printToFile(record)
        }
    }
}
