/*
 * Bundles, for each quality level, the arrow drawables, a theme color attribute and an alert
 * drawable shown for an active call's statistics.
 */
package net.evvotec.sip.ui.model

import net.serverdata.ringscape.R

enum class ActiveCallStatisticsStyle(
    val downIcon: Int,
    val upIcon: Int,
    val colorAttr: Int,
    val alertIcon: Int
) {
    /**
     * DEFAULT keeps the green arrows and a red alert, but uses the plain text color.
     */
    DEFAULT(
        downIcon = R.drawable.down_green,
        upIcon = R.drawable.up_green,
        colorAttr = R.attr.uiTextDefault,
        alertIcon = R.drawable.alert_red,
    ),
    GOOD(
        downIcon = R.drawable.down_green,
        upIcon = R.drawable.up_green,
        colorAttr = R.attr.uiPrimarySuccess,
        alertIcon = R.drawable.alert_green,
    ),
    MEDIUM(
        downIcon = R.drawable.down_orange,
        upIcon = R.drawable.up_orange,
        colorAttr = R.attr.uiPrimaryWarning,
        alertIcon = R.drawable.alert_orange,
    ),
    BAD(
        downIcon = R.drawable.down_red,
        upIcon = R.drawable.up_red,
        colorAttr = R.attr.uiPrimaryError,
        alertIcon = R.drawable.alert_red,
    )
}
