/*
 * Turns call statistics values into display strings and styles. Integers get space-grouped digits
 * and an optional suffix joined by a no-break space, and the style comes from the value's
 * threshold type. The three shared number formats are built lazily by createDecimalFormat and
 * differ only in fraction digits. List values map thresholds to UiSipCallStatisticsStyle, while
 * toActiveValue maps them to ActiveCallStatisticsStyle.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics.presentation

import android.content.Context
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.sip.CallStatisticsThresholdType
import net.evvotec.sip.domain.model.sip.SipCallStatisticsIntValue
import net.evvotec.sip.ui.model.ActiveCallStatisticsStyle
import net.evvotec.sip.ui.model.ActiveCallStatisticsValue
import net.evvotec.sip.ui.model.UiSipCallStatisticsStyle
import net.evvotec.sip.ui.model.UiSipCallStatisticsValue
import net.evvotec.sipdata.utils.TextUtil

private val integerFormat: NumberFormat by lazy {
    createDecimalFormat(decimalPlaces = 0)
}

/**
 * Exposed as the Lazy itself rather than as a delegate, so callers read decimalFormat.value to get
 * a format with two fixed fraction digits.
 */
internal val decimalFormat: Lazy<NumberFormat> = lazy {
    createDecimalFormat(decimalPlaces = 2)
}

private val millionFormat: NumberFormat by lazy {
    createDecimalFormat(decimalPlaces = 1)
}

/**
 * Grouping uses an ordinary space every three digits. Minimum and maximum fraction digits are
 * equal, so fractions are padded as well as cut: with decimalPlaces 2, 3.5 formats as 3.50. The
 * decimal separator comes from the default locale, and ties round away from zero.
 */
fun createDecimalFormat(decimalPlaces: Int): DecimalFormat {
    val symbols = DecimalFormatSymbols()
    symbols.groupingSeparator = ' '

    val format = DecimalFormat("###,###.##", symbols)
    format.roundingMode = RoundingMode.HALF_UP

    format.maximumFractionDigits = decimalPlaces
    format.minimumFractionDigits = decimalPlaces
    return format
}

/**
 * Each threshold type maps to the style of the same level. The when is exhaustive, so a new threshold
 * type fails to compile until it is mapped here.
 */
private val CallStatisticsThresholdType.uiStyle: UiSipCallStatisticsStyle
    get() =
        when (this) {
            CallStatisticsThresholdType.DEFAULT ->
                UiSipCallStatisticsStyle.DEFAULT

            CallStatisticsThresholdType.GOOD ->
                UiSipCallStatisticsStyle.GOOD

            CallStatisticsThresholdType.ACCEPTABLE ->
                UiSipCallStatisticsStyle.ACCEPTABLE

            CallStatisticsThresholdType.CRITICAL ->
                UiSipCallStatisticsStyle.CRITICAL
        }

/**
 * Active-call styles use different level names: ACCEPTABLE shows as MEDIUM and CRITICAL as BAD.
 */
private val CallStatisticsThresholdType.activeStyle: ActiveCallStatisticsStyle
    get() =
        when (this) {
            CallStatisticsThresholdType.DEFAULT ->
                ActiveCallStatisticsStyle.DEFAULT

            CallStatisticsThresholdType.GOOD ->
                ActiveCallStatisticsStyle.GOOD

            CallStatisticsThresholdType.ACCEPTABLE ->
                ActiveCallStatisticsStyle.MEDIUM

            CallStatisticsThresholdType.CRITICAL ->
                ActiveCallStatisticsStyle.BAD
        }

fun toUiStyle(thresholdType: CallStatisticsThresholdType): UiSipCallStatisticsStyle = thresholdType.uiStyle

fun toActiveStyle(thresholdType: CallStatisticsThresholdType): ActiveCallStatisticsStyle = thresholdType.activeStyle

fun formatWithSuffix(
    value: Int,
    suffix: String,
    gapCharacter: String,
): String {
    // Example: 1234 with suffix ms and a no-break space gives 1 234, then the no-break space, then
    // ms.
    return "${integerFormat.format(value)}$gapCharacter$suffix"
}

internal fun SipCallStatisticsIntValue.toUiSuffixedValue(context: Context): UiSipCallStatisticsValue {
    val suffix = context.getString(R.string.common_time_suffix_ms)

    val formattedValue =
        formatWithSuffix(
            value = this.value,
            suffix = suffix,
            // no-break space
            gapCharacter = "\u00A0",
        )
    val style = this.thresholdType.uiStyle

    return UiSipCallStatisticsValue(formattedValue, style)
}

/**
 * Below one million the count is shown as a grouped integer with no suffix. From one million on it
 * is divided by a million, shown with one decimal and followed by the packets string. Example:
 * 2_345_678 becomes 2.3 plus the suffix, and 999_999 stays 999 999.
 */
internal fun SipCallStatisticsIntValue.toUiCountValue(context: Context): UiSipCallStatisticsValue {
    val totalPackets = context.getString(R.string.statistics_hover_value_packets_s0)

    val formattedValue =
        if (value < 1_000_000) {
            integerFormat.format(value)
        } else {
            val floatValue = value / 1_000_000.0
            "${millionFormat.format(floatValue)}\u00A0$totalPackets"
        }
    val style = this.thresholdType.uiStyle

    return UiSipCallStatisticsValue(formattedValue, style)
}

internal fun SipCallStatisticsIntValue.toUiPercentValue(): UiSipCallStatisticsValue {
    val formattedValue =
        formatWithSuffix(
            value = this.value,
            suffix = TextUtil.PERCENT,
            // no-break space
            gapCharacter = "\u00A0",
        )
    val style = this.thresholdType.uiStyle

    return UiSipCallStatisticsValue(formattedValue, style)
}

internal fun SipCallStatisticsIntValue.toActiveValue(context: Context): ActiveCallStatisticsValue {
    val suffix = context.getString(R.string.common_time_suffix_ms)
    val formattedValue = formatWithSuffix(value = this.value, suffix = suffix, gapCharacter = "\u00A0")
    val style = this.thresholdType.activeStyle

    return ActiveCallStatisticsValue(formattedValue, style)
}

/**
 * Maps a codec number to a display name. Every number from 96 to 120 inclusive reads as Opus, and
 * any other unlisted number gives Unknown.
 */
fun codecName(codecNumber: Int): String =
    when (codecNumber) {
        8 -> "G711a"
        9 -> "G722"
        0 -> "G711u"
        18 -> "G729"
        in 96..120 -> "Opus"
        else -> "Unknown"
    }
