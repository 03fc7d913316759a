/*
 * Sets up crash logging once per instance. A default thread exception handler logs fatal
 * exceptions and then delegates to the handler that was there before. An RxJava error handler logs
 * errors that RxJava routes to its global handler.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicBoolean
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class UncaughtExceptionLogger : IUncaughtExceptionHandler {

    val loggerLazy =
        lazyLogger(softwareLevel = AppSoftwareLevel.App, feature = AppFeature.Common)
    val installed = AtomicBoolean(false)

    fun install() {
        // getAndSet makes a second call return early, even a concurrent one, so the handler never
        // wraps itself.
        if (installed.getAndSet(true)) return
        val defaultHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()
        val crashlyticsHandler: Thread.UncaughtExceptionHandler =
            LoggingUncaughtExceptionHandler(this, defaultHandler)
        Thread.setDefaultUncaughtExceptionHandler(crashlyticsHandler)

        // Replaces any RxJava error handler set before, and does not chain to it.
        RxJavaPlugins.setErrorHandler { throwable: Throwable ->
            loggerLazy.value.logSerializable(throwable, null)
        }
    }

}
