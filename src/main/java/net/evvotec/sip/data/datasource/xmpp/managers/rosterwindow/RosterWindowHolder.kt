/*
 * Chooses the contact JIDs that form the roster window and hands them to RosterWindowManager.
 * Callers raise per-JID counters with incrementCount. updateRosterWindow then either sends at once
 * or schedules one send a second later, and it ignores further calls while that timer is pending.
 * computeRosterJids keeps JIDs with a positive count that are outside both the conference and SMS
 * domains; both domains come from service discovery and are saved in IIpsDomainStorage.
 * updateRoster skips a set equal to the last one sent and records a set only after the manager
 * accepts it.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow

import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.DefaultCompletableSubscriber
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException
import rx.Completable
import rx.schedulers.Schedulers
import rx.Subscription

/** Keeps per-JID counters and pushes the resulting roster window through [RosterWindowManager.sendRosterWindowIq]. */
class RosterWindowHolder(private val ipsDomainStorage: IIpsDomainStorage) {
    /**
     * Assigned from outside; while it is null, updateRoster sends nothing and keeps the previous
     * lastRoster, so a later update sends again.
     */
    var rosterWindowManager: RosterWindowManager? = null

    /**
     * While this is null or lacks a conference or SMS domain, computeRosterJids yields an empty
     * set.
     */
    var serviceDiscoveryManager: ServiceDiscoveryManagerWrapper? = null

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Contacts.Presence
    )

    // JID string → counter; only JIDs with a positive counter are sent
    @JvmField
    val rosterCounts = LinkedHashMap<String, Int>()

    // Last sent roster set for no-op suppression
    var lastRoster: Set<String>? = null

    // Pending delayed update
    private var rosterUpdateSubscription: Subscription? = null

    @Synchronized
    fun updateRosterWindow(immediate: Boolean = false) {
        // A request starts only when no delayed update is pending. An immediate request made while
        // a timer is running is dropped too, because the immediate path never stores a
        // subscription.
        if (rosterUpdateSubscription == null || rosterUpdateSubscription?.isUnsubscribed == true) {
            if (immediate) {
                updateRoster()
            } else {
                // The one-second timer runs on the computation scheduler, and updateRoster runs on
                // the io scheduler; errors from the chain are logged.
                rosterUpdateSubscription = Completable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.io())
                    .subscribe({ updateRoster() }, { logger.logThrowable(it, null) })
            }
        }
    }

    val subscriber = object : DefaultCompletableSubscriber(logger) {
        private var pending = false

        override fun onCompleted() {
            if (pending) {
                updateRosterWindow(false)
            }
        }
    }

    fun updateRoster() {
        try {
            val roster: Set<String> = computeRosterJids()

            val last = lastRoster
            if (last != null) {
                // Same size plus containment means the sets are equal regardless of order, so
                // {a,b} after {b,a} is skipped. When lastRoster is null, the set is always sent,
                // even if it is empty.
                if (roster.size == last.size && last.containsAll(roster)) {
                    logger.logDebug("[Roster window skip update ${roster.size}]")
                    return
                }
            }

            // A null manager counts as not sent, exactly like a disconnected one.
            val sent = rosterWindowManager?.sendRosterWindowIq(roster) ?: false
            if (sent) {
                lastRoster = roster
                System.currentTimeMillis()
            } else {
                logger.logDebug("[RosterWindowManager not ready]")
            }
        } catch (e: Exception) {
            logger.logThrowable(e)
        }
    }

    @Synchronized
    private fun computeRosterJids(): Set<String> {
        val confDomain = serviceDiscoveryManager?.conferenceDomain
        // The conference domain is written to storage each time the set is computed, before the
        // SMS lookup.
        confDomain?.toString()?.let { ipsDomainStorage.setConferenceDomain(it) }
        // The SMS domain is only looked up when a conference domain exists. If either is missing,
        // the result is empty, and that empty set is still sent when it differs from the last one.
        val smsDomain = if (confDomain != null) {
            serviceDiscoveryManager?.smsDomain?.also { ipsDomainStorage.setSmsDomain(it) } ?: return emptySet()
        } else {
            return emptySet()
        }

        return rosterCounts
            .filterValues { it > 0 }
            .filterKeys { jid ->
                val isConference = try {
                    confDomain.isParentOf(JidCreate.from(jid))
                } catch (ex: XmppStringprepException) {
                    false
                }
                !isConference && !JidUtils.isInDomain(jid, smsDomain)
            }
            .keys
    }

    @Synchronized
    fun incrementCount(jid: String) {
        // The first call for "a@x" stores 1 and the second stores 2. The map keeps insertion
        // order, so computed sets follow the order of each JID's first increment.
        val count = rosterCounts.getOrDefault(jid, 0) + 1
        rosterCounts[jid] = count
    }
}
