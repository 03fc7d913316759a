/*
 * Shows an incoming call: keeps the current CallState, wraps it in a UiSingleCall that loads
 * contact data in the background, and draws the title and avatar from it. The call state comes
 * from the arguments, from saved state or from updateCallState, and each path also passes it to
 * the presenter. updateUi does not set the title itself; it goes through the presenter's view
 * state, which calls back into setCallTitle. Glow pad gestures answer or decline through the
 * host's ICallback, which onAttach requires the context to implement.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor
import net.evvotec.sip.domain.model.call.CallForwardingMapper
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.component.widgets.ColoredBorderCircleView
import net.evvotec.sip.ui.widgets.GlowPadWrapper
import net.evvotec.sip.ui.model.UiCall
import net.evvotec.sip.ui.model.UiSingleCall
import net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter
import net.evvotec.sip.ui.mvp.views.IIncomingCallFragmentView
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

class IncomingCallFragment : BaseFragment(), IIncomingCallFragmentView, GlowPadWrapper.AnswerListener {
    @Inject
    lateinit var callContactsInteractor: ICallContactsInteractor

    @Inject
    lateinit var callForwardingMapper: CallForwardingMapper

    @Inject
    lateinit var glideRequestManager: RequestManager

    @InjectPresenter
    lateinit var incomingCallFragmentPresenter: IncomingCallFragmentPresenter

    private var callTitle: TextView? = null
    private var callImage: ColoredBorderCircleView? = null
    private var glowpad: GlowPadWrapper? = null
    private var callback: ICallback? = null
    private var currentCallState: CallState? = null
    private var uiCall: UiCall? = null
    /**
     * Runs when a UiCall finishes loading its data. Callbacks whose callId differs from the
     * current uiCall's are ignored, such as those from a UiSingleCall that has since been
     * replaced. The redraw is posted with safeRunOnUiThread so the listener can be called off the
     * main thread.
     */
    private val callDataLoadingListener = UiCall.ICallDataLoadingListener {
        if (uiCall?.callId == it.callId) {
            safeRunOnUiThread { updateUi() }
        }
    }

    private val logger: ILogger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)

    /**
     * The presenter is injected only when userComponent is non-null; otherwise it is returned
     * uninjected and isInjected is not set here.
     */
    @ProvidePresenter
    fun provideIncomingCallFragmentPresenter(): IncomingCallFragmentPresenter =
        IncomingCallFragmentPresenter().apply {
            userComponent?.let {
                it.injectIncomingCallFragmentPresenter(this)
                isInjected = true
            }
        }

    /**
     * The views must be looked up before updateUi runs, because updateUi returns early while
     * callTitle is null.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        callTitle = view.findViewById(R.id.incomingCallLine)
        callImage = view.findViewById(R.id.incomingImage)
        glowpad = view.findViewById(R.id.glow_pad_view)
        glowpad?.setAnswerListener(this)
        // Selecting the TextView lets a marquee-ellipsized title scroll.
        callTitle?.isSelected = true

        updateUiCall(currentCallState)
        updateUi()
    }

    /**
     * Builds the title from optional prefixes and then the caller part. For a secure "hg" call the
     * result is: encrypted symbol, space, forwarded-from title, ": ", forwardedFrom, " | ", then
     * the caller. Does nothing when there is no uiCall.
     */
    override fun setCallTitle(forwarded: Boolean) {
        val call = uiCall ?: return
        val spannableStringBuilder = StringBuilder()
        if (currentCallState?.isSecure == true) {
            spannableStringBuilder.append(getString(R.string.encrypted_call_symbol))
                .append(TextUtil.SPACE)
        }
        if (currentCallState?.originType == "cca") {
            spannableStringBuilder.append(getString(R.string.description_call_from)).append(TextUtil.COLON)
                .append(TextUtil.SPACE)
        }
        if (currentCallState?.originType == "hg") {
            spannableStringBuilder.append(getString(R.string.forwarded_from_title)).append(TextUtil.COLON)
                .append(TextUtil.SPACE)
                .append(currentCallState?.forwardedFrom).append(TextUtil.SPACE).append("|")
                .append(TextUtil.SPACE)
        }
        // forwarded is true only when updateUi saw both secondaryText and callForwardReason set.
        // The forwarded template then combines the reason text, the secondary text and the
        // resolved caller name.
        spannableStringBuilder.append(
            if (forwarded) getString(
                R.string.call_forwarded_title,
                CallForwardingMapper.getReasonText(context, call.callForwardReason),
                call.secondaryText,
                CallerIdGroups.resolveAnonymousName(context, call.number),
            ) else CallerIdGroups.resolveAnonymousName(
                context,
                call.number,
            )
        )
        callTitle?.text = spannableStringBuilder.toString()
    }

    /**
     * Does nothing when there is no call state, or no callback after onDetach.
     */
    override fun onAnswer(context: Context) {
        currentCallState?.let {
            callback?.onCallAnswered(it.callId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with a message naming the interface the host must implement.
        callback = try {
            context as ICallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement IncomingCallFragment.ICallback")
        }
    }

    /**
     * Returns whether injection ran. Injection happens only while the user session manager reports
     * a valid session.
     */
    override fun injectDependencies(): Boolean {
        val manager = CallScapeApp.getUserSessionManager()
        if (manager.checkSession()) {
            manager.userComponent.injectIncomingCallFragment(this)
            return true
        } else {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.logMessage("[IncomingCallFragment.onCreate]")
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments. The arguments are read only when there is no saved
        // state, so a state saved in onSaveInstanceState replaces the one passed in arguments.
        if (savedInstanceState != null) {
            logger.logObjectDebug("[Restore call state from saved instance]", null)
            currentCallState = savedInstanceState.getParcelable(SAVED_CALL_STATE)
        } else if (arguments != null) {
            logger.logObjectDebug("[Obtain call state from arguments]", null)
            currentCallState = requireArguments().getParcelable(ARG_CALL_STATE)
        }
        // The presenter is notified even when neither saved state nor arguments supplied a call
        // state, in which case it receives null.
        incomingCallFragmentPresenter.onCallStateChanged(currentCallState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_incoming_call, container, false)
    }

    override fun onDecline(context: Context) {
        currentCallState?.let {
            callback?.onCallDeclined(it.callId)
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onPause() {
        super.onPause()
        // The glow pad ping animation runs only between onResume and onPause.
        glowpad?.stopPing()
    }

    override fun onResume() {
        super.onResume()
        glowpad?.startPing()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        logger.logMessage("[IncomingCallFragment.onSaveInstanceState]")
        // The state is stored even when it is null, so a restore may also yield null.
        outState.putParcelable(SAVED_CALL_STATE, currentCallState)
        super.onSaveInstanceState(outState)
    }

    private fun updateUi() {
        val call = uiCall
        // Drawing is skipped until both the call wrapper and the title view exist.
        if (call == null || callTitle == null) return

        // This goes through the presenter's view state rather than calling setCallTitle directly,
        // so the view state also delivers the call to the view.
        incomingCallFragmentPresenter.viewState.setCallTitle(
            call.secondaryText != null && call.callForwardReason != null,
        )
        // The placeholder avatar is set before the loaded bitmap is applied.
        callImage?.setDefaultPrimaryImageDrawable(net.evvotec.sip.R.drawable.ic_avatar_calling)
        callImage?.setPrimaryImage(call.avatarBitmap)
    }

    /**
     * A null state leaves uiCall unchanged. The existing UiCall is reused when updateCallStates
     * accepts the new state. If it rejects the state, pending loading is cancelled and a fresh
     * UiSingleCall is built, so that a stale load cannot overwrite the new call.
     */
    private fun updateUiCall(callState: CallState?) {
        callState ?: return
        val singletonList = mutableListOf<CallState?>(callState)
        if (uiCall == null) {
            uiCall = UiSingleCall(
                context,
                1,
                callState,
                callContactsInteractor,
                callDataLoadingListener,
                glideRequestManager,
            )
        } else if (!uiCall!!.updateCallStates(singletonList)) {
            uiCall?.cancelLoading()
            uiCall = UiSingleCall(
                context,
                1,
                callState,
                callContactsInteractor,
                callDataLoadingListener,
                glideRequestManager,
            )
        }
    }

    override fun closeScreen() {
        callback?.onCloseRequested()
    }

    /**
     * Refresh incoming call screen
     */
    fun updateCallState(call: CallState?) {
        // All steps run on the UI thread in this order: store the state, refresh the wrapper,
        // redraw, then notify the presenter.
        safeRunOnUiThread {
            currentCallState = call
            updateUiCall(call)
            updateUi()
            incomingCallFragmentPresenter.onCallStateChanged(currentCallState)
        }
    }

    /**
     * Implemented by the hosting context and checked in onAttach. Each call carries the callId of
     * the current CallState.
     */
    interface ICallback {
        fun onCallAnswered(callId: Int)
        fun onCallDeclined(callId: Int)
        fun onCloseRequested()
    }

    companion object {
        const val TAG = "IncomingCallFragment"
        /**
         * ARG_CALL_STATE holds the state passed in arguments, and SAVED_CALL_STATE holds the state
         * written in onSaveInstanceState.
         */
        private const val ARG_CALL_STATE = "arg.ARG_CALL_STATE"
        private const val SAVED_CALL_STATE = "SAVED_CALL_STATE"
    }
}
