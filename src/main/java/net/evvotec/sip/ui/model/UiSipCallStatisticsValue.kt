/*
 * Pairs a preformatted statistic string with its UiSipCallStatisticsStyle, the same shape as
 * ActiveCallStatisticsValue.
 */
package net.evvotec.sip.ui.model

data class UiSipCallStatisticsValue(
    val formattedValue: String,
    val style: UiSipCallStatisticsStyle
)
