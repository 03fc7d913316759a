package net.evvotec.sip.data.datasource.xmpp.connection

import org.jivesoftware.smack.AbstractXMPPConnection

interface IXmppConnectionProvider {

    /**
     * Null while no connection exists (before the first connect and after it is cleared).
     */
    fun getConnection(): AbstractXMPPConnection?
}
