/*
 * Declares the chat chooser's data: the current query, each chat mapped to its contacts, and a
 * filtered contact list, both loads taking a withAttachments switch.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat

interface IChatsChooserInteractor {
    fun getCurrentQuery(): String?
    fun loadChats(withAttachments: Boolean): Single<Map<Chat, List<Contact>>>
    fun loadFilteredChats(withAttachments: Boolean): Single<List<Contact>>
}
