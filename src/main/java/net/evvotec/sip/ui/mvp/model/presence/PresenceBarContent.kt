/*
 * Shared base for presence bars. It fixes the warning colors and the title and description
 * strings, and subclasses can choose only the icon. The text is built from textResId, which is
 * supplied at construction.
 */
package net.evvotec.sip.ui.mvp.model.presence

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

sealed class PresenceBarContent(val textResId: Int) : TopBarContent() {

    final override fun getTextColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.contentOnColorWorning)

    final override fun getTitleResId(): Int = R.string.presence_option_dnd_bar_title

    final override fun getBackgroundColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorWarning600)

    final override fun getDescriptionResId(): Int = R.string.presence_option_dnd_bar_description

    /**
     * Inserts the string behind textResId as the single argument of main_bar_click_to_change, so
     * the bar text changes with each instance.
     */
    final override fun getText(context: Context): String = context.getString(R.string.main_bar_click_to_change, context.getString(textResId))
}
