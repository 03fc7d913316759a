package net.evvotec.anymeeting.join.ui.join

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class JoinMeetingViewModel(
    val profileInteractor: IProfileInteractor,
    val startMeetingDataMapper: StartMeetingDataMapper,
) : ViewModel() {

    private val logger: AppLogger = LoggerFactory.createLogger("JoinMeetingFragmentViewModel", "UI")

    /**
     * Evaluated once at construction and starts false for guests even when logged in. Later login
     * changes don't update it unless it is set again.
     */
    val isJoinEnabled = MutableLiveData(profileInteractor.isLoggedIn && !profileInteractor.isGuest)
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Event<Boolean>>()
    val navigationEvent = MutableLiveData<Event<MeetingJoinData>>()

    val shortcuts = MutableLiveData<List<String>>()
    val selectedShortcut = MutableLiveData<Event<Intent>>()

    val meetingTitle = MutableLiveData<String?>()
    val passcode = MutableLiveData<String?>()

    // The code field's error: a string resource id, null for none.
    val displayName = MutableLiveData<Int?>()
    val userEmail = MutableLiveData<String?>()

    /**
     * Kept private instead of as LiveData. Like the rest of the ViewModel, it survives
     * configuration changes.
     */
    private var meetingCode: String? = null
    var meetingName: String? = null
    var meetingEmail: String? = null
    var lastEnteredCode: String? = null
    var isAutoJoin = false

    // The text of the code field, which filters the shortcut list
    val enteredCode = MutableLiveData<String>()
    // A code to put in the code field (a launch argument or a chosen shortcut)
    val meetingCodeEvent = MutableLiveData<Event<String>>()
    val autoJoinEvent = MutableLiveData<Event<Boolean>>()
    // Errors of the email and name fields: string resource ids, null for none
    val emailError = MutableLiveData<Int?>()
    val nameError = MutableLiveData<Int?>()
    // The id of the view to focus (the first field with an error)
    val focusViewEvent = MutableLiveData<Event<Int>>()

    val showDialog = MutableLiveData<Any?>()
}
