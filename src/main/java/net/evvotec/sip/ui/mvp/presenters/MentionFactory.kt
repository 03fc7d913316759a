/*
 * Turns a chosen chat contact into a Mention placed at the span's start. The mention text is "@"
 * plus the contact's name, its length is that text's length, and the contact's uid and jid are
 * copied over. A contact with no name gives empty text and length 0.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.data.model.messaging.db.Mention
import net.evvotec.sip.ui.component.spannables.Span
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import java.util.function.Function

internal class MentionFactory(
    private val chatPresenter: ChatPresenter,
    private val span: Span
) : Function<UiChatContact, Mention> {
    override fun apply(contact: UiChatContact): Mention {
        with(chatPresenter.mentionMapper) {
            val start = span.start

            val name = contact.name
            val str = if (name != null) "@$name" else ""
            val length = str.length

            val uid = contact.uid
            val jid = contact.jid

            return Mention(start, length, uid, jid, str)
        }
    }
}
