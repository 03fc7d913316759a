/*
 * Declares four ways to turn a Chat into a ChatWithContact. They differ in whether contacts come
 * from an optional IContactsCache or from an explicit set of member JIDs.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

/**
 * Every method emits the chat with its contacts, after the participant restrictions are applied.
 */
interface AddContactsAndRestrictionsToChatUseCase {
    fun addContactsAndRestrictionsToChat(chat: Chat, cache: IContactsCache?): Single<ChatWithContact>
    fun applyRestrictionsToChat(chat: Chat): Single<ChatWithContact>
    /**
     * memberJids is a Collection, so the type fixes neither order nor uniqueness, and cache may be
     * null.
     */
    fun addContactsWithRestrictions(chat: Chat, memberJids: Collection<String>, cache: IContactsCache?): Single<ChatWithContact>
    fun addRestrictedContacts(chat: Chat, memberJids: Collection<String>): Single<ChatWithContact>
}
