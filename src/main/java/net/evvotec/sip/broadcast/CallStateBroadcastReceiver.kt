/*
 * Carries call events inside the app over local broadcasts. Companion send methods pack call
 * states, call quality or sound settings into intents under private action and extra keys. An
 * instance registered through registerActions decodes them in onReceive and forwards each one to
 * its ICallStateListener. Senders and the receiver only meet through these string constants, so
 * changing a key on one side silently drops that event. Every branch of onReceive tolerates a null
 * listener, which makes the receiver a no-op when it is built with the default.
 */
package net.evvotec.sip.broadcast

import android.content.Context
import android.content.Intent
import java.util.ArrayList
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoundSettings

open class CallStateBroadcastReceiver(
    private val listener: ICallStateListener? = null
) : BaseBroadcastReceiver() {

    companion object {
        private const val INTENT_ACTION_UPDATE_CALL_STATES =
                "net.evvotec.sip.call_state_broadcast_receiver.action_update_call_states"

        private const val INTENT_ACTION_UPDATE_CALL_AUDIO_STATE =
                "net.evvotec.sip.call_state_broadcast_receiver.action_update_call_audio_state"

        private const val INTENT_ACTION_CALL_ERROR =
                "net.evvotec.sip.call_state_broadcast_receiver.action_call_error"

        private const val INTENT_ACTION_CALL_QUALITY =
                "net.evvotec.sip.call_state_broadcast_receiver.action_call_quality"

        private const val INTENT_ACTION_CALL_PARK =
                "net.evvotec.sip.call_state_broadcast_receiver.action_call_park"

        private const val EXTRA_CALL_STATE_LIST =
                "net.evvotec.sip.call_state_broadcast_receiver.extra_call_state"

        private const val EXTRA_CALL_QUALITY =
                "net.evvotec.sip.call_state_broadcast_receiver.extra_call_quality"

        const val EXTRA_CALL_AUDIO_STATE =
                "net.evvotec.sip.call_state_broadcast_receiver.extra_call_audio_state"

        private const val EXTRA_ERROR_CODE =
                "net.evvotec.sip.call_state_broadcast_receiver.extra_error_code"

        private const val EXTRA_EXTENSION =
                "net.evvotec.sip.call_state_broadcast_receiver.extra_extension"

        private const val EXTRA_CALL_ID =
            "net.evvotec.sip.call_state_broadcast_receiver.extra_call_id"

        private const val VALUE_DEFAULT_ERROR_CODE = -1

        /**
         * The list is copied into a new ArrayList before it goes into the intent, so later changes
         * to the caller's list are not seen by receivers.
         */
        fun sendCallStates(context: Context, callStates: ArrayList<*>) {
            Intent(INTENT_ACTION_UPDATE_CALL_STATES).apply {
                putExtra(EXTRA_CALL_STATE_LIST, ArrayList(callStates))
            }.also {
                BaseBroadcastReceiver.sendLocalBroadcast(context, it)
            }
        }

        /**
         * A null quality is still sent; the receiving branch drops it because its as? cast yields
         * null.
         */
        fun sendCallQuality(context: Context, callQuality: CallQuality?) {
            Intent(INTENT_ACTION_CALL_QUALITY).apply {
                putExtra(EXTRA_CALL_QUALITY, callQuality)
            }.also {
                BaseBroadcastReceiver.sendLocalBroadcast(context, it)
            }
        }

        fun sendCallAudioState(context: Context, soundSettings: SoundSettings) {
            Intent(INTENT_ACTION_UPDATE_CALL_AUDIO_STATE).apply {
                putExtra(EXTRA_CALL_AUDIO_STATE, soundSettings)
            }.also {
                BaseBroadcastReceiver.sendLocalBroadcast(context, it)
            }
        }
    }

    /**
     * Registers all five actions that onReceive handles; no event reaches the listener until this
     * has been called.
     */
    fun registerActions(context: Context) {
        registerLocal(
            context,
            INTENT_ACTION_UPDATE_CALL_STATES,
            INTENT_ACTION_UPDATE_CALL_AUDIO_STATE,
            INTENT_ACTION_CALL_ERROR,
            INTENT_ACTION_CALL_QUALITY,
            INTENT_ACTION_CALL_PARK
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents without an action are ignored, since no branch could match them.
        intent ?: return
        val action = intent.action ?: return
        when (action) {
            INTENT_ACTION_UPDATE_CALL_STATES -> {
                // The list is null when the extra is missing, and it is passed on to the listener
                // as is.
                val callStateList = intent.getParcelableArrayListExtra<CallState>(EXTRA_CALL_STATE_LIST)
                listener?.onCallStatesUpdated(callStateList)
            }

            INTENT_ACTION_CALL_PARK -> {
                val extension = intent.getStringExtra(EXTRA_EXTENSION)
                intent.getIntExtra(EXTRA_CALL_ID, 0)
                // A park is reported only when an extension string is present.
                extension?.let {
                    listener?.onCallParked(it)
                }
            }

            INTENT_ACTION_UPDATE_CALL_AUDIO_STATE -> {
                val callAudioState = intent.getParcelableExtra<SoundSettings>(EXTRA_CALL_AUDIO_STATE)
                callAudioState ?: return
                listener?.onCallAudioStateChanged(callAudioState)
            }

            INTENT_ACTION_CALL_ERROR -> {
                // Without an error extra, the listener receives VALUE_DEFAULT_ERROR_CODE, which is
                // -1.
                val errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, VALUE_DEFAULT_ERROR_CODE)
                listener?.onCallError(errorCode)
            }

            INTENT_ACTION_CALL_QUALITY -> {
                // A missing extra, or a value that is not a CallQuality, ends handling here
                // without calling the listener.
                val callQuality = intent.getSerializableExtra(EXTRA_CALL_QUALITY) as? CallQuality ?: return
                listener?.onCallQualityChanged(callQuality)
            }
        }
    }

    /**
     * Callbacks invoked from onReceive, one per handled action; onCallStatesUpdated is the only
     * one that can receive null.
     */
    interface ICallStateListener {
        fun onCallStatesUpdated(callStates: ArrayList<CallState>?)
        fun onCallAudioStateChanged(callAudioState: SoundSettings)
        fun onCallError(errorCode: Int)
        fun onCallParked(extension: String)
        fun onCallQualityChanged(callQuality: CallQuality)
    }
}
