/*
 * Handles one messaging notification step chosen by taskType. For 0, run() turns the incoming
 * message, its sender and its chat into a MessageNotificationData and adds it to the repository's
 * notification cache together with the current display name. Any other taskType asks the
 * repository to update the chat's notification with true. Removed messages get a fixed string in
 * place of their body, whether or not a sender is known.
 */
package net.evvotec.sip.data.repository.notifications

import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.NotificationMessageSubType
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.MessageNotificationContent
import net.evvotec.sip.ui.mvp.model.chat.formatParticipantNames
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

internal class MessageNotificationAction(
    private val repository: MessageNotificationsRepository,
    private val content: MessageNotificationContent,
    private val taskType: Int
) : Action {
    override fun run() {
        when (taskType) {
            0 -> {
                val cache = repository.messageNotificationsCache
                val message = content.message
                val builder = repository.builder
                // Participant names stay empty when the builder has no contacts mapper; otherwise
                // only Contact participants count, and a null name becomes an empty string before
                // formatting.
                val participantNames = if (builder.uiChatContactsMapper == null) {
                    ""
                } else {
                    val contactNames = UiChatContactsMapper.mapToUiChatContacts(content.participants.filterIsInstance<Contact>())
                        .map { it.name.orEmpty() }
                    formatParticipantNames(contactNames)
                }
                val chatName = content.chatName
                val sender = content.sender
                // The fast-reply-response flag is copied unchanged into the cached data.
                val isFastReplyResponse = content.isFastReplyResponse
                val subType = message.messageSubType
                val chatJid = message.chatJid
                val cacheElement = if (sender != null) {
                    // SMS chats take the number from the chat jid's local part; other chats use
                    // the sender's phone.
                    val number = if (message.chatSubType == ChatSubType.SMS) {
                        JidUtils.getLocalPart(chatJid)
                    } else {
                        sender.phone
                    }
                    val body = if (content.isBodyHidden) {
                        builder.context.getString(2132018587)
                    } else {
                        message.body
                    }
                    // isGroup and the notification subtype are derived the same way in both
                    // branches.
                    val isGroup = message.chatSubType.isGroup()
                    val notificationSubType = NotificationMessageSubType.from(subType, message.chatSubType)
                    MessageNotificationData(
                        message.userJid,
                        message.id,
                        message.chatJid,
                        body,
                        chatName,
                        message.timestamp,
                        isGroup,
                        notificationSubType,
                        participantNames,
                        isFastReplyResponse,
                        sender.name,
                        sender.photoUri,
                        number
                    )
                } else {
                    val isGroup = message.chatSubType.isGroup()
                    val notificationSubType = NotificationMessageSubType.from(subType, message.chatSubType)
                    // The sender's number is the local part of the message's user jid, and it only
                    // matters for group MMS below.
                    val senderNumber = JidUtils.getLocalPart(message.userJid)
                    val isPhoneNumber = PhoneUtils.isPhoneNumber(senderNumber)
                    val chatSubType = message.chatSubType
                    val isGroupMms = chatSubType == ChatSubType.GROUP_MMS
                    // Without a sender, the number comes from the chat jid for SMS. For group MMS
                    // whose sender local part is a phone number, it is that number formatted for
                    // the detected country code, or empty when there is no country repository. Any
                    // other chat gets an empty number.
                    val number = when {
                        chatSubType == ChatSubType.SMS -> JidUtils.getLocalPart(chatJid)
                        isGroupMms && isPhoneNumber -> {
                            val countryCodeRepository = builder.countryCodeRepository
                            if (countryCodeRepository != null) {
                                PhoneUtils.formatNumber(senderNumber, countryCodeRepository.getDetectedCountryCode())
                            } else {
                                ""
                            }
                        }
                        else -> ""
                    }
                    MessageNotificationData(
                        message.userJid,
                        message.id,
                        message.chatJid,
                        if (content.isBodyHidden) builder.context.getString(2132018587) else message.body,
                        chatName,
                        message.timestamp,
                        isGroup,
                        notificationSubType,
                        participantNames,
                        isFastReplyResponse,
                        number ?: "",
                        null,
                        null
                    )
                }
                cache.addNotification(
                    cacheElement,
                    repository.globalStorage.getDisplayName()
                )
            }

            else -> {
                val chatJid = content.message.chatJid
                // Any taskType other than 0 lands here, including negative values.
                repository.updateChatNotification(chatJid, true)
            }
        }
    }
}

/**
 * A removed message keeps its body out of the notification.
 */
private val MessageNotificationContent.isBodyHidden: Boolean
    get() = message.isRemoved
