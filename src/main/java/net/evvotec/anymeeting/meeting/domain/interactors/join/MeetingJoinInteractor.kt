/*
 * Joins a meeting by checking that no conference is active, fetching the meeting's join info by
 * code or by email-form shortcut, checking its status and SFU type, optionally joining before the
 * host, and then logging in to get connection info. prepareJoin runs these steps in that order.
 * confirmJoin fills in a missing id, name or email and then hands off to prepareJoin. The public
 * entry points do not throw: each failure is turned into a JoinMeetingException and posted as a
 * one-shot Event on joinLiveData, and the entry point returns null. The helper methods throw, and
 * the entry points catch what they throw.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.join

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.util.concurrent.CancellationException
import net.evvotec.anymeeting.extensions.data.emailPattern
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider
import net.evvotec.anymeeting.meeting.domain.exceptions.AttendantException
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingException
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingHostException
import net.evvotec.anymeeting.meeting.domain.model.JoinMeetingException
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingLoginInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingStatus
import net.evvotec.anymeeting.meeting.domain.model.conference.isIdleOrClosed
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingApiRepository
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository
import net.evvotec.logger.LoggerFactory

class MeetingJoinInteractor(
    private val userInfoProvider: IUserInfoProvider,
    private val storageRepository: IMeetingStorageRepository,
    private val apiRepository: IMeetingApiRepository,
    private val meetingRepository: IMeetingRepository,
) : IMeetingJoinInteractor {

    private val logger = LoggerFactory.createLogger("MeetingJoinInteractor", "Meeting connection")

    /**
     * Carries errors only; a successful join is reported through the return value. Observers get
     * this same instance from getJoinState.
     */
    private val joinLiveData = MutableLiveData<Event<MeetingError>>()

    override suspend fun prepareJoin(data: MeetingJoinData): MeetingLoginInfo? {
        return try {
            ensureNoActiveMeeting()

            storageRepository.saveRecording(data.meetingIdentifier, data.userName, data.email)

            val joinInfo = prepareMeetingJoinInfo(data)

            // The && short-circuits, so getIsMeetingHost is called only for a logged-in user whose
            // account email equals the entered email. The result is passed to login as
            // isAuthDataSame.
            val authenticated =
                (userInfoProvider.isLoggedIn() && data.email == userInfoProvider.getUserEmail()) && apiRepository.getIsMeetingHost(
                    joinInfo.meetingCode
                )

            // throw secured meeting error if this is not authenticated join, api returned that session is secured
            // and no password was given
            if (!authenticated && (joinInfo.requiresPassword && data.password.isNullOrBlank())) {
                // For example, with a guest join, requiresPassword true and a password of "  ",
                // isNullOrBlank is true and the join fails with SECURED_MEETING before any
                // join-before-host or login call.
                throw JoinMeetingException(MeetingError.Type.SECURED_MEETING, null)
            }

            // if need to join before host - call join before host (if it ended with error - rethrow error)
            val updatedJoinInfo = if (shouldJoinDirectly(joinInfo, data)) {
                // joinBeforeHost either returns fresh info or throws. If it returns null, the
                // original info is checked again with joinDirectly false, so a NOT_STARTED meeting
                // now fails; apply returns joinInfo unchanged.
                joinBeforeHost(data) ?: joinInfo.apply {
                    // check again if meeting not started, meeting closed or other errors raised
                    checkSessionStatus(this, false)?.let { throw it }
                }
            } else {
                joinInfo
            }

            val loginRequest = login(data, updatedJoinInfo.meetingCode, authenticated, userInfoProvider.isLoggedIn())
            MeetingLoginInfo(authenticated, updatedJoinInfo, loginRequest)
        } catch (e: Exception) {
            val joinError = e.toJoinException(data)
            joinLiveData.postEvent(joinError.meetingError)
            null
        }
    }

    override suspend fun confirmJoin(data: MeetingJoinData?): MeetingLoginInfo? {
        return try {
            ensureNoActiveMeeting()

            // createNewMeetingCode is reached only when there is neither a given identifier nor an
            // active meeting code.
            val id = data?.meetingIdentifier ?: (apiRepository.getActiveMeetingCode() ?: apiRepository.createNewMeetingCode())
            // Account values take precedence, so a logged-in user's name and email override those
            // in data; the stored values are the last fallback.
            val name = userInfoProvider.getUserName() ?: data?.userName
            ?: storageRepository.getFileName()
            val email = userInfoProvider.getUserEmail() ?: data?.email
            ?: storageRepository.getRecordingUrl()
            // An empty name is also reported as EMAIL_INVALID.
            if (name.isNullOrEmpty() || email.isNullOrEmpty()) {
                throw JoinMeetingException(MeetingError.Type.EMAIL_INVALID, null)
            }
            // No password argument is passed, so a secured meeting reached this way fails the
            // SECURED_MEETING check in prepareJoin unless the join is authenticated.
            val joinData = MeetingJoinData(id, name, email, tryJoinBeforeHost = data?.tryJoinBeforeHost ?: false, externalEventId = data?.externalEventId)
            // prepareJoin catches and posts its own errors and returns null, so they never reach
            // the catch below.
            prepareJoin(joinData)
        } catch (e: Exception) {
            val joinError = e.toJoinException(data)
            joinLiveData.postEvent(joinError.meetingError)
            null
        }
    }

    override fun getJoinState(): MutableLiveData<Event<MeetingError>> {
        return joinLiveData
    }

    /**
     * Every condition must hold. The last clause passes when no password is needed, or when one is
     * needed and data marks its password as a hash. For example, requiresPassword true with
     * isPasswordHash false gives false.
     */
    fun shouldJoinDirectly(
        joinMeetingInfo: MeetingJoinInfo,
        joinData: MeetingJoinData,
    ): Boolean =
        joinData.tryJoinBeforeHost && userInfoProvider.isLoggedIn() && !joinMeetingInfo.isStarted &&
                joinMeetingInfo.allowJoinBeforeHost && (!joinMeetingInfo.requiresPassword || joinMeetingInfo.requiresPassword && joinData.isPasswordHash)

    fun ensureNoActiveMeeting() {
        // Throws unless the current conference state is idle or closed, which blocks a second join
        // while one is in progress.
        if (!meetingRepository.getConferenceState().value.isIdleOrClosed) {
            throw JoinMeetingException(MeetingError(MeetingError.Type.JOINING_SECOND_MEETING))
        }
    }

    suspend fun getMeetingJoinInfo(meetingId: String, joinData: MeetingJoinData?): MeetingJoinInfo {
        // An id that matches the email pattern is looked up as a shortcut URL and is never saved
        // as a recent shortcut; a code is saved as soon as its lookup succeeds.
        val isEmailAsMeetingId = emailPattern.matcher(meetingId).matches()
        try {
            val joinInfo = if (isEmailAsMeetingId) {
                apiRepository.getMeetingInfoByShortcutUrl(meetingId)
            } else {
                apiRepository.getMeetingInfoByCode(meetingId).also {
                    storageRepository.saveRecentShortcut(meetingId)
                }
            }
            // With no joinData, as in getMeetingInfo, joinDirectly is false, so a NOT_STARTED
            // meeting is reported as an error.
            checkSessionStatus(
                joinInfo,
                joinDirectly = joinData?.let { shouldJoinDirectly(joinInfo, it) } ?: false)?.let { error ->
                throw error
            }
            if (!joinInfo.isSfuMeeting) {
                throw JoinMeetingException(MeetingError.Type.MCU_MEETING, joinInfo.meetingCode)
            }
            return joinInfo
        } catch (e: Exception) {
            // The exception is rethrown without join data; prepareJoin maps it again with its
            // data, which keeps the type and message.
            val joinException = e.toJoinException()
            // The id is saved as a recent shortcut only for non-email ids and only for errors
            // saying the meeting cannot be joined; errors such as NO_INTERNET leave the list as it is.
            if (!isEmailAsMeetingId && joinException.meetingError.type in arrayOf(
                    MeetingError.Type.EMAIL_LOGGED_IN,
                    MeetingError.Type.NOT_HOSTING,
                    MeetingError.Type.COMPLETED,
                    MeetingError.Type.ARCHIVED,
                    MeetingError.Type.NOT_STARTED,
                    MeetingError.Type.LOCKED,
                    MeetingError.Type.FULL,
                    MeetingError.Type.SECURED_MEETING
                )
            ) {
                storageRepository.saveRecentShortcut(meetingId)
            }
            throw joinException
        }
    }

    suspend fun prepareMeetingJoinInfo(data: MeetingJoinData): MeetingJoinInfo {
        // Makes the same host check as prepareJoin, but by meetingIdentifier. For a host,
        // startMeeting runs before the join info is fetched.
        val joined = (userInfoProvider.isLoggedIn() && data.email == userInfoProvider.getUserEmail()) && apiRepository.getIsMeetingHost(
            data.meetingIdentifier
        )
        if (joined) {
            startMeeting(data.meetingIdentifier)
        }
        return getMeetingJoinInfo(data.meetingIdentifier, data)
    }

    /**
     * Returns the join info for the given meeting id.
     */
    override suspend fun getMeetingInfo(meetingId: String): MeetingJoinInfo =
        getMeetingJoinInfo(meetingId, null)

    suspend fun joinBeforeHost(data: MeetingJoinData): MeetingJoinInfo? {
        try {
            // A null password is sent as an empty string.
            return apiRepository.joinBeforeHost(data.meetingIdentifier, data.password ?: "")
        } catch (e: Exception) {
            // Any mapped type other than SERVER_ERROR, including NO_INTERNET, becomes
            // JOIN_BEFORE_HOST_FAILED. For SERVER_ERROR the original exception is rethrown
            // unmapped and is converted by the caller's catch.
            val joinException = e.toJoinException()
            if (joinException.meetingError.type == MeetingError.Type.SERVER_ERROR)
                throw e
            else
                throw JoinMeetingException(MeetingError.Type.JOIN_BEFORE_HOST_FAILED, null)
        }
    }

    /**
     * Calls login on the meeting api.
     */
    suspend fun login(
        data: MeetingJoinData,
        meetingCode: String,
        isAuthDataSame: Boolean,
        isLoggedIn: Boolean
    ): AttendantConnectionInfo {
        try {
            return apiRepository.login(
                meetingCode,
                data.userName,
                data.email,
                isAuthDataSame,
                isLoggedIn,
                data.password,
                data.isPasswordHash
            )
        } catch (e: Exception) {
            // Maps the failure without join data; prepareJoin attaches its data when it maps it
            // again.
            throw e.toJoinException()
        }
    }

    /**
     * Logs every conversion. The checks run in order, so an existing JoinMeetingException keeps
     * its type and message, and any unrecognised exception becomes SERVER_ERROR. The result always
     * carries the given data, which replaces whatever data the original error held.
     */
    fun Exception.toJoinException(data: MeetingJoinData? = null): JoinMeetingException {
        logger.e("parseJoinException", this)
        val error = when (this) {
            is JoinMeetingException -> meetingError
            is CancellationException -> MeetingError(MeetingError.Type.JOIN_CANCELLED)
            is IOException -> MeetingError(MeetingError.Type.NO_INTERNET)
            is AttendantException -> meetingError
            is MeetingException -> meetingError
            is MeetingHostException -> meetingError
            else -> MeetingError(MeetingError.Type.SERVER_ERROR)
        }
        return JoinMeetingException(
            MeetingError(error.type, error.message, data)
        )
    }

    fun checkSessionStatus(
        joinMeetingInfo: MeetingJoinInfo?,
        joinDirectly: Boolean
    ): JoinMeetingException? {
        // A null info gives a null status, so no error is returned. Statuses other than the three
        // listed also pass.
        return when (joinMeetingInfo?.status) {
            MeetingStatus.NOT_STARTED -> {
                // NOT_STARTED is allowed only on a direct join-before-host path; otherwise the
                // error carries the host display name.
                if (joinDirectly.not()) {
                    MeetingError(
                        MeetingError.Type.NOT_STARTED,
                        joinMeetingInfo.hostDisplayName
                    )
                } else {
                    null
                }
            }
            MeetingStatus.COMPLETED -> MeetingError(MeetingError.Type.COMPLETED)
            MeetingStatus.ARCHIVED -> MeetingError(MeetingError.Type.ARCHIVED)
            else -> null
        }?.let {
            // The error is logged here and wrapped; it is returned rather than thrown, and the
            // caller decides whether to throw it.
            logger.e("parseSessionStatusError $it")
            JoinMeetingException(it)
        }
    }

    /**
     * For a meeting code, no current meeting starts that meeting, a different current code
     * fails with STARTING_SECOND_MEETING, and the same code does nothing. An email-form id
     * creates a new meeting only when there is no current meeting.
     */
    suspend fun startMeeting(meetingCode: String) {
        val currentMeetingCode = apiRepository.getActiveMeetingCode()
        val isEmailAsMeetingId = emailPattern.matcher(meetingCode).matches()
        if (!isEmailAsMeetingId) {
            if (currentMeetingCode == null) {
                apiRepository.startNewMeeting(meetingCode)
            } else if (currentMeetingCode != meetingCode) {
                // The error carries the meeting code that is already running, not the code that
                // was requested.
                throw JoinMeetingException(MeetingError.Type.STARTING_SECOND_MEETING, currentMeetingCode)
            }
        } else if (currentMeetingCode == null) {
            apiRepository.createNewMeetingCode()
        }
    }
}
