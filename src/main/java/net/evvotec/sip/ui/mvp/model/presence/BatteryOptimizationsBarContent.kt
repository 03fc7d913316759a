/*
 * Fixed top bar content built from the label_enable_app_while_locked strings and the
 * ic_notification icon. Because it is a singleton object, it holds no state.
 */
package net.evvotec.sip.ui.mvp.model.presence

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

object BatteryOptimizationsBarContent : TopBarContent() {

    /**
     * Colors come from theme attributes, so each call resolves them against the theme of the
     * Context it is given.
     */
    override fun getTextColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorOnSurface)

    override fun getTitleResId(): Int = R.string.label_enable_app_while_locked_title

    override fun getBackgroundColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorSurface)

    override fun getIconResId(): Int = R.drawable.ic_notification

    override fun getDescriptionResId(): Int = R.string.label_enable_app_while_locked_desc

    override fun getText(context: Context): String = context.getString(R.string.label_enable_app_while_locked_button)
}
