package net.evvotec.sip.domain.repository.heap

/**
 * Every operation returns a Boolean outcome.
 */
interface IHeapRepository {

    /**
     * Reset the identity of the Heap user; the user is not identified until [identify] succeeds
     */
    fun resetIdentity(): Boolean

    /**
     * Check whether the identity, email, domain and jid of the user have all been sent since the
     * last [resetIdentity]
     */
    fun isUserInfoSent(): Boolean

    /**
     * Identify the current user by id
     */
    fun identify(userId: String): Boolean

    /**
     * Send the domain of the identified user as user_domain
     */
    fun setUserDomain(domain: String): Boolean

    /**
     * Send the email of the identified user as user_email
     */
    fun setUserEmail(email: String): Boolean

    /**
     * Send the jid of the identified user as user_jid
     */
    fun setUserJid(jid: String): Boolean
}
