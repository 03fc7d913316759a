/*
 * Opens, exposes, releases and closes a Smack XMPP connection; disconnect returns nothing, unlike
 * the Completable releaseConnection.
 */
package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.jivesoftware.smack.AbstractXMPPConnection

interface IMessagingConnectionRepository {
    fun connect(): Completable

    /**
     * Emits the connection object itself, not a state value.
     */
    fun observeConnectionState(): Single<AbstractXMPPConnection>

    fun getConnection(): Single<AbstractXMPPConnection>

    fun releaseConnection(): Completable

    fun disconnect()
}
