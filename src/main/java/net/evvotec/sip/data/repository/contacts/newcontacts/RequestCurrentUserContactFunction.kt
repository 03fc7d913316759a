/*
 * Persists data about the signed-in user and then emits that same contact. The email, which is
 * null when details are missing, and the avatar URL are read when apply runs. They are then
 * written through the current-user delegate in a fixed order: email, avatar, then the full contact
 * save. Each step starts only after the previous one completes. An error in any step ends the
 * Single with that error instead of the contact.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.utils.extensions.ioToMainCompletable

internal class RequestCurrentUserContactFunction(private val repository: ContactRepository) :
    Function<ActiveDirectoryContact, Single<ActiveDirectoryContact>> {

    override fun apply(currentUser: ActiveDirectoryContact): Single<ActiveDirectoryContact> {
        val currentUserDelegate = repository.currentUserDelegate
        val email = currentUser.details?.email
        val saveIdentityAction = Action { currentUserDelegate.setUserEmail(email) }
        // CompletableFromAction defers the setter until subscription, and ioToMainCompletable is
        // applied to each write separately.
        val saveIdentityCompletable = CompletableFromAction(saveIdentityAction).ioToMainCompletable()

        val avatarUrl = currentUser.getAvatarUrl()
        val saveAvatarAction = Action { currentUserDelegate.setUserAvatar(avatarUrl) }
        val saveAvatarCompletable = CompletableFromAction(saveAvatarAction).ioToMainCompletable()

        val updateLocalDatabaseCompletable = saveIdentityCompletable
            .andThen(saveAvatarCompletable)
            .andThen(currentUserDelegate.saveCurrentUser(currentUser))

        // toSingle emits the contact passed in, not a reloaded copy.
        return updateLocalDatabaseCompletable.toSingle { currentUser }
    }
}
