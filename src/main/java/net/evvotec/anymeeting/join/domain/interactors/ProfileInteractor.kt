package net.evvotec.anymeeting.join.domain.interactors

import net.evvotec.anymeeting.join.domain.repository.IMeetingStorageRepository
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider

class ProfileInteractor(
    private val userInfoProvider: IUserInfoProvider,
    private val meetingStorageRepository: IMeetingStorageRepository
) : IProfileInteractor {
    /**
     * Each getter reads the provider on every access, so these values
     * follow login changes without caching.
     */
    override val isLoggedIn: Boolean get() = userInfoProvider.isLoggedIn()

    override val isGuest: Boolean
        get() = meetingStorageRepository.isGuest()

    override val userEmail: String? get() = userInfoProvider.getUserEmail()

    override val userName: String? get() = userInfoProvider.getUserName()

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
