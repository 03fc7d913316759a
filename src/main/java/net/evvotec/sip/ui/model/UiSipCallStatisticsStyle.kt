/*
 * Maps each call-statistics quality level to a style resource, an optional small icon and a theme
 * color attribute.
 */
package net.evvotec.sip.ui.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import net.serverdata.ringscape.R

enum class UiSipCallStatisticsStyle(
    @StyleRes val styleRes: Int,
    @DrawableRes val iconRes: Int?,
    @AttrRes val colorAttr: Int
) {
    /**
     * DEFAULT is the only level without an icon, so callers must handle a null iconRes.
     */
    DEFAULT(
        styleRes = R.style.CallStatisticsNormalStyle,
        iconRes = null,
        colorAttr = R.attr.uiIconPressed
    ),
    GOOD(
        styleRes = R.style.CallStatisticsGoodStyle,
        iconRes = R.drawable.ic_checkmark_small,
        colorAttr = R.attr.uiPrimarySuccess
    ),
    ACCEPTABLE(
        styleRes = R.style.CallStatisticsWarningStyle,
        iconRes = R.drawable.ic_info_small,
        colorAttr = R.attr.uiPrimaryWarning
    ),
    CRITICAL(
        styleRes = R.style.CallStatisticsCriticalStyle,
        iconRes = R.drawable.ic_attention_small,
        colorAttr = R.attr.uiPrimaryError
    ),
}
