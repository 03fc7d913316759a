/*
 * Sends events to the shared Firebase analytics instance from FirebaseInitializer, turning the
 * param map into a Bundle.
 */
package com.daldevo.uanalytics.event

import androidx.core.os.bundleOf
import com.daldevo.uanalytics.firebase.FirebaseInitializer
import com.daldevo.uanalytics.firebase.provider.FirebaseAnalyticsProvider
import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType

/**
 * Firebase implementation of event analytics
 */
public class FirebaseEventAnalytics(
    logger: Logger,
    private val provider: FirebaseAnalyticsProvider,
) : BaseFirebaseEventAnalytics(logger) {

    override fun sendEvent(eventName: String, params: Map<String, Any>) {
        val firebaseAnalytics = FirebaseInitializer.analytics
        if (firebaseAnalytics != null) {
            // Each map entry becomes a key-value pair in the Bundle.
            firebaseAnalytics.logEvent(eventName, bundleOf(*params.toList().toTypedArray()))
        } else {
            // With no instance the event is not sent; only this report is written.
            logger.report(ULogType.Event.EVENT, "logEvent: Invalid firebaseAnalytics instance! eventName=$eventName")
        }
    }
}
