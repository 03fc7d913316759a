/*
 * Sets and clears user info, enables collection and records exceptions; fullJid is optional.
 */
package net.evvotec.sip.domain.repository.crashlytics

interface ICrashlyticsRepository {
    fun clearUserInfo()
    fun setUserInfo(userId: String, fullJid: String?)
    fun enableCollection()
    fun recordException(throwable: Throwable)
}
