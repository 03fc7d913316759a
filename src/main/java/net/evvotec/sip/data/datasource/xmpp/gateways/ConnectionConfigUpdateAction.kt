/*
 * Writes host, port, domain, login and password into the gateway's shared configuration under the
 * holder's lock. It disconnects a live connection only when a configuration that was already
 * complete gets different values. An incomplete configuration is simply filled in, and identical
 * values leave everything as it is.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import io.reactivex.rxjava3.functions.Action
import android.text.TextUtils

class ConnectionConfigUpdateAction(
    private val gateway: SingleUserChatGateway,
    private val host: String,
    private val port: Int,
    private val domain: String,
    private val login: String,
    private val password: String
) : Action {
    override fun run() {
        val configurationHolder = gateway.xmppConfigurationHolder
        // The lock is the holder itself, the same monitor its synchronized readers use, so they
        // never see a half-written configuration.
        synchronized(configurationHolder) {
            val configuration = configurationHolder.configuration
            if (configurationHolder.isConfigurationEmpty()) {
                configuration.host = host
                configuration.port = port
                configuration.domain = domain
                configuration.login = login
                configuration.password = password
                // The early return leaves any existing connection alone when the configuration was
                // incomplete before.
                return
            } else if (TextUtils.equals(configuration.host, host) &&
                configuration.port == port &&
                TextUtils.equals(configuration.domain, domain) &&
                TextUtils.equals(configuration.login, login) &&
                TextUtils.equals(configuration.password, password)
            ) {
                return
            } else {
                configuration.host = host
                configuration.port = port
                configuration.domain = domain
                configuration.login = login
                configuration.password = password
            }
        }

        // The configuration has changed, so an existing connection has to be dropped
        gateway.xmppLibWrapper.connectionHolder.getConnection()?.run {
            // The disconnect runs after the lock is released, and only if a connection is held and
            // still connected.
            if (isConnected) {
                gateway.disconnectConnection(false, true)
            }
        }
    }
}
