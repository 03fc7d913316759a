/*
 * Fixed top bar content for disabled in-app notifications, using a warning notification icon and
 * button_enable text. It holds no state.
 */
package net.evvotec.sip.ui.mvp.model.presence

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

object NotificationDisabledBarContent : TopBarContent() {

    /**
     * Like the background, the text color is read from the theme of the given Context each time.
     */
    override fun getTextColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorOnSurface)

    override fun getTitleResId(): Int = R.string.in_app_notification_title_disabled

    override fun getBackgroundColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorSurface)

    override fun getIconResId(): Int = R.drawable.ic_notification_warning

    override fun getDescriptionResId(): Int = R.string.in_app_notification_message_disabled

    override fun getText(context: Context): String = context.getString(R.string.button_enable)
}
