/*
 * Tracks the signed-in user's identity and JID across preferences, the local contact database and
 * the gateway. The identity lives in memory, in prefs as the account id, and as a single row in
 * the current-user table. getUserId resolves it from memory, then from that table, then from the
 * gateway, and persists any new value. The JID is kept in prefs and in a BehaviorSubject, so
 * userJidChanges subscribers see what saveCurrentUser stores. clearCurrentUser empties all of
 * these.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserEntity
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserCleaner
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserRepoDelegate
import net.evvotec.sip.utils.extensions.ioToMainCompletable
import net.evvotec.sip.utils.extensions.ioToMainSingle

@UserScope
@StabilityInferred(parameters = 1)
class CurrentUserRepoDelegate(
    private val database: ContactAppDatabase,
    private val contactGateway: IContactGateway,
    private val sharedPrefs: ISharedPrefs
) : ICurrentUserRepoDelegate, ICurrentUserCleaner {

    // Starts from the JID the prefs kept, so it is known after a restart too.
    private val userJidSubject: BehaviorSubject<Optional<String>> =
        BehaviorSubject.createDefault(Optional.ofNullable(sharedPrefs.currentUserJid))

    /**
     * Seeded from prefs at construction; null makes getUserId look further. The private setter
     * leaves saveUserIdentity and clearCurrentUser as the only writers.
     */
    override var currentUserId: String? = sharedPrefs.accountId
    private set

    override fun clearCurrentUser(): Completable {
        // saveUserIdentity("") leaves the id as an empty string, so the following step is what
        // returns it to null. Prefs and the JID subject are cleared first, then the table.
        val clearPrefs = Completable.fromAction { saveUserIdentity("") }
        val resetCurrentUserIdentity = Completable.fromAction { currentUserId = null }
        val removeLocalData = database.currentUserDao().clear()
        return clearPrefs
            .andThen(resetCurrentUserIdentity)
            .andThen(removeLocalData)
            .ioToMainCompletable()
    }

    /**
     * Returns an empty string, never null, when no JID is known.
     */
    override fun getUserJid(): String = userJidSubject.value?.orElse(null) ?: ""

    /**
     * The avatar URL kept with the current user's JID when the user was last saved.
     */
    val userAvatarUrl: String?
        get() = sharedPrefs.avatarUrl

    override fun getDisplayName(): String? = sharedPrefs.getDisplayName()

    fun setUserAvatar(avatarUrl: String?) {
        sharedPrefs.avatarUrl = avatarUrl
    }

    fun setUserEmail(email: String?) {
        sharedPrefs.userEmail = email
    }

    /**
     * Empty Optionals are skipped, so a clear emits nothing here. A new subscriber gets the latest
     * JID at once if one is present.
     */
    fun userJidChanges(): Observable<String> {
        return userJidSubject
            .filter { it.isPresent }
            .map { it.get() }
    }

    /**
     * Zero or several stored rows count as errors, so the gateway is asked instead. For example,
     * two leftover rows lead to a gateway call, and the gateway's result replaces them.
     */
    override fun getUserId(): Single<String> {
        return Single.fromCallable<String> { currentUserId ?: throw UserIdentityNotObtained() }
            .onErrorResumeNext {
                // Fall back to the stored identity, then to the gateway, and persist what was found
                database.currentUserDao()
                    .getCurrentUser()
                    .map { identities: List<ContactCurrentUserEntity> ->
                        when (identities.size) {
                            0 -> error("No identities are stored in database")
                            1 -> identities[0].userId
                            else -> error("More than one identity are stored in database")
                        }
                    }
                    .onErrorResumeWith(contactGateway.getCurrentUserId())
                    .flatMap { identity ->
                        when {
                            // A blank identity fails the whole Single with
                            // IllegalArgumentException, whether it came from the table or the
                            // gateway.
                            identity.isBlank() -> Completable.error(IllegalArgumentException("The 'identity' is empty or blank"))
                            currentUserId == identity -> Completable.complete()
                            else -> {
                                val dao = database.currentUserDao()
                                val clearLocal = dao.clear()
                                val insertIdentity = dao.insert(ContactCurrentUserEntity(userId = identity))
                                // Clearing before the insert keeps at most one row, which the size
                                // check above relies on.
                                val saveLocal = clearLocal.andThen(insertIdentity)
                                val saveToPrefs = Completable.fromCallable { saveUserIdentity(identity) }
                                // The table is written before prefs, so the in-memory id and
                                // account id change only after the database write succeeds. A
                                // failed write fails the Single.
                                saveLocal
                                    .andThen(saveToPrefs)
                                    .ioToMainCompletable()
                            }
                        }.toSingleDefault(identity)
                    }
            }
            .ioToMainSingle()
    }

    /**
     * The current user's directory contact gives the JID, the avatar and the name (the user's own
     * messages in the message notifications).
     */
    fun saveCurrentUser(contact: ActiveDirectoryContact): Completable =
        Completable.fromAction {
            // Prefs are written before the subject emits, so a subscriber reacting to the new JID
            // already finds the avatar and display name in prefs.
            sharedPrefs.currentUserJid = contact.jid
            sharedPrefs.avatarUrl = contact.getAvatarUrl()
            sharedPrefs.displayName = contact.displayName
            userJidSubject.onNext(Optional.of(contact.jid))
        }

    /**
     * An empty identity, as in clearCurrentUser, also drops the JID.
     */
    private fun saveUserIdentity(identity: String) {
        currentUserId = identity
        // For example, clearCurrentUser passes "" here, which empties the JID subject, nulls the
        // JID in prefs and removes the account id. Any other value only replaces the account id
        // and leaves the JID as it is.
        if (identity.isEmpty()) {
            userJidSubject.onNext(Optional.empty())
            sharedPrefs.currentUserJid = null
            sharedPrefs.clearAccountId()
        } else {
            sharedPrefs.accountId = identity
        }
    }

    class UserIdentityNotObtained : Exception()
}
