/*
 * Contract for stored join data: a guest flag, saving join fields, and reading back saved values.
 */
package net.evvotec.anymeeting.join.domain.repository

interface IMeetingStorageRepository {
    fun isGuest(): Boolean
    fun saveUserInfo(meetingCode: String?, name: String?, email: String?)
    fun getSavedUserName(): String
    fun getSavedUserEmail(): String
    fun getSavedShortcuts(): List<String>
}
