/*
 * Keeps one shared XMPP connection reference; the volatile field makes a set or clear on one
 * thread visible to later reads on others, without any locking.
 */
package net.evvotec.sip.data.datasource.xmpp.connection

import org.jivesoftware.smack.AbstractXMPPConnection

class XmppConnectionHolderImpl : IXmppConnectionHolder {

    @Volatile
    private var connection: AbstractXMPPConnection? = null

    override fun getConnection(): AbstractXMPPConnection? = connection

    override fun setConnection(connection: AbstractXMPPConnection?) {
        this.connection = connection
    }

    override fun clearConnection() {
        this.connection = null
    }
}
