/*
 * Holds process-wide logging settings: a minimum priority and hidden categories that isLoggable
 * checks, the externally set ILogger, and optional capture of logs to files.
 * startWritingLogsToFile first tears down any earlier capture. Then, only when printToFile is
 * true, it opens a JSON-lines file handler that printToFile(record) feeds, and starts a logcat
 * process that records warnings and above. getLogsFileAndReset returns the current file and
 * restarts capture into a new one.
 */
package net.evvotec.logger

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.LogRecord
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holder of the [ILogger] implementation, which is set from outside via [initWith].
 */
object LoggerFactory {
    /**
     * isLoggable rejects records below this Android priority; for example, Log.VERBOSE (2) is
     * below DEBUG (3), so it returns false.
     */
    var minPriority = Log.DEBUG
    /**
     * Matched by exact, case-sensitive string equality; a listed category is dropped at any
     * priority.
     */
    val hiddenCategories = listOf(
        "ANALYTICS",
        "FireFlow socket"
    )

    var loggerImpl: ILogger? = null
    private var fileHandler: FileHandler? = null
    private var systemWriterProcess: Process? = null
    private var logsFile: File? = null
    /**
     * Must be true before startWritingLogsToFile is called, otherwise that call only stops the
     * existing capture and opens nothing.
     */
    var printToFile: Boolean = false

    /**
     * Produce an [AppLogger] entity, properly initialized by [LoggerFactory]
     */
    fun createLogger(logger: AppLogger): AppLogger {
        // Copies the source, category and message prefix into a new AppLogger instead of returning
        // the argument.
        return AppLogger(logger.source, logger.category, logger.messagePrefix)
    }

    /**
     * Produce an [AppLogger] entity, properly initialized by [LoggerFactory]
     */
    fun createLogger(source: String, category: String? = null, messagePrefix: String? = null):
        AppLogger = AppLogger(source, category ?: "Other", messagePrefix)

    /**
     * Initialize LoggerImpl using Java without kotlin magic names
     */
    @Keep @JvmStatic
    fun initWith(loggerImpl: ILogger) {
        this.loggerImpl = loggerImpl
    }

    fun isLoggable(priority: Int, category: String): Boolean {
        return priority >= minPriority && !hiddenCategories.contains(category)
    }

    fun printToFile(record: LogRecord) {
        // Does nothing while fileHandler is null, which is the case until startWritingLogsToFile
        // opens it.
        fileHandler?.publish(record)
    }

    fun getLogsFileAndReset(context: Context): File? {
        // Returns null when no log file was ever created, and then no new capture is started.
        val file = logsFile ?: return null
        // The restart first closes the current handler and may point logsFile at a new file, so
        // the returned File is the previous one.
        startWritingLogsToFile(context)
        return file
    }

    fun startWritingLogsToFile(context: Context) {
        stopWritingLogsToFile(context)
        if (!printToFile) return
        logsFile = context.createLogFile()
        // The handler opens in append mode, and EmptyFormatter writes each record as one JSON
        // object per line.
        fileHandler = logsFile?.let { FileHandler(it.absolutePath, true).apply { formatter = EmptyFormatter() } }

        val systemLogFile = context.createLogFile("system")
        systemWriterProcess = try {
            // The filter *:W keeps warnings and above from every tag, and -v time adds timestamps;
            // if exec throws, only system capture is lost.
            Runtime.getRuntime().exec("logcat -f ${systemLogFile.absolutePath} -v time *:W")
        } catch (ignore: Exception) {
            null
        }
    }

    fun stopWritingLogsToFile(context: Context) {
        systemWriterProcess?.destroy()
        systemWriterProcess = null
        fileHandler?.let {
            it.close()
            // Cleanup runs on a coroutine after the handler closes, so this method returns without
            // waiting for it.
            GlobalScope.launch {
                context.cleanUpLogFiles()
            }
        }
    }

    class EmptyFormatter : Formatter() {
        private val logsDateFormat = SimpleDateFormat("dd-MM HH:mm:ss:SSS Z", Locale.US)

        override fun format(record: LogRecord?): String {
            // A null record yields an empty string, so nothing is written.
            record ?: return ""
            return JSONObject().apply {
                put("level", record.level.name)
                put("date", record.millis)
                put("dateFormatted", logsDateFormat.format(Date(record.millis)))
                put("source", record.sourceClassName)
                // The stack trace follows a newline only when there is a throwable; otherwise
                // orEmpty adds nothing, so message "x" stays "x".
                put("message", record.message + record.thrown?.let { "\n" + Log.getStackTraceString(it) }.orEmpty())
            }.toString() + "\n"
        }
    }
}
