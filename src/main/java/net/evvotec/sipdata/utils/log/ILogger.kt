package net.evvotec.sipdata.utils.log

import java.io.Serializable

/**
 * The app logger. Each entry point writes at one priority: logWarning at VERBOSE, logObjectDebug
 * and logErrorWithMessage at DEBUG, logDebug, logInfo, logMessage and logCriticalWithMessage at
 * INFO, logObject and logWarningWithMessage at WARNING, logSerializable, logThrowable,
 * logThrowableWithObject and logUserException at ERROR. The short forms (d, i, w, e, trace,
 * debug, info, warn, error...) write at the level their name says. A null feature stands for the
 * logger's own feature.
 */
interface ILogger {

    /**
     * Names of the classes that wrap this logger; their frames are skipped when the calling
     * method is looked up.
     */
    val tags: MutableSet<String>

    /**
     * Writes one entry at the given priority. Every entry point ends here.
     */
    fun write(
        priority: ILoggerFactory.LogPriority,
        message: String?,
        throwable: Throwable?,
        feature: AppFeature?
    )

    /**
     * Hides the value when the filters say this is a release build.
     */
    fun mask(value: String?): String = formatMessage(value.toString())

    fun formatJson(json: Any?): String = formatMessage(json.toString())

    fun toLogText(value: IHiddenLog?): String = formatHidden(value)

    fun toLogString(value: IHiddenLog?): String = formatHidden(value)

    fun logThrowableWithMessage(throwable: Throwable, value: Any?, feature: AppFeature? = null) =
        logThrowableWithObject(throwable, value, feature)

    fun logObjectError(message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.ERROR, message, null, feature)

    fun logThrowableWithoutContext(throwable: Throwable, message: String? = null) =
        write(ILoggerFactory.LogPriority.ERROR, message, throwable, null)

    // Short forms. The one-argument overloads are for Java callers; the message after a throwable
    // is not nullable, so that (throwable, null) means (throwable, feature).

    fun logMessage(message: String?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.INFO, message, null, feature)

    fun logVerbose(message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.VERBOSE, message, null, feature)

    fun trace(message: String?) = trace(message, null)

    fun trace(message: String?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.VERBOSE, message, null, feature)

    fun logTrace(message: String?, feature: AppFeature? = null) = trace(message, feature)

    fun verbose(message: String?, feature: AppFeature? = null) = trace(message, feature)

    fun d(message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.DEBUG, message, null, feature)

    fun debug(message: String?) = d(message, null)

    fun debug(message: String?, feature: AppFeature?) = d(message, feature)

    fun i(message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.INFO, message, null, feature)

    fun info(message: String?) = i(message, null)

    fun info(message: String?, feature: AppFeature?) = i(message, feature)

    fun log(message: String?) = i(message, null)

    fun log(message: String?, feature: AppFeature?) = i(message, feature)

    fun logMethod(message: String?) = i(message, null)

    fun logMethod(message: String?, feature: AppFeature?) = i(message, feature)

    /**
     * A report goes out as a warning, which the Crashlytics logger records.
     */
    fun reportMessage(message: String?, feature: AppFeature? = null) = logObject(message, feature)

    fun w(message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.WARNING, message, null, feature)

    fun w(throwable: Throwable, message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.WARNING, message, throwable, feature)

    fun warn(message: String?, feature: AppFeature? = null) = w(message, feature)

    fun warn(throwable: Throwable, message: String?, feature: AppFeature? = null) =
        w(throwable, message, feature)

    fun warning(message: String?, feature: AppFeature? = null) = w(message, feature)

    fun warning(throwable: Throwable, message: String?, feature: AppFeature? = null) = w(throwable, message, feature)

    fun e(message: String?, feature: AppFeature? = null) =
        write(ILoggerFactory.LogPriority.ERROR, message, null, feature)

    fun e(throwable: Throwable, feature: AppFeature? = null) = logThrowable(throwable, feature)

    fun error(message: String?, feature: AppFeature? = null) = e(message, feature)

    fun error(throwable: Throwable, feature: AppFeature?) = logThrowable(throwable, feature)

    fun error(throwable: Throwable, message: String, feature: AppFeature? = null) =
        logThrowableWithObject(throwable, message, feature)

    fun logError(message: String?, feature: AppFeature? = null) = e(message, feature)

    fun logError(throwable: Throwable, feature: AppFeature? = null) = logThrowable(throwable, feature)

    fun logError(throwable: Throwable, message: String, feature: AppFeature? = null) =
        logThrowableWithObject(throwable, message, feature)

    fun logException(throwable: Throwable, feature: AppFeature?) = logThrowable(throwable, feature)

    fun logException(throwable: Throwable, message: String, feature: AppFeature? = null) =
        logThrowableWithObject(throwable, message, feature)

    fun exception(throwable: Throwable, feature: AppFeature? = null) = logThrowable(throwable, feature)

    fun formatMessage(message: String): String

    fun formatHidden(message: IHiddenLog?): String

    /**
     * message and feature have defaults, so callers that omit message must pass feature by name.
     */
    fun logErrorWithMessage(
        throwable: Throwable,
        message: String? = null,
        feature: AppFeature? = null
    )

    fun logWarning(
        message: String,
        feature: AppFeature? = null
    )

    fun logWarningWithMessage(
        throwable: Throwable,
        message: String? = null,
        feature: AppFeature? = null
    )

    fun logCriticalWithMessage(
        throwable: Throwable,
        message: String? = null,
        feature: AppFeature? = null
    )

    fun logInfo(
        message: String,
        feature: AppFeature? = null
    )

    fun logObjectDebug(
        any: Any?,
        feature: AppFeature? = null
    )

    /**
     * Accepts only AppFeature.User, so user exceptions are always tied to a user feature.
     */
    fun logUserException(
        exception: Exception,
        feature: AppFeature.User? = null
    )

    fun logObject(
        any: Any?,
        feature: AppFeature? = null
    )

    fun logThrowable(
        throwable: Throwable,
        feature: AppFeature? = null
    )

    fun logThrowableWithObject(
        throwable: Throwable,
        any: Any?,
        feature: AppFeature? = null
    )

    fun logSerializable(
        serializable: Serializable,
        feature: AppFeature? = null
    )

    /**
     * This is the only entry point that takes no feature.
     */
    fun logMessage(
        message: String
    )

    fun logDebug(
        message: String,
        feature: AppFeature? = null
    )

    /**
     * Supplies the text that formatHidden renders.
     */
    interface IHiddenLog {
        /**
         * Log-safe text: content the user wrote stays out of it.
         */
        fun getLogText(): String = "${javaClass.simpleName}[hidden]"
    }
}
