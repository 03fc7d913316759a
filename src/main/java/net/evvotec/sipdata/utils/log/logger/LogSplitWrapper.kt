/*
 * Breaks each logging event into single-line events and forwards them to a rolling file appender.
 * append builds the list of lines, stack trace first, and wraps each line in a
 * LoggingEventWrapper, which takes every field from the original event except the message and
 * throwable. The name is read from and written to the wrapped appender, so both share one name.
 */
package net.evvotec.sipdata.utils.log.logger

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.IThrowableProxy
import ch.qos.logback.classic.spi.LoggerContextVO
import ch.qos.logback.core.Appender
import ch.qos.logback.core.UnsynchronizedAppenderBase
import ch.qos.logback.core.rolling.RollingFileAppender

import org.slf4j.Marker

// Splits multi-line messages and stack traces into one event per line for the wrapped appender
class LogSplitWrapper(rollingFileAppender: RollingFileAppender<ILoggingEvent>) :
	UnsynchronizedAppenderBase<ILoggingEvent>() {

	val wrappedAppender: Appender<ILoggingEvent> = rollingFileAppender

	override fun append(eventObject: ILoggingEvent) {
		val lines = eventObject.message.split('\n')

		val stackTrace = eventObject.throwableProxy?.let { throwableProxy ->
			mutableListOf("${throwableProxy.className}: ${throwableProxy.message}").apply {
				throwableProxy.stackTraceElementProxyArray.forEach { element ->
					add(element.steAsString)
				}
			}
		} ?: listOf()

		// Trace lines come before message lines, and split always gives at least one element, so
		// this list is never empty. For message "a" with a two-frame exception, the list has four
		// entries.
		val linesToLog = stackTrace + lines
		// With one line and no exception, the original event is passed on unchanged and no wrapper
		// is built.
		val loggingEvents = if (linesToLog.size == 1) {
			listOf(eventObject)
		} else {
			linesToLog.map { LoggingEventWrapper(eventObject, it) }
		}

		loggingEvents.forEach { wrappedAppender.doAppend(it) }
	}

	override fun setName(name: String?) {
		wrappedAppender.name = name
	}

	override fun getName(): String {
		return wrappedAppender.name
	}

	class LoggingEventWrapper(
		val event: ILoggingEvent,
		private val message: String
	) : ILoggingEvent {

		/**
		 * The trace is already sent as separate lines, so wrappers carry no throwable.
		 */
		override fun getThrowableProxy(): IThrowableProxy? {
			return null
		}

		override fun getThreadName(): String {
			return event.threadName
		}

		override fun getLevel(): Level {
			return event.level
		}

		override fun getMessage(): String {
			return message
		}

		override fun getFormattedMessage(): String {
			return message
		}

		override fun getArgumentArray(): Array<Any> {
			return event.argumentArray
		}

		override fun getLoggerName(): String {
			return event.loggerName
		}

		override fun getLoggerContextVO(): LoggerContextVO {
			return event.loggerContextVO
		}

		override fun hasCallerData(): Boolean {
			return event.hasCallerData()
		}

		override fun getCallerData(): Array<StackTraceElement> {
			return event.callerData
		}

		override fun getMarkers(): List<Marker>? {
			return event.markers
		}

		override fun getMDCPropertyMap(): Map<String, String> {
			return event.mdcPropertyMap
		}

		override fun getMdc(): Map<String, String> {
			return event.mdc
		}

		override fun prepareForDeferredProcessing() {
			event.prepareForDeferredProcessing()
		}

		override fun getTimeStamp(): Long {
			return event.timeStamp
		}
	}
}
