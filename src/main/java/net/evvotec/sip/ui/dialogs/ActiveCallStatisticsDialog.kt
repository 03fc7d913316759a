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
import net.evvotec.sip.utils.ui.setVisibleOrGone

/**
 * Floating, frameless statistics panel for one call session. It closes itself when no session id
 * is passed or a call error arrives.
 */
class ActiveCallStatisticsDialog : AppCompatDialogFragment() {

    companion object {

        /**
         * The valueColor theme attribute sets the text colour. The left drawable switches between
         * the warning and normal icon, and the right slot takes displayedCallStatisticsIconColor
         * as a resource id; 0 leaves top and bottom empty.
         */
        fun bindStatisticView(
            view: AppCompatTextView,
            value: String,
            style: ActiveCallStatisticsStyle,
            isWarning: Boolean
        ) {
            view.text = value
            view.setTextColor(ContextUtils.resolveColorAttr(view.context, style.valueColor))
            view.setCompoundDrawablesWithIntrinsicBounds(
                if (isWarning) style.warningCallStatisticsIcon else style.normalCallStatisticsIcon,
                0,
                style.displayedCallStatisticsIconColor,
                0
            )
        }
    }

    @Inject
    lateinit var statisticsInteractor: ICallStatisticsInteractor
    @Inject
    lateinit var reportIssueInteractor: IReportCallIssueInteractor

    /**
     * Lazy, so construction waits until onCreate has injected the interactors.
     */
    val viewModel: DefaultCallStatisticsViewModel by lazy {
        DefaultCallStatisticsViewModel(
            callStatisticInteractor = statisticsInteractor,
            reportCallIssueInteractor = reportIssueInteractor
        )
    }
    lateinit var binding: ActiveCallStatisticsDialogBinding
    private val callStateReceiver = CallStateBroadcastReceiver(object : CallStateBroadcastReceiver.ICallStateListener {

        override fun onCallStatesUpdated(states: ArrayList<CallState>?) {
            // A null list is ignored. Only the first state whose callState is 0 triggers a
            // resubscription to its callId; if none match, nothing is resubscribed.
            states ?: return
            states
                .find { callState ->
                    callState.callState == 0
                }?.let { callState ->
                    viewModel.subscribeToCallStatistics(callState.callId)
                }
        }

        override fun onCallParked(i: String?) {

        }

        // Any call error closes the dialog.
        override fun onCallError(err: Int) {
            dismiss()
        }

        override fun onCallAudioStateChanged(settings: SoundSettings?) {

        }

        override fun onCallQualityChanged(quality: CallQuality?) {

        }
    })
    var qualityData: LiveData<*>? = null
    var statisticsHandler: (() -> Unit)? = null
    var qualityHandler: (() -> Unit)? = null
    var active: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the lazy viewModel is first read, since building it reads
        // both lateinit interactors; an earlier read throws UninitializedPropertyAccessException.
        CallScapeApp.appComponent
            .uiComponent()
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Clears the dim so the screen behind stays undimmed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The attributes are reassigned so the window picks up the change. With TOP|END
                // gravity, x is measured from the right edge and y from the top.
                window.attributes = window.attributes.apply {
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
                binding.footerView.setOnClickListener(
                    ActiveCallStatisticsClickListener(
                        this,
                        0
                    )
                )
                // Reporting is offered only while it is available and not yet done for this call
                val interactor = viewModel.reportCallIssueInteractor
                val canReportCallIssue = interactor.isFeatureEnabled() && !interactor.isIssueReported()
                binding.divider.setVisibleOrGone(canReportCallIssue)
                // Hidden together with the divider when reporting is unavailable; a gone view
                // receives no clicks.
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
        // Missing arguments and a missing key both yield -1, which closes the dialog at once.
        val sessionId = arguments?.getInt("sessionId", -1) ?: -1
        if (sessionId != -1) {
            // Subscription, observers and the receiver are set up only while attached to a
            // context.
            context?.let { context ->
                viewModel.subscribeToCallStatistics(sessionId)
                viewModel.statisticsExposed.observe(viewLifecycleOwner) { statistics ->
                    when (statistics) {
                        // Null statistics hide only the footer and the bottom divider.
                        null -> setViewsVisible(false)
                        else -> {
                            // Expanded fills every legend and indicator; compressed sets only
                            // duration and bitrate text.
                            when {
                                statistics.isExpanded -> {
                                    with(binding) {
                                        upperLegend.text = statistics.aggregateStatistics.duration
                                        bitrateLegend.text = context.getString(
                                            R.string.text_max_avg_bitrate,
                                            viewModel.bitrateStyles[statistics.rxBitrateLevel].bitrateText,
                                            viewModel.bitrateStyles[statistics.aggregateStatistics.averageRxBitrateLevel].bitrateText
                                        )
                                        rxPacketLossLegend.text = context.getString(
                                            R.string.text_max_avg_packet_loss,
                                            viewModel.maxRxPacketLossStyle.append(context, statistics.aggregateStatistics.maxRxPpmRate),
                                            viewModel.avgRxPacketLossStyle.append(context, statistics.aggregateStatistics.avgRxPpmRate)
                                        )
                                        rxJitterLegend.text = context.getString(
                                            R.string.text_max_avg_jitter,
                                            viewModel.maxJitterStyle.process(statistics.aggregateStatistics.maxRxJitter),
                                            viewModel.avgJitterStyle.process(statistics.aggregateStatistics.avgRxJitter)
                                        )
                                        lowerLegend.text = context.getString(
                                            R.string.text_max_avg_latency,
                                            viewModel.maxLatencyStyle.process(statistics.aggregateStatistics.maxRxLatency),
                                            viewModel.avgLatencyStyle.process(statistics.aggregateStatistics.avgRxLatency)
                                        )
                                        bitrateText.text =
                                            viewModel.bitrateStyles[statistics.rxBitrateLevel].bitrateText
                                        bindStatisticView(
                                            view = packetLossView,
                                            value = PPM_RESTORING_DEVIATION.append(context, statistics.rxPpmRate),
                                            style = viewModel.packetLossStyle,
                                            isWarning = statistics.isRxPpmRateDegraded
                                        )
                                        bindStatisticView(
                                            view = jitterView,
                                            value = viewModel.jitterStyle.process(statistics.aggregateStatistics.maxRxJitter),
                                            style = viewModel.jitterStyle,
                                            isWarning = statistics.aggregateStatistics.isMaxRxJitterReached
                                        )
                                        bindStatisticView(
                                            view = latencyView,
                                            value = viewModel.latencyStyle.process(statistics.aggregateStatistics.maxRxLatency),
                                            style = viewModel.latencyStyle,
                                            isWarning = statistics.aggregateStatistics.isMaxRxLatencyReached
                                        )
                                    }
                                }
                                else -> {
                                    with(binding) {
                                        upperLegendCompressed.text = statistics.aggregateStatistics.duration
                                        lowerLegendCompressed.text =
                                            viewModel.bitrateStyles[statistics.rxBitrateLevel].bitrateText
                                    }
                                }
                            }
                            // Visibility is switched after the texts are bound, so views are
                            // populated before they appear.
                            setViewsVisible(statistics.isExpanded)
                        }
                    }
                }
                // Unregistered in onDestroyView, where a context is needed as well.
                callStateReceiver.registerActions(context)
                // Writes to upperLegend, like the expanded statistics branch does, so whichever
                // observer fires last sets the text. It does nothing unless qualityData was
                // assigned before the view was created.
                qualityData?.observe(viewLifecycleOwner) { qualityData ->
                    binding.upperLegend.text = qualityData.toString()
                }
            }
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Disposes the statistics subscription before the observers go; a null observer means
        // nothing was subscribed.
        viewModel.statisticsObserver?.dispose()
        context?.let { context ->
            viewModel.statisticsExposed.removeObservers(viewLifecycleOwner)
            callStateReceiver.unregisterLocal(context)
            qualityData?.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    /**
     * Only the bottom divider and footer follow this flag; the other views keep their own
     * visibility.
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
