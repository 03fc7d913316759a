/*
 * Opens and caches authenticated XMPP connections, one per login, built from the current messaging
 * configuration. getConnection and observeConnectionState both fetch the configuration. Under the
 * lock, they reuse a cached connection while it is still connected and authenticated, and
 * otherwise create, connect and log in a new one. connect and releaseConnection run
 * MessagingDispatchAction with kind 2. disconnect disposes connectionDisposable and then runs
 * CloseLightConnectionsTask. Both classes receive this repository and can reach its public fields.
 */
package net.evvotec.sip.data.repository.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionFactory
import net.evvotec.sip.domain.model.configuration.MessagingConfiguration
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.AbstractXMPPConnection
import java.util.concurrent.TimeUnit

/**
 * Light XMPP connections opened outside the main messaging session (fast replies, acks, resends).
 * They are kept by login and closed by CloseLightConnectionsTask once the close timer runs out.
 */
class MessagingConnectionRepository(
    private val configurationRepository: IConfigurationRepository,
    private val xmppConnectionFactory: IXmppConnectionFactory,
) : IMessagingConnectionRepository {

    val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    /**
     * Guards connections. openConnection holds it across connect and login, so a concurrent caller
     * waits and then finds the cached connection instead of opening a second one.
     */
    @JvmField
    val lock = Any()

    /**
     * Keyed by login. A connection whose login fails is never stored.
     */
    @JvmField
    val connections = HashMap<String, AbstractXMPPConnection>()

    /**
     * One worker on the io scheduler; tasks scheduled on a single worker run one after another.
     */
    @JvmField
    val worker: Scheduler.Worker = Rx3Schedulers.io().createWorker()

    @JvmField
    var connectionDisposable: Disposable? = null

    /**
     * Each subscription reads the configuration and runs openConnection inside map. Any connect or
     * login exception therefore fails the Single.
     */
    override fun observeConnectionState(): Single<AbstractXMPPConnection> =
        configurationRepository.getMessagingConfiguration().map { openConnection(it) }

    override fun getConnection(): Single<AbstractXMPPConnection> = observeConnectionState()

    override fun releaseConnection(): Completable = connect()

    override fun connect(): Completable = Completable.fromAction(MessagingDispatchAction(this, 2))

    override fun disconnect() {
        // Disposed before the close task runs, and only when one is set.
        connectionDisposable?.let { RxExtensions.disposeQuietly(it) }
        CloseLightConnectionsTask(this).run()
    }

    private fun openConnection(configuration: MessagingConfiguration): AbstractXMPPConnection {
        synchronized(lock) {
            val existing = connections[configuration.login]
            // An entry that is disconnected or not authenticated is not closed here; the new
            // connection below replaces it in the map.
            if (existing != null && existing.isConnected && existing.isAuthenticated) {
                return existing
            }
            val connection = xmppConnectionFactory.createConnection(
                configuration.port,
                configuration.server,
                // An empty or null domain falls back to the server host, as for the main session.
                configuration.domain?.takeIf { it.isNotEmpty() } ?: configuration.server,
                xmppConnectionFactory.getClientIdentifier(),
                configuration.login,
                configuration.password
            )
            // Both connect and login block the calling thread until the server answers or fails.
            connection.connect()
            try {
                connection.login()
            } catch (e: Exception) {
                // A connection that connected but could not log in is disconnected before the
                // error is rethrown, so it stays neither open nor cached.
                connection.disconnect()
                throw e
            }
            // Replaces any stale connection stored under the same login.
            connections[configuration.login] = connection
            return connection
        }
    }

    companion object {
        @JvmField
        val timeUnit: TimeUnit = TimeUnit.SECONDS
    }
}
