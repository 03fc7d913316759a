/*
 * Supplies IMobileContactsSyncRepository to Dagger by returning the object from a
 * MobileContactsSyncRepositoryImpl provider, the same implementation type that sits behind the
 * status repository binding.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.contacts.MobileContactsSyncRepositoryImpl
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncRepository

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class MobileContactsModule_ProvideMobileContactsSyncRepositoryFactory(
  public val module: MobileContactsModule,
  public val implProvider: Provider<MobileContactsSyncRepositoryImpl>,
) : Factory<IMobileContactsSyncRepository> {
  /**
   * The provider's instance is returned unchanged under the interface type, with no wrapping.
   */
  public override fun `get`(): IMobileContactsSyncRepository {
    val impl: MobileContactsSyncRepositoryImpl = implProvider.get()
    return impl
  }
}
