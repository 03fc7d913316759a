/*
 * Sends each log call to every logger in a list and keeps the current logger config, whose filters
 * it exposes. setUpLoggers must run before any log method, because loggers is lateinit.
 * observeChanges does that first. It then rebuilds the list when the config's storage type changes
 * and renames session loggers when the session id changes. Both callbacks run on the Android main
 * thread.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.data.model.logger.LoggerConfig
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor
import net.evvotec.sipdata.utils.log.IConfigurableLogger
import net.evvotec.sipdata.utils.log.ILoggerFactory
import net.evvotec.sipdata.utils.log.IPlatformLogger
import net.evvotec.sipdata.utils.log.LogFilters
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.logger.ISessionLogger

class PlatformLogger : IPlatformLogger, IConfigurableLogger {

    /**
     * Replaced as a whole by setUpLoggers; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loggers: Collection<IPlatformLogger>

    /**
     * Null until setUpLoggers reads the stored config; while null, getLogFilters returns null and
     * no Splunk logger is built.
     */
    var config: LoggerConfig? = null

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger ->
            logger.logVerbose(tag, message, throwable)
        }
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger ->
            logger.logDebug(tag, message, throwable)
        }
    }


    override fun getLogFilters(): LogFilters? {
        return config?.filters
    }


    override fun logWarning(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger ->
            logger.logWarning(tag, message, throwable)
        }
    }

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger ->
            logger.logError(tag, message, throwable)
        }
    }

    override fun logWtf(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger ->
            logger.logWtf(tag, message, throwable)
        }
    }

    fun observeChanges(
        loggerProvider: LoggerProvider,
        configInteractor: LoggerConfigInteractor
    ) {
        // Runs first so loggers is set before the subscription callbacks below can call logVerbose
        // or logWarning.
        setUpLoggers(loggerProvider, configInteractor)
        val sessionDisposable = configInteractor.sessionProvider.observeSessionIdChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only loggers that implement ISessionLogger are renamed; for example, session
                    // id 42 gives the name App_2.54.0.175076053_42.
                    loggers.filterIsInstance<ISessionLogger>().forEach { sessionLogger ->
                        sessionLogger.setSessionName("App_2.54.0.175076053_$it")
                    }
                    logVerbose(LoggerFactory.appTag, "log session $it changed", null)
                },
                { logWarning(LoggerFactory.appTag, "observeSessionChanges", it) }
            )
        val configDisposable = configInteractor.observeConfigChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // When the storage type changes, the whole list is rebuilt, and setUpLoggers
                    // reads config from loggerStorage rather than taking it. Otherwise only config
                    // is swapped, so new filters apply without rebuilding.
                    if (config?.logStorage != it.logStorage) {
                        setUpLoggers(loggerProvider, configInteractor)
                    } else {
                        config = it
                    }
                },
                { logWarning(LoggerFactory.appTag, "log session error", it) })
        // The composite is not stored; both subscriptions stay active.
        CompositeDisposable(sessionDisposable, configDisposable)
    }

    fun setUpLoggers(
        loggerProvider: LoggerProvider,
        configInteractor: LoggerConfigInteractor
    ) {
        // Read first because whether a Splunk logger is built below depends on its logStorage.
        config = configInteractor.loggerStorage.getLoggerConfig()
        val sessionId = configInteractor.sessionProvider.sessionId
        loggers = buildList {
            // Crashlytics and logcat loggers are always added, in that order; the feedback file
            // logger is added only when the provider returns one.
            addAll(listOf(loggerProvider.crashlyticsLogger, loggerProvider.logcatLogger))
            loggerProvider.createFeedbackLogger(
                subjectName = "fileAppender",
                pattern = "App_2.54.0.175076053"
            )?.let {
                add(it)
            }
            // Built only when the storage type is SPLUNK; its file name carries the current
            // session id.
            val splunkLogger =
                if (config?.logStorage == RemoteConfigLogsStorageType.SPLUNK) {
                    loggerProvider.createSplunkLogger(
                        subjectName = "fileAppender",
                        fileNamePrefix = "App_2.54.0.175076053_$sessionId",
                        // As for the USip logger: with no upload priority, everything from VERBOSE up.
                        priority = config?.filters?.uploadPriority ?: ILoggerFactory.LogPriority.VERBOSE,
                    )
                } else {
                    null
                }
            splunkLogger?.let {
                add(splunkLogger)
            }
        }
        // Logged through the newly built list, so it reaches every logger just added.
        logVerbose(LoggerFactory.appTag, "log session $sessionId started", null)
    }
}
