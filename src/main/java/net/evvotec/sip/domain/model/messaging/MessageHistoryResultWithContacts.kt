package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

/**
 * Fields are copied out one by one and the passed result is not kept. They are positional, so
 * their order must follow MessageHistoryResult's constructor; the update lists are copied after.
 */
class MessageHistoryResultWithContacts(
    msgHistoryResult: MessageHistoryResult,
    val contactsCache: IContactsCache
) : MessageHistoryResult(
    msgHistoryResult.messages,
    msgHistoryResult.chatMessages,
    msgHistoryResult.participants,
    msgHistoryResult.attachments,
    msgHistoryResult.reactions,
    msgHistoryResult.jids,
    msgHistoryResult.timestamp,
    msgHistoryResult.accountId
) {
    init {
        affiliationUpdates = msgHistoryResult.affiliationUpdates
        subjectUpdates = msgHistoryResult.subjectUpdates
        statusUpdates = msgHistoryResult.statusUpdates
    }
}
