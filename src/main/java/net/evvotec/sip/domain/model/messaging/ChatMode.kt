/*
 * Chat kinds; isChannel, isGroupChat and isSms in Chat classify them.
 */
package net.evvotec.sip.domain.model.messaging

enum class ChatMode {
    REGULAR,
    PRIVATE,
    PUBLIC,
    SMS,
    COMPANY_NUMBER,
    GROUP_MMS;
}
