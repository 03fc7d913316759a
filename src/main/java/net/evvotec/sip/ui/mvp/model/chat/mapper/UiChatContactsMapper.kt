/*
 * Maps Contacts into UiChatContacts. The companion functions need no instance. The instance method
 * additionally uses the Context to replace one ACTIVE_DIRECTORY contact whose jid matches the
 * given jid with a fixed localized title. In every other case it defers to the companion mapping.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.content.Context
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.emailAddresses
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.utils.messaging.JidUtils

@UserScope
class UiChatContactsMapper(private val context: Context) {

    companion object {

        /**
         * A null contact gives null. ACTIVE_DIRECTORY and MOBILE contacts must be
         * ActiveDirectoryContact instances, or the cast throws. Other types use the organization
         * as jid, falling back to "JidNotAssigned". Their email is the first email address, or
         * null when there is none.
         */
        fun mapToUiChatContact(contact: Contact?): UiChatContact? {
            return contact?.let {
                when (contact.type) {
                    Contact.Type.ACTIVE_DIRECTORY,
                    Contact.Type.MOBILE -> (contact as ActiveDirectoryContact).let {
                        UiChatContact(
                            jid = it.jid,
                            name = it.displayName,
                            photoUri = it.getAvatarUrl(),
                            email = it.details?.email,
                            uid = it.identity
                        )
                    }

                    else -> UiChatContact(
                        jid = contact.organization ?: "JidNotAssigned",
                        name = contact.displayName,
                        photoUri = contact.getAvatarUrl(),
                        email = contact.emailAddresses.firstOrNull(),
                        uid = null
                    )
                }
            }
        }

        /**
         * mapToUiChatContact returns null only for a null contact, so for this non-null collection
         * nothing is dropped. Order is kept, and the result is copied into an ArrayList.
         */
        fun mapToUiChatContacts(contacts: Collection<Contact>) =
            contacts.mapNotNull { contact -> mapToUiChatContact(contact) }
                .let { uiChatContacts -> ArrayList(uiChatContacts) }
    }

    /**
     * A null contact gives null.
     */
    fun mapToUiChatContactForJid(contact: Contact?, jid: String?): UiChatContact? {
        return contact?.let {
            // Only ACTIVE_DIRECTORY contacts are checked here. MOBILE contacts, and ones whose
            // bare jid differs per JidUtils, fall through to the usual mapping.
            if (it.type == Contact.Type.ACTIVE_DIRECTORY) {
                val contactJid = (contact as ActiveDirectoryContact).jid
                if (JidUtils.isSameBareJid(jid, contactJid)) {
                    // Returns from the let block only, giving an item with the localized title and
                    // no photo, email or uid.
                    return@let UiChatContact(
                        jid = contactJid,
                        // String resource id of the title shown for this contact.
                        name = context.resources.getString(2132018464),
                        photoUri = null,
                        email = null,
                        uid = null
                    )
                }
            }
            mapToUiChatContact(it)
        }
    }
}
