package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single

/**
 * currentUserId is null when no current user id is available.
 */
interface ICurrentUserRepoDelegate {
    val currentUserId: String?
    fun getUserJid(): String
    fun getUserId(): Single<String>
    fun getDisplayName(): String?
}
