/*
 * Runs the in-call screen: it takes call-state lists and sound settings pushed from outside and
 * picks the current call, which it keeps in an ICurrentCallStorage that lives outside the
 * fragment. It redraws the main call area, the button row, the calls panel and two popup menus
 * from that state. Each call gets a UiSingleCall wrapper keyed by call id, and two merged wrappers
 * track joined and transferred pairs. The main path is updateStateOfCalls, then updateStates to
 * choose the current call and sync wrappers, then updateUi to dispatch on the current call's
 * state. User actions go out through ICallback on the host activity, analytics go through the
 * presenter, and ended calls stay visible until a Handler-posted LifetimeExpiredAction clears
 * them. View, wrapper and image-changer fields are dereferenced with !!, so initUi must have run
 * before any redraw.
 */
package net.evvotec.sip.ui.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.UiThread
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.RequestManager
import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor
import net.evvotec.sip.domain.interactors.call.ICallsInteractor
import net.evvotec.sip.domain.interactors.call.INetworkQualityInteractor
import net.evvotec.sip.domain.model.call.CallForwardingMapper
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.ConnectedDevice
import net.evvotec.sip.service.SoundSettings
import net.evvotec.sip.sip.Call
import net.evvotec.sip.ui.ConversationsActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ProximitySensorActivity
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.ColoredBorderCircleView
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.widgets.activecall.NetworkQualityLayout
import net.evvotec.sip.ui.dialogs.ActiveCallStatisticsDialog
import net.evvotec.sip.ui.dialogs.BaseDialogFragment
import net.evvotec.sip.ui.dialogs.CallStatisticsDialog
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.PopupMenuExt
import net.evvotec.sip.ui.dialogs.call.ReportCallIssueDialogFragment
import net.evvotec.sip.ui.model.UiCall
import net.evvotec.sip.ui.model.UiCallFlip
import net.evvotec.sip.ui.model.UiConferenceCall
import net.evvotec.sip.ui.model.UiMergedCall
import net.evvotec.sip.ui.model.UiMultipleFinishedCalls
import net.evvotec.sip.ui.model.UiSingleCall
import net.evvotec.sip.ui.model.UiTransferCall
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ICallFragmentView
import net.evvotec.sip.utils.CallSoundManager
import net.evvotec.sip.utils.LocaleUtils
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.utils.ui.applyStatusBarColor
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils
import net.evvotec.sipdata.utils.ui.ImageUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements ICallFragmentView so the presenter can push the user's extension and the flip/more
 * flag, and OnConfirmCallback so the switch-to-carrier confirmation dialog can report its result
 * back through onConfirmed.
 */
class CallFragment : BaseFragment(), ICallFragmentView, ConfirmationDialog.OnConfirmCallback {
    /**
     * Created by the MVP library through provideCallFragmentPresenter. It supplies
     * callsInteractor, activeCallAnalyticsHelper and sipAnalyticsHelper, which most click handlers
     * reach through it. It is lateinit, so onCallNotStarted checks isInitialized before touching
     * it.
     */
    @InjectPresenter
    lateinit var mCallFragmentPresenter: CallFragmentPresenter

    @Inject
    lateinit var mCallContactsInteractor: ICallContactsInteractor

    @Inject
    lateinit var mAnalytics: IAnalytics

    @Inject
    lateinit var networkQualityInteractor: INetworkQualityInteractor

    @Inject
    lateinit var mCallingUtils: CallingUtils

    @Inject
    lateinit var glideRequestManager: RequestManager

    @Inject
    lateinit var mSipSettingsStorage: ISipSettingsStorage

    @Inject
    lateinit var mGlobalStorage: IGlobalStorage

    @Inject
    lateinit var mRemoteConfig: IRemoteConfig

    @Inject
    lateinit var mCallForwardingMapper: CallForwardingMapper

    @Inject
    lateinit var mLocaleUtils: LocaleUtils

    /**
     * Logger tagged for the UI view level and the calls feature. Each update entry point logs its
     * method name at info level, so the order of redraws can be followed in the log.
     */
    private val mLogger: ILogger = LoggerFactory.getLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)

    /**
     * Holds MODE_OUTGOING_CALL or MODE_ACTIVE_CALL. It is set from the arguments or saved state,
     * switched to outgoing by updateStateOfCalls whenever any call has state 4, and switched back
     * to active by updateStates when no outgoing target is found.
     */
    private var mMode = 0
    /**
     * Host activity cast in onAttach. Every call-control action goes through it, and the click
     * listener ignores all clicks, analytics included, while it is null.
     */
    private var mCallback: ICallback? = null
    /**
     * Holds the current and transferred call ids outside the fragment, so the current call
     * survives recreation. Every lookup of the current call reads from here rather than from a
     * field, and -1 means no current call.
     */
    private val mCurrentCallStorage: ICurrentCallStorage = CallScapeApp.currentCallStorage
    /**
     * Latest list pushed through updateStateOfCalls, replaced as a whole and never edited in
     * place. Order matters: updateWarmTransferMode reads the last element and findNextActiveCallId
     * takes the first match. onSaveInstanceState and showCallsPanelOpenConversations need it to be
     * a Serializable ArrayList.
     */
    private var mStatesOfCalls: List<CallState> = ArrayList()
    /**
     * Set in updateUi when the current call's originType is "cca" or "hg"; it removes the title's
     * top margin to make room for the banner.
     */
    private var mIsTeleAgentOrHuntGroupInAction = false
    /**
     * Starts with an empty device list so updateSpeakerOptionsButton and showSpeakerPopup can read
     * connectedDevices.size before the first real settings arrive.
     */
    private var mSoundSettings: SoundSettings = SoundSettings().apply { connectedDevices = ArrayList() }

    /** Extension number of the current user  */
    private var mCurrentUserExtension: String? = null

    /** Phone number to switch the call to the carrier  */
    private var mSwitchToCarrierPhoneNumber: String? = null

    /** Id of the last call on last update of the call states  */
    private var mLastCallId = 0L
    /**
     * Size of the call list at the last update whose last call id was valid.
     * updateWarmTransferMode compares it with the new size to detect added or removed calls.
     */
    private var mPreviousCallStatesCount = 0L

    /** True if feature user quality indication is enabled  */
    private var mIsUserCallQualityEnabled = true

    /** True if call flip and more buttons enabled  */
    private var mIsFlipAndMoreButtonEnabled = true
    /**
     * Given to every UiCall wrapper. When a wrapper finishes loading its data, the screen is
     * redrawn only if that wrapper is still tracked in mUiCalls or is one of the two merged
     * wrappers, so late results for released wrappers are ignored. The redraw goes through
     * safeRunOnUiThread because the callback thread is not fixed here.
     */
    private val mICallDataLoadingListener: UiCall.ICallDataLoadingListener =
        object : UiCall.ICallDataLoadingListener {
            override fun onCallDataLoaded(call: UiCall) {
                if (mUiCalls.containsValue(call)
                    || call == mConferenceCall || call == mTransferCall
                ) {
                    safeRunOnUiThread { updateUi() }
                }
            }
        }

    // field can contain only UiSingleCall objects
    private val mUiCalls: MutableMap<Int, UiCall> = HashMap()
    /**
     * Wrapper created by doCallFlip for the call being flipped. updateUi prefers it over the
     * mUiCalls entry only while its CallState id equals the current call id. onError clears it for
     * error 4.
     */
    private var mCallFlip: UiSingleCall? = null
    /**
     * Ended call currently drawn in the main area. updateUiForEndedCall compares against it by
     * identity, so repeated updates for the same ended call don't schedule a second lifetime.
     * LifetimeExpiredAction nulls it when its time runs out.
     */
    private var mMainFinishedCall: UiCall? = null
    /**
     * Ended call, or multi-ended summary, that the calls panel keeps showing after the live list
     * no longer has ended entries. LifetimeExpiredAction nulls it when its lifetime ends.
     */
    private var mCallsPanelFinishedCall: UiCall? = null
    /**
     * No-argument Handler, bound to the looper of the thread that constructs the fragment. It only
     * runs LifetimeExpiredAction posts.
     */
    private val mLifetimeHandler = Handler()
    /**
     * Drives the once-per-second duration text. onDestroyView removes its pending tick so it never
     * writes into a destroyed view.
     */
    private val mCallDurationChangedHandler = Handler()
    /**
     * One action waiting for dependency injection; a later call to runOnInjectedDependencies
     * overwrites an earlier one. onResume runs it once and clears it.
     */
    private var mDelayedOnInjectedDependenciesAction: Runnable? = null

    // view objects
    private var mCallTitle: TextView? = null
    private var mCallInfo: TextView? = null
    /**
     * Main avatar; the flip animation moves and scales it, and clearAnimations restores it.
     */
    private var mCallImage : ColoredBorderCircleView? = null
    /**
     * Cover drawn over the main content for incoming, ended and transferred calls, hidden in
     * active, held, outgoing and flip layouts.
     */
    private var mCallCover: View? = null
    private var mCallTitleCover: View? = null
    private var mMuteBtn: ImageView? = null
    private var mCallFlipBtn: ImageView? = null
    private var mHoldBtn: ImageView? = null
    private var mKeypadBtn: ImageView? = null
    private var mAddCallBtn: ImageView? = null
    private var mSplitCallsBtn: ImageView? = null
    private var mSpeakerBtn: ImageView? = null
    private var mMoreOptionsBtn: ImageView? = null
    private var mSpeakerOptionsBtn: ImageView? = null
    private var mCompleteTransferBtn: ImageView? = null
    private var mCompleteTransferLabel: TextView? = null
    private var mEndCallLabel: TextView? = null
    /**
     * Non-null exactly while a flip animation has been started and not cleared.
     * startCallFlipAnimation uses that to avoid starting a second one.
     */
    private var mCallFlipAnimation: AnimatorSet? = null
    private var mCallFlipAnimationContent: View? = null
    private var mToolbarContainer: View? = null
    private var mNetworkQualityLayout: NetworkQualityLayout? = null
    private var mTeleAgentView: View? = null
    private var mHuntGroupView: View? = null
    private var mHgName: TextView? = null
    private var mCallsPanel: View? = null
    private var mCallsPanelImage: ImageView? = null
    private var mCallsPanelTitle: TextView? = null
    private var mCallsPanelInfo: TextView? = null
    private var mCallsPanelCover: View? = null
    private var mDialPadContainer: View? = null
    /**
     * Child fragment from the layout; its isShown feeds the keypad button's selected state in
     * updateCommonUiForActiveState.
     */
    private var mDialPad: DialPadFragment? = null
    private var mDialPadSwitchToCarrier: DialPadSwitchToCarrierFragment? = null
    private var mDialPadSwitchToCarrierContainer: View? = null
    /**
     * Rebuilt from scratch by updateMoreOptionsBtnAndPopup on each active or held redraw. The
     * click handler shows it only when it has items.
     */
    private var mMoreOptionsPopupMenu: PopupMenu? = null
    /**
     * Visible while the switch-to-carrier dial pad is open. Its visibility also decides the
     * argument passed to hideQuality.
     */
    private var mBackToCallLayout: View? = null
    private var mBackToCallView: View? = null

    /** Required size of the total height of the call fragment to display DialPad  */
    private var mSizeNeededForDialPad = 0
    private var mMainContentLayout: View? = null

    /**
     * Created in initUi. It carries the fade animations and pending bitmaps used when the main
     * image should change with an animation.
     */
    private var mImageChanger: AnimatedImageChanger? = null
    /**
     * Merged wrapper for joined calls. It is filled with the two calls before joinCalls is
     * requested and synced with every state list. updateCallsPanel replaces it with a fresh one
     * after a finished conference is handed to the panel.
     */
    private var mConferenceCall: UiMergedCall? = null
    /**
     * Merged wrapper for a transfer pair, handled the same way as the conference wrapper. It is
     * filled by doTransfer and doWarmTransfer and reset for error 4.
     */
    private var mTransferCall: UiMergedCall? = null
    /**
     * The host must implement ICallback. A failing cast is rethrown with a message naming the
     * required interface, so a wrong host fails at attach time instead of on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mCallback = context as ICallback?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CallFragment.ICallback")
        }
    }

    /**
     * Handles the phone number chosen for a blind transfer. The extra must be present, because the
     * !! throws otherwise. A number that normalizes to empty skips the transfer, but the
     * blind-completed event is still logged.
     */
    fun doBlindTransfer(data: Intent) {
        val phoneNumber = data.getStringExtra(RESULT_EXTRA_PHONE_NUMBER)
        val callsInteractor: ICallsInteractor = mCallFragmentPresenter.callsInteractor
        val phoneFormatted = callsInteractor.normalizePhoneNumber(phoneNumber!!)
        if (!TextUtil.isEmpty(phoneFormatted)) {
            doTransfer(phoneFormatted)
        }
        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
            .logEvent(Event.Builder(EventNames.CALL_BLIND_COMPLETED).build())
    }

    /**
     * Completes a warm transfer to the call whose id the storage saved when the warm-transfer menu
     * item was picked. With four or more other active or held calls it only clears warm-transfer
     * mode. The isInitialized check keeps that branch from touching mCallingUtils before
     * injection.
     */
    private fun doWarmTransfer() {
        val statesOfCalls = getStatesOfCallsExcludeCurrent(false)
        if (statesOfCalls.size < 4) {
            val transferredCall = getTransferredCall(statesOfCalls)
            doWarmTransfer(transferredCall, false)
        } else if (::mCallingUtils.isInitialized) {
            mCallingUtils.isWarmTransferMode.set(false)
        }
    }

    /**
     * Requires a callback, a current call and a target. The transfer wrapper is given both calls
     * before the callback is asked to transfer, so the following updateUi finds the current id in
     * mTransferCall and draws the transfer layout. isRightAfterClick selects which analytics event
     * is logged.
     */
    private fun doWarmTransfer(transferredCall: CallState?, isRightAfterClick: Boolean) {
        val currentCallId = mCurrentCallStorage.getCurrentCallId()
        val currentCall = getCallState(mStatesOfCalls, currentCallId.toLong())
        if (mCallback != null && currentCall != null && transferredCall != null) {
            val originalCallAndTransferredCall: ArrayList<CallState> = ArrayList()
            originalCallAndTransferredCall.add(currentCall)
            originalCallAndTransferredCall.add(transferredCall)
            mTransferCall!!.setCalls(originalCallAndTransferredCall)
            mCallback!!.transferCall(transferredCall.callId, currentCall.callId)
            updateUi()
            if (isRightAfterClick) {
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_TRANSFER).build())
            } else {
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_WARM_COMPLETED).build())
            }
        }
    }

    /**
     * Does nothing unless a flip animation exists. It cancels the animation, moves the three
     * layers and the icon back to zero offset and hides them, restores the avatar's offset and
     * scale, then sets the icon to GONE so it takes no space.
     */
    @UiThread
    private fun clearAnimations() {
        if (mCallFlipAnimation != null) {
            mCallFlipAnimation!!.cancel()
            mCallFlipAnimation = null
            val views = arrayOfNulls<View>(4)
            views[0] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_animation_top_layer)
            views[1] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_animation_middle_top_layer)
            views[2] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_animation_middle_bottom_layer)
            views[3] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_icon)
            for (view in views) {
                view!!.translationX = 0.0f
                view.visibility = View.INVISIBLE
            }
            mCallImage!!.translationX = 0.0f
            mCallImage!!.scaleX = 1.0f
            mCallImage!!.scaleY = 1.0f
            views[3]!!.visibility = View.GONE
        }
    }

    /**
     * Flips the current call to the given extension; the click handler passes the user's own
     * extension. The UiCallFlip wrapper is stored before the callback is invoked, so the next
     * updateUi sees a matching id and shows the flip layout and animation. An empty extension or a
     * missing current call does nothing.
     */
    private fun doCallFlip(targetExtension: String) {
        if (mCallback != null && !TextUtil.isEmpty(
                targetExtension
            )
        ) {
            val currentCallId = mCurrentCallStorage.getCurrentCallId()
            val currentCall = getCallState(mStatesOfCalls, currentCallId.toLong())
            if (currentCall != null) {
                mCallFlip = UiCallFlip(
                    context, 1, currentCall,
                    mCallContactsInteractor, mICallDataLoadingListener, glideRequestManager
                )
                mCallback!!.transferCallToNumber(currentCallId, targetExtension)
                updateUi()
            }
        }
    }

    /**
     * Transfers the current call to a number. If another held call (state 5) has the same number,
     * it does an attended transfer to it; when several match, the last one wins because the loop
     * doesn't stop. Otherwise it creates a CallState from a new Call carrying the number in
     * dtmfCode, so the transfer wrapper has a second party to show, and transfers straight to the
     * number.
     */
    private fun doTransfer(transferredCallFrom: String?) {
        if (mCallback != null) {
            val currentCallId = mCurrentCallStorage.getCurrentCallId()
            val currentCall = getCallState(mStatesOfCalls, currentCallId.toLong())
            val statesOfCalls = getStatesOfCallsExcludeCurrent(false)
            if (currentCall != null) {
                var transferredToCall: CallState? = null
                var isTransferredCallBlind = false
                for (state in statesOfCalls) {
                    // held call with the same number
                    if (state.callState == 5
                        && PhoneUtils.isSameNumber(
                            transferredCallFrom,
                            state.getPhoneNumber()
                        )
                    ) {
                        transferredToCall = state
                    }
                }
                if (transferredToCall == null) {
                    val call = Call(
                        -3,
                        1,
                        false
                    )
                    call.dtmfCode = transferredCallFrom
                    transferredToCall = CallState(call)
                    isTransferredCallBlind = true
                }
                val originalCallAndTransferredCall: ArrayList<CallState> = ArrayList()
                originalCallAndTransferredCall.add(currentCall)
                originalCallAndTransferredCall.add(transferredToCall)
                // Set before the callback call so that updateUi and the calls panel recognise both
                // ids as part of the transfer.
                mTransferCall!!.setCalls(originalCallAndTransferredCall)
                if (isTransferredCallBlind) {
                    mCallback!!.transferCallToNumber(currentCallId, transferredCallFrom)
                } else {
                    mCallback!!.transferCall(
                        currentCallId,
                        transferredToCall.callId
                    )
                }
                updateUi()
            }
        }
    }

    /**
     * The direct transfer menu item is offered only with exactly one other active or held call;
     * this re-checks that before transferring to it.
     */
    private fun doWarmTransferToSecondCall() {
        val statesOfCalls = getStatesOfCallsExcludeCurrent(false)
        if (statesOfCalls.size == 1) {
            doWarmTransfer(statesOfCalls[0], true)
        }
    }

    /**
     * The dial pad hides with an animation, so its container stays visible until the animation
     * ends or is cancelled. Only a normal end also deselects the keypad button.
     */
    private val mDialpadAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            mDialPadContainer!!.visibility = View.GONE
            mKeypadBtn?.isSelected = false
        }

        override fun onAnimationCancel(animation: Animator) {
            mDialPadContainer!!.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Same deferred hiding for the switch-to-carrier dial pad container, on end and on cancel
     * alike.
     */
    private val mSwitchToCarrierDialPadAnimatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mDialPadSwitchToCarrierContainer!!.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                mDialPadSwitchToCarrierContainer!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }

    /**
     * Returns latest CallState of call in conference with current. Returns null if nobody in
     * conference with current.
     *
     * @return latest CallState of call in conference with current.
     */
    private val callInConferenceWithCurrent: CallState?
        get() {
            // Finds the first other call flagged as in conference when the current call is itself
            // in conference; otherwise null. The split button uses it to name the call to take out
            // of the conference.
            val currentCallId = mCurrentCallStorage.getCurrentCallId().toLong()
            val currentCall = getCallState(mStatesOfCalls, currentCallId)
            if (currentCall != null && currentCall.isCallInConference) {
                for (state in mStatesOfCalls) {
                    if (state.isCallInConference && state.callId.toLong() != currentCallId) {
                        return state
                    }
                }
            }
            return null
        }
    /**
     * One listener for every button, dispatched by view id. Toggle buttons flip their selected
     * state right away, before any new state or sound settings arrive; a later redraw then sets
     * them from the real state.
     */
    private val mBtnClickListener = View.OnClickListener { view ->
        if (mCallback != null) {
            when (view.id) {
                R.id.call_mute_btn -> {
                    // The button's selected state is treated as the current mute state; the
                    // inverse goes to the callback and to the button. Example: unselected means
                    // unmuted, so true is sent, the button turns selected and the ON event is
                    // logged.
                    val isMuted = mMuteBtn!!.isSelected
                    val new_state = !isMuted
                    mCallback!!.setMuted(currentCallId, new_state)
                    mMuteBtn!!.isSelected = new_state
                    if (!isMuted) {
                        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics.logEvent(
                            Event.Builder(EventNames.CALL_MUTE).apply { addParam(ParamNames.STATE, ParamValues.ON) }.build()
                        )
                    } else {
                        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics.logEvent(
                            Event.Builder(EventNames.CALL_MUTE).apply { addParam(ParamNames.STATE, ParamValues.OFF) }.build()
                        )
                    }
                }

                // The flip event is logged even when the user's extension is still unknown and
                // nothing is flipped.
                R.id.call_flip_btn -> {
                    val flipBtnExtension = mCurrentUserExtension
                    if (flipBtnExtension != null) {
                        doCallFlip(flipBtnExtension)
                    }
                    mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                        .logEvent(Event.Builder(EventNames.CALL_FLIP).build())
                }

                // The selected state before toggling decides the event: an unselected button means
                // the call is being put on hold, which logs ON.
                R.id.call_hold_btn -> {
                    val isCallHoldEnable = mHoldBtn!!.isSelected
                    mCallback!!.toggleHold(mCurrentCallStorage.getCurrentCallId())
                    mHoldBtn!!.isSelected = !isCallHoldEnable
                    if (!isCallHoldEnable) {
                        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics.logEvent(
                            Event.Builder(EventNames.CALL_HOLD).apply { addParam(ParamNames.STATE, ParamValues.ON) }.build()
                        )
                    } else {
                        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics.logEvent(
                            Event.Builder(EventNames.CALL_HOLD).apply { addParam(ParamNames.STATE, ParamValues.OFF) }.build()
                        )
                    }
                }

                // The keypad button's selected state doubles as the dial pad's open state.
                R.id.call_keypad_btn -> {
                    setDialPadShown(!mKeypadBtn!!.isSelected)
                    mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                        .logEvent(Event.Builder(EventNames.CALL_KEYPAD).build())
                }

                R.id.call_add_btn -> {
                    mCallback!!.addCall()
                    mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                        .logEvent(Event.Builder(EventNames.CALL_ADD).build())
                }

                R.id.call_to_conference_btn -> {
                    val callInConferenceWithCurrent = callInConferenceWithCurrent
                    if (callInConferenceWithCurrent != null) {
                        mCallback!!.splitCall(callInConferenceWithCurrent.callId)
                    }
                }

                // Not selected switches to route 8, the route setCallAudioRoute treats as speaker;
                // selected switches to route 1. These are the same routes the loudspeaker and
                // earpiece menu items use.
                R.id.call_speaker_btn -> {
                    val isSpeakerEnable = mSpeakerBtn!!.isSelected
                    if (mCallback != null) {
                        if (!isSpeakerEnable) {
                            setCallAudioRoute(
                                8,
                                null
                            )
                        } else {
                            setCallAudioRoute(
                                1,
                                null
                            )
                        }
                        updateSpeakerOptionsButton()
                    }
                    if (!isSpeakerEnable) {
                        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics.logEvent(
                            Event.Builder(EventNames.CALL_SPEAKER).apply { addParam(ParamNames.STATE, ParamValues.ON) }.build()
                        )
                    } else {
                        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics.logEvent(
                            Event.Builder(EventNames.CALL_SPEAKER).apply { addParam(ParamNames.STATE, ParamValues.OFF) }.build()
                        )
                    }
                }

                // The button stays selected while its popup is open; the popup's dismiss listener
                // clears it.
                R.id.call_speaker_options_btn -> {
                    mSpeakerOptionsBtn!!.isSelected = true
                    showSpeakerPopup(view)
                }

                // The menu was filled by the last active or held redraw, so an empty menu means no
                // options apply and nothing is shown. The dismiss and item listeners are attached
                // again on each show.
                R.id.call_more_options_btn -> if (mMoreOptionsPopupMenu!!
                        .menu
                        .size() > 0
                ) {
                    mMoreOptionsBtn!!.isSelected = true
                    mMoreOptionsPopupMenu!!.setOnDismissListener { mMoreOptionsBtn!!.isSelected = false }
                    mMoreOptionsPopupMenu!!.setOnMenuItemClickListener(mOnMenuItemClickListener)
                    mMoreOptionsPopupMenu!!.show()
                }

                R.id.call_drop_btn -> onDropBtn()
                // Warm-transfer mode is cleared after every completion attempt, whichever branch
                // doWarmTransfer took.
                R.id.call_complete_transfer_btn -> {
                    doWarmTransfer()
                    mCallingUtils.isWarmTransferMode.set(false)
                }
            }
        }
    }

    /**
     * Opens the conversation list with the full state list as an extra. The cast requires the list
     * to be an ArrayList. The chosen call comes back through onActivityResult under
     * REQUEST_CONVERSATIONS_ACTIVITY.
     */
    private fun showCallsPanelOpenConversations() {
        val context: Context = requireContext()
        val statesOfCalls = mStatesOfCalls as ArrayList<CallState>
        val intent = Intent(context, ConversationsActivity::class.java)
        intent.putExtra("net.evvotec.sip.ui.EXTRA_STATES_OF_CALLS", statesOfCalls)
        startActivityForResult(intent, REQUEST_CONVERSATIONS_ACTIVITY)
    }

    /**
     * The dialog gets the current call id as its session id, the quality state and
     * external-calling flag from the quality bar, and callbacks for switching to the carrier and
     * for reporting a call issue.
     */
    private fun showActiveCallStatistics() {
        val sessionId = mCurrentCallStorage.getCurrentCallId()
        val dialog = ActiveCallStatisticsDialog()
        val args = Bundle()
        args.putInt("sessionId", sessionId)
        dialog.arguments = args
        dialog.qualityHandler = { switchToCarrierClicked() }
        dialog.statisticsHandler = { showReportCallIssue() }
        dialog.qualityData = mNetworkQualityLayout!!.qualityState
        dialog.active = mNetworkQualityLayout!!.externalCallingEnabled
        dialog.show(childFragmentManager, "ActiveCallStatisticsDialog")
    }

    /**
     * Opens the report form only when the interactor has data for it; otherwise it only logs an
     * error.
     */
    private fun showReportCallIssue() {
        val callsInteractor: ICallsInteractor = mCallFragmentPresenter.callsInteractor
        val data: RateCallIssueData? = callsInteractor.getRateCallIssueData()
        if (data != null) {
            ReportCallIssueDialogFragment.Builder(requireActivity(), data, true).show()
        } else {
            mLogger.e("Call Report form isn't opened: No RateCallIssueData found", null)
        }
    }

    /**
     * Shared by the more-options popup and the speaker popup. Fixed ids are matched first. Any
     * other id is compared with the hashCode of each connected device, matching how
     * showSpeakerPopup assigned device item ids. A match routes audio to that device's address;
     * returning false leaves unmatched items unconsumed.
     */
    private val mOnMenuItemClickListener = PopupMenu.OnMenuItemClickListener { menuItem ->
        val itemId = menuItem.itemId
        when (itemId) {
            // loudspeaker
            7 -> {
                // Route 8 is also what setCallAudioRoute treats as speaker, so choosing it stops
                // proximity sensing.
                setCallAudioRoute(8, null)
                updateSpeakerOptionsButton()
                return@OnMenuItemClickListener true
            }

            // earpiece
            8 -> {
                setCallAudioRoute(1, null)
                updateSpeakerOptionsButton()
                return@OnMenuItemClickListener true
            }

            // bluetooth
            9 -> {
                setCallAudioRoute(2, null)
                updateSpeakerOptionsButton()
                return@OnMenuItemClickListener true
            }

            // warm transfer
            12 -> {
                // Puts the current call on hold, asks the storage to record the transferred call
                // id that getTransferredCall later reads back, enters warm-transfer mode, then
                // opens the main screen with the warm-transfer extra so a second call can be made.
                onTransferClicked()
                mCurrentCallStorage.saveTransferredCallId()
                mCallingUtils.isWarmTransferMode.set(true)
                val warmTransfer = Intent(CallScapeApp.instance.getContext(), MainActivity::class.java)
                warmTransfer.putExtra("net.evvotec.sip.ui.EXTRA_WARM_TRANSFER", true)
                startActivity(warmTransfer)
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_WARM).build())
                return@OnMenuItemClickListener true
            }

            // blind transfer
            1 -> {
                // Puts the current call on hold before opening the main screen with the
                // blind-transfer extra.
                onTransferClicked()
                val blindTransfer = Intent(CallScapeApp.instance.getContext(), MainActivity::class.java)
                blindTransfer.putExtra("net.evvotec.sip.ui.EXTRA_BLIND_TRANSFER", true)
                startActivity(blindTransfer)
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_BLIND).build())
                return@OnMenuItemClickListener true
            }

            // Ids 2 and 3 are consumed without any action.
            2, 3 -> return@OnMenuItemClickListener true

            // switch to carrier
            11 -> {
                switchToCarrierClicked()
                return@OnMenuItemClickListener true
            }

            // join calls
            4 -> {
                // Joins only when exactly one other active or held call exists. The conference
                // wrapper gets both calls before the callback joins them, so the redraw shows the
                // merged call. The conference event is logged whether or not a join happened.
                if (mCallback != null) {
                    val currentCallId = mCurrentCallStorage.getCurrentCallId()
                    val currentCall = getCallState(mStatesOfCalls, currentCallId.toLong())
                    val callsForJoin: List<CallState> = getStatesOfCallsExcludeCurrent(false)

                    // Join calls.
                    if (currentCall != null && callsForJoin.size == 1) {
                        val callForJoin = callsForJoin[0]
                        val originalCallAndTransferredCall: ArrayList<CallState> = ArrayList()
                        originalCallAndTransferredCall.add(currentCall)
                        originalCallAndTransferredCall.add(callForJoin)
                        mConferenceCall!!.setCalls(originalCallAndTransferredCall)
                        mCallback!!.joinCalls(currentCallId, callForJoin.callId)
                        updateUi()
                    }
                }
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_CONFERENCE).build())
                return@OnMenuItemClickListener true
            }

            // transfer to the second call
            5 -> {
                doWarmTransferToSecondCall()
                return@OnMenuItemClickListener true
            }

            // add call
            6 -> {
                mCallback?.addCall()
                return@OnMenuItemClickListener true
            }

            // park call
            10 -> {
                if (mCallback != null) {
                    val currentCall = mCurrentCallStorage.getCurrentCallId()
                    mCallback!!.parkCall(currentCall)
                }
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_PARK).build())
                return@OnMenuItemClickListener true
            }

            // call statistics
            13 -> {
                CallStatisticsDialog.Builder(this, mCurrentCallStorage.getCurrentCallId()).show()
                return@OnMenuItemClickListener true
            }
        }
        // Reached only for ids that no fixed case handled. A device whose hashCode matches was
        // listed by showSpeakerPopup and is selected through route 2 with its address.
        val devices = mSoundSettings.connectedDevices as List<ConnectedDevice>
        var selectedDevice: ConnectedDevice? = null
        for (device in devices) {
            if (device.hashCode() == menuItem.itemId) {
                selectedDevice = device
                break
            }
        }
        if (selectedDevice != null) {
            setCallAudioRoute(2, selectedDevice.address)
            updateSpeakerOptionsButton()
            return@OnMenuItemClickListener true
        }
        return@OnMenuItemClickListener false
    }

    /**
     * Remembers the number for onConfirmed, because the dialog returns only a result and its tag.
     * The tag is what lets onConfirmed recognise this dialog's answer.
     */
    private fun showSwitchToCarrierConfirmationDialog(phoneNumber: String?) {
        mSwitchToCarrierPhoneNumber = phoneNumber
        val builder: BaseDialogFragment.Builder<*> = ConfirmationDialog.Builder(this)
        val config = builder.config
        config.tag = CONFIRM_SWITCH_TO_CARRIER_DIALOG_TAG
        builder.setTitle(2132017835)
        config.message = requireContext().getString(
            2132017834,
            PhoneUtils.formatNumber(phoneNumber)
        )
        builder.setButtonResIds(2132017833, 2132018191)
        builder.show()
    }

    /**
     * Leaves the decision to the presenter; the dial pad or confirmation dialog opens when
     * showSwitchToCarrier is called.
     */
    private fun switchToCarrierClicked() {
        mCallFragmentPresenter.switchToCarrierClicked()
    }

    /**
     * Runs after mStatesOfCalls already holds the new list, so lastCall is the new last entry
     * while mLastCallId and mPreviousCallStatesCount still describe the previous update. Example:
     * the previous list had ids [10, 12] and the new one has [10]; since 12 > 10 and 1 < 2,
     * warm-transfer mode is cleared. A growing count logs the add-completed event. An empty list
     * or an invalid last id leaves both counters unchanged.
     */
    private fun updateWarmTransferMode(newStateOfCalls: List<CallState>) {
        if (mStatesOfCalls.isEmpty()) {
            return
        }
        val lastCall = mStatesOfCalls[mStatesOfCalls.size - 1]
        val lastCallId = lastCall.callId.toLong()
        val numOfCalls = newStateOfCalls.size
        if (Call.Companion.isValidCallId(lastCallId.toInt())) {
            // Reset warm transfer mode when a call has gone
            if (::mCallingUtils.isInitialized && mLastCallId > lastCallId && numOfCalls < mPreviousCallStatesCount) {
                mCallingUtils.isWarmTransferMode.set(false)
            }
            if (::mCallFragmentPresenter.isInitialized && mPreviousCallStatesCount < numOfCalls) {
                mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                    .logEvent(Event.Builder(EventNames.CALL_ADD_COMPLETED).build())
            }
            mPreviousCallStatesCount = numOfCalls.toLong()
            mLastCallId = lastCallId
        }
    }

    /**
     * JvmName is needed because the property setter would otherwise compile to
     * setCurrentCallId(int) and clash with the explicit function below. Assigning -1 through it is
     * ignored.
     */
    var currentCallId: Int
        get() = mCurrentCallStorage.getCurrentCallId()
        @JvmName("assignCurrentCallId")
        set(value) = setCurrentCallId(value)
    val currentCall: CallState?
        get() = getCallState(mStatesOfCalls, currentCallId.toLong())

    /**
     * Writes -1 directly, the only way besides updateCurrentCallId to clear the id, since
     * setCurrentCallId ignores -1.
     */
    fun resetCurrentCallId() {
        mCurrentCallStorage.setCurrentCallId(-1)
    }

    /**
     * -1 is ignored, so newInstance with no call id leaves the stored current call untouched.
     */
    fun setCurrentCallId(callId: Int) {
        if (callId != -1) {
            mCurrentCallStorage.setCurrentCallId(callId)
        }
    }

    /**
     * Clears the current id and re-runs selection on the same list. updateStates then picks the
     * outgoing target, or the first active, incoming or outgoing call, or the last held call, or
     * the first call.
     */
    fun updateCurrentCallId() {
        mCurrentCallStorage.setCurrentCallId(-1)
        updateStateOfCalls(mStatesOfCalls)
    }

    /**
     * Carrier switching is offered only when the device language differs from the language of
     * LocaleUtils' japaneseLocale and external calls are available; the result is handed to the
     * quality bar.
     */
    fun updateExternalCallAvailability(isExternalCallsAvailable: Boolean) {
        val activity = requireActivity()
        // Current locale
        val currentLocale = LocaleUtils.getCurrentLocale(requireContext())
        val isSameLanguage = currentLocale.language == mLocaleUtils.japaneseLocale.language
        val isCarrierCallsTransferAvailable = !isSameLanguage && isExternalCallsAvailable
        mNetworkQualityLayout!!.externalCallingEnabled = isCarrierCallsTransferAvailable
    }

    /**
     * Ignored before initUi or when the quality feature is off. The update is posted to the bar's
     * own queue, so it runs on the UI thread whatever thread reports the quality.
     */
    fun updateNetworkQualityWarning(quality: CallQuality?) {
        if (mNetworkQualityLayout != null && mIsUserCallQualityEnabled) {
            mNetworkQualityLayout!!.post { updateNetworkQualityWarningAction(quality) }
        }
    }

    /**
     * quality must be non-null. Ordinal 0 hides the indicator, passing true when the back-to-call
     * layout isn't visible; ordinals 1 to 4 call the four show methods in order; any other ordinal
     * changes nothing.
     */
    private fun updateNetworkQualityWarningAction(quality: CallQuality?) {
        when (quality!!.ordinal) {
            0 -> mNetworkQualityLayout!!.hideQuality(
                mBackToCallLayout!!.visibility != View.VISIBLE
            )
            1 -> {
                mNetworkQualityLayout!!.showGood()
            }
            2 -> {
                mNetworkQualityLayout!!.showMedium()
            }
            3 -> {
                mNetworkQualityLayout!!.showCritical()
            }
            4 -> {
                mNetworkQualityLayout!!.showNoConnection()
            }
        }
    }

    /**
     * Sets new call audio route and updates proximity handling of the activity
     */
    private fun setCallAudioRoute(newRoute: Int, deviceName: String?) {
        // Proximity sensing changes only for a started ProximitySensorActivity host. Route 8 stops
        // sensing, any other route starts it with false.
        mCallback?.setAudioRoute(currentCallId, newRoute, deviceName)
        val activity = activity
        if (activity != null && activity is ProximitySensorActivity) {
            val onSpeaker = newRoute == 8
            if (activity.isStarted) if (onSpeaker) activity.stopProximitySensing() else activity.startProximitySensing(false)
        }
    }

    /**
     * The settings are stored at once on the calling thread, so later redraws use them even if
     * this screen is not yet ready. The button refresh is posted to the UI thread and skipped when
     * there is no view.
     */
    fun updateSoundSettings(newSoundSettings: SoundSettings) {
        mLogger.i("[CallFragment.updateSoundSettings]")
        mSoundSettings = newSoundSettings
        safeRunOnUiThread {
            if (view == null) {
                return@safeRunOnUiThread
            }
            val currentCall = currentCall
            // active, holding or outgoing call
            if (currentCall != null && (currentCall.callState == 0
                        || currentCall.callState == 5
                        || currentCall.callState == 4)
            ) {
                mMuteBtn!!.isSelected = mSoundSettings.isMuted
                updateSpeakerOptionsButton()
            }
        }
    }

    /**
     * Main entry for new call states. The list and warm-transfer bookkeeping are updated on the
     * calling thread; mode, selection and redraw happen on the UI thread only when a view exists.
     * Any outgoing call forces outgoing mode here; only updateStates ever switches back.
     */
    fun updateStateOfCalls(newStateOfCalls: List<CallState>) {
        mLogger.i("[CallFragment.updateStateOfCalls]")
        mStatesOfCalls = newStateOfCalls
        updateWarmTransferMode(newStateOfCalls)
        safeRunOnUiThread {
            if (view == null) {
                return@safeRunOnUiThread
            }

            // If there is call in outgoing state - switch to outgoing mode
            for (state in newStateOfCalls) {
                if (state.callState == 4) {
                    mMode = MODE_OUTGOING_CALL
                    break
                }
            }
            updateStates(newStateOfCalls)
            updateUi()
        }
    }

    @UiThread
    private fun updateStates(newStateOfCalls: List<CallState>) {
        mLogger.i("[CallFragment.updateStates]")
        var newCurrentCallId = -1
        if (mMode == MODE_OUTGOING_CALL) {
            var prevCall: CallState? = null
            var nextCall: CallState? = null
            for (newState in newStateOfCalls) {
                if (newState.callId == -2) {
                    prevCall = newState
                } else if (newState.callState == 4) {
                    nextCall = newState
                    prevCall = null
                    break
                }
            }
            if (nextCall != null) {
                newCurrentCallId = nextCall.callId
            } else if (prevCall != null) {
                newCurrentCallId = prevCall.callId
            }
        }
        if (newCurrentCallId != -1) {
            mCurrentCallStorage.setCurrentCallId(newCurrentCallId)
        } else {
            mMode = MODE_ACTIVE_CALL
            val currentCallId = mCurrentCallStorage.getCurrentCallId()
            val currentCall = getCallState(newStateOfCalls, currentCallId.toLong())
            if (currentCall == null) {
                var nextActiveCallId = findNextActiveCallId(newStateOfCalls)
                if (nextActiveCallId == -1 && newStateOfCalls.size > 0) {
                    nextActiveCallId = newStateOfCalls[0].callId
                }
                mCurrentCallStorage.setCurrentCallId(nextActiveCallId)
            } else if (currentCall.callState != 0) {
                for (newState in newStateOfCalls) {
                    if (newState.callState == 0) {
                        mCurrentCallStorage.setCurrentCallId(newState.callId)
                        break
                    }
                }
            }
        }
        mStatesOfCalls = newStateOfCalls
        updateUiCalls(newStateOfCalls)
        // The merged wrappers see the same list as the single wrappers, so their contains checks
        // in updateUi match this update.
        mConferenceCall!!.updateCallStates(mStatesOfCalls)
        mTransferCall!!.updateCallStates(mStatesOfCalls)
        // The host is told only after the current id and all wrappers agree with the new list.
        mCallback?.onCallStatesUpdated()
        mLogger.d("[updated, mCurrentCallId:" + mCurrentCallStorage.getCurrentCallId() + "]", null)
    }

    /**
     * Returns the first call that is active, incoming or outgoing, in list order; otherwise the
     * last held call, because each held entry overwrites the previous one; otherwise -1. Example:
     * held 3 then held 4 gives 4, while held 3 then incoming 6 gives 6.
     */
    private fun findNextActiveCallId(states: List<CallState>): Int {
        var nextActiveCallId = -1
        for (newState in states) {
            val state = newState.callState
            val callId = newState.callId
            // active, incoming or outgoing call is preferred over a held one
            if (state == 0 || state == 3 || state == 4) {
                return callId
            }
            if (state == 5) {
                nextActiveCallId = callId
            }
        }
        return nextActiveCallId
    }

    /**
     * Linear search by id. -1 never matches, even if some state carried that id, so a cleared
     * current id always yields null.
     */
    private fun getCallState(states: List<CallState>, callId: Long): CallState? {
        if (callId != -1L) {
            for (state in states) {
                if (state.callId.toLong() == callId) {
                    return state
                }
            }
        }
        return null
    }

    /**
     * An empty or null list drops every entry from the map. Otherwise each wrapper is offered the
     * new list; one that reports false is released and removed through the iterator, which avoids
     * a ConcurrentModificationException. Ids still missing get new UiSingleCall wrappers.
     */
    private fun updateUiCalls(newStateOfCalls: List<CallState>?) {
        mLogger.i("[CallFragment.updateUiCalls]")
        if (newStateOfCalls == null || newStateOfCalls.isEmpty()) {
            mUiCalls.clear()
            return
        }

        // looking for dead calls in mUiCalls and removing them
        val iterator = mUiCalls.entries.iterator()
        while (iterator.hasNext()) {
            val uiCall = iterator.next().value
            if (!uiCall.updateCallStates(newStateOfCalls)) {
                uiCall.release()
                iterator.remove()
            }
        }
        for (c in newStateOfCalls) {
            if (!mUiCalls.containsKey(c.callId)) {
                val uiCall: UiCall = UiSingleCall(
                    context, 1, c,
                    mCallContactsInteractor, mICallDataLoadingListener, glideRequestManager
                )
                mUiCalls[c.callId] = uiCall
            }
        }
    }

    /**
     * Prepares UI for updating
     */
    @UiThread
    private fun updateUi() {
        // Draws nothing when there is no current call. Otherwise it sets the agent or hunt-group
        // banner, the title margin and the warm-transfer row, then dispatches on the current
        // call's state. When several wrappers could show the call, the transfer wrapper wins, then
        // the flip wrapper, then the conference wrapper, then the single wrapper.
        mLogger.i("[CallFragment.updateUi]")
        val currentCallId = mCurrentCallStorage.getCurrentCallId()
        val callId = currentCallId.toLong()
        val currentCall = getCallState(mStatesOfCalls, callId)
        if (currentCall != null) {
            // originType "cca" shows the tele-agent banner and "hg" the hunt-group banner; the
            // hunt-group caption is a text resource, a colon, a space and the forwardedFrom value.
            val callForwardMode = currentCall.originType
            val isCallCenterAgent = "cca" == callForwardMode
            val isHuntGroup = "hg" == callForwardMode

            // update hunt group name and view according to call mode
            mIsTeleAgentOrHuntGroupInAction = isCallCenterAgent || isHuntGroup
            mTeleAgentView!!.visibility =
                if (mIsTeleAgentOrHuntGroupInAction && isCallCenterAgent) View.VISIBLE else View.GONE
            mHuntGroupView!!.visibility =
                if (mIsTeleAgentOrHuntGroupInAction && isHuntGroup) View.VISIBLE else View.GONE
            if (mHuntGroupView!!.visibility == View.VISIBLE) {
                val huntGroupCaption = StringBuilder()
                huntGroupCaption.append(getString(2132018070))
                huntGroupCaption.append(TextUtil.COLON)
                huntGroupCaption.append(TextUtil.SPACE)
                huntGroupCaption.append(currentCall.forwardedFrom)
                mHgName!!.text = huntGroupCaption
            }
            val layoutParams = mCallTitle!!.layoutParams as RelativeLayout.LayoutParams
            // The title's top margin is removed while a banner is shown, so the banner takes its
            // place.
            layoutParams.topMargin = if (mIsTeleAgentOrHuntGroupInAction) 0 else resources.getDimension(
                2131165305
            ).toInt()
            mCallTitle!!.layoutParams = layoutParams
            // Safe to dereference the current call inside, because this runs only after the null
            // check above.
            updateUiForWarmTransfer()
            when (currentCall.callState) {
                // incoming
                3 -> {
                    updateUiForIncomingOrEndedOrTransferredCall(mUiCalls[currentCallId])

                    // update calls panel if any
                    updateCallsPanel()
                }

                // outgoing
                4 -> {
                    updateUiForOutgoingState(mUiCalls[currentCallId])
                    hideCallsPanel()
                }

                // active
                0 -> {
                    if (mTransferCall!!.contains(callId)) {
                        updateUiForIncomingOrEndedOrTransferredCall(mTransferCall)
                    } else {
                        val callFlip = mCallFlip
                        // The flip wrapper is used only while it still belongs to the current
                        // call; after the current id changes, the normal wrappers take over.
                        if (callFlip != null && callFlip.callState.callId == currentCallId) {
                            updateUiForCallFlip(callFlip)
                        } else {
                            val activeCall: UiCall? =
                                if (mConferenceCall!!.contains(callId)) mConferenceCall else mUiCalls[currentCallId]
                            if (activeCall != null) {
                                updateUiForActiveState(activeCall)
                            }
                            // Only this branch starts duration ticks. The tick then keeps
                            // rescheduling itself while the call stays active and is not part of a
                            // transfer.
                            scheduleNextCallDurationUpdate()
                        }
                    }

                    // update calls panel if any
                    updateCallsPanel()
                }

                // holding
                5 -> {
                    if (mTransferCall!!.contains(callId)) {
                        updateUiForIncomingOrEndedOrTransferredCall(mTransferCall)
                    } else {
                        val holdCall: UiCall? =
                            if (mConferenceCall!!.contains(callId)) mConferenceCall else mUiCalls[currentCallId]
                        if (holdCall != null) {
                            updateUiForHoldState(holdCall)
                        }
                    }

                    // update calls panel if any
                    updateCallsPanel()
                }

                // ended
                1 -> {
                    // Ended calls use the same precedence as live ones, except that the conference
                    // wrapper is checked before the transfer wrapper.
                    val endedCall: UiCall? = if (mConferenceCall!!.contains(callId)) {
                        mConferenceCall
                    } else if (mTransferCall!!.contains(callId)) {
                        mTransferCall
                    } else {
                        val callFlip = mCallFlip
                        if (callFlip != null && callFlip.callState.callId == currentCallId) callFlip else mUiCalls[currentCallId]
                    }
                    updateUiForEndedCall(endedCall)

                    // update calls panel if any
                    updateCallsPanel()
                }

                else -> mLogger.e("[Incorrect call state]", null)
            }
        }
    }

    /**
     * Shows the complete-transfer row only in warm-transfer mode with at least one other active or
     * held call, and only when the current call is active or outgoing. An active call gets an
     * enabled button; an outgoing one gets the button disabled with another image. A current call
     * must exist.
     */
    private fun updateUiForWarmTransfer() {
        val numOfCalls = getStatesOfCallsExcludeCurrent(false).size
        val currentCallId = mCurrentCallStorage.getCurrentCallId().toLong()
        val callState = getCallState(mStatesOfCalls, currentCallId)!!.callState
        if (mCallingUtils.isWarmTransferMode.get() && numOfCalls > 0 && (callState == 0 || callState == 4)) {
            if (callState == 0) {
                mCompleteTransferBtn!!.setImageResource(2131231521)
                mCompleteTransferBtn!!.isEnabled = true
            } else {
                mCompleteTransferBtn!!.setImageResource(2131231522)
                mCompleteTransferBtn!!.isEnabled = false
            }
            mCompleteTransferBtn!!.visibility = View.VISIBLE
            mCompleteTransferLabel!!.visibility = View.VISIBLE
            mEndCallLabel!!.visibility = View.VISIBLE
        } else {
            mCompleteTransferBtn!!.visibility = View.GONE
            mCompleteTransferLabel!!.visibility = View.GONE
            mEndCallLabel!!.visibility = View.GONE
        }
    }

    @UiThread
    private fun updateCallsPanel() {
        // Lists other calls including ended ones. Conference members, transfer members and ended
        // calls are then removed from the count, and flags remember that they were there. Example:
        // current A is active, B is held and C has ended, so one call remains and the panel shows
        // B alone while C is ignored.
        val callsForPanel: MutableList<CallState> = getStatesOfCallsExcludeCurrent(true).toMutableList()
        var numOfCalls = callsForPanel.size
        var containsConference = false
        var containsTransfer = false
        var numOfEndedCalls = 0
        var endedCallId = -1

        // call of such type should not be counted in calls panel
        val iterator: MutableIterator<CallState> = callsForPanel.iterator()
        while (iterator.hasNext()) {
            val callState = iterator.next()
            val callId = callState.callId.toLong()
            if (mConferenceCall!!.contains(callId)) {
                containsConference = true
                numOfCalls--
                iterator.remove()
            } else if (mTransferCall!!.contains(callId)) {
                containsTransfer = true
                numOfCalls--
                iterator.remove()
            } else if (callState.callState == 1) {
                endedCallId = callState.callId
                numOfCalls--
                numOfEndedCalls++
                iterator.remove()
            }
        }
        // Nothing live apart from the current call. The panel then shows a remembered finished
        // call, a new single ended call or a count of ended calls, or is hidden when there is
        // none.
        if (numOfCalls == 0 && !containsConference && !containsTransfer) {
            if (mCallsPanelFinishedCall == null && numOfEndedCalls == 0) {
                hideCallsPanel() // there is not odd calls
            } else if (numOfEndedCalls == 0) {
                // only single finished call for calls panel
                val finishedCall = mCallsPanelFinishedCall
                if (finishedCall!!.getMode() == 3) {
                    mCallsPanelTitle!!.text = CallerIdGroups.resolveAnonymousName(context, finishedCall.title)
                    mCallsPanelInfo!!.text = finishedCall.info
                    mCallsPanelImage!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, 2131231554,
                            requireContext().theme
                        )
                    )
                    mCallsPanelCover!!.visibility = View.VISIBLE
                    mCallsPanel!!.setOnClickListener(null)
                } else {
                    showSingleCallInCallsPanel(finishedCall)
                }
            } else if (numOfEndedCalls == 1) {
                // only one call should be displayed on CallsPanel
                mCallsPanelFinishedCall = mUiCalls[endedCallId]
                showSingleCallInCallsPanel(mCallsPanelFinishedCall)

                // schedule self-destruction of call
                scheduleCallEndedLifetimeExpiredAction(mCallsPanelFinishedCall)
            } else {
                // multiple calls panel
                val multipleEndedCallsTitle = getString(2132017447, numOfEndedCalls)
                val callsPanelInfo = getString(2132017439)
                mCallsPanelTitle!!.text = multipleEndedCallsTitle
                mCallsPanelInfo!!.text = callsPanelInfo
                mCallsPanelImage!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, 2131231554,
                        requireContext().theme
                    )
                )
                mCallsPanelCover!!.visibility = View.VISIBLE
                mCallsPanel!!.setOnClickListener(null)
                val finishedCalls: UiCall = UiMultipleFinishedCalls(
                    context, 3,
                    null, null, glideRequestManager
                )
                finishedCalls.title = multipleEndedCallsTitle
                finishedCalls.info = callsPanelInfo
                mCallsPanelFinishedCall = finishedCalls

                // schedule self-destruction of call
                scheduleCallEndedLifetimeExpiredAction(finishedCalls)
            }
        } else {
            mCallsPanel!!.visibility = View.VISIBLE
            // Only conference or transfer members remain; when both are present the conference
            // branch wins. A wrapper with status 1 moves to the finished slot with its own
            // lifetime and is replaced by a fresh wrapper, so the next join or transfer starts
            // empty.
            if (numOfCalls == 0) {
                // in case when only conference call or transferred call is present
                if (!containsConference) {
                    if (mTransferCall!!.getStatus() == 1) {
                        // case when transferred call is already in finished state, but still presented in ui
                        mCallsPanelFinishedCall = mTransferCall
                        showSingleCallInCallsPanel(mCallsPanelFinishedCall)

                        // scheduling self-destruction of call
                        scheduleCallEndedLifetimeExpiredAction(mCallsPanelFinishedCall)
                        mTransferCall = UiTransferCall(
                            context, mCallContactsInteractor, mICallDataLoadingListener,
                            glideRequestManager
                        )
                    } else { // case when transferred call is still live
                        showSingleCallInCallsPanel(mTransferCall)
                    }
                } else {
                    if (mConferenceCall!!.getStatus() == 1) {
                        mCallsPanelFinishedCall = mConferenceCall
                        showSingleCallInCallsPanel(mCallsPanelFinishedCall)
                        scheduleCallEndedLifetimeExpiredAction(mCallsPanelFinishedCall)
                        mConferenceCall = UiConferenceCall(
                            context, mCallContactsInteractor, mICallDataLoadingListener,
                            glideRequestManager
                        )
                    } else {
                        showSingleCallInCallsPanel(mConferenceCall)
                    }
                }
            } else {
                // Each live merged pair counts as one more panel entry. Example: one separate held
                // call plus a live conference gives 2, so the count summary is shown instead of a
                // single call.
                if (containsConference && mConferenceCall!!.getStatus() != 1) {
                    // increasing number of calls on panel for conference call if it's not ending
                    numOfCalls++
                }
                if (containsTransfer && mTransferCall!!.getStatus() != 1) {
                    // the same with transferred call
                    numOfCalls++
                }
            }
            // With exactly one entry left, callsForPanel holds only separate calls, so its first
            // element is the one to show.
            if (numOfCalls == 1) {
                showSingleCallInCallsPanel(mUiCalls[callsForPanel[0].callId])
            } else if (numOfCalls > 1) {
                // multiple calls panel
                mCallsPanelTitle!!.text = getString(2132017447, numOfCalls)
                mCallsPanelInfo!!.setText(2132017451)
                mCallsPanelImage!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, 2131231554,
                        requireContext().theme
                    )
                )
                mCallsPanelCover!!.visibility = View.GONE
                // Several entries open the conversation list on tap rather than switching
                // directly.
                mCallsPanel!!.setOnClickListener { showCallsPanelOpenConversations() }
            }
        }
    }

    @UiThread
    private fun showSingleCallInCallsPanel(call: UiCall?) {
        // Single calls (mode 0) show their image scaled to the panel size and cut to a circle, or
        // the default drawable when the image is missing or recycled. Merged calls draw up to two
        // images into the left and right halves of a blank ARGB_8888 bitmap. Status 1 gives the
        // finished look with a cover and no tap action; otherwise a tap switches to the call.
        mCallsPanelTitle!!.text = CallerIdGroups.resolveAnonymousName(context, call!!.title)
        val imageSize = resources.getDimensionPixelSize(2131165321)
        if (call.getMode() == 0) {
            val callImage = call.getImage()
            if (callImage == null || callImage.isRecycled) {
                mCallsPanelImage!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, call.getDefaultImageRes(),
                        requireContext().theme
                    )
                )
            } else {
                val resized =
                    ImageUtils.scaleBitmap(callImage, imageSize.toFloat(), imageSize.toFloat())
                mCallsPanelImage!!.setImageBitmap(ImageUtils.getCircleBitmap(resized))
            }
        } else {
            val images = call.getImages()
            var conferenceImageInbound: Bitmap? = null
            var conferenceImageOutbound: Bitmap? = null
            if (images != null) {
                if (images.size > 0 && !images[0].isRecycled) {
                    conferenceImageInbound = images[0]
                }
                if (images.size > 1 && !images[1].isRecycled) {
                    conferenceImageOutbound = images[1]
                }
            }
            if (conferenceImageInbound == null && conferenceImageOutbound == null) {
                mCallsPanelImage!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, call.getDefaultImageRes(),
                        requireContext().theme
                    )
                )
            } else {
                val imageView = mCallsPanelImage
                val context: Context = requireContext()
                var bitmap = Bitmap.createBitmap(
                    imageSize,
                    imageSize,
                    Bitmap.Config.ARGB_8888
                )
                if (conferenceImageInbound != null) {
                    val newBitmap =
                        ImageUtils.drawHalfBitmap(context, bitmap, conferenceImageInbound, true)
                    // drawHalfBitmap returns a new bitmap, so the previous canvas, first the blank
                    // one created above, is recycled to free its memory.
                    bitmap.recycle()
                    bitmap = newBitmap
                }
                if (conferenceImageOutbound != null) {
                    val newBitmap =
                        ImageUtils.drawHalfBitmap(context, bitmap, conferenceImageOutbound, false)
                    bitmap.recycle()
                    bitmap = newBitmap
                }
                imageView!!.setImageBitmap(bitmap)
            }
        }
        if (call.getStatus() == 1) {
            mCallsPanelInfo!!.setText(2132017439)
            mCallsPanelCover!!.visibility = View.VISIBLE
            mCallsPanel!!.setOnClickListener(null)
        } else {
            mCallsPanelInfo!!.setText(2132017451)
            mCallsPanelCover!!.visibility = View.GONE
            mCallsPanel!!.setOnClickListener { showSingleCallInCallsPanelClick(call) }
        }
    }

    /**
     * Makes the tapped call current, requests an animated avatar change for the next redraw, and
     * toggles hold on that call; the screen is redrawn when the resulting state update arrives.
     */
    private fun showSingleCallInCallsPanelClick(call: UiCall) {
        // switches to the chosen call
        mCurrentCallStorage.setCurrentCallId(call.getCallId())
        mImageChanger!!.isAnimationRequested = true
        mCallback?.toggleHold(mCurrentCallStorage.getCurrentCallId())
        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
            .logEvent(Event.Builder(EventNames.CALL_SWAP).build())
    }

    @UiThread
    private fun hideCallsPanel() {
        mCallsPanel!!.visibility = View.GONE
        mCallsPanel!!.setOnClickListener(null)
    }

    @UiThread
    private fun updateMainCallData(call: UiCall?, updateInfoWithDuration: Boolean) {
        // A redraw for any other wrapper ends a running flip animation; the flip wrapper keeps it
        // running.
        if (call !== mCallFlip) {
            clearAnimations()
        }

        // title
        val callTitle = CallerIdGroups.resolveAnonymousName(context, call!!.title)
        // A forwarded call combines the mapped forwarding reason, the secondary text and the
        // caller title in one formatted title.
        if (isCallForward(call)) {
            val callFrom = call.callForwardReason
            val callForwardMapped = CallForwardingMapper.getReasonText(context, callFrom)
            val tempTitle =
                getString(2132018565, callForwardMapped, call.secondaryText, callTitle)
            mCallTitle!!.text = tempTitle
        } else {
            mCallTitle!!.text = callTitle
        }

        // info
        mCallInfo!!.text = if (updateInfoWithDuration) call.getInfoWithDuration() else call.info

        // image
        val imageChanger = mImageChanger!!
        val callImage = mCallImage!!
        if (call.getMode() == 0) { // non-conference
            callImage.setDefaultPrimaryImageDrawable(call.getDefaultImageRes())
            val image = call.getImage()
            // Both fades are cancelled and reset first, so a change that starts mid-animation
            // begins from a clean state. Pending bitmaps already applied by the listener are
            // dropped so they aren't held longer than needed.
            imageChanger.fadeOutAnimation.cancel()
            imageChanger.fadeOutAnimation.reset()
            imageChanger.fadeInAnimation.cancel()
            imageChanger.fadeInAnimation.reset()
            if (imageChanger.isImageShown) {
                imageChanger.pendingImage = null
                imageChanger.pendingMergeImage1 = null
                imageChanger.pendingMergeImage2 = null
            }
            // An animated change happens once per request: the flag is cleared, the image is
            // stashed, and the fade-out listener applies it and fades back in. Without a request
            // the image is set at once.
            if (imageChanger.isAnimationRequested) {
                imageChanger.isAnimationRequested = false
                imageChanger.isMergeImage = false
                imageChanger.isImageShown = false
                imageChanger.pendingImage = image
                imageChanger.fadeOutAnimation.setAnimationListener(AnimatedImageChanger.Listener(imageChanger, callImage))
                callImage.startAnimation(imageChanger.fadeOutAnimation)
            } else {
                callImage.setPrimaryImage(image)
            }
        } else { // conference merge call
            val images = call.getImages()
            var conferenceImageInbound: Bitmap? = null
            var conferenceImageOutbound: Bitmap? = null
            if (images != null) {
                if (images.size > 0) {
                    conferenceImageInbound = images[0]
                }
                if (images.size > 1) {
                    conferenceImageOutbound = images[1]
                }
            }
            imageChanger.fadeOutAnimation.cancel()
            imageChanger.fadeOutAnimation.reset()
            imageChanger.fadeInAnimation.cancel()
            imageChanger.fadeInAnimation.reset()
            if (imageChanger.isImageShown) {
                imageChanger.pendingImage = null
                imageChanger.pendingMergeImage1 = null
                imageChanger.pendingMergeImage2 = null
            }
            // Same two paths for merged calls, with the two images stored as a merge pair.
            if (imageChanger.isAnimationRequested) {
                imageChanger.isAnimationRequested = false
                imageChanger.isMergeImage = true
                imageChanger.isImageShown = false
                imageChanger.pendingMergeImage1 = conferenceImageInbound
                imageChanger.pendingMergeImage2 = conferenceImageOutbound
                imageChanger.fadeOutAnimation.setAnimationListener(AnimatedImageChanger.Listener(imageChanger, callImage))
                callImage.startAnimation(imageChanger.fadeOutAnimation)
            } else {
                callImage.setImagesForMerge(conferenceImageInbound, conferenceImageOutbound)
            }
        }
    }

    @UiThread
    private fun updateUiForCallFlip(call: UiCall) {
        // During a flip every control is disabled and the dial pad closes. Add or split is shown
        // according to merged mode (mode 1). No cover is drawn, so the flip animation stays
        // visible.
        mLogger.i("[CallFragment.updateUiForCallFlip]")
        updateMainCallData(call, false)
        mMuteBtn!!.isEnabled = false
        mMuteBtn!!.isSelected = false
        mCallFlipBtn!!.isEnabled = false
        mHoldBtn!!.isEnabled = false
        mHoldBtn!!.isSelected = false
        mKeypadBtn!!.isEnabled = false
        mKeypadBtn!!.isSelected = false
        mDialPadContainer!!.visibility = View.GONE
        val isCallMergedMode = call.getMode() == 1
        mAddCallBtn!!.visibility = if (isCallMergedMode) View.GONE else View.VISIBLE
        mAddCallBtn!!.isEnabled = false
        mSplitCallsBtn!!.visibility = if (isCallMergedMode) View.VISIBLE else View.GONE
        mSplitCallsBtn!!.isEnabled = false
        mSpeakerBtn!!.isEnabled = false
        mSpeakerOptionsBtn!!.isEnabled = false
        updateSpeakerOptionsButton()
        mMoreOptionsBtn!!.isEnabled = false
        mMoreOptionsBtn!!.isSelected = false
        mCallTitleCover!!.visibility = View.GONE
        mCallCover!!.visibility = View.GONE
        startCallFlipAnimation()
    }

    @UiThread
    private fun updateUiForActiveState(activeCall: UiCall?) {
        mLogger.i("[CallFragment.updateUiForActiveState]")
        mHoldBtn!!.isEnabled = true
        mHoldBtn!!.isSelected = false
        updateCommonUiForActiveState(activeCall!!, true)
    }

    @UiThread
    private fun updateUiForOutgoingState(outgoingCall: UiCall?) {
        // While dialing, only mute and speaker are usable; mute reflects the stored sound
        // settings.
        mLogger.i("[CallFragment.updateUiForOutgoingState]")
        updateMainCallData(outgoingCall, false)
        mMuteBtn!!.isEnabled = true
        mMuteBtn!!.isSelected = mSoundSettings.isMuted
        mCallFlipBtn!!.isEnabled = false
        mHoldBtn!!.isEnabled = false
        mHoldBtn!!.isSelected = false
        mKeypadBtn!!.isEnabled = false
        mKeypadBtn!!.isSelected = false
        mAddCallBtn!!.visibility = View.VISIBLE
        mAddCallBtn!!.isEnabled = false
        mSplitCallsBtn!!.visibility = View.GONE
        mSplitCallsBtn!!.isEnabled = false
        mSpeakerBtn!!.isEnabled = true
        mSpeakerOptionsBtn!!.isEnabled = true
        updateSpeakerOptionsButton()
        mMoreOptionsBtn!!.isEnabled = false
        mMoreOptionsBtn!!.isSelected = false
        mCallTitleCover!!.visibility = View.GONE
        mCallCover!!.visibility = View.GONE
    }

    @UiThread
    private fun updateUiForIncomingOrEndedOrTransferredCall(
        incomingOrTransferredOrEndedCall: UiCall?,
    ) {
        // Incoming, ended and transfer layouts disable every control and cover the main area and
        // title. The wrapper must be non-null.
        mLogger.i("[CallFragment.updateUiForIncomingOrEndedOrTransferredCall]")
        updateMainCallData(incomingOrTransferredOrEndedCall, false)
        mMuteBtn!!.isEnabled = false
        mMuteBtn!!.isSelected = false
        mCallFlipBtn!!.isEnabled = false
        mHoldBtn!!.isEnabled = false
        mHoldBtn!!.isSelected = false
        mKeypadBtn!!.isEnabled = false
        mKeypadBtn!!.isSelected = false
        mDialPadContainer!!.visibility = View.GONE
        val isCallMergedMode = incomingOrTransferredOrEndedCall!!.getMode() == 1
        mAddCallBtn!!.visibility = if (isCallMergedMode) View.GONE else View.VISIBLE
        mAddCallBtn!!.isEnabled = false
        mSplitCallsBtn!!.visibility = if (isCallMergedMode) View.VISIBLE else View.GONE
        mSplitCallsBtn!!.isEnabled = false
        mSpeakerBtn!!.isEnabled = false
        mSpeakerOptionsBtn!!.isEnabled = false
        updateSpeakerOptionsButton()
        mMoreOptionsBtn!!.isEnabled = false
        mMoreOptionsBtn!!.isSelected = false
        mCallTitleCover!!.visibility = View.VISIBLE
        mCallCover!!.visibility = View.VISIBLE
    }

    @UiThread
    private fun updateUiForHoldState(holdCall: UiCall?) {
        // A held call shows hold as selected and hides the network quality indicator when that
        // feature is on.
        mLogger.i("[CallFragment.updateUiForHoldState]")
        mHoldBtn!!.isEnabled = true
        mHoldBtn!!.isSelected = true
        if (mIsUserCallQualityEnabled) {
            mNetworkQualityLayout!!.hideQuality(mBackToCallLayout!!.visibility != View.VISIBLE)
        }
        updateCommonUiForActiveState(holdCall!!, false)
    }

    /** Contains operations which are common for active and hold state for UI elements  */
    @UiThread
    private fun updateCommonUiForActiveState(activeOrHoldCall: UiCall?, isActiveCall: Boolean) {
        // Flip is allowed only when the flag is on, the call is a single call, and its number is
        // neither the user's extension nor that extension with a leading '*'. Example: with
        // extension 101, calls to "101" or "*101" can't be flipped. The keypad works only for
        // non-merged calls (mode 0).
        updateMainCallData(activeOrHoldCall, isActiveCall)
        val isCallMergedMode = activeOrHoldCall!!.getMode() == 1
        updateAddSplitCallButtons(isCallMergedMode)
        mMuteBtn!!.isEnabled = true
        mMuteBtn!!.isSelected = mSoundSettings.isMuted
        mCallFlipBtn!!.isEnabled = (mIsFlipAndMoreButtonEnabled
                && activeOrHoldCall is UiSingleCall
                && !TextUtil.areEqual(
            activeOrHoldCall.callState.getPhoneNumber(),
            mCurrentUserExtension
        )
                && !TextUtil.areEqual(
            activeOrHoldCall.callState.getPhoneNumber(),
            if (mCurrentUserExtension == null) null else "*" + mCurrentUserExtension
        )
                )
        mKeypadBtn!!.isEnabled = activeOrHoldCall.getMode() == 0
        mKeypadBtn!!.isSelected = mDialPad!!.isShown
        mSpeakerBtn!!.isEnabled = true
        mSpeakerOptionsBtn!!.isEnabled = true
        updateSpeakerOptionsButton()
        updateMoreOptionsBtnAndPopup()
        mCallTitleCover!!.visibility = View.GONE
        mCallCover!!.visibility = View.GONE
    }

    @UiThread
    private fun updateUiForEndedCall(endedCall: UiCall?) {
        // Each update redraws the ended call, except the flip wrapper, which keeps its own layout.
        // When the ended wrapper differs from the remembered one, the old one is reset, the new
        // one is remembered and redrawn, and its lifetime is scheduled once; repeated updates for
        // the same wrapper only redraw.
        mLogger.i("[CallFragment.updateUiForEndedCall]")
        // updates in any case, even if nothing changed for prevent freeze
        if (endedCall !== mCallFlip) { // case when call flip performed no need for this
            updateUiForIncomingOrEndedOrTransferredCall(endedCall)
        }
        if (endedCall !== mMainFinishedCall) {
            // case when ended call changed
            if (mMainFinishedCall != null) { // killing previous term call
                mMainFinishedCall!!.reset()
            }
            mMainFinishedCall = endedCall
            if (mMainFinishedCall === mCallFlip) {
                updateUiForCallFlip(mMainFinishedCall!!)
            } else {
                updateUiForIncomingOrEndedOrTransferredCall(mMainFinishedCall)
            }

            // schedule self-destruction of call
            scheduleCallEndedLifetimeExpiredAction(mMainFinishedCall)
        }
    }

    @UiThread
    private fun startCallFlipAnimation() {
        // Needs measured views, so it only makes sense after layout. With a top layer width w,
        // halfD is 0.5w, tenthD is 0.1w and tD is 1.2w. Example: w 200 and avatar width 100 give a
        // scale of 2; after the 500 ms scale, the avatar moves by -240, the layers by -80, 80 and
        // 240, and the icon fades in over another 500 ms.
        if (mCallFlipAnimation == null && mCallFlipAnimationContent != null) {
            mCallFlipAnimation = AnimatorSet()
            val views = arrayOfNulls<View>(4)
            views[0] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_animation_top_layer)
            views[1] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_animation_middle_top_layer)
            views[2] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_animation_middle_bottom_layer)
            views[3] = mCallFlipAnimationContent!!.findViewById(R.id.call_flip_icon)

            // layers setup
            for (view in views) {
                view!!.visibility = View.VISIBLE
            }
            val flipIcon = views[3]
            flipIcon!!.alpha = 0.0f
            val interpolator = AccelerateDecelerateInterpolator()
            val w = views[0]!!.measuredWidth.toFloat()
            val halfD = w * 0.5f
            val tenthD = w * 0.1f
            val tD = 3.0f * (halfD - tenthD)
            val scale = w / mCallImage!!.measuredWidth
            val iconAnimatorSet = AnimatorSet()
            val duration = 500L
            mCallFlipAnimation!!.interpolator = interpolator
            iconAnimatorSet.duration = duration
            iconAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(mCallImage, "translationX", -tD),
                ObjectAnimator.ofFloat(views[0], "translationX", -halfD + tenthD),
                ObjectAnimator.ofFloat(views[1], "translationX", halfD - tenthD),
                ObjectAnimator.ofFloat(views[2], "translationX", tD),
                ObjectAnimator.ofFloat(views[3], "alpha", 1.0f)
            )
            mCallFlipAnimation!!.play(ObjectAnimator.ofFloat(mCallImage, "scaleX", scale).setDuration(duration))
                .with(ObjectAnimator.ofFloat(mCallImage, "scaleY", scale).setDuration(duration))
                .before(iconAnimatorSet)
            mCallFlipAnimation!!.start()
        }
    }

    @UiThread
    private fun updateSpeakerOptionsButton() {
        // Any headset, Bluetooth or listed device switches to the options button, whose icon
        // prefers Bluetooth, then speaker on, then the phone speaker. Without such devices the
        // plain toggle is shown, selected only when it is enabled and the speaker is on.
        if (mSoundSettings.isBluetoothConnected || mSoundSettings.isHeadsetConnected || mSoundSettings.connectedDevices.size > 0) {
            mSpeakerOptionsBtn!!.visibility = View.VISIBLE
            mSpeakerBtn!!.visibility = View.GONE
            mSpeakerOptionsBtn!!.isSelected = false
            if (mSoundSettings.isBluetoothConnected) { // bluetooth is connected
                mSpeakerOptionsBtn!!.setImageResource(IMAGE_OPTION_BLUETOOTH)
            } else if (mSoundSettings.isSpeakerOn) {
                mSpeakerOptionsBtn!!.setImageResource(IMAGE_OPTION_LOUDSPEAKER)
            } else {
                mSpeakerOptionsBtn!!.setImageResource(IMAGE_OPTION_SPEAKER_PHONE)
            }
        } else {
            mSpeakerOptionsBtn!!.visibility = View.GONE
            mSpeakerBtn!!.visibility = View.VISIBLE
            mSpeakerBtn!!.isSelected = mSpeakerBtn!!.isEnabled && mSoundSettings.isSpeakerOn
        }
    }

    @UiThread
    private fun updateAddSplitCallButtons(enableSplit: Boolean) {
        // Add is usable only for a non-merged call with fewer than 4 known call states; with 4 it
        // stays visible but disabled. Split is shown and enabled only in merged mode.
        mAddCallBtn!!.visibility = if (enableSplit) View.GONE else View.VISIBLE
        mAddCallBtn!!.isEnabled = !enableSplit && mStatesOfCalls.size < 4
        mSplitCallsBtn!!.visibility = if (enableSplit) View.VISIBLE else View.GONE
        mSplitCallsBtn!!.isEnabled = enableSplit
    }

    @UiThread
    private fun updateMoreOptionsBtnAndPopup() {
        // Rebuilt on each call. A conference offers only add call while there are fewer than 4
        // states. A single call in warm-transfer mode with any tracked wrapper offers only switch
        // to carrier, and only when external calling is on. Otherwise the menu offers warm
        // transfer under 4 wrappers, blind transfer, switch to carrier, park, and, with exactly
        // one other call, join and transfer to that call.
        val menu = mMoreOptionsPopupMenu!!.menu
        menu.clear()
        val currentCallId = mCurrentCallStorage.getCurrentCallId()
        val currentCall = getCallState(mStatesOfCalls, currentCallId.toLong())
        if (currentCall != null) {
            val currentCallState = currentCall.callState
            // active or holding call
            if (currentCallState == 0 || currentCallState == 5) {
                if (currentCall.isCallInConference) {
                    if (mStatesOfCalls.size < 4) {
                        menu.add(
                            Menu.NONE,
                            6,
                            Menu.NONE,
                            2132018439
                        )
                    }
                } else {
                    val statesForMerge: List<CallState> = getStatesOfCallsExcludeCurrent(false)
                    val context = requireContext()
                    val callStorage = mUiCalls
                    // Asked of the host through the callback; false when no host is attached.
                    val isExternalCallingEnabled = isExternalCallingEnabled()
                    val isInWarmTransferState = mCallingUtils.isWarmTransferMode.get()

                    if (isInWarmTransferState && !callStorage.isEmpty()) {
                        if (isExternalCallingEnabled) {
                            menu.add(
                                Menu.NONE,
                                11,
                                Menu.NONE,
                                2132018447
                            )
                        }
                    } else {
                        if (callStorage.size < 4) {
                            menu.add(
                                Menu.NONE,
                                12,
                                Menu.NONE,
                                2132018451
                            )
                        }
                        menu.add(
                            Menu.NONE,
                            1,
                            Menu.NONE,
                            2132018440
                        )
                        if (isExternalCallingEnabled) {
                            menu.add(
                                Menu.NONE,
                                11,
                                Menu.NONE,
                                2132018447
                            )
                        }
                        menu.add(
                            Menu.NONE,
                            10,
                            Menu.NONE,
                            2132018445
                        )
                        if (statesForMerge.size == 1) {
                            val callForMerge = statesForMerge.first()
                            val mergeCallState = callForMerge.callState
                            if (mergeCallState == 0 || mergeCallState == 5) {
                                menu.add(
                                    Menu.NONE,
                                    4,
                                    Menu.NONE,
                                    2132018444
                                )
                            }
                            val secondCall = callStorage[callForMerge.callId]
                            val userName = CallerIdGroups.resolveAnonymousName(
                                context,
                                secondCall?.title
                            )
                            // The item title carries the other call's display name, resolved for
                            // anonymous callers.
                            val transferToCallTitle =
                                context.getString(2132018450, userName)
                            menu.add(
                                Menu.NONE,
                                5,
                                Menu.NONE,
                                transferToCallTitle
                            )
                        }
                    }
                }
            }
            // Statistics are offered for a current call in any state when the setting allows it.
            if (mSipSettingsStorage.isCallStatisticsEnabled()) {
                menu.add(Menu.NONE, 13, Menu.NONE, 2132018442)
            }
        }
        // A disabled flag or an empty menu disables the button.
        mMoreOptionsBtn!!.isEnabled = mIsFlipAndMoreButtonEnabled && menu.size() > 0
        mMoreOptionsBtn!!.isSelected = false
    }

    private fun showSpeakerPopup(anchorViewSpeakerOptions: View) {
        // Offers loudspeaker and earpiece. With more than one connected device, each device gets
        // an item whose id is its hashCode, which the item listener matches later; otherwise there
        // is one Bluetooth item.
        val popup = PopupMenuExt(anchorViewSpeakerOptions.context, anchorViewSpeakerOptions)
        val menu = popup.menu
        menu.add(Menu.NONE, 7, Menu.NONE, 2132018443)
        menu.add(Menu.NONE, 8, Menu.NONE, 2132018446)
        if (mSoundSettings.connectedDevices.size > 1) {
            val devices = mSoundSettings.connectedDevices as List<ConnectedDevice>
            for (device in devices) {
                menu.add(Menu.NONE, device.hashCode(), Menu.NONE, device.name)
            }
        } else {
            menu.add(Menu.NONE, 9, Menu.NONE, 2132018441)
        }
        popup.setOnDismissListener { mSpeakerOptionsBtn!!.isSelected = false }
        popup.setOnMenuItemClickListener(mOnMenuItemClickListener)
        popup.show()
    }

    override fun injectDependencies(): Boolean {
        // Returns false without injecting when the calls component isn't available, leaving every
        // @Inject field uninitialized.
        val component = getComponent(CallsComponent::class.java) ?: return false
        component.injectCallFragment(this)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK. A selection is applied only when it is a real id, differs from
        // the current call and still exists in the latest list.
        if (resultCode == -1 && requestCode == REQUEST_CONVERSATIONS_ACTIVITY) {
            val selectedCallId = data!!.getIntExtra("net.evvotec.sip.ui.EXTRA_SELECTED_CALL_ID", -1)
            if (selectedCallId != -1 && mCurrentCallStorage.getCurrentCallId() != selectedCallId
                && getCallState(mStatesOfCalls, selectedCallId.toLong()) != null
            ) {
                mCurrentCallStorage.setCurrentCallId(selectedCallId)
                updateUi()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mLogger.i("[CallFragment.onCreate]")
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
        // mRemoteConfig must already be injected here, since it is read during onCreate.
        mIsUserCallQualityEnabled = mRemoteConfig.isUserCallQualityEnabled
        val activity = activity
        if (mIsUserCallQualityEnabled && activity != null) {
            activity.applyStatusBarColor(2130968903)
        }
        // Arguments are applied first; saved state then overrides the mode and restores the last
        // call list, which initUi replays through updateStateOfCalls.
        val arguments = arguments
        if (arguments != null) {
            mLogger.d("[Obtain call state from arguments]", null)
            mMode = arguments.getInt(
                ARG_MODE
            )
            val callId =
                arguments.getInt(ARG_CALL_ID, -1)
            setCurrentCallId(callId)
        }
        if (savedInstanceState != null) {
            mLogger.d("[Restore call state from saved instance]", null)
            mMode = savedInstanceState.getInt(
                SAVED_MODE
            )
            val savedCallStates =
                savedInstanceState.getSerializable(SAVED_CALL_STATES)
            if (savedCallStates is ArrayList<*>) {
                mStatesOfCalls = savedCallStates as ArrayList<CallState>
            }
            mIsFlipAndMoreButtonEnabled =
                savedInstanceState.getBoolean(IS_FLIP_AND_MORE_BUTTON_ENABLED, true)
        }
    }

    private fun isCallForward(call: UiCall): Boolean {
        // A call counts as forwarded only when both the reason and the secondary text are present.
        return call.callForwardReason != null && call.secondaryText != null
    }

    private fun isExternalCallingEnabled(): Boolean {
        val callback = mCallback
        return callback != null && callback.isExternalCallingEnabled()
    }

    /**
     * Empty when there is no current call. Otherwise it skips the current call and, when the
     * current call is in a conference, the other conference members; it keeps active and held
     * calls, plus ended ones on request. Example: A in conference with B, and C held separately,
     * gives [C] for current A.
     */
    private fun getStatesOfCallsExcludeCurrent(includeEndedState: Boolean): List<CallState> {
        val currentCallId = mCurrentCallStorage.getCurrentCallId().toLong()
        val statesOfCalls: MutableList<CallState> = ArrayList()
        val currentState = getCallState(mStatesOfCalls, currentCallId)
        if (currentState != null) {
            for (state in mStatesOfCalls) {
                if (state.callId.toLong() != currentCallId && (!currentState.isCallInConference
                            || !state.isCallInConference)
                ) {
                    if (state.callState == 0
                        || state.callState == 5
                        || includeEndedState && state.callState == 1
                    ) {
                        statesOfCalls.add(state)
                    }
                }
            }
        }
        return statesOfCalls
    }

    /**
     * Looks up the call id saved by saveTransferredCallId among the given calls; an empty list or
     * a missing id gives null.
     */
    private fun getTransferredCall(validStatesOfCalls: List<CallState>): CallState? {
        var transferredCall: CallState? = null
        if (!validStatesOfCalls.isEmpty()) {
            val transferredCallId = mCurrentCallStorage.getTransferredCallId()
            transferredCall = getCallState(validStatesOfCalls, transferredCallId.toLong())
        }
        return transferredCall
    }

    private val isInProximity: Boolean
        get() {
            val activity = activity
            return activity != null && !activity.isFinishing && activity is ProximitySensorActivity && activity.isNear
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The toolbar is adjusted only once injection has happened.
        if (mIsDependencyInjected) {
            updateActionBarVisibility()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558523, container, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        mCallTitle = view.findViewById(R.id.call_title)
        mCallInfo = view.findViewById(R.id.call_info)
        mCallImage = view.findViewById(R.id.call_image)
        mCallCover = view.findViewById(R.id.call_cover)
        mCallTitleCover = view.findViewById(R.id.call_title_cover)
        mMuteBtn = view.findViewById(R.id.call_mute_btn)
        mCallFlipBtn = view.findViewById(R.id.call_flip_btn)
        mHoldBtn = view.findViewById(R.id.call_hold_btn)
        mKeypadBtn = view.findViewById(R.id.call_keypad_btn)
        mAddCallBtn = view.findViewById(R.id.call_add_btn)
        mSplitCallsBtn = view.findViewById(R.id.call_to_conference_btn)
        mSpeakerBtn = view.findViewById(R.id.call_speaker_btn)
        mMoreOptionsBtn = view.findViewById(R.id.call_more_options_btn)
        mSpeakerOptionsBtn = view.findViewById(R.id.call_speaker_options_btn)
        mCompleteTransferBtn = view.findViewById(R.id.call_complete_transfer_btn)
        mCompleteTransferLabel = view.findViewById(R.id.call_complete_transfer_label)
        mEndCallLabel = view.findViewById(R.id.call_end_call_label)
        mTeleAgentView = view.findViewById(R.id.tele_agent_view)
        mHuntGroupView = view.findViewById(R.id.hunt_group_view)
        mHgName = view.findViewById(R.id.hg_name)
        val endCallButton = view.findViewById<ImageView>(R.id.call_drop_btn)
        mCallsPanel = view.findViewById(R.id.calls_panel)
        mCallsPanelTitle = view.findViewById(R.id.calls_panel_title)
        mCallsPanelInfo = view.findViewById(R.id.calls_panel_info)
        mCallsPanelImage = view.findViewById(R.id.calls_panel_image)
        mCallsPanelCover = view.findViewById(R.id.calls_panel_cover)
        // The cover colour keeps the RGB of a theme colour and takes its alpha from
        // CALLS_PANEL_COVER_ALPHA, clamped to 0..255. Example: 0.6 × 255 gives 153 (0x99), so a
        // theme colour 0xFF202020 becomes 0x99202020.
        val darkColor = ContextUtils.resolveColorAttr(requireContext(), 2130969590)
        var alpha = (CALLS_PANEL_COVER_ALPHA * 255).toInt()
        if (alpha <= 0) {
            alpha = 0
        }
        mCallsPanelCover!!.setBackgroundColor(
            (if (alpha < 255) alpha else 255) shl 24 /* alpha */ or (darkColor and 0x00FFFFFF)
        )
        mCallFlipAnimationContent = view.findViewById(R.id.call_flip_animation_content_panel)
        // Every button shares mBtnClickListener, which tells them apart by view id.
        mMuteBtn!!.setOnClickListener(mBtnClickListener)
        mCallFlipBtn!!.setOnClickListener(mBtnClickListener)
        mHoldBtn!!.setOnClickListener(mBtnClickListener)
        mKeypadBtn!!.setOnClickListener(mBtnClickListener)
        mAddCallBtn!!.setOnClickListener(mBtnClickListener)
        mSplitCallsBtn!!.setOnClickListener(mBtnClickListener)
        mSpeakerBtn!!.setOnClickListener(mBtnClickListener)
        mMoreOptionsBtn!!.setOnClickListener(mBtnClickListener)
        endCallButton.setOnClickListener(mBtnClickListener)
        mCompleteTransferBtn!!.setOnClickListener(mBtnClickListener)
        mCallsPanel!!.setOnClickListener(mBtnClickListener)
        mSpeakerOptionsBtn!!.setOnClickListener(mBtnClickListener)
        mDialPadContainer = view.findViewById(R.id.dial_pad_fragment_container)
        mDialPadContainer!!.visibility = View.GONE
        // Both dial pads are child fragments declared in the layout, so they exist after inflation
        // and can be cast directly.
        mDialPad = childFragmentManager
            .findFragmentById(R.id.dial_pad_fragment) as DialPadFragment
        mDialPad!!.mode = 1
        mBackToCallLayout = view.findViewById(R.id.back_to_call_layout)
        mBackToCallView = view.findViewById(R.id.view_back_to_call)
        mBackToCallView!!.setOnClickListener { hideSwitchToCarrierDialPad() }
        mDialPadSwitchToCarrierContainer =
            view.findViewById(R.id.switch_to_carrier_dial_pad_fragment_container)
        mDialPadSwitchToCarrierContainer!!.visibility = View.GONE
        mDialPadSwitchToCarrier = childFragmentManager
            .findFragmentById(R.id.switch_to_carrier_dial_pad_fragment) as DialPadSwitchToCarrierFragment
        mDialPadSwitchToCarrier!!.setInitiateSwitchToCarrierListener { phoneNumber ->
            onInitiateSwitchToCarrier(
                phoneNumber
            )
        }
        mDialPadSwitchToCarrier!!.setAnalytics(mAnalytics)
        mSizeNeededForDialPad = view.context.resources.getDimensionPixelSize(
            2131165459
        )
        mMainContentLayout = view.findViewById(R.id.call_main_content_layout)
        mToolbarContainer = view.findViewById(R.id.toolbar_container)
        mNetworkQualityLayout = view.findViewById(R.id.layout_network_quality)
        mNetworkQualityLayout!!.networkQualityInteractor = networkQualityInteractor
        mNetworkQualityLayout!!.toolBar = mToolbarContainer!!.findViewById(R.id.toolbar)
        mNetworkQualityLayout!!.toolBarTitle = mToolbarContainer!!.findViewById<TextView>(R.id.toolbarTitle)
        // setOnClickListener makes a view clickable, so isClickable is set to false after it, not
        // before.
        mNetworkQualityLayout!!.setOnClickListener { showActiveCallStatistics() }
        mNetworkQualityLayout!!.isClickable = false
        mNetworkQualityLayout!!.switchToCarrierListener = { switchToCarrierClicked() }
        mNetworkQualityLayout!!.setVisibleOrGone(mIsUserCallQualityEnabled)
        mNetworkQualityLayout!!.beepHapticEnabled = mRemoteConfig.isUserCallQualityBeepHapticEnabled
        mMoreOptionsPopupMenu = PopupMenuExt(view.context, mMoreOptionsBtn!!)
        // The merged wrappers and image changer are created here, so any redraw before initUi
        // would fail on their !!. The two calls below replay stored states and settings once the
        // views exist.
        mConferenceCall = UiConferenceCall(
            context, mCallContactsInteractor, mICallDataLoadingListener,
            glideRequestManager
        )
        mTransferCall = UiTransferCall(
            context, mCallContactsInteractor, mICallDataLoadingListener,
            glideRequestManager
        )
        mImageChanger = AnimatedImageChanger(context)
        updateStateOfCalls(mStatesOfCalls)
        updateSoundSettings(mSoundSettings)
    }

    override fun onResume() {
        super.onResume()
        // Runs the action deferred by runOnInjectedDependencies once injection is done, then
        // clears it so it runs only once.
        if (mDelayedOnInjectedDependenciesAction != null && mIsDependencyInjected) {
            mDelayedOnInjectedDependenciesAction!!.run()
            mDelayedOnInjectedDependenciesAction = null
        }
        if (mIsUserCallQualityEnabled) {
            mNetworkQualityLayout!!.resetEqualizer()
        }
        mCallFragmentPresenter.refreshActiveDirectoryExtension()
        // Blind and warm transfer request flags are cleared whenever this screen returns to the
        // foreground.
        mCallingUtils.isBlindTransferRequested.set(false)
        mCallingUtils.isWarmTransferRequested.set(false)
    }

    override fun onBackPressed(): Boolean {
        mLogger.i("[CallFragment.onBackPressed]")
        // Back closes both dial pads when either is open and consumes the event; otherwise the
        // base class decides.
        return if (mKeypadBtn!!.isSelected || mDialPadSwitchToCarrierContainer!!.visibility == View.VISIBLE) {
            setDialPadShown(false)
            hideSwitchToCarrierDialPad()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mLogger.i("[CallFragment.onSaveInstanceState]")
        // saving of call state
        outState.putInt(
            SAVED_MODE, mMode
        )
        // The list is saved only when it is non-empty and Serializable, so onCreate restores calls
        // only if there were some.
        if (!mStatesOfCalls.isEmpty() && mStatesOfCalls is Serializable) {
            outState.putSerializable(
                SAVED_CALL_STATES,
                mStatesOfCalls as Serializable?
            )
        }

        // additional state
        outState.putBoolean(
            IS_FLIP_AND_MORE_BUTTON_ENABLED,
            mIsFlipAndMoreButtonEnabled
        )
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Stops the duration tick so it doesn't touch views after they are gone.
        mCallDurationChangedHandler.removeCallbacks(mOnCallDurationChangedAction)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // With no calls left and the phone not held near the ear, all call sounds are stopped and
        // the screen is closed.
        if (!isInProximity && mStatesOfCalls.isEmpty()) {
            CallSoundManager.stopAllSounds()
            finish()
        }
    }

    @ProvidePresenter
    fun provideCallFragmentPresenter(): CallFragmentPresenter {
        // Builds the presenter from the same calls component used for injection.
        return CallFragmentPresenter(getComponent(CallsComponent::class.java))
    }

    override fun setCurrentUserExtensionNumber(extensionNumber: String?) {
        mCurrentUserExtension = extensionNumber
    }

    override fun setFlipAndMoreButtonEnabled(isEnabled: Boolean) {
        // Redraws so the flip and more buttons pick up the new flag.
        mIsFlipAndMoreButtonEnabled = isEnabled
        updateUi()
    }

    private fun scheduleCallEndedLifetimeExpiredAction(uiCall: UiCall?) {
        // The flip wrapper lingers for 2000 ms, any other ended call for 1500 ms.
        val delayMsec =
            if (uiCall === mCallFlip) CALL_FLIP_LIFETIME_MSEC else CALL_ENDED_LIFETIME_MSEC
        mLifetimeHandler.postDelayed(LifetimeExpiredAction(uiCall), delayMsec)
    }

    /**
     * Whole seconds since the call started; integer division truncates. Example: now 125000 and
     * start 5000 give 120.
     */
    private fun computeCallDuration(nowMsec: Long, callState: CallState): Long {
        return (nowMsec - callState.startTime) / 1000L
    }

    private val mOnCallDurationChangedAction = Runnable {
        // Ticks only for an active current call. A conference shows its own duration text and
        // keeps ticking; a transfer shows fixed info and stops ticking; other calls show formatted
        // seconds, with 0 for id -4.
        val activeCallId = mCurrentCallStorage.getCurrentCallId()
        val activeCall = getCallState(mStatesOfCalls, activeCallId.toLong())
        if (activeCall != null && activeCall.callState == 0) {
            if (mConferenceCall!!.contains(activeCallId.toLong())) {
                mCallInfo!!.text = mConferenceCall!!.getInfoWithDuration()
                scheduleNextCallDurationUpdate()
            } else if (mTransferCall!!.contains(activeCallId.toLong())) {
                mCallInfo!!.text = mTransferCall!!.info
            } else {
                val durationText: String? =
                    TimeUtils.formatDuration(
                        if (activeCallId == -4) 0L else computeCallDuration(System.currentTimeMillis(), activeCall)
                    )
                mCallInfo!!.text = durationText
                scheduleNextCallDurationUpdate()
            }
        }
    }

    /**
     * Schedules next update of call duration through [TimeUtils.getDurationText]
     */
    private fun scheduleNextCallDurationUpdate() {
        // Removing first keeps at most one tick pending, however often this is called.
        mCallDurationChangedHandler.removeCallbacks(mOnCallDurationChangedAction)
        mCallDurationChangedHandler.postDelayed(
            mOnCallDurationChangedAction,
            1000L
        )
    }

    fun onDialpadDropBtn() {
        // The dial pad container is hidden right away, without its animation, before the call is
        // dropped.
        mDialPadContainer!!.visibility = View.GONE
        onDropBtn()
    }

    /**
     * A conference is dropped as a whole, with its wrapper marked as ending before the callback is
     * asked; any other call is dropped alone. The end event is logged even when nothing was
     * dropped.
     */
    private fun onDropBtn() {
        if (mCallback != null) {
            val currentCallId = mCurrentCallStorage.getCurrentCallId()
            val currentCall = getCallState(mStatesOfCalls, currentCallId.toLong())
            if (currentCall != null) {
                if (currentCall.isCallInConference) {
                    mConferenceCall!!.markAsEnding()
                    mCallback!!.dropConference()
                } else {
                    mCallback!!.dropCall(currentCallId)
                }
            }
        }
        mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
            .logEvent(Event.Builder(EventNames.CALL_END).build())
    }

    /**
     * The analytics for the failure is deferred until injection. Error 3 resets the conference
     * wrapper. Error 4 shows one of two messages depending on whether a flip was in progress, then
     * resets the transfer wrapper and clears the flip before redrawing.
     */
    fun onError(error: Int) {
        mLogger.i("[CallFragment.onError]")
        runOnInjectedDependencies(
            Runnable { onCallNotStarted(error) }
        )
        if (error == 3) {
            safeRunOnUiThread {
                mConferenceCall!!.reset()
                updateUi()
            }
        } else if (error == 4) {
            safeRunOnUiThread {
                if (mCallFlip != null) {
                    SnackBarHelper(2132017416, 0).show(mMainContentLayout)
                } else {
                    SnackBarHelper(2132017488, 0).show(mMainContentLayout)
                }
                mTransferCall!!.reset()
                if (mCallFlip != null) {
                    mCallFlip = null
                }
                updateUi()
            }
        }
    }

    private fun onCallNotStarted(error: Int) {
        if (::mCallFragmentPresenter.isInitialized) {
            val presenter = mCallFragmentPresenter
            // Only errors 1, 2 and 5 map to reported reasons; any other code is just logged
            // through the presenter's logger.
            val reason: ParamValues? = when (error) {
                1 -> ParamValues.RINGING_FAILED
                2 -> ParamValues.OFFLINE
                5 -> ParamValues.SIP_NOT_REGISTERED
                else -> null
            }
            if (reason != null) {
                val analyticsHelper: SipAnalyticsHelper = presenter.sipAnalyticsHelper
                analyticsHelper.sendCallOutgoingError(reason)
            } else {
                presenter.logger.i("[CallFragmentPresenter] Unhandled callNotStarted event for error $error")
            }
        } else {
            mLogger.i("[CallFragment.onError] can't execute callWasFailed.callWasFailed,because it isn't injected")
        }
    }

    /**
     * Shows confirmation of switching the call to the carrier
     *
     * @param phoneNumber The phone number
     */
    fun onInitiateSwitchToCarrier(phoneNumber: String?) {
        showSwitchToCarrierConfirmationDialog(phoneNumber)
    }

    /**
     * Hides the toolbar when there is not enough height for the dial pad
     */
    private fun updateActionBarVisibility() {
        // Measured height is 0 before layout, so the toolbar stays hidden until a later call sees
        // the real height.
        if (mMainContentLayout!!.measuredHeight < mSizeNeededForDialPad) {
            mToolbarContainer!!.visibility = View.GONE
        } else {
            mToolbarContainer!!.visibility = View.VISIBLE
        }
    }

    private fun onTransferClicked() {
        // The hold button's selected state is used as the hold indicator, so an already held call
        // isn't toggled back.
        if (mCallback != null && mHoldBtn!!.isSelected == false) {
            mCallback!!.toggleHold(mCurrentCallStorage.getCurrentCallId())
            mHoldBtn!!.isSelected = true
        }
    }

    /**
     * Always runs on the main thread. Before injection the action is stored for onResume,
     * replacing any action stored earlier.
     */
    private fun runOnInjectedDependencies(action: Runnable) {
        UIUtils.runOnMainThread(Runnable {
            if (mIsDependencyInjected) {
                action.run()
            } else {
                mDelayedOnInjectedDependenciesAction = action
            }
        })
    }

    /**
     * Holds the current call first. A saved default carrier number goes straight to confirmation;
     * otherwise the dial pad opens, prefilled when a number is given. The event depends on whether
     * the keypad was open.
     */
    override fun showSwitchToCarrier(phoneNumber: String?) {
        if (mCallback != null && mHoldBtn!!.isSelected == false) {
            mCallback!!.toggleHold(mCurrentCallStorage.getCurrentCallId())
            mHoldBtn!!.isSelected = true
        }
        val defaultCarrierPhoneNumber = mGlobalStorage.getSwitchToCarrierPhoneNumber()
        if (defaultCarrierPhoneNumber != null && !defaultCarrierPhoneNumber.isEmpty()) {
            showSwitchToCarrierConfirmationDialog(defaultCarrierPhoneNumber)
        } else {
            showSwitchToCarrierDialPad(phoneNumber)
        }
        if (mKeypadBtn!!.isSelected) {
            mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                .logEvent(Event.Builder(EventNames.CALL_SWITCH_TO_CARRIER_DIALPAD).build())
        } else {
            mCallFragmentPresenter.activeCallAnalyticsHelper.analytics
                .logEvent(Event.Builder(EventNames.CALL_SWITCH_TO_CARRIER).build())
        }
    }

    override fun showCallRoutedToWireless() {
        SnackBarHelper(2132017891, 0).show(
            mMainContentLayout
        )
    }

    /**
     * Opens the carrier dial pad with its back-to-call bar and, when the quality feature is on,
     * the matching status bar colour.
     */
    private fun showSwitchToCarrierDialPad(phoneNumber: String?) {
        if (mIsUserCallQualityEnabled) {
            requireActivity().applyStatusBarColor(2130968904)
        }
        mBackToCallLayout!!.visibility = View.VISIBLE
        mDialPadSwitchToCarrierContainer!!.visibility = View.VISIBLE
        mDialPadSwitchToCarrier!!.animateShow()
        if (phoneNumber != null) {
            mDialPadSwitchToCarrier!!.setPhoneNumber(phoneNumber)
        }
    }

    /**
     * Restores the status bar colour, starts the hide animation, whose listener sets the container
     * to GONE, clears the typed number and hides the back bar.
     */
    private fun hideSwitchToCarrierDialPad() {
        if (mIsUserCallQualityEnabled) {
            val activity = requireActivity()
            activity.applyStatusBarColor(2130968903)
        }
        mDialPadSwitchToCarrier!!.animateHide(mSwitchToCarrierDialPadAnimatorListener)
        mDialPadSwitchToCarrier!!.setPhoneNumber(null)
        mBackToCallLayout!!.visibility = View.GONE
    }

    /**
     * Only answers from the carrier dialog count. On accept, the number becomes the saved default
     * when none exists, the dial pad closes, and doTransfer moves the call to it, attended if a
     * held call has the same number and direct otherwise.
     */
    override fun onConfirmed(result: Boolean, tag: String?, data: Bundle?) {
        if (CONFIRM_SWITCH_TO_CARRIER_DIALOG_TAG == tag) {
            if (result) {
                val defaultCarrierPhoneNumber = mGlobalStorage.getSwitchToCarrierPhoneNumber()
                if (defaultCarrierPhoneNumber == null || defaultCarrierPhoneNumber.isEmpty()) {
                    mGlobalStorage.setSwitchToCarrierPhoneNumber(mSwitchToCarrierPhoneNumber)
                }
                hideSwitchToCarrierDialPad()
                doTransfer(mSwitchToCarrierPhoneNumber)
            }
        }
    }

    /**
     * Shows or hides the dial pad
     */
    private fun setDialPadShown(show: Boolean) {
        // The container is made visible before the show animation so the animation can be seen. On
        // hide it stays visible until mDialpadAnimatorListener sets it to GONE.
        mKeypadBtn!!.isSelected = show
        if (show) {
            mDialPadContainer!!.visibility = View.VISIBLE
            mDialPad!!.animateShow()
        } else {
            mDialPad!!.animateHide(mDialpadAnimatorListener)
        }
    }

    /**
     * Storage for the current and transferred call ids, read on nearly every redraw; -1 is used as
     * no current call.
     */
    interface ICurrentCallStorage {
        fun saveTransferredCallId()
        fun setCurrentCallId(callId: Int)
        fun getTransferredCallId(): Int
        fun getCurrentCallId(): Int
        fun isBubbleExpanded(): Boolean
    }

    /**
     * Commands sent to the host for the calls shown here. Ids come from the current CallState
     * list, and the screen is redrawn when the host pushes new states.
     */
    interface ICallback {
        fun splitCall(callIdForRemove: Int)
        fun joinCalls(firstCallId: Int, secondCallId: Int)
        fun dropConference()
        fun transferCall(fromCallId: Int, toCallId: Int)
        fun onCallStatesUpdated()
        fun setAudioRoute(
            callID: Int, newRoute: Int,
            deviceName: String?,
        )

        fun addCall()

        /**
         * @param callID   the call ID to update the mute status
         * @param isMuted true to mute call mic
         */
        fun setMuted(callID: Int, isMuted: Boolean)

        /**
         * @return true if external calling is enabled
         */
        fun isExternalCallingEnabled(): Boolean

        /**
         * Called when an ended call is removed from the screen
         */
        fun onCallEndedLifetimeExpired()

        /**
         * Drops the call
         */
        fun dropCall(callId: Int)

        /**
         * Toggles hold of the call
         */
        fun toggleHold(callId: Int)

        /**
         * Parks the call
         */
        fun parkCall(callId: Int)
        fun transferCallToNumber(currentCallId: Int, callFromNumber: String?)
    }

    /**
     * Runs when an ended call's display time is over. It resets the wrapper, clears whichever
     * finished slot still holds this exact wrapper, and tells the host. If the slot was already
     * replaced, only the reset and the notice happen.
     */
    inner class LifetimeExpiredAction(val call: UiCall?) : Runnable {
        override fun run() {
            call?.reset()
            if (call === mMainFinishedCall) {
                mMainFinishedCall = null
            } else if (call === mCallsPanelFinishedCall) {
                mCallsPanelFinishedCall = null
            }
            mCallback?.onCallEndedLifetimeExpired()
        }
    }

    /**
     * Carries the fade-out and fade-in animations and the bitmaps waiting to be applied between
     * them. updateMainCallData fills the pending fields and starts the fade-out; the listener
     * applies them and fades back in.
     */
    class AnimatedImageChanger(context: Context?) {
        val fadeOutAnimation: Animation
        val fadeInAnimation: Animation

        /** True if pending images are for a merged call  */
        var isMergeImage = false
        var pendingImage: Bitmap? = null
        var pendingMergeImage1: Bitmap? = null
        var pendingMergeImage2: Bitmap? = null

        /** True if the next image change has to be animated  */
        var isAnimationRequested = false

        /** True if pending images were applied and may be dropped  */
        var isImageShown = true

        class Listener(
            private val changer: AnimatedImageChanger,
            private val callImage: ColoredBorderCircleView,
        ) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            /**
             * Applies the pending merge pair or single image once the avatar is faded out, marks
             * them as shown so the next redraw may drop them, then fades the avatar back in.
             */
            override fun onAnimationEnd(animation: Animation) {
                if (changer.isMergeImage) {
                    callImage.setImagesForMerge(changer.pendingMergeImage1, changer.pendingMergeImage2)
                } else {
                    callImage.setPrimaryImage(changer.pendingImage)
                }
                changer.isImageShown = true
                callImage.startAnimation(changer.fadeInAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }

        init {
            // Uses the platform's standard fade resources.
            fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
            fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        }
    }

    companion object {
        const val TAG = "CallFragment"
        const val RESULT_EXTRA_PHONE_NUMBER = "result_phone_number"
        private const val ARG_MODE = "arg.ARG_MODE"
        private const val ARG_CALL_ID = "arg.ARG_CALL_ID"
        const val MODE_OUTGOING_CALL = 0
        const val MODE_ACTIVE_CALL = 1
        private const val IS_FLIP_AND_MORE_BUTTON_ENABLED = "IS_FLIP_AND_MORE_BUTTON_ENABLED"
        private const val SAVED_MODE = "SAVED_MODE"
        private const val SAVED_CALL_STATES = "SAVED_CALL_STATES"
        private const val CONFIRM_SWITCH_TO_CARRIER_DIALOG_TAG = "switch_to_carrier_dialog"
        /**
         * Request code that onActivityResult checks for the conversation list result.
         */
        private const val REQUEST_CONVERSATIONS_ACTIVITY = 1

        /** A time after which call flip state will be set to default  */
        private const val CALL_FLIP_LIFETIME_MSEC = 2000L

        /** A time after which ended call state will disappear from the calls list  */
        private const val CALL_ENDED_LIFETIME_MSEC = 1500L

        /**
         * Icons chosen by updateSpeakerOptionsButton for the options button.
         */
        @DrawableRes
        private const val IMAGE_OPTION_LOUDSPEAKER = 2131232446

        @DrawableRes
        private const val IMAGE_OPTION_BLUETOOTH = 2131232443

        @DrawableRes
        private const val IMAGE_OPTION_SPEAKER_PHONE = 2131232449

        /** Transparency factor for number of calls cover for panel  */
        const val CALLS_PANEL_COVER_ALPHA = 0.6f

        /**
         * Creates a [CallFragment] with the given mode and call id in its arguments.
         *
         * @param mode     [MODE_OUTGOING_CALL] or [MODE_ACTIVE_CALL]
         * @param callId   call id
         */
        @JvmStatic
        fun newInstance(mode: Int, callId: Int): CallFragment {
            // Mode and call id are read back in onCreate; a call id of -1 leaves the stored
            // current call unchanged.
            val args = Bundle()
            args.putInt(ARG_MODE, mode)
            args.putInt(ARG_CALL_ID, callId)
            val fragment = CallFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
