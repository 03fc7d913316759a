/*
 * Converts domain message statuses into UI statuses and picks drawable resource ids for status
 * icons and badges. All of the work is in companion functions with no shared state, so callers
 * need no instance. mapToStatusItems turns each status update into a MessageStatusItem through
 * mapToUiMessageStatus. The icon and badge lookups then take that UI status together with
 * direction, theme or chat subtype.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.MessageStatusItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

@UserScope
class MessageStatusMapper {

    companion object {

        // Returns a drawable resource id.
        fun getStatusIconRes(status: UiMessageStatus?, isIncoming: Boolean, isDark: Boolean) =
            if (isDark) {
                // Any outgoing status other than SEND_ERROR, and a null status on an outgoing
                // message, both give 2131231186. An incoming message gets 2131231178 whatever its
                // status. For example, SENT with isIncoming false and isDark true gives
                // 2131231186.
                when {
                    status != null && !isIncoming -> {
                        when (status) {
                            UiMessageStatus.SEND_ERROR -> 2131231180
                            else -> 2131231186
                        }
                    }

                    isIncoming -> 2131231178
                    else -> 2131231186
                }
            } else {
                // Follows the same rules as the dark branch, with its own ids.
                when {
                    status != null && !isIncoming -> {
                        when (status) {
                            UiMessageStatus.SEND_ERROR -> 2131231181
                            else -> 2131231187
                        }
                    }

                    isIncoming -> 2131231179
                    else -> 2131231187
                }
            }

        // Returns a drawable resource id, or 0 when no badge is shown.
        fun getStatusBadgeRes(
            status: UiMessageStatus?,
            isIncoming: Boolean,
            type: ChatMessageSubType?
        ) = when {
            // Incoming messages and a null status get no badge, whatever the subtype.
            isIncoming || status == null -> 0
            else -> when (status) {
                UiMessageStatus.SENT -> 2131231852
                UiMessageStatus.NOT_SENT -> 2131232010

                // Only the SMS subtype suppresses this badge; a null type counts as not SMS and
                // gets the badge.
                UiMessageStatus.DISPLAYED -> {
                    if (type != ChatMessageSubType.SMS) 2131231604
                    else 0
                }

                UiMessageStatus.SEND_ERROR -> {
                    if (type != ChatMessageSubType.SMS) 2131231606
                    else 0
                }
            }
        }

        /**
         * Keeps input order and builds a new list on each call; an empty input gives an empty
         * list.
         */
        fun mapToStatusItems(messagesStatuseUpdates: List<MessageStatusUpdate>) =
            ArrayList<MessageStatusItem>().also {
                for (statusUpdate in messagesStatuseUpdates) {
                    it.add(
                        MessageStatusItem(
                            mapToUiMessageStatus(statusUpdate.status),
                            statusUpdate.messageId,
                            statusUpdate.timeStamp,
                            statusUpdate.isIncoming,
                            statusUpdate.exception
                        )
                    )
                }
            }

        /**
         * Maps one to one, and null passes through as null.
         */
        fun mapToUiMessageStatus(status: MessageStatus?) =
            when (status) {
                MessageStatus.SEND_ERROR -> UiMessageStatus.SEND_ERROR
                MessageStatus.SENT -> UiMessageStatus.SENT
                MessageStatus.DISPLAYED -> UiMessageStatus.DISPLAYED
                MessageStatus.NOT_SENT -> UiMessageStatus.NOT_SENT
                null -> null
            }
    }
}
