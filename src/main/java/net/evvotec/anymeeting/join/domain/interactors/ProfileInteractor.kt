package net.evvotec.anymeeting.join.domain.interactors

import net.evvotec.anymeeting.join.domain.repository.IMeetingStorageRepository
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider

class ProfileInteractor(
    private val userInfoProvider: IUserInfoProvider,
    private val meetingStorageRepository: IMeetingStorageRepository
) : IProfileInteractor {
    /**
     * Delegating to the property reference reads the provider on every access, so these values
     * follow login changes without caching.
     */
    override val isLoggedIn: Boolean by userInfoProvider::isLoggedIn

    override val isGuest: Boolean
        get() = meetingStorageRepository.isGuest()

    override val userEmail: String? by userInfoProvider::userEmail

    override val userName: String? by userInfoProvider::userName

    /**
     * Arguments pass by position into the repository's userName, fullName and shortcut parameters.
     */
    override fun saveUserInfo(userName: String?, firstName: String?, lastName: String?) {
        meetingStorageRepository.saveUserInfo(userName, firstName, lastName)
    }

    override fun getSavedUserName(): String {
        return meetingStorageRepository.getSavedUserName()
    }

    override fun getSavedUserEmail(): String {
        return meetingStorageRepository.getSavedUserEmail()
    }

    override fun getSavedShortcuts(): List<String> {
        return meetingStorageRepository.getSavedShortcuts()
    }
}
