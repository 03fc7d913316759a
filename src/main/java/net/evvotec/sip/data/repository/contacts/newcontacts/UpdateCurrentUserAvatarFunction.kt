/*
 * Updates the stored avatar of the current user, keyed by that user's identity, using the avatar
 * id given at construction. The incoming contact supplies only the identity, and the same id
 * string fills both the avatarId and avatarUri arguments.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact

internal class UpdateCurrentUserAvatarFunction(
    private val repository: ContactRepository,
    private val avatarId: String
) : Function<ActiveDirectoryContact, Completable> {
    override fun apply(currentUser: ActiveDirectoryContact): Completable {

        return repository.updateAvatar(
            identity = currentUser.identity,
            avatarId = avatarId,
            avatarUri = avatarId
        )
    }
}
