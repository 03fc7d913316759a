package net.evvotec.anymeeting.join.ui.join

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class JoinMeetingViewModel(
    private val profileInteractor: IProfileInteractor,
    private val startMeetingDataMapper: StartMeetingDataMapper,
) : ViewModel() {

    private val logger: AppLogger = LoggerFactory.createLogger("JoinMeetingFragmentViewModel", "UI")

    /**
     * Evaluated once at construction and starts false for guests even when logged in. Later login
     * changes don't update it unless it is set again.
     */
    val isJoinEnabled = MutableLiveData(profileInteractor.isLoggedIn && !profileInteractor.isGuest)
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val navigationEvent = MutableLiveData<Any?>()

    val shortcuts = MutableLiveData<List<String>>()
    val selectedShortcut = MutableLiveData<String?>()

    val meetingTitle = MutableLiveData<String?>()
    val passcode = MutableLiveData<String?>()

    val displayName = MutableLiveData<String?>()
    val userEmail = MutableLiveData<String?>()

    /**
     * Kept private instead of as LiveData. Like the rest of the ViewModel, it survives
     * configuration changes.
     */
    private var meetingCode: String? = null
    private var meetingName: String? = null
    private var lastEnteredCode: String? = null
    private var isAutoJoin = false

    val showDialog = MutableLiveData<Any?>()
}
