/*
 * Builds a MobileContactsSyncInteractor for Dagger from eight injected providers: context, the
 * sync and sync-status repositories, the account and account-info repositories, the permissions
 * manager, the sync manager and the contact repository. get() reads every provider once and passes
 * the results positionally to the interactor constructor, returning the result as
 * IMobileContactsSyncInteractor. The factory keeps no state besides its providers, so every get()
 * call constructs a fresh interactor. The dependencies it receives are shared or new only as far
 * as their own providers make them so.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.domain.interactors.sync.MobileContactsSyncInteractor
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.utils.permissions.PermissionsManager

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class MobileContactsModule_ProvideMobileContactsSyncInteractorFactory(
  // The module instance is not used by this factory.
  module: MobileContactsModule,
  public val contextProvider: Provider<Context>,
  public val syncRepositoryProvider: Provider<IMobileContactsSyncRepository>,
  public val syncStatusRepositoryProvider: Provider<IMobileContactsSyncStatusRepository>,
  public val accountRepositoryProvider: Provider<IAccountRepository>,
  public val accountInfoRepositoryProvider: Provider<IAccountInfoRepository>,
  public val permissionsManagerProvider: Provider<PermissionsManager>,
  public val syncManagerProvider: Provider<MobileContactsSyncManager>,
  public val contactRepositoryProvider: Provider<IContactRepository>,
) : Factory<IMobileContactsSyncInteractor> {
  public override fun `get`(): IMobileContactsSyncInteractor {
    // Providers are read in declaration order, so any work a provider does when first asked runs
    // in this same order.
    val context: Context = contextProvider.get()
    val syncRepository: IMobileContactsSyncRepository = syncRepositoryProvider.get()
    val syncStatusRepository: IMobileContactsSyncStatusRepository = syncStatusRepositoryProvider.get()
    val accountRepository: IAccountRepository = accountRepositoryProvider.get()
    val accountInfoRepository: IAccountInfoRepository = accountInfoRepositoryProvider.get()
    val permissionsManager: PermissionsManager = permissionsManagerProvider.get()
    val syncManager: MobileContactsSyncManager = syncManagerProvider.get()
    val contactRepository: IContactRepository = contactRepositoryProvider.get()
    // Arguments are positional: if interactor constructor parameters are added or reordered, the
    // matching provider and argument must be added here in the same slot.
    return MobileContactsSyncInteractor(context, syncRepository, syncStatusRepository, accountRepository,
        accountInfoRepository, permissionsManager, syncManager, contactRepository)
  }
}
