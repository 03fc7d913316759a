package net.evvotec.sip.data.model.notifications

import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.domain.model.messaging.MessageSubType

/**
 * Unlike MessageSubTypeEntity, this has COMPANY_NUMBER and lacks MEETING.
 */
enum class NotificationMessageSubType {
    REGULAR,
    ATTACHMENT,
    SMS,
    COMPANY_NUMBER;

    companion object {
        /**
         * SMS and company-number chats keep their chat kind; in other chats an attachment is told
         * apart from a plain message.
         */
        fun from(messageSubType: MessageSubType, chatSubType: ChatSubType): NotificationMessageSubType = when {
            chatSubType == ChatSubType.SMS -> SMS
            chatSubType == ChatSubType.COMPANY_NUMBER -> COMPANY_NUMBER
            messageSubType == MessageSubType.ATTACHMENT -> ATTACHMENT
            else -> REGULAR
        }
    }
}
