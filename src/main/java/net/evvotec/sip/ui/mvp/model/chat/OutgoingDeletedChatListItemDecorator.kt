/*
 * Replaces the whole preview with the label from buildIconLabel and ignores the incoming sequence.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

class OutgoingDeletedChatListItemDecorator(
    decorator: ChatItemDecorator?
) : ChatItemDecorator(decorator) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        return buildIconLabel(context, true, true)
    }
}
