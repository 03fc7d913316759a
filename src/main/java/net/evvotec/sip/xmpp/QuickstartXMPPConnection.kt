package net.evvotec.sip.xmpp

import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

/**
 * The TCP connection the factory builds when quickstart is on. It connects and logs in as the
 * standard Smack connection does; on top it keeps the difference between local and server time
 * that ServerTimeManager reads, and whether this login comes from the share extension.
 */
open class QuickstartXMPPConnection(
    configuration: XMPPTCPConnectionConfiguration
) : XMPPTCPConnection(configuration) {

    /**
     * Local time minus server time in milliseconds; 0 until the server reports its time.
     */
    @Volatile
    var serverTimeOffset: Long = 0L

    @Volatile
    var isLoginFromShareExtension: Boolean = false
        private set

    fun setLoginFromShareExtension(loginFromShareExtension: Boolean) {
        isLoginFromShareExtension = loginFromShareExtension
    }
}
