/*
 * Pairs a statistic's preformatted text with its ActiveCallStatisticsStyle.
 */
package net.evvotec.sip.ui.model

data class ActiveCallStatisticsValue(
    val formattedValue: String,
    val style: ActiveCallStatisticsStyle,
)
