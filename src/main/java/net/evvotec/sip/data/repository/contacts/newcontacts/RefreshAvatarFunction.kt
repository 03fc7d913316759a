/*
 * Given the freshly loaded entity for a contact, decides whether the held contact's avatar needs
 * updating and returns that work. The new URL is built from the entity's avatar id, or is empty
 * when the id is null or blank. It is then compared with the URL the held contact reports. A
 * difference invalidates the new URL and then stores the id and URL; equal URLs complete at once.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import net.evvotec.sip.data.model.contact.ContactEntity
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.model.contact.newcontact.Contact

internal class RefreshAvatarFunction(
    private val contact: Contact,
    private val repository: ContactRepository
) : Function<ContactEntity, Completable> {
    override fun apply(latestContact: ContactEntity): Completable {
        with(latestContact) {
            val newAvatarUrl = if (avatarId.isNullOrBlank()) {
                ""
            } else {
                "https://api.contacts.example/address-book/v3/avatars/$avatarId"
            }
            return if (contact.getAvatarUrl() != newAvatarUrl) {
                // The invalidation runs only on subscribe and before updateAvatar; a null avatar
                // id is stored as an empty string.
                CompletableFromAction { repository.invalidateAvatar(newAvatarUrl) }
                    .andThen(
                        repository.updateAvatar(
                            id = contact.id,
                            avatarId = avatarId.orEmpty(),
                            avatarUrl = newAvatarUrl
                        )
                    )
            } else {
                Completable.complete()
            }
        }
    }
}
