/*
 * Declares the building of an AbstractXMPPConnection from server, port, domain, resource and
 * credentials, plus two client identifier strings; the implementation compares the resource with
 * the share extension one.
 */
package net.evvotec.sip.data.datasource.xmpp.connection

import org.jivesoftware.smack.AbstractXMPPConnection

interface IXmppConnectionFactory {

    fun getClientIdentifier(): String

    fun createConnection(
        port: Int,
        server: String,
        domain: String,
        resource: String,
        login: String,
        password: String
    ): AbstractXMPPConnection

    fun getShareExtensionClientIdentifier(): String
}
