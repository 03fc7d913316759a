/*
 * Adds setting a nullable connection and clearing it to the IXmppConnectionProvider read access.
 */
package net.evvotec.sip.data.datasource.xmpp.connection

import org.jivesoftware.smack.AbstractXMPPConnection

interface IXmppConnectionHolder : IXmppConnectionProvider {

    fun setConnection(abstractXmppConnection: AbstractXMPPConnection?)

    fun clearConnection()
}
