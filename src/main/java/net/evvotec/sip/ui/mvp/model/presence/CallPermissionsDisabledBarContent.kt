/*
 * Fixed top bar content that uses the startup permission dialog title and message, a green phone
 * icon, and the button_grant text. It keeps no state.
 */
package net.evvotec.sip.ui.mvp.model.presence

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

object CallPermissionsDisabledBarContent : TopBarContent() {

    /**
     * Theme colors are resolved from the passed Context on every call, so the result matches that
     * Context's theme.
     */
    override fun getTextColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorOnSurface)

    override fun getTitleResId(): Int = R.string.permission_dialog_title_startup

    override fun getBackgroundColor(context: Context): Int = ContextUtils.resolveColorAttr(context, R.attr.colorSurface)

    override fun getIconResId(): Int = R.drawable.ic_phone_green_medium

    override fun getDescriptionResId(): Int = R.string.permission_dialog_message_startup

    override fun getText(context: Context): String = context.getString(R.string.button_grant)
}
