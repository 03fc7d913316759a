/*
 * Shows live statistics for one active call in a small frameless, undimmed window pinned to the
 * top end of the screen. Dependencies are injected in onCreate and only then turned into the
 * lazily built view model. The view model's statistics stream either refreshes the panel or closes
 * it. Opening requires a "sessionId" argument, and call-state broadcasts can switch the
 * subscription to another call. onDestroyView undoes the subscription, the observers and the
 * receiver registration made in onViewCreated.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.databinding.ActiveCallStatisticsDialogBinding
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoundSettings
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.model.ActiveCallStatisticsStyle
import net.evvotec.sip.ui.viewmodel.callstatistics.DefaultCallStatisticsViewModel
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState
import net.evvotec.sip.utils.ui.setVisibleOrGone

class ActiveCallStatisticsDialog : AppCompatDialogFragment() {

    companion object {

        /**
         * Fills one statistic row. The colour comes from the style's theme attribute, and the icon
         * goes on the start side: the down icon when isWarning is true, otherwise the up icon. The
         * zeros leave the other three sides without a drawable.
         */
        fun bindStatisticView(
            view: AppCompatTextView,
            value: String,
            style: ActiveCallStatisticsStyle,
            isWarning: Boolean
        ) {
            view.text = value
            view.setTextColor(ContextUtils.resolveColorAttr(view.context, style.colorAttr))
            view.setCompoundDrawablesWithIntrinsicBounds(
                if (isWarning) style.downIcon else style.upIcon,
                0,
                0,
                0
            )
        }
    }

    @Inject
    lateinit var statisticsInteractor: ICallStatisticsInteractor
    @Inject
    lateinit var reportIssueInteractor: IReportCallIssueInteractor

    /**
     * The initializer reads both lateinit interactors, so the view model must not be read before
     * injection in onCreate has set them.
     */
    val viewModel: DefaultCallStatisticsViewModel by lazy {
        DefaultCallStatisticsViewModel(
            callStatisticsInteractor6 = statisticsInteractor,
            reportCallIssueInteractor = reportIssueInteractor
        )
    }
    lateinit var binding: ActiveCallStatisticsDialogBinding
    /**
     * Created with the fragment but registered only in onViewCreated when a valid session is
     * given, and unregistered in onDestroyView.
     */
    private val callStateReceiver = CallStateBroadcastReceiver(object : CallStateBroadcastReceiver.ICallStateListener {

        override fun onCallStatesUpdated(states: ArrayList<CallState>?) {
            // A null list is ignored, and an empty list or one with no matching state changes
            // nothing.
            states ?: return
            // Only the first state whose callState is 0 is used; the view model is resubscribed to
            // that call's id.
            states
                .find { callState ->
                    callState.callState == 0
                }?.let { callState ->
                    viewModel.subscribeToCallStatistics(callState.callId)
                }
        }

        override fun onCallParked(extension: String) {

        }

        // Any call error closes the panel, whatever the code.
        override fun onCallError(err: Int) {
            dismiss()
        }

        override fun onCallAudioStateChanged(settings: SoundSettings) {

        }

        override fun onCallQualityChanged(quality: CallQuality) {

        }
    })
    /**
     * Assigned from outside; it is only observed if it is already set when the view is created,
     * and each value's toString becomes the title.
     */
    var qualityData: LiveData<*>? = null
    @JvmField
    var statisticsHandler: (() -> Unit)? = null
    @JvmField
    var qualityHandler: (() -> Unit)? = null
    @JvmField
    var active: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips injection when getUserComponent returns null.
        CallScapeApp.appComponent
            .userSessionManager.getUserComponent()
            ?.injectActiveCallStatisticsDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Without dimming, the screen behind the panel stays fully visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = window.attributes.apply {
                    // With top and end gravity, x and y are offsets from the top and end edges;
                    // the dimensions are truncated to whole pixels.
                    gravity = Gravity.TOP or Gravity.END
                    x = window.context.resources
                        .getDimension(R.dimen.dimen16).toInt()
                    y = window.context.resources
                        .getDimension(R.dimen.dimen57).toInt()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        LayoutInflater
            .from(context)
            .inflate(R.layout.active_call_statistics_dialog, container, false)
            .also { view ->
                binding = ActiveCallStatisticsDialogBinding.bind(view)
            }
            .also {
                // The footer and the bitrate row share the same listener class and are told apart
                // only by the index, 0 and 1.
                binding.footerView.setOnClickListener(
                    ActiveCallStatisticsClickListener(
                        this,
                        0
                    )
                )
                // Reporting is offered only while it is available and not yet done for this call
                val interactor = viewModel.reportCallIssueInteractor
                val canReportCallIssue = interactor.isReportAllowed && !interactor.isReportInProgress
                // The divider is shown or hidden together with the bitrate row.
                binding.divider.setVisibleOrGone(canReportCallIssue)
                binding.bitrateView.setVisibleOrGone(canReportCallIssue)
                binding.bitrateView.setOnClickListener(
                    ActiveCallStatisticsClickListener(
                        this,
                        1
                    )
                )
            }
            .let { binding.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The -1 fallback covers both a missing key and a missing arguments bundle, and either
        // case dismisses the panel.
        val sessionId = arguments?.getInt("sessionId", -1) ?: -1
        if (sessionId != -1) {
            // With no context nothing is subscribed or registered, and the panel is not dismissed
            // either.
            context?.let { context ->
                viewModel.subscribeToCallStatistics(sessionId)
                viewModel.statisticsExposed.observe(viewLifecycleOwner) { statistics ->
                    when (statistics) {
                        // Content refreshes the values; Terminal closes the panel.
                        is CallStatisticsState.Content ->
                            CallStatisticsUpdater(statistics, this).invoke(context)
                        else -> dismiss()
                    }
                }
                callStateReceiver.registerActions(context)
                qualityData?.observe(viewLifecycleOwner) { qualityData ->
                    binding.titleView.text = qualityData.toString()
                }
            }
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Disposes the statistics subscription before the observers go; it is skipped when none
        // exists.
        viewModel.statisticsObserver?.dispose()
        // Unregistering happens only while a context is still available.
        context?.let { context ->
            viewModel.statisticsExposed.removeObservers(viewLifecycleOwner)
            callStateReceiver.unregisterLocal(context)
            qualityData?.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    /**
     * Toggles the bottom divider and the footer together; binding must already be inflated, so
     * call this only after onCreateView.
     */
    fun setViewsVisible(
        isVisible: Boolean
    ) {
        with(binding) {
            bottomDivider.setVisibleOrGone(isVisible)
            footerView.setVisibleOrGone(isVisible)
        }
    }
}
