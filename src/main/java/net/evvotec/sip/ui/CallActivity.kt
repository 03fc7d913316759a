/*
 * Hosts the in-call screen. It turns intents and callbacks from the call and dial-pad fragments
 * into command intents for the call service, and it feeds call-state broadcasts back into
 * CallFragment. Incoming states are filtered into active and connected calls, errors go through
 * handleCallError, and calls being answered (answeringCalls) are removed once they connect.
 * Finishing is held back while the park or report-issue dialog is open (finishPending) or a
 * permission request runs (permissionCheckPending). Before finishing, it may open a postponed
 * return link or bring the app's main task to the front.
 */
package net.evvotec.sip.ui

import android.app.ActivityManager
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.service.AnswerState
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoundSettings
import net.evvotec.sip.sip.CallPermissionsStatus
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.sip.isGranted
import net.evvotec.sip.ui.dialogs.BaseDialogFragment
import net.evvotec.sip.ui.dialogs.CallCouldNotBeContinuedDialog
import net.evvotec.sip.ui.dialogs.CallErrorDialog
import net.evvotec.sip.ui.dialogs.CallParkDialog
import net.evvotec.sip.ui.dialogs.call.ReportCallIssueDialogFragment
import net.evvotec.sip.ui.fragments.CallFragment
import net.evvotec.sip.ui.fragments.DialPadFragment
import net.evvotec.sip.ui.mvp.model.applink.AppLink
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.extensions.startServiceCompat
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sip.utils.ui.ContinueCallExplanationBuilder
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.phone.PhoneUtils

@Suppress("TooManyFunctions")
class CallActivity :
    BaseCallActivity(),
    CallFragment.ICallback,
    DialPadFragment.ICallback,
    HasComponent<CallsComponent>,
    BaseActivity.FeatureFlagsCallback {

    // The calls logger; BaseActivity's public logger field stays for the other screens.
    private val callsLogger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)

    @Inject
    lateinit var sipPermissionChecker: SipPermissionChecker

    @Inject
    lateinit var postponedAppLinkStore: PostponedAppLinkStore

    @JvmField
    var callFragment: CallFragment? = null

    /**
     * Created on first use by getComponent from the user session and reused afterwards.
     */
    private var callsComponent: CallsComponent? = null

    /**
     * Set when all calls ended while the park or report-issue dialog was open. Dismissing that
     * dialog then finishes the screen, and a new intent clears the flag and dismisses those
     * dialogs.
     */
    private var finishPending = false

    /** Shows the RTP (media) error of code 6; none is set while nothing displays it. */
    var displayingCallback: DisplayingCallback? = null
    /**
     * True from the start of checkPermissionsAndFinishIfDeclined until the grant or denial result.
     * While it is true, finishIfNoCalls does not finish and errors 1 and 2 show no dialog.
     */
    private var permissionCheckPending = false
    /**
     * Calls for which answering was started from an ACTION_ANSWER_CALL intent, newest first. A
     * call in state 3 counts as active only while it matches an entry here, and entries are
     * removed when their call appears connected.
     */
    internal var answeringCalls: List<CallIdentifier> = emptyList()

    /**
     * If SIP permissions are already granted, block runs at once. Otherwise permissions are
     * requested with code 254 and block runs only after they are granted. On denial the connection
     * actions are told, and the could-not-continue dialog is shown only when the checker still
     * reports NotGranted.
     */
    private fun checkPermissionsAndFinishIfDeclined(block: () -> Unit) {
        permissionCheckPending = true
        if (sipPermissionChecker.isGranted()) {
            callsLogger.debug("Sip permissions already granted, just continue", null)
            permissionCheckPending = false
            block()
        } else {
            permissionsManager.requestPermissions(
                this,
                254,
                R.string.call_missing_permissions,
                object : BasePermissionsManager.PermissionAction {
                    override fun onGranted() {
                        permissionCheckPending = false
                        block()
                    }

                    override fun onDenied() {
                        permissionCheckPending = false
                        callsLogger.error(
                            "We can not start call, because we does not have sufficient permissions.",
                            null
                        )
                        callConnectionActions.onPermissionDeclined()
                        // Granted needs no action here, and only NotGranted shows the dialog.
                        when (sipPermissionChecker.status) {
                            CallPermissionsStatus.Granted -> {}
                            CallPermissionsStatus.NotGranted -> {
                                val config = BaseDialogFragment.Config()
                                dialogFragment = CallCouldNotBeContinuedDialog.Builder(
                                    this@CallActivity,
                                    config
                                ).show()
                            }
                        }
                    }
                },
                ContinueCallExplanationBuilder
            )
        }
    }

    /**
     * Listener handed to BaseCallActivity's receiver. onCallStatesUpdated is where finishing and
     * fragment updates are decided.
     */
    private val callStateListener: CallStateBroadcastReceiver.ICallStateListener =
        object : CallStateBroadcastReceiver.ICallStateListener {
            override fun onCallError(errorCode: Int) {
                handleCallError(errorCode)
            }

            override fun onCallStatesUpdated(states: ArrayList<CallState>?) {
                callsLogger.debug("[callsCount:${states?.size ?: 0}]", null)
                // Taken before the loop, so matching uses the list as it was before this update
                // prunes it below.
                val callsInAnsweringState = answeringCalls
                val activeCalls = ArrayList<CallState>()
                val connectedCalls = ArrayList<CallState>()
                var errorCode: Int? = null
                if (states != null) {
                    for (state in states) {
                        val status = state.callState
                        val answeringCall = callsInAnsweringState.firstOrNull {
                            it.matches(state.callId, state.sipCallId)
                        }
                        // Ringing calls are only kept once answering was started for them
                        if (status != -1 && (status != 3 || answeringCall != null)) {
                            activeCalls.add(state)
                            val stateErrorCode = state.errorCode
                            // Only positive codes count. When several active calls carry one, the
                            // last in list order is the one handled.
                            if (stateErrorCode > 0) {
                                errorCode = stateErrorCode
                            }
                        }
                        // Connected status is checked separately, so a status 0 call lands in both
                        // the active and the connected lists.
                        if (status == 0) {
                            connectedCalls.add(state)
                        }
                    }
                }
                val callsDescription = CallsDescription(connectedCalls, errorCode, activeCalls)
                // The error is handled before the finish decision below. For codes 1 and 2 an
                // error dialog may then be set, and that dialog makes finishIfNoCalls hold back.
                errorCode?.let { maxErrorCode ->
                    handleCallError(maxErrorCode)
                }

                // Drops every answering entry that matches a connected call by either id, since
                // those calls no longer need the state 3 exception.
                if (connectedCalls.isNotEmpty()) {
                    val pendingCalls = answeringCalls
                    answeringCalls = pendingCalls.filter { call ->
                        connectedCalls.none { callState ->
                            call.matches(callState.callId, callState.sipCallId)
                        }
                    }
                    callsLogger.debug(
                        "[resetAnsweringState, after modification]callsInAnsweringState=$answeringCalls",
                        null
                    )
                }

                val currentCallId = callFragment?.currentCallId
                callsLogger.debug("[currentCallId:$currentCallId]", null)

                // With no active calls the screen finishes, unless the park or report-issue dialog
                // is showing; in that case finishing waits for that dialog's onDismissed.
                if (callsDescription.activeCalls.isEmpty()) {
                    when {
                        (isCallParkDialogShown || supportFragmentManager.findFragmentByTag("ReportCallIssueDialogFragment") != null) -> {
                            callsLogger.debug(
                                "[There are no call sessions, but park dialog or call report is opened, postpone finish]",
                                null
                            )
                            finishPending = true
                        }
                        else -> {
                            callsLogger.debug("[There are no call sessions, finish]", null)
                            // tryToOpenPostponedAppLink runs first. When it opened a link,
                            // finishing skips moving the app's main task to the front.
                            finishIfNoCalls(tryToOpenPostponedAppLink().not())
                        }
                    }
                } else {
                    callFragment?.updateStateOfCalls(callsDescription.activeCalls)
                }
            }

            // The fragment is updated on the calling thread, while the proximity handling is
            // posted to the UI thread.
            override fun onCallAudioStateChanged(soundSettings: SoundSettings) {
                callFragment?.updateSoundSettings(soundSettings)
                runOnUiThread {
                    updateUiForSoundSettings(soundSettings)
                }
            }

            override fun onCallQualityChanged(quality: CallQuality) {
                runOnUiThread {
                    updateUiForCallQuality(quality)
                }
            }

            // Shows the park dialog for the extension, then asks for fresh call states. The
            // dialog's tag keeps the screen from finishing while it is open.
            override fun onCallParked(extension: String) {
                dialogFragment = CallParkDialog.Builder(this@CallActivity).apply {
                    this.parkExtension = extension
                }.show()
                disconnectCalls()
            }
        }

    override fun isExternalCallingEnabled(): Boolean = externalCallAvailable

    // The proximity lock follows the speaker: off while the speaker is on, on otherwise.
    private fun updateUiForSoundSettings(soundSettings: SoundSettings) {
        // Sensing is restarted only while the activity is started.
        if (soundSettings.isSpeakerOn) stopProximitySensing() else if (isStarted) startProximitySensing(false)
    }

    private fun updateUiForCallQuality(quality: CallQuality) {
        callFragment?.updateNetworkQualityWarning(quality)
    }

    /**
     * True only while the dialog held in dialogFragment carries the park tag, so showing any other
     * dialog makes this false.
     */
    private val isCallParkDialogShown: Boolean
        get() = dialogFragment?.tag == "CallParkDialog"

    /**
     * Refreshes the fragment's current call id first. It then postpones finishing, finishes, or
     * asks for fresh states, depending on whether a current call exists outside state 1 and
     * whether the park or report-issue dialog is open.
     */
    override fun onCallEndedLifetimeExpired() {
        callFragment?.updateCurrentCallId()
        val call = callFragment?.currentCall
        callsLogger.debug("$call", null)
        // We don't finish if call report issue dialog is opened and call is inactive
        val isNoActiveCall = call == null || call.callState == 1
        val hasParkDialog = isCallParkDialogShown
        val hasReportIssueDialog =
            supportFragmentManager.findFragmentByTag("ReportCallIssueDialogFragment") != null
        if ((hasParkDialog || hasReportIssueDialog) && isNoActiveCall) {
            finishPending = true
        } else if (isNoActiveCall) {
            finishIfNoCalls(tryToOpenPostponedAppLink().not())
        } else {
            // A current call is still present, so only a state refresh is requested.
            disconnectCalls()
        }
    }

    /**
     * dialogFragment is cleared first so that finishIfNoCalls can pass its dialog check.
     */
    override fun onDismissed(dialogTag: String) {
        dialogFragment = null
        val isCallParkDialog = dialogTag == "CallParkDialog"
        val isReportCallIssueDialog = dialogTag == "ReportCallIssueDialogFragment"
        when {
            (isCallParkDialog || isReportCallIssueDialog) && finishPending -> {
                finishIfNoCalls(tryToOpenPostponedAppLink().not())
            }
            !isCallParkDialog && !isReportCallIssueDialog && !isFinishing -> {
                finishActivityIfAllowed(tryToOpenPostponedAppLink().not())
            }
            else -> {}
        }
    }

    // We call super.finish when it's allowed
    @Suppress("OVERRIDE_DEPRECATION")
    override fun finish() {
        // Every finish() call on this activity, including those made by the base classes, goes
        // through finishActivityIfAllowed with shouldGoToTheApp set.
        finishActivityIfAllowed(true)
    }

    private fun finishActivityIfAllowed(shouldGoToTheApp: Boolean) {
        // Returning here keeps a repeated finish request from moving tasks again.
        if (isFinishing) return
        // Only a started activity moves a task: the first app task whose base intent has
        // ACTION_MAIN is brought to the front. When no task matches, the activity just finishes.
        if (lifecycle.currentState >= Lifecycle.State.STARTED && shouldGoToTheApp) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.appTasks.firstNotNullOfOrNull { appTask ->
                appTask.takeIf { task ->
                    task.taskInfo.baseIntent.action == Intent.ACTION_MAIN
                }
            }?.let { topAppTask ->
                topAppTask.moveToFront()
            }
        }
        super.finish()
    }

    private fun finishIfNoCalls(shouldGoToTheApp: Boolean) {
        // The current call id is reset even when finishing is then held back by a dialog or a
        // pending permission request.
        callFragment?.resetCurrentCallId()
        if (dialogFragment == null && !permissionCheckPending) {
            finishActivityIfAllowed(shouldGoToTheApp)
        }
    }

    // Opens the link of the last postponed call that asked to return, if there is one
    private fun tryToOpenPostponedAppLink(): Boolean {
        // With several stored return links the last one listed is opened. With none, nothing opens
        // and false is returned.
        val returnLinks = postponedAppLinkStore.findAllMatching { it is AppLink.Call.NewWithReturn }
            .map { it as AppLink.Call.NewWithReturn }
        val returnLink = returnLinks.lastOrNull() ?: return false
        IntentUtils.openUri(this, returnLink.returnUri)
        return true
    }

    /**
     * Built on first use from the current user session and cached in callsComponent.
     */
    override fun getComponent(): CallsComponent {
        if (callsComponent == null) {
            setupUserSessionManager()
            if (userSessionManager.hasUserSession()) {
                callsComponent = userSessionManager.getUserComponent().createCallsComponent(CallsModule())
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }
        return callsComponent!!
    }

    /**
     * Codes 1 and 2 show the error dialog for the current call's number, with the alternative
     * message for 1, and they are skipped during a permission check. Code 6 reaches
     * displayingCallback on the main thread if one is set, and any other code only reaches the
     * fragment.
     */
    fun handleCallError(errorCode: Int) {
        when (errorCode) {
            1, 2 -> {
                if (permissionCheckPending) return
                val phoneNumber = callFragment?.currentCall?.let {
                    PhoneUtils.extractUserNumber(it.address)
                }
                val isAltMessage = errorCode != 2
                dialogFragment = CallErrorDialog.Builder(this).apply {
                    setPhoneNumber(phoneNumber)
                    this.isAltMessage = isAltMessage
                }.show()
                callFragment?.onError(errorCode)
            }
            6 -> UIUtils.runOnMainThread {
                if (displayingCallback != null) {
                    displayingCallback?.displayRtpError()
                }
            }
            else -> {
                callFragment?.onError(errorCode)
            }
        }
    }

    /**
     * Without a user session it logs out and finishes before injecting or inflating anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callsLogger.info("[CallActivity.onCreate]")

        setupUserSessionManager()
        if (!userSessionManager.hasUserSession()) {
            logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            finish()
            return
        }

        component.injectCallActivity(this)

        setContentView(R.layout.call_wl)

        // The fragment is created and added only on a fresh start. After recreation the one the
        // fragment manager restored is looked up by tag, and the intent is not handled again.
        callFragment = if (savedInstanceState == null) {
            CallFragment.newInstance(0, -1).also {
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.content_frame, it, CallFragment.TAG)
                    commit()
                }
            }
        } else {
            supportFragmentManager.findFragmentByTag(CallFragment.TAG) as CallFragment?
        }

        if (savedInstanceState == null) {
            handleIntent(intent)
        }

        callActivity = this
    }

    /**
     * Each new intent goes through the same handling as the one that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        callsLogger.info("[CallActivity.onNewIntent]")
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * A new intent cancels a pending finish and dismisses the park and report-issue dialogs. With
     * finishPending already false, onDismissed for those tags does not finish the screen.
     */
    private fun handleIntent(intent: Intent?) {
        if (finishPending) {
            finishPending = false
            if (isCallParkDialogShown) {
                dialogFragment?.dismiss()
            }
            (supportFragmentManager.findFragmentByTag("ReportCallIssueDialogFragment") as? ReportCallIssueDialogFragment)
                ?.dismiss()
        }
        when (intent?.action) {
            "net.evvotec.sip.ui.ACTION_SHOW_ACTIVE_CALL" -> checkPermissionsAndFinishIfDeclined(
                CallActivityAction(intent, this)
            )
            "net.evvotec.sip.ui.ACTION_ANSWER_CALL" -> {
                // Defaults to -1 when the extra is absent, and a callId of -1 is not made the
                // fragment's current call below.
                val callId = intent.getIntExtra("net.evvotec.sip.ui.EXTRA_CALL_ID", -1)
                val sipCallId = intent.getStringExtra("net.evvotec.sip.ui.EXTRA_SIP_CALL_ID")
                val callsList =
                    intent.getParcelableArrayListExtra<CallState>("net.evvotec.sip.ui.EXTRA_CALLS_LIST")
                // The state is matched by either id, the same rule CallIdentifier.matches uses.
                val callState = callsList?.firstOrNull {
                    it.sipCallId == sipCallId || it.callId == callId
                }
                val isReadyIncomingCall = callId != -4
                val isInAnsweringState = answeringCalls.firstOrNull {
                    it.matches(callId, sipCallId)
                } != null
                val hasCallState = callState != null
                val answerState = callState?.answerState

                callsLogger.debug(
                    "[ACTION_ANSWER_CALL]" +
                        " callId=$callId," +
                        " sipCallId=$sipCallId," +
                        " isInAnsweringState=$isInAnsweringState," +
                        " hasCallState=$hasCallState," +
                        " isReadyIncomingCall=$isReadyIncomingCall," +
                        " answerState=$answerState",
                    null
                )

                if (callState == null) {
                    callsLogger.warn("No callState, callId=$callId, sipCallId=$sipCallId", null)
                }

                // An answer that is already completing is not started again, and the call is not
                // added to answeringCalls.
                if (callState?.answerState == AnswerState.COMPLETING_ANSWERING) {
                    callsLogger.debug(
                        "Skip answering, already answering call, callId=$callId, sipCallId=$sipCallId",
                        null
                    )
                    return
                }

                // The new entry goes first to keep the list newest first. Answering the same call
                // again adds a duplicate entry.
                answeringCalls = buildList(answeringCalls.size + 1) {
                    add(CallIdentifier(callId, sipCallId))
                    addAll(answeringCalls)
                }

                val soundSettings = intent.getParcelableExtra<SoundSettings>(
                    "net.evvotec.sip.ui.EXTRA_CALL_AUDIO_STATE"
                )
                soundSettings?.let {
                    callFragment?.updateSoundSettings(it)
                }
                // The calls list extra is read again. When it is present, the fragment is updated
                // and fresh states are requested.
                val arrayList: ArrayList<CallState>? = intent.getParcelableArrayListExtra(
                    "net.evvotec.sip.ui.EXTRA_CALLS_LIST"
                )
                arrayList?.let {
                    callFragment?.updateStateOfCalls(arrayList)
                    disconnectCalls()
                }

                if (callId != -1) {
                    callFragment?.currentCallId = callId
                }

                // A call already in STARTED_ANSWERING is completed after the permission check. Any
                // other state, including no matching state, sends the start-answering action to
                // the service.
                if (callState?.answerState == AnswerState.STARTED_ANSWERING) {
                    callsLogger.debug(
                        "Complete answering, callId=$callId, sipCallId=$sipCallId",
                        null
                    )
                    checkPermissionsAndFinishIfDeclined(CallActivityAnswerAction(this, callId))
                } else {
                    callsLogger.debug(
                        "Start answering, callId=$callId, sipCallId=$sipCallId",
                        null
                    )
                    startCallScreen(callId, "net.evvotec.sip.call.action.start_answering")
                }
            }
            "net.evvotec.sip.ui.ACTION_TRANSFER_CALL" -> {
                callsLogger.debug("[ACTION_TRANSFER_CALL]", null)
                checkPermissionsAndFinishIfDeclined(
                    CallActivityAction(this, intent)
                )
            }
            else -> callsLogger.debug("[NO ACTION]", null)
        }
    }

    /**
     * End-call and headset-hook keys act like the dial pad's drop button. The mute key toggles the
     * microphone of the current call, using -1 without a fragment. Volume keys adjust the
     * voice-call stream only while the shared audio manager reports ACTIVE call mode and the
     * system mode is not MODE_IN_COMMUNICATION, and every other key goes to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENDCALL || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            callFragment?.onDialpadDropBtn()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MUTE) {
            startCallScreen(
                callFragment?.currentCallId ?: -1,
                "net.evvotec.sip.call.action.toggle_mic_mute"
            )
            return true
        } else {
            val audioStreamManager = CallScapeApp.sharedAudioStreamManager
            if (audioStreamManager.callMode == AudioStreamManager.CallMode.ACTIVE &&
                audioStreamManager.audioManager.mode != AudioManager.MODE_IN_COMMUNICATION
            ) {
                val audioManager = audioStreamManager.audioManager
                when (keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                        audioManager.adjustStreamVolume(
                            AudioManager.STREAM_VOICE_CALL,
                            AudioManager.ADJUST_RAISE,
                            0
                        )
                        return true
                    }
                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                        audioManager.adjustStreamVolume(
                            AudioManager.STREAM_VOICE_CALL,
                            AudioManager.ADJUST_LOWER,
                            0
                        )
                        return true
                    }
                    else -> {} // Ignored
                }
            }
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Sends an explicit mute or unmute action, not a toggle.
     */
    override fun setMuted(callId: Int, isMuted: Boolean) {
        startCallScreen(
            callId,
            if (isMuted) "net.evvotec.sip.call.action.mic_mute" else "net.evvotec.sip.call.action.mic_unmute"
        )
    }

    override fun toggleHold(callId: Int) {
        callsLogger.debug("[callId:$callId]", null)
        startCallScreen(callId, "net.evvotec.sip.call.action.toggle_hold")
    }

    override fun dropCall(callId: Int) {
        callsLogger.debug("[callId:$callId]", null)
        startCallScreen(callId, "net.evvotec.sip.call.action.decline_locally")
    }

    /**
     * Asks the service for the audio state of the fragment's current call; nothing is asked
     * without a fragment.
     */
    override fun onCallStatesUpdated() {
        callFragment?.let {
            callConnectionActions.requestAudioState(it.currentCallId)
        }
    }

    /**
     * The route and the device, which may be null, ride as extras on the call intent started as a
     * service.
     */
    override fun setAudioRoute(callId: Int, audioRoute: Int, audioDevice: String?) {
        buildCallIntent(callId, "net.evvotec.sip.call.action.set_audio_route").apply {
            putExtra("net.evvotec.sip.extra_audio_route", audioRoute)
            putExtra("net.evvotec.sip.extra_audio_route_device", audioDevice)
        }.run {
            this@CallActivity.startServiceCompat(
                this,
                appConfigRepository
            )
        }
    }

    /**
     * The key is sent for the fragment's current call, and without a fragment nothing is sent.
     */
    override fun onDtmfKey(key: Int) {
        callsLogger.info("[CallActivity.dialDtmf]")
        callFragment?.let { callFragment ->
            buildCallIntent(callFragment.currentCallId, "net.evvotec.sip.call.action.dial_dtmf").apply {
                putExtra("net.evvotec.sip.extra_dtmf_code", key)
            }.run {
                this@CallActivity.startServiceCompat(
                    this,
                    appConfigRepository
                )
            }
        }
    }

    override fun onDropClicked() {
        callFragment?.onDialpadDropBtn()
    }

    /**
     * Blind transfer: the target number, which may be null, is sent as an extra of the first
     * call's intent.
     */
    override fun transferCallToNumber(callId: Int, secondCallNumber: String?) {
        callsLogger.debug("[callId:$callId, secondCallNumber:$secondCallNumber]", null)
        val intent = buildCallIntent(callId, "net.evvotec.sip.call.action.transfer_blind")
        intent.putExtra("net.evvotec.sip.extra_phone", secondCallNumber)
        startServiceCompat(intent, appConfigRepository)
    }

    /**
     * Warm transfer: the second call's id is sent as an extra of the first call's intent.
     */
    override fun transferCall(callId: Int, secondCallId: Int) {
        callsLogger.debug("[callId:$callId, secondCallId:$secondCallId]", null)
        val intent = buildCallIntent(callId, "net.evvotec.sip.call.action.transfer_warm")
        intent.putExtra("net.evvotec.sip.extra_second_call_id", secondCallId)
        startServiceCompat(intent, appConfigRepository)
    }

    /**
     * The callId argument is only logged, and the park action goes out with the fragment's current
     * call id.
     */
    override fun parkCall(callId: Int) {
        callsLogger.debug("[callId:$callId]", null)
        // We work only with current call
        callFragment?.let {
            startCallScreen(it.currentCallId, "net.evvotec.sip.call.action.park")
        }
    }

    /**
     * Asks for a conference from both calls by sending the second id as an extra.
     */
    override fun joinCalls(callId: Int, secondCallId: Int) {
        callsLogger.debug("[callId:$callId, secondCallId:$secondCallId]", null)
        buildCallIntent(callId, "net.evvotec.sip.call.action.conference.create").apply {
            putExtra("net.evvotec.sip.extra_second_call_id", secondCallId)
        }.run {
            this@CallActivity.startServiceCompat(
                this,
                appConfigRepository
            )
        }
    }

    override fun createCallStateListener() = callStateListener

    override fun splitCall(callId: Int) {
        callsLogger.debug("[callId:$callId]", null)
        startCallScreen(callId, "net.evvotec.sip.call.action.conference.split")
    }

    override fun dropConference() {
        callsLogger.info("[CallActivity.dropConference]")
        startCallScreen(-1, "net.evvotec.sip.call.action.conference.drop")
    }

    /**
     * When the fragment does not consume back, the task is moved to the background instead of
     * finishing the activity.
     */
    override fun onBackPressed() {
        if (callFragment?.onBackPressed() == false) {
            moveTaskToBack(true)
        }
    }

    /**
     * Up opens the cameFrom Uri of the last postponed return link when it has one, and otherwise
     * acts like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val postponedAppLink: AppLink.Call.NewWithReturn? =
                postponedAppLinkStore.findLastMatching { it is AppLink.Call.NewWithReturn }
                    as? AppLink.Call.NewWithReturn
            if (postponedAppLink?.cameFrom != null) {
                IntentUtils.openUri(this, postponedAppLink.cameFrom)
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each resume requests fresh call states and the current call's audio state.
     */
    override fun onResume() {
        super.onResume()
        disconnectCalls()
        callFragment?.let {
            callConnectionActions.requestAudioState(it.currentCallId)
        }
    }

    override fun callNumber(number: String) {
        // Not handled
    }

    override fun callNumberWithDtmf(
        number: String,
        dtmfCode: String
    ) {
        // Not handled
    }

    /**
     * Opens MainActivity with the add-call flag, and this activity is not finished.
     */
    override fun addCall() {
        callsLogger.info("[CallActivity.onAddNewCall]")
        Intent(CallScapeApp.appComponent.context, MainActivity::class.java).apply {
            putExtra("net.evvotec.sip.ui.EXTRA_ADD_CALL", true)
        }.run {
            startActivity(this)
        }
    }

    /**
     * handleCallError calls this on the main thread for code 6.
     */
    fun interface DisplayingCallback {
        fun displayRtpError()
    }

    companion object {
        /**
         * Opens the call screen to transfer the active call to [phoneNumber] (see ACTION_TRANSFER_CALL).
         */
        fun createIntent(phoneNumber: String): Intent =
            Intent(CallScapeApp.appComponent.context, CallActivity::class.java)
                .setAction("net.evvotec.sip.ui.ACTION_TRANSFER_CALL")
                .putExtra(CallFragment.RESULT_EXTRA_PHONE_NUMBER, phoneNumber)
    }
}
