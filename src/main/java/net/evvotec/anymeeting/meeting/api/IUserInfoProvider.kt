/*
 * Supplies the current user's email, name, avatar and login status.
 */
package net.evvotec.anymeeting.meeting.api

interface IUserInfoProvider {
    fun getUserEmail(): String?
    fun getUserName(): String?
    fun getUserAvatar(): String?
    fun isLoggedIn(): Boolean
}
