/*
 * Writes a log line for each user-analytics call instead of sending data anywhere, and always
 * reports enabled.
 */
package com.daldevo.uanalytics.user

import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType

internal class LogUserAnalytics(private val logger: Logger) : IUserAnalytics {

    override fun reset() {
        logger.log(ULogType.User.USER, "Analytics reset user info")
    }

    override fun updateUserFeatureSet(userFeatureSet: List<String>) {
        logger.log(ULogType.User.USER, "Analytics user feature set is updated")
    }

    override fun configure(config: Configuration) {
        val info = config.userInfo
        // Only identity, jid and domain are logged, and email, display name and feature set are
        // left out.
        logger.log(ULogType.User.USER, "Analytics set user info, identity: ${info.userIdentity}, jid: ${info.userJid}, domain: ${info.userDomain}")
    }

    override fun isEnabled(): Boolean = true

}
