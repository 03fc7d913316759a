/*
 * Acts as an RxJava Function whose mapping is picked by kind and turns messaging domain values
 * into UI models, with source supplying the mapper or presenter each kind needs. Kinds 1 to 5
 * cover attachments, message status updates, connection status, contacts and presence. Kind 0
 * returns the Chat held in source. For every kind except 2, source must have the type that kind
 * casts it to, or apply throws ClassCastException.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.ui.mvp.model.chat.MessageStatusItem
import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper

class MappingFunction(val source: Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(p0: Any): Any {
        return when(kind){
            0 -> {
                p0 as List<*>
                // The emitted list is only type-checked; the result is the Chat in source, so
                // downstream receives that chat in place of the list.
                source as Chat
            }
            1 -> {
                // The cast only checks the type of source; the conversion itself calls
                // toAttachment on AttachmentsMapper.
                source  as AttachmentsMapper
                p0 as MessageAttachment
                AttachmentsMapper.toAttachment(p0)
            }
            2 -> {
                p0 as MessageStatusUpdate
                // The mapped status is combined with the update's message id, timestamp, incoming
                // flag and exception to form a MessageStatusItem.
                with(p0) {MessageStatusMapper.mapToUiMessageStatus(status).run {  (MessageStatusItem(this, messageId, timeStamp, isIncoming, exception))} }
            }
            3 -> {
                with(source as ChatTitlePresenter) {
                    // A null chat counts as not a group chat, because comparing null with true
                    // gives false.
                    UiConnectionStatus.mapToUiStatus(p0 as ConnectionStatus, getChat()?.isGroupChat() == true)
                }
            }
            4 -> {
                source as UiContactsDataMapper
                source.toUiContact(p0 as Contact)
            }
            else -> {
                source as UiPresenceDataMapper
                p0 as Presence
                source.toUiStatus(p0)
            }
        }
    }
}
