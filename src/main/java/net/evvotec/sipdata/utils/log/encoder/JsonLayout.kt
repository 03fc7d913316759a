/*
 * Renders each logging event as a single-line JSON object with date, message, source marker,
 * level, error and thread fields, and ends it with a newline so a file holds one object per line.
 */
package net.evvotec.sipdata.utils.log.encoder

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat

import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.IThrowableProxy
import ch.qos.logback.core.LayoutBase

import com.google.gson.JsonObject

import java.util.Date
import java.util.Locale

class JsonLayout : LayoutBase<ILoggingEvent>() {

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat(
        "yyyy MMM dd HH:mm:ss.SSS ZZZZ",
        Locale.getDefault()
    )

    override fun doLayout(event: ILoggingEvent) = JsonObject().apply {
        addProperty("date", dateFormat.format(Date(event.timeStamp)))
        // This is the raw message pattern, before any {} arguments are filled in.
        addProperty("message", event.message)
        // The platform loggers pass their tag as the first marker, and the value is null when
        // there is no marker.
        addProperty("source", event.markers?.firstOrNull()?.name)
        addProperty("level", event.level?.levelStr)
        addProperty("error", event.throwableProxy?.run {
            // Each separator is a backslash and an n written as two characters rather than a line
            // break, so the trace stays on the JSON line, e.g. "IllegalStateException: x \nat
            // A.b(A.kt:1) \nCaused by: IOException: y".
            StringBuilder("$className: $message").apply {
                stackTraceElementProxyArray.forEach { element ->
                    append(" \\n${element.steAsString}")
                }
                // Walk the whole cause chain
                var nextCause: IThrowableProxy? = cause
                while (nextCause != null) {
                    append(" \\nCaused by: ${nextCause.className}: ${nextCause.message}")
                    nextCause.stackTraceElementProxyArray.forEach { element ->
                        append(" \\n${element.steAsString}")
                    }
                    nextCause = nextCause.cause
                }
            }.toString()
        })
        addProperty("thread", event.threadName)
    }.toString().plus("\n")

    override fun getContentType() = "application/json"

    /**
     * Always reports itself as started, and nothing in these files calls start() on it.
     */
    override fun isStarted() = true
}
