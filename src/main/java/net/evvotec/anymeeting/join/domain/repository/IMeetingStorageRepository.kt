package net.evvotec.anymeeting.join.domain.repository

interface IMeetingStorageRepository {
    /**
     * Guest state comes from storage, not from IUserInfoProvider.
     */
    fun isGuest(): Boolean
    fun saveUserInfo(userName: String?, fullName: String?, shortcut: String?)
    fun getSavedUserName(): String
    fun getSavedUserEmail(): String
    fun getSavedShortcuts(): List<String>
}
