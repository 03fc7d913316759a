/*
 * Base for muted bars. It fixes the colors, the ic_muted icon and the main_bar_muted text, and
 * leaves only the description string to each subclass.
 */
package net.evvotec.sip.ui.mvp.model.presence

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

sealed class SilentBarContent : TopBarContent() {

    final override fun getTextColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.contentOnColorWorning)

    /**
     * Returns -1 instead of a string resource, so callers must check for it before resolving the
     * title.
     */
    final override fun getTitleResId(): Int = -1

    final override fun getBackgroundColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.backgroundMuted)

    final override fun getIconResId(): Int = R.drawable.ic_muted

    final override fun getText(context: Context): String = context.getString(R.string.main_bar_muted)
}
