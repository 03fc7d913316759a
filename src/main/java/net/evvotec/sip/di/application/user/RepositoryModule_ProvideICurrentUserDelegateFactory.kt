/*
 * Hands out CurrentUserRepoDelegate as ICurrentUserRepoDelegate by passing the provider's result
 * straight through.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserRepoDelegate

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated

internal class RepositoryModule_ProvideICurrentUserDelegateFactory(
    private val module: RepositoryModule,
    private val currentUserRepoDelegate: Provider<CurrentUserRepoDelegate>
) : Factory<ICurrentUserRepoDelegate> {
    /**
     * No object is built here, so the instance's lifetime is decided entirely by the
     * CurrentUserRepoDelegate provider, which the cleaner factory also reads.
     */
    override fun get(): ICurrentUserRepoDelegate =
        currentUserRepoDelegate.get()
}
