/*
 * Declares channel search, join and save operations, with default methods that forward to them.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.messaging.Presence

/**
 * Two presenters call the same operations under two names; the second names delegate to the first.
 */
interface IChannelSearchInteractor {
    fun observeJoinedChannels(): Observable<String>
    fun observeLeftChannels(): Observable<String>
    fun observeChannelResults(): Observable<String> = observeJoinedChannels()
    fun observeSearchStatus(): Observable<String> = observeLeftChannels()
    /**
     * Search results arrive as Presence items, while joined and left channels stream as Strings.
     */
    fun searchChannels(query: String): Observable<Presence>
    fun joinChannel(jid: String): Completable
    /**
     * By default deleting a channel runs joinChannel with the same string.
     */
    fun deleteChannel(channel: String): Completable = joinChannel(channel)
    fun saveNotJoinedChannel(
        jid: String,
        displayName: String?,
        description: String?,
        participantJids: Collection<String>
    ): Completable
    /**
     * The default passes inviter as displayName, authToken as description and invited as
     * participantJids.
     */
    fun inviteToChannel(
        channel: String,
        inviter: String?,
        authToken: String?,
        invited: Collection<String>
    ): Completable = saveNotJoinedChannel(channel, inviter, authToken, invited)
    fun getSearchQuery(): String
    /**
     * The default returns whatever getSearchQuery returns.
     */
    fun getCurrentUserJid(): String = getSearchQuery()
}
