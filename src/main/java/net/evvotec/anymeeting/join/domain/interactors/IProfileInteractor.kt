package net.evvotec.anymeeting.join.domain.interactors

interface IProfileInteractor {
    val isLoggedIn: Boolean
    val isGuest: Boolean
    val userEmail: String?
    val userName: String?

    fun saveUserInfo(userName: String?, firstName: String?, lastName: String?)
    /**
     * Saved values are non-null, unlike the live userName and userEmail.
     */
    fun getSavedUserName(): String
    fun getSavedUserEmail(): String
    fun getSavedShortcuts(): List<String>
}
