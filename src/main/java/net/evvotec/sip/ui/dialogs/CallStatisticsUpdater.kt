/*
 * Renders a CallStatisticsState.Content snapshot into one of two statistics dialogs, and the
 * public constructor used decides which. The (dialog, content) form selects the full
 * CallStatisticsDialog; the (content, dialog) form selects the compact ActiveCallStatisticsDialog.
 * invoke must receive a Context, converts each statistic into a text plus a style through the
 * presentation helpers, and writes them into the dialog's binding. The compact path shows loss
 * fractions, jitter, round-trip time and the codec name; the full path adds packet counts, MOS
 * values and two labelled lines for codec and round trip.
 */
package net.evvotec.sip.ui.dialogs

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatDialogFragment
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.model.ActiveCallStatisticsStyle
import net.evvotec.sip.ui.model.ActiveCallStatisticsValue
import net.evvotec.sip.ui.model.UiSipCallStatisticsStyle
import net.evvotec.sip.ui.model.UiSipCallStatisticsValue
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.codecName
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.decimalFormat
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.formatWithSuffix
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.toActiveStyle
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.toActiveValue
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.toUiCountValue
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.toUiPercentValue
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.toUiStyle
import net.evvotec.sip.ui.viewmodel.callstatistics.presentation.toUiSuffixedValue
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState
import net.evvotec.sipdata.utils.TextUtil

/**
 * Mode and dialog type must agree, because mode 0 casts the dialog to ActiveCallStatisticsDialog
 * and mode 1 casts it to CallStatisticsDialog. With the primary constructor private, only the two
 * typed constructors below can set the mode.
 */
class CallStatisticsUpdater private constructor(
    private val mode: Int,
    private val dialog: AppCompatDialogFragment,
    private val content: CallStatisticsState.Content
) : (Any?) -> Unit {
    /**
     * Selects mode 1, the full CallStatisticsDialog rendering.
     */
    constructor(dialog: CallStatisticsDialog, content: CallStatisticsState.Content) : this(1, dialog, content)

    /**
     * Selects mode 0, the compact ActiveCallStatisticsDialog rendering.
     */
    constructor(content: CallStatisticsState.Content, dialog: ActiveCallStatisticsDialog) : this(0, dialog, content)

    override fun invoke(outerContext: Any?) {
        when (mode) {
            0 -> {
                // The argument is cast to Context without a null check, so callers must pass a
                // non-null context.
                val context = outerContext as Context
                val statistics = content.statistics
                val fractionSent = statistics.lostPacketsFractionSent
                val percent = TextUtil.PERCENT
                // Loss fractions are formatted with a percent suffix, and the same statistic's
                // threshold type picks the style, so text and colour both come from one source
                // value.
                var sentLossText = formatWithSuffix(fractionSent.value, percent, "")
                val sentLossStyle = toActiveStyle(fractionSent.thresholdType)
                val packReasonLossSent = ActiveCallStatisticsValue(sentLossText, sentLossStyle)
                val fractionReceived = statistics.lostPacketsFractionReceived
                val receivedLossText = formatWithSuffix(fractionReceived.value, percent, "")
                val receivedLossStyle = toActiveStyle(fractionReceived.thresholdType)
                val packReasonLossReceived = ActiveCallStatisticsValue(receivedLossText, receivedLossStyle)
                // Jitter and round-trip values come from toActiveValue, which needs the context.
                // The loss fractions above are assembled by hand from formatWithSuffix and
                // toActiveStyle.
                val jitterSentValue = statistics.jitterSent.toActiveValue(context)
                val jitterReceivedValue = statistics.jitterReceived.toActiveValue(context)
                val rttValue = statistics.rtt.toActiveValue(context)
                val codecNameText = codecName(statistics.codecPt.value)
                val codecStyle = ActiveCallStatisticsStyle.DEFAULT
                val codecName = ActiveCallStatisticsValue(codecNameText, codecStyle)
                val activeDialog = dialog as ActiveCallStatisticsDialog
                val binding = activeDialog.binding
                // Within each pair, the received value gets true and the sent value gets false as
                // the last argument of bindStatisticView.
                ActiveCallStatisticsDialog.bindStatisticView(binding.lossView, receivedLossText, receivedLossStyle, true)
                ActiveCallStatisticsDialog.bindStatisticView(binding.codecView, sentLossText, sentLossStyle, false)
                ActiveCallStatisticsDialog.bindStatisticView(
                    binding.packetsView, jitterReceivedValue.formattedValue, jitterReceivedValue.style, true
                )
                ActiveCallStatisticsDialog.bindStatisticView(
                    binding.jitterView, jitterSentValue.formattedValue, jitterSentValue.style, false
                )
                // The round-trip time does not go through bindStatisticView: its text, colour and
                // alert icon are set directly on durationView.
                val view = activeDialog.binding.durationView
                view.setText(rttValue.formattedValue)
                val viewContext = view.context
                val rttStyle = rttValue.style
                // The colour attribute is resolved against the view's own context, so it follows
                // the theme the view was inflated with.
                view.setTextColor(ContextUtils.resolveColorAttr(viewContext, rttStyle.colorAttr))
                // Only the right-hand drawable slot gets the alert icon; 0 in the other three
                // slots leaves them empty.
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, rttStyle.alertIcon, 0)
                activeDialog.binding.titleView.setText(codecNameText)
            }
            else -> {
                val context = outerContext as Context
                val callDialog = dialog as CallStatisticsDialog
                val binding = callDialog.binding
                // In the full dialog the binding is nullable, and when it is null the whole update
                // is skipped.
                if (binding != null) {
                    val statistics = content.statistics
                    val totalSentValue = statistics.totalPacketsSent.toUiCountValue(context)
                    val totalReceivedValue = statistics.totalPacketsReceived.toUiCountValue(context)
                    val lostSentValue = statistics.lostPacketsSent.toUiCountValue(context)
                    val lostReceivedValue = statistics.lostPacketsReceived.toUiCountValue(context)
                    // Percent values need no context, unlike the count and suffixed values around
                    // them.
                    val fractionSentValue = statistics.lostPacketsFractionSent.toUiPercentValue()
                    val fractionReceivedValue = statistics.lostPacketsFractionReceived.toUiPercentValue()
                    val jitterSentValue = statistics.jitterSent.toUiSuffixedValue(context)
                    val jitterReceivedValue = statistics.jitterReceived.toUiSuffixedValue(context)
                    val rttValue = statistics.rtt.toUiSuffixedValue(context)
                    val codecNameText = codecName(statistics.codecPt.value)
                    val codecStyle = UiSipCallStatisticsStyle.DEFAULT
                    val codecName = UiSipCallStatisticsValue(codecNameText, codecStyle)
                    val mosLatest = statistics.mosLatest
                    val format = decimalFormat
                    // Both MOS numbers are formatted through the same decimalFormat value, so they
                    // show the same precision.
                    val mosLatestText = format.value.format(mosLatest.value)
                    val mosLatestStyle = toUiStyle(mosLatest.thresholdType)
                    val jitterReceived = UiSipCallStatisticsValue(mosLatestText, mosLatestStyle)
                    val mosAvg = statistics.mosAvg
                    val mosAvgText = format.value.format(mosAvg.value)
                    val mosAvgStyle = toUiStyle(mosAvg.thresholdType)
                    val lostPacketsReceived = UiSipCallStatisticsValue(mosAvgText, mosAvgStyle)
                    // Each bindStatistic call pairs one binding text view with one prepared value.
                    // The pairing is fixed here, so a layout change means updating this mapping.
                    CallStatisticsDialog.bindStatistic(binding.receivedText, totalSentValue)
                    CallStatisticsDialog.bindStatistic(binding.sentText, totalReceivedValue)
                    CallStatisticsDialog.bindStatistic(binding.rttText, lostSentValue)
                    CallStatisticsDialog.bindStatistic(binding.lostText, lostReceivedValue)
                    CallStatisticsDialog.bindStatistic(binding.packetsText, fractionSentValue)
                    CallStatisticsDialog.bindStatistic(binding.bitrateText, fractionReceivedValue)
                    CallStatisticsDialog.bindStatistic(binding.valueText, jitterSentValue)
                    CallStatisticsDialog.bindStatistic(binding.labelText, jitterReceivedValue)
                    CallStatisticsDialog.bindStatistic(binding.latencyText, jitterReceived)
                    CallStatisticsDialog.bindStatistic(binding.codecText, lostPacketsReceived)
                    // Label and value are joined by a non-breaking space so a line wrap cannot
                    // split them. The span covers only codecStart to the end, which leaves the
                    // label unstyled.
                    val codecNamPkgs = SpannableStringBuilder()
                    codecNamPkgs.append(callDialog.getString(R.string.call_statistics_codec))
                    codecNamPkgs.append("\u00a0")
                    val codecSpan = StyleSpan(1)
                    val codecStart = codecNamPkgs.length
                    codecNamPkgs.append(codecNameText)
                    codecNamPkgs.setSpan(codecSpan, codecStart, codecNamPkgs.length, 17)
                    // Copying into a SpannedString gives the TextView a fixed snapshot of the text
                    // and its span.
                    val codecSpanned = SpannedString(codecNamPkgs)
                    binding.durationText.setText(codecSpanned)
                    // Same pattern as the codec line above, for the round-trip line.
                    val jitterPkgs = SpannableStringBuilder()
                    jitterPkgs.append(callDialog.getString(R.string.call_statistics_round_trip))
                    jitterPkgs.append("\u00a0")
                    val rttSpan = StyleSpan(1)
                    val rttStart = jitterPkgs.length
                    // Here the round-trip value comes from toUiSuffixedValue and only its text is
                    // used; its style is not applied to this line.
                    jitterPkgs.append(rttValue.formattedValue)
                    jitterPkgs.setSpan(rttSpan, rttStart, jitterPkgs.length, 17)
                    val rttSpanned = SpannedString(jitterPkgs)
                    binding.jitterText.setText(rttSpanned)
                }
            }
        }
    }
}
