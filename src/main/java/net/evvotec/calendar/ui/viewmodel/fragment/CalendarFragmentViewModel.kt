/*
 * Drives a calendar screen: it loads the user's profile, calendar connection status and scheduled
 * meetings from profileInteractor and exposes them, with values derived from them, as LiveData.
 * Short-lived UI outputs such as toasts, alerts and URLs to open are posted as one-shot Event
 * values. reloadData fills calendarStatus, userInfo and scheduledMeetings, and the mediators
 * derive the active meeting, register visibility and auth errors from these and the shared
 * activeMeetingId. User actions run as coroutines in viewModelScope, and most meeting actions go
 * through launchActionJob, which lets only one run at a time. Confirmation flows post an
 * AlertMessage with a type string, and onDialogAction receives that type back to finish the
 * action.
 */
package net.evvotec.calendar.ui.viewmodel.fragment

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.serverdata.ringscape.R
import net.evvotec.calendar.EnvConfig
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.calendar.domain.CalendarException
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.domain.interactors.IProfileInteractor
import net.evvotec.calendar.domain.model.auth.UserInfo
import net.evvotec.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.calendar.domain.model.conference.ExternalMeetingType
import net.evvotec.calendar.ui.livedata.ActiveMeetingMediator
import net.evvotec.calendar.ui.livedata.CalendarRegisterVisibilityMediator
import net.evvotec.calendar.ui.livedata.ErrorEventsMediator
import net.evvotec.calendar.ui.livedata.ScheduledMeetingsMediator
import net.evvotec.calendar.ui.model.AlertMessage
import net.evvotec.calendar.ui.model.ScheduledMeetingData
import net.evvotec.calendar.ui.model.UserMeetingInfo
import net.evvotec.calendar.ui.model.mapper.ConferenceDataMapper
import net.evvotec.calendar.ui.util.log.Analytics
import net.evvotec.calendar.ui.util.log.Logger
import net.evvotec.calendar.util.Event
import net.evvotec.calendar.util.map
import net.evvotec.calendar.util.postEvent

/**
 * conferenceDataMapper is used for more than mapping: it supplies the application context for
 * string resources, builds every start and join URL, and turns meeting errors into messages.
 */
internal class CalendarFragmentViewModel(
  private val conferenceDataMapper: ConferenceDataMapper,
  private val profileInteractor: IProfileInteractor
) : ViewModel() {

  /**
   * Only the two mediators receive this; no code in this class sets a value on it directly.
   */
  private val activeMeetingId: MutableLiveData<String?> = MutableLiveData()
  /**
   * Each job guards its own flow against re-entry; reloadDataJob is also joined by onStartMeeting
   * so that the action sees freshly loaded data.
   */
  private var reloadDataJob: Job? = null
  private var actionJob: Job? = null
  private var signUpJob: Job? = null

  val activeMeeting =
    ActiveMeetingMediator(profileInteractor.getStatusMessage(), activeMeetingId)
  val calendarStatus = MutableLiveData<UserCalendarStatus>()
  val userInfo = MutableLiveData<UserInfo?>()
  val scheduledMeetings =
    ScheduledMeetingsMediator(
      conferenceDataMapper, activeMeeting, activeMeetingId, userInfo
    )
  /**
   * NOT_AUTHORIZED errors map to true; every other error type maps to null.
   */
  val authErrors = ErrorEventsMediator(
    profileInteractor.getMeetingErrorEvents()
  ) { error -> if (error.type == MeetingError.Type.NOT_AUTHORIZED) true else null }
  /**
   * A null status or a null sync field gives false; "connected" gives true because case is
   * ignored, while "Disconnected" gives false.
   */
  val isCalendarConnected = calendarStatus.map { status ->
    status?.externalAccountSyncStatus?.equals("Connected", ignoreCase = true) == true
  }
  val registerVisibility = CalendarRegisterVisibilityMediator(userInfo, calendarStatus)
  val isRefreshing = MutableLiveData(false)
  val loadFailed = MutableLiveData(false)
  val alertMessage = MutableLiveData<Event<AlertMessage>>()
  val toastMessage = MutableLiveData<Event<String>>()
  val startUrl = MutableLiveData<Event<String?>>()
  /**
   * Besides the sign-up URL, joinScheduledMeeting also posts external non-online meeting links
   * here.
   */
  val calendarSignUpUrl = MutableLiveData<Event<String?>>()
  val userEmail = userInfo.distinctUntilChanged().map { it?.email }
  val isBusy = MutableLiveData(false)
  val userInfoText = MutableLiveData<Event<String>>()

  /**
   * Handles the sign-up redirect, and calls made while a confirmation is still running are
   * dropped. The confirm step runs only when the URI has both "state" and "code"; otherwise,
   * including when the URI is null, it is skipped, but the status is still checked. Success means
   * the fetched status has a calendarProvider, which triggers a reload.
   */
  fun confirmCalendarSignUp(uri: Uri?) {
    if (signUpJob?.isActive == true) return
    isBusy.postValue(true)
    signUpJob = viewModelScope.launch {
      try {
        val calendarSignUp = uri?.let {
          val state = it.getQueryParameter("state") ?: return@let null
          val code = it.getQueryParameter("code") ?: return@let null
          CalendarConfirmSignUp(state, code)
        }
        calendarSignUp?.let {
          profileInteractor.confirmCalendarSignUp(it)
        }
        val status = profileInteractor.getUserCalendarStatus()
        if (status?.calendarProvider != null) {
          reloadData()
          toastMessage.postEvent(
            conferenceDataMapper.appContext.getString(R.string.toast_calendar_connected)
          )
        } else {
          toastMessage.postEvent(
            conferenceDataMapper.appContext.getString(R.string.error_unknown)
          )
        }
      } catch (e: CalendarException) {
        toastMessage.postEvent(
          conferenceDataMapper.appContext.getString(R.string.error_unknown)
        )
      }
      // Reached after either the success path or a CalendarException, so the busy flag is cleared
      // in both cases.
      isBusy.postValue(false)
    }
  }

  /**
   * Takes one of two routes. If an impersonate account exists, it connects using the current email
   * and publishes the returned status directly. Otherwise it only posts the sign-up URL for the UI
   * to open. Analytics is tracked immediately, before the coroutine finishes.
   */
  fun connectCalendar() {
    viewModelScope.launch {
      isBusy.postValue(true)
      try {
        if (profileInteractor.isImpersonateAccountExist()) {
          userEmail.value
            ?.let { profileInteractor.connectImpersonateAccount(it) }
            ?.let {
              calendarStatus.postValue(it)
              if (it.calendarProvider != null) {
                toastMessage.postEvent(
                  conferenceDataMapper.appContext.getString(R.string.toast_calendar_connected)
                )
              }
            }
        } else {
          profileInteractor.getCalendarSignUpUrl()?.let {
            calendarSignUpUrl.postEvent(it)
          }
        }
      } catch (e: CalendarException) {
        alertMessage.postEvent(
          AlertMessage(
            context = conferenceDataMapper.appContext,
            titleId = R.string.dialog_unknown_error_title,
            messageId = R.string.dialog_unknown_error_text,
          )
        )
      }
      isBusy.postValue(false)
    }
    Analytics.instance.trackEvent("Mobile App - Calendar - Tap Connect Calendar")
  }

  /**
   * Builds a "start" URL carrying only the email and no meeting id; it is used for new meetings
   * and when a meeting is already active.
   */
  internal fun emitStartUrl() {
    startUrl.postEvent(
      conferenceDataMapper.buildUrl(
        type = "start",
        email = userInfo.value?.email
      )
    )
  }

  /**
   * Phone-call meetings produce a dial string rather than a URL. For example, numberFree "100" and
   * presenterPIN " 42 " give "100,,42#". The toll number is used only when the free number is
   * null.
   */
  private suspend fun doStartScheduledMeeting(data: ScheduledMeetingData) {
    val name = userInfo.value?.name
    val email = userInfo.value?.email
    if (data.isPhoneCall && userInfo.value != null) {
      // Dial string: number, pause, presenter PIN, confirmation.
      userInfoText.postEvent(
        with(conferenceDataMapper) {
          buildString {
            append(userInfo.value?.numberFree ?: userInfo.value?.numberToll)
            append(",,")
            append(userInfo.value?.presenterPIN?.trim())
            append('#')
          }
        }
      )
    } else {
      var meetingUrl = data.meetingCode
      // A meeting that has a shortcut but no code is created on demand. A failure posts the error
      // toast and stops, so no URL is emitted.
      if (!data.shortcut.isNullOrEmpty() && meetingUrl.isNullOrEmpty()) {
        try {
          meetingUrl = profileInteractor.createNewMeetingWithParamsCode(
            conferenceDataMapper.toMeetingParamsRequest(data)
          )
        } catch (e: CalendarException) {
          toastMessage.postEvent(conferenceDataMapper.getErrorMessage(e.meetingError))
          return
        }
      }
      // If the name, the email or the meeting URL is empty, nothing is posted and the user gets no
      // feedback.
      if (!name.isNullOrEmpty() && !email.isNullOrEmpty() && !meetingUrl.isNullOrEmpty()) {
        startUrl.postEvent(
          conferenceDataMapper.buildUrl(
            type = "start",
            meetingId = meetingUrl,
            userName = name,
            email = email
          )
        )
      }
    }
  }

  /**
   * The type strings match the AlertMessage types posted by onStartMeeting and
   * startScheduledMeeting. Unknown types are ignored.
   */
  fun onDialogAction(type: String, args: Bundle) {
    when (type) {
      "DIALOG_ALREADY_HOSTING" -> {
        viewModelScope.launch {
          // The scheduled meeting starts only if ending the current one reports success. The
          // meeting data comes from the bundle that startScheduledMeeting attached to the alert.
          // This runs in its own coroutine, not through launchActionJob.
          if (profileInteractor.endMeeting(activeMeeting.value)) {
            val meetingData = args.getSerializable("meeting_data") as? ScheduledMeetingData
            if (meetingData != null) {
              doStartScheduledMeeting(meetingData)
            }
          }
        }
      }
      "DIALOG_ANOTHER_MEETING_SOON" -> {
        emitStartUrl()
      }
    }
  }

  /**
   * Posts a generic "join" URL with no meeting id, so choosing the meeting is left to the opened
   * page.
   */
  fun onJoinMeeting() {
    Analytics.instance.trackEvent("Mobile App - Calendar - Tap Join meeting")
    launchActionJob {
      val email = userInfo.value?.email
      startUrl.postEvent(
        conferenceDataMapper.buildUrl(
          type = "join",
          email = email,
          userName = userInfo.value?.name
        )
      )
    }
  }

  /**
   * There are three outcomes. With no external URL, it joins by meeting code and password, and
   * nothing happens if the code is null. An external online meeting gets name and email query
   * parameters. Any other external type is posted through calendarSignUpUrl for the UI to open
   * as-is.
   */
  fun joinScheduledMeeting(data: ScheduledMeetingData) {
    Analytics.instance.trackEvent("Mobile App - Calendar - Tap Join scheduled meeting")
    launchActionJob {
      val externalUrl = data.meetingUrl
      if (externalUrl.isNullOrBlank()) {
        val meetingId = data.meetingCode
        if (meetingId != null) {
          val email = userInfo.value?.email
          val name = userInfo.value?.name
          startUrl.postEvent(
            conferenceDataMapper.buildUrl(
              type = "join",
              meetingId = meetingId,
              email = email,
              userName = name,
              meetingPassword = data.meetingPassword
            )
          )
        }
      } else {
        if (data.externalMeetingType == ExternalMeetingType.ONLINE_MEETING) {
          val name = userInfo.value?.name
          val email = userInfo.value?.email
          var url: String = externalUrl
          try {
            url = Uri.parse(externalUrl).buildUpon().run {
              if (name != null) {
                appendQueryParameter("name", name)
              }
              if (email != null) {
                appendQueryParameter("email", email)
              }
              build()
            }.toString()
          } catch (e: Exception) {
            e.printStackTrace()
          }
          startUrl.postEvent(url)
        } else {
          calendarSignUpUrl.postEvent(externalUrl)
        }
      }
    }
  }

  /**
   * The analytics event is chosen from the active meeting state before any reload, so it can
   * differ from the branch taken after the join.
   */
  fun onStartMeeting() {
    if (activeMeeting.value != null) {
      Analytics.instance.trackEvent("Mobile App - Calendar - Tap Join meeting")
    } else {
      Analytics.instance.trackEvent("Mobile App - Calendar - Tap New meeting")
    }
    launchActionJob {
      try {
        // Waits for an in-flight reload, including its child coroutines, so that activeMeeting and
        // scheduledMeetings are current; a CancellationException here is swallowed so the action
        // proceeds.
        reloadDataJob?.join()
      } catch (e: CancellationException) {
        // Ignore cancellation, continue action.
      }
      if (activeMeeting.value == null) {
        // start new meeting.
        // An own online meeting starting within the next 15 minutes.
        val anotherMeetingSoon = scheduledMeetings.value?.firstOrNull {
          // Matches an owned online meeting starting within 900000 ms. Starting in 10 minutes
          // gives 600000 < 900000, so the dialog is shown; starting in 20 minutes gives 1200000,
          // so there is no match. Accepting the dialog reaches emitStartUrl through
          // onDialogAction.
          it.externalMeetingType == ExternalMeetingType.ONLINE_MEETING && it.isOwner &&
            it.startTime > System.currentTimeMillis() &&
            it.startTime - System.currentTimeMillis() < 900000L
        }
        if (anotherMeetingSoon != null) {
          alertMessage.postEvent(
            AlertMessage(
              context = conferenceDataMapper.appContext,
              type = "DIALOG_ANOTHER_MEETING_SOON",
              messageId = R.string.home_calendar_meeting_soon_msg,
              titleId = R.string.home_calendar_meeting_soon_title,
              acceptTextId = R.string.home_calendar_meeting_soon_accept_btn,
              rejectTextId = android.R.string.cancel
            )
          )
        } else {
          emitStartUrl()
        }
      } else {
        // Already have active meeting.
        emitStartUrl()
      }
    }
  }

  fun startScheduledMeeting(data: ScheduledMeetingData) {
    if (data.isStarted) {
      Analytics.instance.trackEvent("Mobile App - Calendar - Tap Join scheduled meeting")
    } else {
      Analytics.instance.trackEvent("Mobile App - Calendar - Tap Start scheduled meeting")
    }
    launchActionJob {
      // A meeting that cannot start yet only gets the early-start message; nothing else runs.
      if (!data.canBeStarted) {// show msg too early.
        alertMessage.postEvent(
          AlertMessage(
            context = conferenceDataMapper.appContext,
            message = conferenceDataMapper.appContext.getString(R.string.home_calendar_dialog_early_start),
            acceptTextId = android.R.string.ok
          )
        )
      } else {
        // True only when an active meeting exists and differs from this meeting's code; with no
        // active meeting it is false, so the meeting starts directly.
        val alreadyHosting = activeMeeting.value?.let { it != data.meetingCode } ?: false
        if (alreadyHosting) {
          alertMessage.postEvent(
            AlertMessage(
              context = conferenceDataMapper.appContext,
              type = "DIALOG_ALREADY_HOSTING",
              messageId = R.string.home_calendar_already_hosting_msg,
              titleId = R.string.home_calendar_already_hosting_title,
              acceptTextId = R.string.home_calendar_already_hosting_accept_btn,
              rejectTextId = android.R.string.cancel,
              bundle = Bundle().apply { putSerializable("meeting_data", data) }
            )
          )
        } else {
          doStartScheduledMeeting(data)
        }
      }
    }
  }

  /**
   * A new reload starts only when none exists or the previous one has finished; calls made during
   * a running reload are ignored.
   */
  internal fun reloadData() {
    if (reloadDataJob == null || reloadDataJob?.isActive == false) {
      Logger.logger?.debug("start reload data job")
      reloadDataJob = viewModelScope.launch {
        // Calendar status and user info load in parallel child coroutines, while the meetings load
        // in the parent body.
        launch {
          calendarStatus.postValue(
            profileInteractor.getUserCalendarStatus()
          )
        }
        launch {
          // User info is fetched only once; after it is loaded, reloads keep the cached value, and
          // fetch errors are only printed.
          if (userInfo.value == null) {
            try {
              userInfo.postValue(
                profileInteractor.getUserInfo()
              )
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
        isRefreshing
          .postValue(true)
        profileInteractor.checkActiveMeeting()
        try {
          // The list must be assigned before updateMeetings so that the mediator recomputes from
          // the new data.
          scheduledMeetings.meetings = profileInteractor.getScheduledMeetings()
          scheduledMeetings.updateMeetings()
          loadFailed.postValue(false)
        } catch (e: CalendarException) {
          toastMessage.postEvent(conferenceDataMapper.getErrorMessage(e.meetingError))
          loadFailed.postValue(true)
        }
        // Reached after either success or a CalendarException, so the refresh indicator is cleared
        // in both cases.
        isRefreshing
          .postValue(false)
      }
    }
  }

  /**
   * A second action made while one is running is dropped, not queued, so rapid repeated taps run
   * only once.
   */
  private fun launchActionJob(block: suspend CoroutineScope.() -> Unit) {
    if (actionJob?.isActive == true) {
      Logger.logger?.debug("Start job failed: already active.")
    } else {
      actionJob = viewModelScope.launch(block = block)
    }
  }

  /**
   * Uses the cached user or fetches one without storing it. onSuccess and onError run on
   * viewModelScope's main dispatcher. An exception thrown by onSuccess itself is also delivered to
   * onError.
   */
  fun getUserMeetingInfo(
    onSuccess: (UserMeetingInfo) -> Unit,
    onError: (Exception) -> Unit
  ) {
    viewModelScope.launch {
      try {
        val user = userInfo.value ?: profileInteractor.getUserInfo()
        with(conferenceDataMapper) {
          onSuccess(
            UserMeetingInfo(
              shortcut = user.shortcutURL,
              baseUrl = EnvConfig.baseDomain,
              number = user.numberFree ?: user.numberToll,
              pin = user.presenterPIN
            )
          )
        }
      } catch (e: Exception) {
        onError(e)
      }
    }
  }
}
