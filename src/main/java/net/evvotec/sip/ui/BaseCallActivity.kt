/*
 * Base for call screens that keeps one call-state broadcast receiver for the activity's lifetime.
 * onStart registers it once with the listener the subclass supplies, and onDestroy unregisters and
 * clears it. onCreate injects the call connection actions and the intent mapper. Call commands are
 * sent by mapping a call id and a string into an intent and starting that intent as a service.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import javax.inject.Inject
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.service.call.ICallsConnectionActions
import net.evvotec.sip.utils.extensions.startServiceCompat

abstract class BaseCallActivity : ProximitySensorActivity() {

    var callStateReceiver: CallStateBroadcastReceiver? = null

    @set:Inject
    lateinit var callConnectionActions: ICallsConnectionActions

    @set:Inject
    lateinit var callsDataMapper: CallsDataMapper

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getUserComponent()?.injectBaseCallActivity(this)
    }

    @CallSuper
    final override fun onStart() {
        super.onStart()
        // The null check stops a second onStart, after onStop, from registering another receiver,
        // so the receiver stays registered while the activity is stopped.
        if (callStateReceiver != null) {
            return
        }
        callStateReceiver = CallStateBroadcastReceiver(createCallStateListener()).apply {
            registerActions(context = this@BaseCallActivity)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        callStateReceiver?.unregisterLocal(this)
        callStateReceiver = null
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The default handling (BaseActivity) hands the result to permissionsManager.
    }

    abstract fun createCallStateListener(): CallStateBroadcastReceiver.ICallStateListener

    fun disconnectCalls() {
        callConnectionActions.requestCallStates()
    }

    /**
     * The string argument goes to the mapper unchanged, and CallActivity passes command action
     * strings through it.
     */
    fun startCallScreen(callId: Int, sipCallId: String?) {
        val intent = buildCallIntent(callId, sipCallId)
        startServiceCompat(intent, appConfigRepository)
    }

    fun buildCallIntent(callId: Int, sipCallId: String?): Intent {
        return callsDataMapper.createCallIntent(this, callId, sipCallId)
    }
}
