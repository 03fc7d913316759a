package net.evvotec.sip.domain.repository.contacts.newcontacts

/**
 * Returns null when no current user id is available.
 */
interface ICurrentUserRepoDelegate {
    fun getCurrentUserId(): String?
}
