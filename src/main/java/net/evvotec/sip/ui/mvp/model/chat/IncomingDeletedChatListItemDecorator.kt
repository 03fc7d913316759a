/*
 * Ignores the given content and returns the icon label with its prefix hidden and colours not
 * inverted.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

class IncomingDeletedChatListItemDecorator(decorator: ChatItemDecorator? = null) :
    ChatItemDecorator(decorator) {
    override fun applyDecoration(context: Context, charSequence: CharSequence): CharSequence {
        return buildIconLabel(context, isPrefixVisible = false, invertColor = false)
    }
}
