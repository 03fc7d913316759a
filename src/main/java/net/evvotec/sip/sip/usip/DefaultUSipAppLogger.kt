/*
 * Routes USip SDK log calls to the app's own logger and to a list of platform loggers built from
 * the logger config. That list holds the feedback logger when the provider returns one, plus a
 * Splunk logger when storage is SPLUNK. It is rebuilt when an observed config changes the storage
 * type. Observed session ids rename the session-aware loggers, and error calls also go straight to
 * Crashlytics.
 */
package net.evvotec.sip.sip.usip

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.usip.sdk.utils.log.ULogLevel
import com.daldevo.usip.sdk.utils.log.ULogType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.model.logger.LoggerConfig
import net.evvotec.sip.domain.interactors.logger.ILoggerConfigInteractor
import net.evvotec.sip.utils.log.CrashlyticsPlatformLogger
import net.evvotec.sip.utils.log.ILoggerProvider
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.ILoggerFactory.LogPriority
import net.evvotec.sipdata.utils.log.IPlatformLogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.log.logger.ISessionLogger

@StabilityInferred(parameters = 0)
internal class DefaultUSipAppLogger(
    private val loggerProvider: ILoggerProvider,
    private val configInteractor: ILoggerConfigInteractor,
    private val remoteConfig: IRemoteConfig
) : USipAppLogger {

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.RawSIP,
        AppFeature.User.Calls
    )

    private val crashlyticsLogger: IPlatformLogger = CrashlyticsPlatformLogger

    /**
     * Null only until the rebuild in init runs; each rebuild swaps in a fresh read-only copy, so
     * loggers built for an earlier config stop receiving logs.
     */
    private var platformLoggers: List<IPlatformLogger>? = null
    /**
     * Last applied config, compared with each incoming config to decide whether a rebuild is
     * needed.
     */
    private var loggerConfig: LoggerConfig

    init {
        // The provider is initialized before the config is read and before rebuildPlatformLoggers
        // asks it to create loggers.
        loggerProvider.initialize()
        loggerConfig = configInteractor.getLoggerConfig()
        rebuildPlatformLoggers(loggerConfig)

        val sessionDisposable = configInteractor.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { sessionId ->
                    platformLoggers?.filterIsInstance<ISessionLogger>()?.forEach {
                        // Only loggers implementing ISessionLogger are renamed, using the same
                        // fixed prefix and session id format that the Splunk logger gets when it
                        // is created.
                        it.setSessionName("USip_2.54.0.175076053_" + sessionId)
                    }
                },
                { e: Throwable ->
                    logger.logThrowableWithObject(e, "usip log session error", null)
                }
            )

        val configDisposable = configInteractor.observeConfigChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { config ->
                    if (loggerConfig.logStorage != config.logStorage) {
                        rebuildPlatformLoggers(config)
                    }

                    loggerConfig = config
                },
                { e: Throwable ->
                    logger.logThrowableWithObject(e, "usip log session error", null)
                }
            )

        CompositeDisposable(sessionDisposable, configDisposable)
    }

    override fun info(type: ULogType?, message: String) {
        dispatchToPlatformLoggers(ULogLevel.INFO, type, message, null)
        // A null type makes the prefix read "[null] ".
        logger.logDebug("[" + type?.name + "] " + message, null)
    }

    override fun debug(type: ULogType, message: String) {
        dispatchToPlatformLoggers(ULogLevel.DEBUG, type, message, null)
        logger.logObjectDebug("[" + type.name + "] " + message, null)
    }

    override fun warning(type: ULogType?, message: String) {
        dispatchToPlatformLoggers(ULogLevel.WARNING, type, message, null)
        logger.logWarning("[" + type?.name + "] " + message, null)
    }

    override fun verbose(type: ULogType, message: String) {
        dispatchToPlatformLoggers(ULogLevel.VERBOSE, type, message, null)
        logger.logObject("[" + type.name + "] " + message, null)
    }

    /**
     * Logs go to the platform loggers first, then to Crashlytics with the raw message, then to the
     * app logger with the composed text.
     */
    override fun error(type: ULogType, message: String?, throwable: Throwable?) {
        dispatchToPlatformLoggers(ULogLevel.ERROR, type, message, throwable)
        // Example: message "failed" with a throwable gives "failed", the throwable's message and
        // its stack trace on separate lines; with neither, the text is empty.
        val log = if (!message.isNullOrEmpty() && throwable != null) {
            "$message\n${throwable.message}\n${throwable.stackTraceToString()}"
        } else if (!message.isNullOrEmpty()) {
            message
        } else if (throwable != null) {
            "${throwable.message}\n${throwable.stackTraceToString()}"
        } else {
            ""
        }
        val tag = type.name
        // Crashlytics receives the message (or "" when it is null) and the throwable itself, not
        // the composed text.
        crashlyticsLogger.logError(tag, message ?: "", throwable)
        logger.logSerializable("[$tag] $log", null)
    }

    private fun dispatchToPlatformLoggers(
        level: ULogLevel,
        type: ULogType?,
        message: String?,
        throwable: Throwable?
    ) {
        // toString() turns a null type into the text "null" rather than failing.
        val tag = type?.name.toString()
        when (level) {
            // Each public method that reaches the first four branches passes a non-null message,
            // so these assertions do not throw for those callers.
            ULogLevel.WARNING -> platformLoggers?.forEach { logger -> logger.logWarning(tag, message!!, null) }
            ULogLevel.INFO -> platformLoggers?.forEach { logger -> logger.logInfo(tag, message!!) }
            ULogLevel.DEBUG -> platformLoggers?.forEach { logger -> logger.logDebug(tag, message!!, null) }
            ULogLevel.VERBOSE -> platformLoggers?.forEach { logger -> logger.logVerbose(tag, message!!, null) }
            // ERROR and the remaining most severe level
            else -> platformLoggers?.forEach { logger -> logger.logError(tag, message ?: "", throwable) }
        }
    }

    private fun rebuildPlatformLoggers(config: LoggerConfig) {
        val loggers = mutableListOf<IPlatformLogger>()

        // The feedback logger is added only when the provider returns one.
        loggerProvider.createFeedbackLogger(
            "USipLogger",
            "USip_2.54.0.175076053"
        )?.let { loggers.add(it) }

        if (config.logStorage == RemoteConfigLogsStorageType.SPLUNK) {
            // Its name uses the session id known at rebuild time; later session ids rename it
            // through the session observer if it implements ISessionLogger.
            val splunkLogger = loggerProvider.createSplunkLogger("USipLogger",
                "USip_2.54.0.175076053_" + configInteractor.getSessionId(),
                when (remoteConfig.pjsipMinLogLevel) {
                    // A missing pjsipMinLogLevel falls back to the most verbose priority.
                    ULogLevel.VERBOSE, null -> LogPriority.VERBOSE
                    ULogLevel.DEBUG -> LogPriority.DEBUG
                    ULogLevel.INFO -> LogPriority.INFO
                    ULogLevel.WARNING -> LogPriority.WARNING
                    // ERROR and the remaining most severe level
                    else -> LogPriority.ERROR
                }
            )

            splunkLogger?.let { loggers.add(it) }
        }

        platformLoggers = loggers.toList()
    }
}
