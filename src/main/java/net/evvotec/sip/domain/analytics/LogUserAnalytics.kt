/*
 * Implements IUserAnalytics by logging initialization and user info changes as text lines instead
 * of forwarding them anywhere.
 */
package net.evvotec.sip.domain.analytics

import android.content.Context
import net.evvotec.sip.analytics.model.UserServicesInfo
import net.evvotec.sip.analytics.user.IUserAnalytics
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.Logger

class LogUserAnalytics(logger: Logger) : IUserAnalytics {
    private val logger: ILogger = logger

    override fun initialize(context: Context) {
        logger.log("Analytics init", null)
    }

    override fun setUserInfo(info: UserServicesInfo) {
        // Identity, jid and domain of the user go into the log as plain text; a null field prints
        // as "null".
        logger.log("Analytics set user info, identity: ${info.userIdentity}, jid: ${info.userJid}, domain: ${info.userDomain}", null)
    }

    override fun resetUserInfo() {
        logger.log("Analytics reset user info", null)
    }
}
