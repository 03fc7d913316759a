/*
 * Shows the incoming-call screen by hosting IncomingCallFragment and keeps that fragment fed with
 * CallState from the launch intent, later intents and call-state broadcasts. Answer and decline
 * from the fragment or hardware keys, and ringtone mute from the volume keys, all become
 * startCallScreen calls with a call id and an action string. The screen closes when a broadcast
 * holds no call with callState 3, when error code 6 arrives, or when the fragment asks to close.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import net.evvotec.sip.R
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoundSettings
import net.evvotec.sip.ui.fragments.IncomingCallFragment
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class IncomingCallActivity : BaseCallActivity(), IncomingCallFragment.ICallback {

    private val logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)

    private var incomingCallFragment: IncomingCallFragment? = null
    /**
     * Set from the CallState of the latest intent and used when hardware keys answer or decline.
     * It stays NO_CALL_ID until onCreate reads the intent.
     */
    private var callId: Int = NO_CALL_ID

    /** Cleared on each creation; no answer or decline has been handled for this screen yet. */
    private var isCallActionHandled = false

    companion object {
        const val NO_CALL_ID = 0
    }

    override fun shouldDisconnectSoftphone(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.logMessage("[IncomingCallActivity.onCreate]")
        setContentView(R.layout.activity_incoming_call)
        isCallActionHandled = false
        // The extra is required, and the !! makes a missing CallState throw before any layout
        // state is used.
        val state = intent.getParcelableExtra<CallState>("net.evvotec.sip.ui.EXTRA_CALL_INFO")
        callId = state!!.callId
        // On first creation the fragment is added with the state as an argument. After recreation
        // the fragment manager has already restored it, so it is looked up by tag and updated
        // instead of being added a second time.
        if (savedInstanceState == null) {
            incomingCallFragment = IncomingCallFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("arg.ARG_CALL_STATE", state)
                }
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, it, IncomingCallFragment.TAG)
                    .commit()
            }
        } else {
            incomingCallFragment = supportFragmentManager.findFragmentByTag(IncomingCallFragment.TAG) as IncomingCallFragment?
            incomingCallFragment?.updateCallState(state)
        }
    }

    /**
     * Each handled key returns true so the system does not act on it too. The mute keys pass -1 as
     * the call id, and all other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_CALL -> {
                onCallAnswered(callId)
                return true
            }
            KeyEvent.KEYCODE_ENDCALL, KeyEvent.KEYCODE_HEADSETHOOK -> {
                onCallDeclined(callId)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_MUTE -> {
                logger.logMessage("[IncomingCallActivity.onRingtoneMute]")
                startCallScreen(-1, "net.evvotec.sip.call.action.ringtone_mute")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        logger.logMessage("[IncomingCallActivity.onNewIntent]")
        super.onNewIntent(intent)

        // The newest intent replaces callId, so later key presses act on that call.
        val state = intent.getParcelableExtra<CallState>("net.evvotec.sip.ui.EXTRA_CALL_INFO")
        callId = state!!.callId
        incomingCallFragment?.updateCallState(state)

        disconnectCalls()
    }

    override fun onResume() {
        super.onResume()

        // disconnectCalls runs on every resume, as well as after each new intent.
        disconnectCalls()
    }

    override fun onCallAnswered(callId: Int) {
        logger.logObjectDebug("[callId:$callId]", null)
        // Answer and decline differ only in the action string passed to startCallScreen.
        startCallScreen(callId, "net.evvotec.sip.call.action.start_answering")
    }

    override fun onCallDeclined(callId: Int) {
        logger.logObjectDebug("[callId:$callId]", null)
        startCallScreen(callId, "net.evvotec.sip.call.action.decline_ringing_globally")
    }

    override fun onCloseRequested() {
        finish()
    }

    override fun createCallStateListener(): CallStateBroadcastReceiver.ICallStateListener {
        return callStateListener
    }

    private val callStateListener = object : CallStateBroadcastReceiver.ICallStateListener {

        override fun onCallStatesUpdated(calls: ArrayList<CallState>?) {
            // A null list or one with no call in callState 3 closes the screen. For example, a
            // list whose only call has callState 5 finishes the activity.
            val state = calls?.firstOrNull { it.callState == 3 }
            logger.logWarning("[Call state: $state ]", null)
            if (state != null) {
                // Broadcast callbacks may arrive off the UI thread, so the fragment update is
                // posted to it.
                runOnUiThread { incomingCallFragment?.updateCallState(state) }
            } else {
                finish()
            }
        }

        // Parking, quality and audio changes do not affect this screen.
        override fun onCallParked(extension: String) {}

        override fun onCallQualityChanged(callQuality: CallQuality) {}

        override fun onCallAudioStateChanged(soundSettings: SoundSettings) {}

        override fun onCallError(errorCode: Int) {
            // Only error code 6 closes the screen, and it does so on the main thread. Other codes
            // are ignored.
            if (errorCode == 6) {
                UIUtils.runOnMainThread { finish() }
            }
        }
    }
}
