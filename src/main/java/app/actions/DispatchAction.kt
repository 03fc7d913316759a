package app.actions

import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository

/**
 * Rx [Action] that runs one of several tasks, selected by [kind], on [target] with [payload] and [flag].
 *
 * The app creates kind 0 (VoicemailsRepository). The build had merged in further tasks (the call
 * history batch 1, the presence unsubscription 2 and ChatPresenter's trace end with its own
 * constructor) that nothing creates; they are left out, and an unknown kind throws
 * IllegalStateException.
 */
class DispatchAction(private val kind: Int, private val target: Any?, private val payload: Any?, private val flag: Boolean) :
    Action {

    override fun run() {
        // Each kind casts target and payload to a fixed type, so a mismatched pair throws
        // ClassCastException here.
        when (kind) {
            0 -> {
                val extended = target as VoicemailsRepository

                // A null payload passes only the flag to setAllVoicemailsRead, while an IntArray
                // payload is passed on with it to markVoicemailsRead.
                if (payload == null) {
                    extended.dataManager.setAllVoicemailsRead(flag)
                } else {
                    extended.dataManager.markVoicemailsRead(payload as IntArray, flag)
                }
            }
            else -> error("Unknown kind $kind")
        }
    }
}
