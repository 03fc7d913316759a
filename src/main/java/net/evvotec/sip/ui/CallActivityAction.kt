/*
 * A callable action that applies a call-related intent to CallActivity when invoked. Mode 0 reads
 * the call id, SIP call id, call list, audio settings and error code from the intent's extras,
 * logs them, and pushes them into the activity's call fragment. Any other mode passes the intent
 * to the fragment's blind transfer.
 */
package net.evvotec.sip.ui

import android.content.Intent
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoundSettings

// mode 0 shows the active call described by the intent, mode 1 passes the intent on as a blind transfer
class CallActivityAction private constructor(
    val mode: Int,
    val intent: Intent,
    val activity: CallActivity
) : () -> Unit {

    /**
     * Putting the intent first selects mode 0. Argument order is the only difference between the
     * two public constructors, so swapping the arguments silently switches the behaviour.
     */
    constructor(intent: Intent, activity: CallActivity) : this(0, intent, activity)

    /**
     * Putting the activity first selects mode 1.
     */
    constructor(activity: CallActivity, intent: Intent) : this(1, intent, activity)

    override fun invoke() {
        // The primary constructor is private, so only modes 0 and 1 can exist, and mode 1 always
        // takes the else branch.
        when (mode) {
            0 -> {
                // A missing extra yields -1, and only a value other than -1 later replaces the
                // fragment's current call id.
                val callId = intent.getIntExtra("net.evvotec.sip.ui.EXTRA_CALL_ID", -1)
                val sipCallId = intent.getStringExtra("net.evvotec.sip.ui.EXTRA_SIP_CALL_ID")
                val callsList = intent.getParcelableArrayListExtra<CallState>("net.evvotec.sip.ui.EXTRA_CALLS_LIST")
                // Takes the first list entry that matches either id. The result is null when the
                // list extra is absent or nothing matches.
                val callState = callsList?.firstOrNull { it.sipCallId == sipCallId || it.callId == callId }
                val isInAnsweringState = activity.answeringCalls.any { it.matches(callId, sipCallId) }
                val isReadyIncomingCall = callId != -4
                val hasCallState = callState != null
                val answerState = callState?.answerState
                activity.logger.d("[ACTION_SHOW_ACTIVE_CALL] callId=$callId" +
                    ", sipCallId=$sipCallId" +
                    ", isInAnsweringState=$isInAnsweringState" +
                    ", hasCallState=$hasCallState" +
                    ", isReadyIncomingCall=$isReadyIncomingCall" +
                    ", answerState=$answerState", null)
                // Audio settings are applied only when the extra is present and a call fragment
                // exists.
                intent.getParcelableExtra<SoundSettings>("net.evvotec.sip.ui.EXTRA_CALL_AUDIO_STATE")?.let { audioState ->
                    activity.callFragment?.updateSoundSettings(audioState)
                }
                intent.getParcelableArrayListExtra<CallState>("net.evvotec.sip.ui.EXTRA_CALLS_LIST")?.let { callsList ->
                    activity.callFragment?.updateStateOfCalls(callsList)
                    // disconnectCalls runs only when a call list arrived, and only after the
                    // fragment has received that list.
                    activity.disconnectCalls()
                }
                if (callId != -1) {
                    activity.callFragment?.currentCallId = callId
                }

                // The default of 0 together with the > 0 check means that a missing, zero or
                // negative code triggers no error handling.
                val code = intent.getIntExtra("net.evvotec.sip.ui.EXTRA_ERROR_CODE", 0)

                if (code > 0) {
                    activity.handleCallError(code)
                }
            }

            else -> {
                activity.callFragment?.doBlindTransfer(intent)
            }
        }
    }
}
