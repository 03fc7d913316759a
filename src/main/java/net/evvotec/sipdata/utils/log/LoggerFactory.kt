/*
 * Creates Logger instances tied to a software level, an optional feature and the platform backend
 * chosen at initialization. initialize reads the app tag from resources and must run before
 * createLogger, which otherwise throws NotInitializedException. The getLogger overload that takes
 * a Context catches that exception and initializes the factory with the Logcat backend itself.
 */
package net.evvotec.sipdata.utils.log

import android.content.Context
import android.util.Log
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger

object LoggerFactory : ILoggerFactory {

    /**
     * Volatile, so a thread calling createLogger sees the flag that another thread's initialize
     * has set.
     */
    @Volatile
    private var initialized = false

    lateinit var appTag: String
        private set
    private lateinit var platformLogger: IPlatformLogger

    @JvmStatic
    fun createLogger(
        softwareLevel: AppSoftwareLevel,
        feature: AppFeature?
    ): Logger {
        if (initialized) {
            return Logger(
                softwareLevel,
                feature,
                platformLogger
            )
        } else {
            throw ILoggerFactory.NotInitializedException("The LoggerFactory is not initialized")
        }
    }

    /**
     * The same as createLogger, for callers that have no context.
     */
    @JvmStatic
    fun getLogger(appSoftwareLevel: AppSoftwareLevel, feature: AppFeature?): Logger =
        createLogger(appSoftwareLevel, feature)

    override fun getLogger(
        context: Context,
        appSoftwareLevel: AppSoftwareLevel,
        feature: AppFeature?
    ): Logger {
        return try {
            createLogger(appSoftwareLevel, feature)
        } catch (ex: ILoggerFactory.NotInitializedException) {
            // Runs only while the factory is uninitialized, so a backend chosen by an earlier
            // initialize call is kept.
            initialize(context, LogcatPlatformLogger)
            createLogger(appSoftwareLevel, feature)
        }
    }

    fun initialize(context: Context, platformLogger: IPlatformLogger) {
        appTag = context.getString(net.evvotec.sipdata.R.string.app_tag)
        // A blank tag throws before the flag is set, which leaves the factory uninitialized.
        if (appTag.isBlank()) {
            throw IllegalArgumentException("The 'appTag' is empty or blank")
        }
        initialized = true
        this.platformLogger = platformLogger
        Log.i(appTag, "Logger: ILoggerFactory has been initialized.")
    }
}
