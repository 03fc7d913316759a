/*
 * Wraps another ILogger so that logged objects and throwables are also reported to Firebase
 * Crashlytics as non-fatal exceptions; each call is then forwarded unchanged to the wrapped
 * logger, which also handles every other ILogger member.
 */
package net.evvotec.sip.utils.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.ILogger

class CrashlyticsLogger(private val delegate: ILogger) : ILogger by delegate {

    init {
        // Adds this class's name to the wrapped logger's tags when the logger is built.
        delegate.tags.add(CrashlyticsLogger::class.java.name)
    }

    override fun logObject(value: Any?, feature: AppFeature?) {
        // A null value skips Crashlytics but is still forwarded; a non-null value is reported as a
        // new Throwable carrying its toString text.
        FirebaseCrashlytics.getInstance()
            .takeIf { value != null }
            ?.recordException(Throwable(value.toString()))
        delegate.logObject(value, feature)
    }

    override fun logThrowable(throwable: Throwable, feature: AppFeature?) {
        FirebaseCrashlytics.getInstance()
            .recordException(throwable)
        delegate.logThrowable(throwable, feature)
    }

    override fun logThrowableWithMessage(throwable: Throwable, value: Any?, feature: AppFeature?) {
        FirebaseCrashlytics.getInstance()
            .recordException(Throwable(value?.toString() ?: throwable.message, throwable))
        delegate.logThrowableWithMessage(throwable, value, feature)
    }

}
