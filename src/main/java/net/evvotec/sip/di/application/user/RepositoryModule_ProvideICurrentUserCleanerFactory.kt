/*
 * Exposes CurrentUserRepoDelegate under the ICurrentUserCleaner interface, returning the
 * provider's result with no construction of its own. The next factory returns the same provider's
 * result as ICurrentUserRepoDelegate.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserCleaner

/**
 * Whether the cleaner and the delegate binding receive one shared object depends on how the
 * CurrentUserRepoDelegate provider is bound.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoryModule_ProvideICurrentUserCleanerFactory(
    private val module: RepositoryModule,
    private val currentUserRepoDelegate: Provider<CurrentUserRepoDelegate>
) : Factory<ICurrentUserCleaner> {

    // The delegate itself serves as the cleaner.
    override fun get(): ICurrentUserCleaner =
        currentUserRepoDelegate.get()
}
