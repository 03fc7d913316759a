/*
 * Keeps a per-connection clock offset, local time minus server time in milliseconds, plus the last
 * offset found for any connection. getClockDrift reads the map and only on a miss calls
 * getServerTime. getServerTime takes the offset from a QuickstartXMPPConnection directly. For
 * other connected connections it asks the server over XEP-0202 entity time when discovery shows
 * support. Failures are logged and leave stored values in place.
 */
package net.evvotec.sip.data.datasource.xmpp.managers

import net.evvotec.sip.xmpp.QuickstartXMPPConnection
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.time.EntityTimeManager
import org.jivesoftware.smackx.time.packet.Time

class ServerTimeManager {

    var cachedOffset = 0L

    val offsetsByConnection = LinkedHashMap<XMPPConnection, Long>()

    val logger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.XMPP, AppFeature.User.Messaging)

    /**
     * With a null connection the last cached offset is used; the result is the current local time
     * minus the stored offset.
     */
    fun getClockDrift(connection: XMPPConnection?): Long {
        val localTime = System.currentTimeMillis()
        val serverTime = connection?.let {
            synchronized(offsetsByConnection) {
                offsetsByConnection[it] ?: getServerTime(it)
            }
        } ?: cachedOffset
        return localTime - serverTime
    }

    fun getServerTime(connection: XMPPConnection?): Long {
        try {
            if (connection is QuickstartXMPPConnection) {
                offsetsByConnection[connection] = connection.serverTimeOffset
                cachedOffset = offsetsByConnection[connection] ?: 0L
            } else if (connection != null) {
                val manager = if (connection.isConnected) {
                    EntityTimeManager.getInstanceFor(connection)
                } else {
                    null
                }
                val serverTime = manager?.let { timeManager ->
                    val domain = connection.xmppServiceDomain
                    val discoveryManager = ServiceDiscoveryManager.getInstanceFor(connection)
                    val features = listOf<CharSequence>("urn:xmpp:time")
                    val info = discoveryManager.discoverInfo(domain)
                    // Query the server time only if the server announces every required feature
                    val supported = features.all { info.containsFeature(it) }

                    if (supported) {
                        Time().apply {
                            to = domain
                        }.let {
                            // Blocks until the reply arrives; an error reply or timeout throws, is
                            // caught below and leaves the map unchanged.
                            connection.createStanzaCollectorAndSend(it).nextResultOrThrow<IQ>() as Time
                        }
                    } else {
                        null
                    }
                }?.time?.time

                // Example: a local clock of 10,000 ms and a server time of 9,000 ms store an
                // offset of 1,000, which also becomes cachedOffset.
                serverTime?.let {
                    offsetsByConnection[connection] = System.currentTimeMillis() - it
                    cachedOffset = offsetsByConnection[connection] ?: 0L
                }
            }
        } catch (e: Exception) {
            logger.logThrowable(e, null)
        }
        // Gives 0 when nothing was ever stored, for example for a disconnected connection.
        return offsetsByConnection[connection] ?: 0L
    }
}
