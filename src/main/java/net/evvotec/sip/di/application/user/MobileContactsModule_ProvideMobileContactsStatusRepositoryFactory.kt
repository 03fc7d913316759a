/*
 * Supplies IMobileContactsSyncStatusRepository to Dagger by handing back the object from a
 * MobileContactsSyncRepositoryImpl provider. The status interface is therefore served by the same
 * implementation class that backs the sync repository binding.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.contacts.MobileContactsSyncRepositoryImpl
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class MobileContactsModule_ProvideMobileContactsStatusRepositoryFactory(
  public val module: MobileContactsModule,
  public val implProvider: Provider<MobileContactsSyncRepositoryImpl>,
) : Factory<IMobileContactsSyncStatusRepository> {
  /**
   * Nothing is built here, so whether callers share one instance depends on how the injected
   * provider is scoped.
   */
  public override fun `get`(): IMobileContactsSyncStatusRepository {
    val impl: MobileContactsSyncRepositoryImpl = implProvider.get()
    return impl
  }
}
