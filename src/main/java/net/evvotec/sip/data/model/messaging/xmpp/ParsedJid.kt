/*
 * Splits a JID string into a domain part and an optional resource. jxmpp's XmppStringUtils is used
 * to check that a domain exists and to read the resource; the domain itself is cut by hand.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import org.jxmpp.util.XmppStringUtils

class ParsedJid(jid: String) {
    var domain: String? = null
    var resource: String? = null

    init {
        // Both fields stay null unless XmppStringUtils.parseDomain returns a non-empty value.
        if (!XmppStringUtils.parseDomain(jid).isNullOrEmpty()) {
            val resourceSeparatorPosition = jid.indexOf('/')
            domain = when {
                resourceSeparatorPosition < 0 -> jid
                resourceSeparatorPosition == 0 -> ""
                else -> jid.substring(0, resourceSeparatorPosition)
            }
            resource = XmppStringUtils.parseResource(jid).takeUnless { it.isNullOrEmpty() }
        }
    }
}
