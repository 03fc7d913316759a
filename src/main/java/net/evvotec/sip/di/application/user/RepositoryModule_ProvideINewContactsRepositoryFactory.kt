/*
 * Supplies the contact repository as IContactRepository. Each get() collects ten dependencies from
 * their providers and builds a new ContactRepository from them. The inputs are the Room-style
 * contact database, one delegate per contact source (mobile, personal, AD, conference bridge,
 * current user, favorites and PPNs), global storage, and the current-user JID and profile
 * providers. All ten providers are resolved on every call, in declaration order.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactRepository
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserJidProvider
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.FavoritesAndPPNsRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.UserProfileDataProvider
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository

/**
 * Declared internal, so only code in the same module can build or name this factory. Changing the
 * ContactRepository constructor means changing this parameter list and the argument list in get()
 * in step.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoryModule_ProvideINewContactsRepositoryFactory(
    module: RepositoryModule,
    val contactAppDatabase: Provider<ContactAppDatabase>,
    val mobileContactDelegate: Provider<ContactMobileRepoDelegate>,
    val personalContactDelegate: Provider<ContactPersonalRepoDelegate>,
    val adContactDelegate: Provider<ContactADRepoDelegate>,
    val confBridgeContactDelegate: Provider<ContactConfBridgeRepoDelegate>,
    val currentUserDelegate: Provider<CurrentUserRepoDelegate>,
    val favoriteAndPPNsRepoDelegate: Provider<FavoritesAndPPNsRepoDelegate>,
    val globalStorage: Provider<IGlobalStorage>,
    val currentUserJidProvider: Provider<CurrentUserJidProvider>,
    val userProfileDataProvider: Provider<UserProfileDataProvider>
) : Factory<IContactRepository> {

    override fun get(): IContactRepository {
        // Arguments are passed positionally in the same order as the constructor parameters above.
        // If a provider throws, construction stops at that argument and no repository is returned.
        // Each delegate is a distinct type, so a misplaced argument fails to compile rather than
        // crossing sources.
        return ContactRepository(
            contactAppDatabase.get(),
            mobileContactDelegate.get(),
            personalContactDelegate.get(),
            adContactDelegate.get(),
            confBridgeContactDelegate.get(),
            currentUserDelegate.get(),
            favoriteAndPPNsRepoDelegate.get(),
            globalStorage.get(),
            currentUserJidProvider.get(),
            userProfileDataProvider.get()
        )
    }
}
