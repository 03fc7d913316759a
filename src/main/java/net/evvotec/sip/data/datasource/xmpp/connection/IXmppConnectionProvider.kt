package net.evvotec.sip.data.datasource.xmpp.connection

import org.jivesoftware.smack.AbstractXMPPConnection

interface IXmppConnectionProvider {

    /**
     * The return type is non-null, so an implementation cannot signal that no connection exists by
     * returning null.
     */
    fun getConnection(): AbstractXMPPConnection
}
