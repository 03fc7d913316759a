/*
 * Forwards app log calls to Firebase Crashlytics. Verbose, debug, error and wtf calls add only
 * their message as a log line, while warnings are recorded as non-fatal exceptions. The
 * Crashlytics instance is fetched lazily on first use.
 */
package net.evvotec.sip.utils.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.evvotec.sip.domain.model.contact.ContactAvatarNotFoundException
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.model.sip.SipRegistrationException
import net.evvotec.sipdata.utils.log.IPlatformLogger

internal object CrashlyticsPlatformLogger : IPlatformLogger {

    override fun logVerbose(tag: String, message: String, throwable: Throwable?) {
        crashlytics.value.log(message)
    }

    override fun logDebug(tag: String, message: String, throwable: Throwable?) {
        crashlytics.value.log(message)
    }

    override fun logWarning(tag: String, message: String, throwable: Throwable?) {
        // An empty message falls back to the throwable's message, and when both are empty or
        // missing nothing is recorded; e.g. message "" with throwable message "timeout" records
        // Throwable("timeout", cause).
        val exceptionMessage = message.ifEmpty { throwable?.message }
        if (exceptionMessage.isNullOrEmpty()) return
        // These exception types are not reported to Crashlytics
        if (ignoredExceptionTypes.any { it.isInstance(throwable) }) return
        crashlytics.value.recordException(Throwable(exceptionMessage, throwable))
    }

    override fun logError(tag: String, message: String, throwable: Throwable?) {
        crashlytics.value.log(message)
    }

    override fun logWtf(tag: String, message: String, throwable: Throwable?) {
        crashlytics.value.log(message)
    }

    /**
     * Matched with isInstance, so subclasses are skipped too, and a null throwable matches none of
     * them.
     */
    private val ignoredExceptionTypes = listOf(
        RestApiUnexpectedResponse::class.java,
        ContactAvatarNotFoundException::class.java,
        SipRegistrationException::class.java
    )
    private val crashlytics = lazy { FirebaseCrashlytics.getInstance() }
}
