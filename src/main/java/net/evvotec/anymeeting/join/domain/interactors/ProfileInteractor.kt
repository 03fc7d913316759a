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
     * Arguments pass by position into the repository's meetingCode, name and email parameters.
     */
    override fun saveJoinParameters(meetingCode: String?, name: String?, email: String?) {
        meetingStorageRepository.saveUserInfo(meetingCode, name, email)
    }

    override val savedUserName: String
        get() = meetingStorageRepository.getSavedUserName()

    override val savedUserEmail: String
        get() = meetingStorageRepository.getSavedUserEmail()

    override val shortcuts: List<String>
        get() = meetingStorageRepository.getSavedShortcuts()
}
