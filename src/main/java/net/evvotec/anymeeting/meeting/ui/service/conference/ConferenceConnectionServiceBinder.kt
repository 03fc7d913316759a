/*
 * Acts as the Binder that bound clients of the conference service receive, reading meeting state
 * from the injected interactors and forwarding commands to them. The interactors are injected in
 * the init block, so every member depends on that injection having run. The login path runs as
 * follows: loginMeeting or startOrJoinActiveMeeting posts loading data, starts
 * ConferenceConnectionService, asks the join interactor for login info and then passes that info
 * to joinMeeting. quitMeeting and joinMeeting are fire-and-forget launches on meetingScope.
 */
package net.evvotec.anymeeting.meeting.ui.service.conference

import android.content.Context
import android.content.Intent
import android.os.Binder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.common.ui.NavigationTarget
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.di.Component
import net.evvotec.anymeeting.meeting.domain.interactors.join.IMeetingJoinInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingLoadInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingLoginInfo

/**
 * meetingScope runs every launched quit and join call, so if that scope is cancelled, pending
 * calls are dropped.
 */
class ConferenceConnectionServiceBinder(private val meetingScope: CoroutineScope) :
    Binder(),
    IBinderConferenceConnection {

    @Inject
    lateinit var meetingInteractor: IMeetingInteractor

    @Inject
    lateinit var meetingLoadInteractor: IMeetingLoadInteractor

    @Inject
    lateinit var meetingJoinInteractor: IMeetingJoinInteractor

    @Inject
    lateinit var meetingConfigInteractor: IMeetingConfigInteractor

    init {
        // If meetingComponent is null, nothing is injected, and the first access to any interactor
        // throws UninitializedPropertyAccessException.
        Component.meetingComponent?.injectConferenceConnectionServiceBinder(this)
    }

    override fun setJoinErrorTarget(joinErrorTarget: NavigationTarget?) {
        meetingLoadInteractor.setJoinErrorTarget(joinErrorTarget)
    }

    override val isHost: Boolean get() = meetingInteractor.isHost()

    override val isSurveyInMeetingShown: Boolean get() = meetingInteractor.isSurveyInMeetingShown()

    /**
     * Each read maps the session state again and returns a new LiveData, so an observer should
     * keep the instance it receives.
     */
    override val openedMeetingCode: LiveData<String?> get() = meetingInteractor.getSessionState().map { it?.meetingCode }

    /**
     * The interactor's MutableLiveData is exposed directly, so clients can post to the same event
     * stream.
     */
    override val meetingErrorEvent: MutableLiveData<Event<MeetingError>> get() = meetingInteractor.getMeetingErrorEvent()

    override val finishedMeetingCode: LiveData<String?> get() = meetingInteractor.getFinishedMeetingCode()

    override val joinRequestState: LiveData<JoinRequestState> get() = meetingInteractor.getJoinRequestState()

    override val callRatingData: MutableLiveData<Event<CallRatingData>> get() = meetingInteractor.getCallRatingData()

    override val conferenceState: LiveData<ConferenceState> get() = meetingInteractor.getConferenceState()

    // The interactor's LiveData also carries null (nothing loading); observers get it as is.
    @Suppress("UNCHECKED_CAST")
    override val loadingMeetingData: LiveData<LoadingMeetingData?>
        get() = meetingLoadInteractor.getLoadingMeetingData() as LiveData<LoadingMeetingData?>

    override fun hasValidEndToEndEncryptionKey(): LiveData<Boolean> = meetingConfigInteractor.hasValidEndToEndEncryptionKey()

    override val isEndToEndEncryptionEnabled: LiveData<Boolean> get() = meetingConfigInteractor.isEndToEndEncryptionEnabled()

    /**
     * Returns before the quit has run, and a failure in quitMeeting goes to meetingScope, not to
     * the caller.
     */
    override fun quitMeeting(terminateIfHost: Boolean) {
        meetingScope.launch {
            meetingInteractor.quitMeeting(terminateIfHost)
        }
    }

    /**
     * Returns null when the join interactor finds no info for the code.
     */
    override suspend fun getMeetingInfo(meetingCode: String): MeetingJoinInfo? {
        return meetingJoinInteractor.getMeetingInfo(meetingCode)
    }

    // Publishes the loading data while the block runs and clears it again if the block fails.
    private suspend fun observeLoadingMeeting(loadingMeetingData: LoadingMeetingData, block: suspend () -> Unit?): Any? {
        // After success the loading data stays posted. It is cleared only on a thrown exception,
        // and that includes CancellationException.
        return try {
            meetingLoadInteractor.postLoadingMeetingData(loadingMeetingData)
            block()
        } catch (exception: Exception) {
            meetingLoadInteractor.postLoadingMeetingData(null)
            throw exception
        }
    }

    override suspend fun loginMeeting(context: Context, meetingJoinData: MeetingJoinData) {
        // A join for identifier "abc" with no external event shows LoadingMeetingData("abc", null)
        // while the service starts and prepareJoin runs.
        val loadingMeetingData = LoadingMeetingData(meetingJoinData.meetingIdentifier, meetingJoinData.externalEventId)
        observeLoadingMeeting(loadingMeetingData) {
            context.startService(Intent(context, ConferenceConnectionService::class.java))
            // When prepareJoin returns null, joinMeeting is skipped without an exception, so the
            // loading data is not cleared.
            meetingJoinInteractor
                .prepareJoin(meetingJoinData)
                ?.let { meetingLoginInfo ->
                    joinMeeting(meetingLoginInfo)
                }
        }
    }

    override suspend fun startOrJoinActiveMeeting(context: Context, meetingJoinData: MeetingJoinData?) {
        val loadingMeetingData = LoadingMeetingData(
            meetingJoinData?.meetingIdentifier ?: "",
            meetingJoinData?.externalEventId
        )
        observeLoadingMeeting(loadingMeetingData) {
            // The service is started before confirmJoin runs, so it is already started even if
            // confirmation then fails.
            context.startService(Intent(context, ConferenceConnectionService::class.java))
            meetingJoinInteractor
                .confirmJoin(meetingJoinData)
                ?.let { meetingLoginInfo ->
                    joinMeeting(meetingLoginInfo)
                }
        }
    }

    /**
     * Not suspending, so it returns at once. The login info is set later on meetingScope.
     */
    override fun joinMeeting(info: MeetingLoginInfo) {
        meetingScope.launch {
            meetingInteractor.setLoginInfo(info)
        }
    }
}
