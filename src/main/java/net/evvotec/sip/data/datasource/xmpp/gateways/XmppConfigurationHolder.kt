/*
 * Holds the one mutable XMPP configuration shared through the gateway, starting with every field
 * unset and port -1. It hands out either the user's bare JID string or a copy of a complete
 * configuration. Both readers are synchronized on the holder, and ConnectionConfigUpdateAction
 * locks the same object while writing.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.model.messaging.exceptions.XmppConfigurationException
import net.evvotec.sip.data.model.messaging.xmpp.XmppConfiguration
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jxmpp.stringprep.XmppStringprepException

class XmppConfigurationHolder(
    private val globalStorage: IGlobalStorage
) {
    /**
     * The val is never reassigned, so writers change its fields in place; port -1 counts as unset.
     */
    val configuration = XmppConfiguration(null, -1, null, null, null)
    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    @Synchronized
    fun getJidString(): String {
        // Null login or domain is treated as empty; an empty login, or one that stringprep
        // rejects, falls through to the stored display name.
        val login = configuration.login.orEmpty()
        val domain = configuration.domain.orEmpty()
        if (!TextUtil.isEmpty(login)) {
            try {
                return JidUtils.parseEntityBareJid(domain, login).toString()
            } catch (e: XmppStringprepException) {
                logger.logThrowable(e, null)
            }
        }
        return globalStorage.displayName
    }

    @Synchronized
    @Throws(XmppConfigurationException::class)
    fun getValidConfiguration(): XmppConfiguration =
        if (isConfigurationEmpty()) {
            throw XmppConfigurationException("Xmpp configuration is empty")
        } else {
            // Returns a new copy, so callers keep consistent values even if the shared
            // configuration is rewritten later.
            XmppConfiguration(
                configuration.host,
                configuration.port,
                configuration.domain,
                configuration.login,
                configuration.password
            )
        }

    /**
     * Not synchronized itself, so callers that need a stable answer hold the holder's lock, as
     * getValidConfiguration and the update action do; any one blank field or port -1 makes it
     * empty.
     */
    fun isConfigurationEmpty(): Boolean {
        return with(configuration) {
            TextUtil.isEmpty(host) ||
                    port == -1 ||
                    TextUtil.isEmpty(domain) ||
                    TextUtil.isEmpty(login) ||
                    TextUtil.isEmpty(password)
        }
    }
}
