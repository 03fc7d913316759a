/*
 * Sets and clears the Firebase user ID and the user_domain and user_email properties on the
 * instance read from FirebaseInitializer.analytics. When that instance is null, both methods log
 * and return without changing anything, so calls made before it exists are lost.
 */
package com.daldevo.uanalytics.user

import com.daldevo.uanalytics.firebase.FirebaseInitializer
import com.daldevo.uanalytics.firebase.provider.FirebaseAnalyticsProvider
import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType

internal class FirebaseUserAnalytics(
    logger: Logger,
    private val firebaseProvider: FirebaseAnalyticsProvider
) : BaseFirebaseUserAnalytics(logger) {

    /**
     * Clears identity by setting a null user ID and blanking both properties.
     */
    override fun reset() {
        val instance = FirebaseInitializer.analytics
        if (instance == null) {
            logger.report(ULogType.User.USER, "resetConfiguration: Invalid firebase instance!")
            return
        }
        instance.setUserId(null)
        instance.setUserProperty("user_domain", "")
        instance.setUserProperty("user_email", "")
    }

    override fun configure(configuration: Configuration) {
        val instance = FirebaseInitializer.analytics
        if (instance == null) {
            logger.report(ULogType.User.USER, "configure: Invalid firebase instance!")
            return
        }
        val userInfo = configuration.userInfo
        val id = userInfo.userIdentity
        // Empty fields are skipped rather than written, so configuring with empty values leaves
        // earlier Firebase values in place, and only reset clears them.
        if (id.isNotEmpty()) {
            instance.setUserId(id)
        }
        val domain = userInfo.userDomain
        if (domain.isNotEmpty()) {
            instance.setUserProperty("user_domain", domain)
        }
        val email = userInfo.userEmail
        if (email.isNotEmpty()) {
            instance.setUserProperty("user_email", email)
        }
    }
}
