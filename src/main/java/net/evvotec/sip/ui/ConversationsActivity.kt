/*
 * Presents the calls in ConversationsFragment and turns the user's choices into either a
 * call-service intent or an activity result carrying the selected call id. onCreate injects the
 * activity first, then builds the layout and fragment, and only then registers serviceCallback
 * with connectionStateService and requests the call state. onDestroy removes that callback again.
 * The result stays RESULT_CANCELED unless returnSelectedCall replaces it, so a caller that sees
 * cancel knows no call was picked. The service callback can also close the screen or show a park
 * dialog while it is open.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.databinding.ActivityMainBinding
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.call.SimpleSoftphoneServiceCallback
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.dialogs.CallParkDialog
import net.evvotec.sip.ui.fragments.ConversationsFragment
import net.evvotec.sip.utils.extensions.startServiceCompat
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class ConversationsActivity : BaseActivity(), HasComponent<CallsComponent?>,
    ConversationsFragment.ICallback {
    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    private var callsComponent: CallsComponent? = null

    @Inject
    lateinit var connectionStateService: IConnectionStateService

    @Inject
    lateinit var callsDataMapper: CallsDataMapper

    @Inject
    lateinit var remoteConfig: IRemoteConfig

    private var fragment: ConversationsFragment? = null
    private var isBackToCallEnabled = true

    /**
     * Registered in onCreate and removed in onDestroy. Error code 6 closes the screen, and any
     * other code is ignored here. finish is posted through UIUtils.runOnMainThread instead of
     * being called directly.
     */
    private val serviceCallback = object : SimpleSoftphoneServiceCallback() {
        override fun onCallsError(errorCode: Int) {
            if (errorCode == 6) {
                UIUtils.runOnMainThread { finish() }
            }
        }

        override fun onCallParked(callId: Int, extension: String?) {
            // The dialog is kept in dialogFragment, a field not declared in this class, and shows
            // the parked extension passed by the service.
            dialogFragment = CallParkDialog.Builder(this@ConversationsActivity).apply { parkExtension = extension }.show()
        }
    }

    private val logger: Logger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("[ConversationsActivity.onCreate]")
        super.onCreate(savedInstanceState)

        // When getUserComponent returns null, onCreate stops here. Nothing is injected, no layout
        // is set and no callback is registered, which is why onDestroy checks isInitialized.
        val userComponent = getUserComponent() ?: return
        userComponent.injectConversationsActivity(this)
        // This is set before anything else can finish the activity, so leaving through back, the
        // back-to-call layout or error code 6 reports cancel.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.activity_main)
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and a second add would stack a duplicate, so the existing one is found by
        // TAG instead.
        if (savedInstanceState == null) {
            val statesOfCalls = intent.getParcelableArrayListExtra<CallState>("net.evvotec.sip.ui.EXTRA_STATES_OF_CALLS")
            supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                fragment = ConversationsFragment.newInstance(statesOfCalls)
                fragmentTransaction.add(
                    R.id.container,
                    fragment!!,
                    ConversationsFragment.TAG
                )
                fragmentTransaction.commit()
            }
        } else {
            fragment = supportFragmentManager.findFragmentByTag(ConversationsFragment.TAG) as ConversationsFragment?
        }
        // When this flag is off, the layout is disabled and onResume skips startEqualizer. It is
        // still made visible, and a click on it still finishes.
        isBackToCallEnabled = remoteConfig.isUserCallQualityEnabled
        if (!isBackToCallEnabled) {
            binding.backToCallLayout.disable()
        }
        binding.backToCallLayout.visibility = View.VISIBLE
        binding.backToCallLayout.setOnClickListener { finish() }
        logger.info("[ConversationsActivity.bindToService]")
        connectionStateService.addCallback(serviceCallback)
        connectionStateService.requestCallState()
    }

    /**
     * The component is built lazily and only once. Without a session, logout starts and null is
     * returned, and the next call tries again because callsComponent is still null.
     */
    override fun getComponent(): CallsComponent? {
        if (callsComponent == null) {
            setupUserSessionManager()
            if (userSessionManager.hasUserSession()) {
                callsComponent = userSessionManager.getUserComponent().createCallsComponent(CallsModule())
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }

        return callsComponent
    }

    override fun onDestroy() {
        logger.info("[ConversationsActivity.onDestroy]")
        super.onDestroy()
        logger.info("[ConversationsActivity.unbindFromService]")
        // This guard covers the early return in onCreate, where injection never happened.
        if (::connectionStateService.isInitialized) {
            connectionStateService.removeCallback(serviceCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isBackToCallEnabled) {
            binding.backToCallLayout.startEqualizer()
        }
    }

    override fun onHangupConference() {
        // -1 is passed in place of a call id for the conference drop action.
        sendCallAction(-1, "net.evvotec.sip.call.action.conference.drop")
    }

    override fun onHangupCall(callId: Int) {
        sendCallAction(callId, "net.evvotec.sip.call.action.decline_locally")
    }

    override fun onCallSelected(callId: Int) {
        returnSelectedCall(callId)
    }

    override fun onUnholdCall(callId: Int) {
        sendCallAction(callId, "net.evvotec.sip.call.action.toggle_hold")
    }

    /**
     * The hold toggle is sent to the service before the result is set and the activity finishes.
     */
    override fun onUnholdAndSelectCall(callId: Int) {
        sendCallAction(callId, "net.evvotec.sip.call.action.toggle_hold")
        returnSelectedCall(callId)
    }

    /**
     * The caller reads the id from the extra, and finish ends the screen right after the result is
     * set.
     */
    private fun returnSelectedCall(callId: Int) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("net.evvotec.sip.ui.EXTRA_SELECTED_CALL_ID", callId)
            }
        )
        finish()
    }

    /**
     * The action reaches the call service as an intent built by callsDataMapper and is started
     * with startServiceCompat.
     */
    private fun sendCallAction(callId: Int, action: String) {
        startServiceCompat(
            callsDataMapper.createCallIntent(this, callId, action),
            appConfigRepository
        )
    }

    companion object
}
