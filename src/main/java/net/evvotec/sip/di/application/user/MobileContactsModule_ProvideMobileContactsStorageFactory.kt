/*
 * Supplies IMobileContactsStorage to Dagger by returning the ContactsStorage object from the
 * injected provider, typed as the interface.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class MobileContactsModule_ProvideMobileContactsStorageFactory(
  public val module: MobileContactsModule,
  public val storageProvider: Provider<ContactsStorage>,
) : Factory<IMobileContactsStorage> {
  /**
   * Each call asks the provider again, so instance reuse is decided by that provider, not by this
   * factory.
   */
  public override fun `get`(): IMobileContactsStorage {
    val storage: ContactsStorage = storageProvider.get()
    return storage
  }
}
