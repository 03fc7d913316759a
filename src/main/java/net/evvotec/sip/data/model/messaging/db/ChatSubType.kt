/*
 * Classifies chats. isGroupChat, isGroup() and isNotRegularOrSms() all return true for PRIVATE,
 * PUBLIC, COMPANY_NUMBER and GROUP_MMS, and false for REGULAR and SMS.
 */
package net.evvotec.sip.data.model.messaging.db

enum class ChatSubType {
    REGULAR,
    PRIVATE,
    SMS,
    PUBLIC,
    COMPANY_NUMBER,
    GROUP_MMS;

    val isGroupChat: Boolean
        get() = isNotRegularOrSms()

    fun isGroup(): Boolean = isNotRegularOrSms()

    fun isNotRegularOrSms(): Boolean {
        return this == PUBLIC || this == PRIVATE || this == COMPANY_NUMBER || this == GROUP_MMS
    }
}
