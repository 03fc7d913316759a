/*
 * Declares the profile contract: login and guest state, the current user's name and email, and
 * saved join values and shortcuts.
 */
package net.evvotec.anymeeting.join.domain.interactors

interface IProfileInteractor {
    val isLoggedIn: Boolean
    val isGuest: Boolean
    val userEmail: String?
    val userName: String?

    fun saveJoinParameters(meetingCode: String?, name: String?, email: String?)
    val savedUserName: String
    val savedUserEmail: String
    val shortcuts: List<String>
}
