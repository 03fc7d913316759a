/*
 * Each public log method fixes a priority and hands off to write. That method picks the entry's
 * feature (the call's, else the logger's own) and drops the entry if isLoggable refuses it. It
 * then builds the text with the calling frame and sends it to the platform logger method paired
 * with that priority. The filters are fetched from the platform logger on each use, so a change to
 * them applies to the next entry. formatMessage and formatHidden read the same filters to decide
 * whether a value is masked.
 */
package net.evvotec.sipdata.utils.log

import java.io.Serializable

/**
 * The logger that LoggerFactory hands out: one software level and one feature, writing through
 * the platform logger. An entry is written when the platform logger's filters (if it has any) let
 * its priority, feature and level through, and its feature is enabled. The text is
 * "[Caller.method:line] [level] [feature] message".
 */
class Logger(
    val softwareLevel: AppSoftwareLevel,
    val feature: AppFeature?,
    private val platformLogger: IPlatformLogger
) : ILogger {

    /**
     * The logger classes' names, which callerName uses to skip their frames; the set is mutable,
     * so adding a class name here hides that class's frames too.
     */
    override val tags: MutableSet<String> =
        LoggerHelper.LOGGER_CLASS_NAMES.mapTo(LinkedHashSet()) { it.toString() }

    /**
     * Null when the platform logger is not configurable; isLoggable then lets every entry through,
     * subject only to the feature switch.
     */
    private val filters: LogFilters?
        get() = (platformLogger as? IConfigurableLogger)?.getLogFilters()

    /**
     * Release builds (and builds without filters) hide masked values.
     */
    private val isRelease: Boolean
        get() = filters?.isRelease ?: true

    override fun write(
        priority: ILoggerFactory.LogPriority,
        message: String?,
        throwable: Throwable?,
        feature: AppFeature?
    ) {
        val entryFeature = feature ?: this.feature
        if (!isLoggable(priority, entryFeature)) return
        val text = buildString {
            callerName()?.let { append("[").append(it).append("] ") }
            append("[").append(softwareLevel).append("] ")
            entryFeature?.let { append("[").append(it).append("] ") }
            // The message wins over the throwable's message; with neither, the entry consists only
            // of its prefixes.
            append(message ?: throwable?.message ?: "")
        }
        val tag = LoggerFactory.appTag
        // The platform loggers write logError at trace level, logVerbose at debug, logWtf at
        // info, logDebug at warn and logWarning at error (see LogcatPlatformLogger and
        // SplunkPlatformLogger), so each priority goes to the method that writes it.
        when (priority) {
            ILoggerFactory.LogPriority.VERBOSE -> platformLogger.logError(tag, text, throwable)
            ILoggerFactory.LogPriority.DEBUG -> platformLogger.logVerbose(tag, text, throwable)
            ILoggerFactory.LogPriority.INFO -> platformLogger.logWtf(tag, text, throwable)
            ILoggerFactory.LogPriority.WARNING -> platformLogger.logDebug(tag, text, throwable)
            ILoggerFactory.LogPriority.ERROR -> platformLogger.logWarning(tag, text, throwable)
        }
    }

    /**
     * A disabled feature drops the entry even when there are no filters; with filters, priority,
     * feature and software level must each pass in turn.
     */
    private fun isLoggable(priority: ILoggerFactory.LogPriority, feature: AppFeature?): Boolean {
        if (feature != null && !feature.enabled) return false
        val filters = filters ?: return true
        val minPriority = filters.priority
        // Priorities compare by their enum position: an entry whose priority sits before the
        // minimum is dropped, and a null minimum lets every priority pass.
        if (minPriority != null && priority.ordinal < minPriority.ordinal) return false
        // A null feature skips the feature filter, but every entry still needs its software level
        // in the level filter.
        if (feature != null && feature !in filters.featureFilter) return false
        return softwareLevel in filters.softwareLevelFilter
    }

    /**
     * The first frame outside the logger classes, e.g. "ChatPresenter.onCreate:42".
     */
    private fun callerName(): String? {
        // A frame is skipped when its class is a logger class or is nested in one (its name starts
        // with that class name followed by $).
        val frame = Throwable().stackTrace.firstOrNull { element ->
            tags.none { element.className == it || element.className.startsWith("$it$") }
        } ?: return null
        return "${frame.className.substringAfterLast('.')}.${frame.methodName}:${frame.lineNumber}"
    }

    /**
     * Outside release the message is returned as given; in release, or without filters, it becomes
     * three asterisks.
     */
    override fun formatMessage(message: String): String =
        if (isRelease) HIDDEN else message

    override fun formatHidden(message: ILogger.IHiddenLog?): String =
        when {
            message == null -> "null"
            // In release a hidden value shows its own log text; otherwise its toString is used.
            isRelease -> message.getLogText()
            else -> message.toString()
        }

    override fun logErrorWithMessage(throwable: Throwable, message: String?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.DEBUG, message, throwable, feature)

    override fun logWarning(message: String, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.VERBOSE, message, null, feature)

    override fun logWarningWithMessage(throwable: Throwable, message: String?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.WARNING, message, throwable, feature)

    override fun logCriticalWithMessage(throwable: Throwable, message: String?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.INFO, message, throwable, feature)

    override fun logInfo(message: String, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.INFO, message, null, feature)

    override fun logObjectDebug(any: Any?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.DEBUG, any.toString(), null, feature)

    override fun logUserException(exception: Exception, feature: AppFeature.User?) =
        write(ILoggerFactory.LogPriority.ERROR, null, exception, feature)

    override fun logObject(any: Any?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.WARNING, any.toString(), null, feature)

    override fun logThrowable(throwable: Throwable, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.ERROR, null, throwable, feature)

    override fun logThrowableWithObject(throwable: Throwable, any: Any?, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.ERROR, any?.toString(), throwable, feature)

    override fun logSerializable(serializable: Serializable, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.ERROR, serializable.toString(), null, feature)

    override fun logMessage(message: String) =
        write(ILoggerFactory.LogPriority.INFO, message, null, null)

    override fun logDebug(message: String, feature: AppFeature?) =
        write(ILoggerFactory.LogPriority.INFO, message, null, feature)

    companion object {
        private const val HIDDEN = "***"
    }
}
