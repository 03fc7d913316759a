/*
 * Constructs MobileContactsSyncRepositoryImpl from four injected sources: the sync-details
 * storage, a source gateway, the mobile contacts storage and a sync helper. This is the concrete
 * type that the sync and status repository factories take through their impl providers. Each get()
 * call yields a new instance.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.IMobileContactsSyncHelper
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsSourceGateway
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage
import net.evvotec.sip.data.datasource.storages.IMobileContactsSyncDetailsStorage
import net.evvotec.sip.data.repository.contacts.MobileContactsSyncRepositoryImpl

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class MobileContactsModule_ProvideMobileContactsSyncRepositoryImplFactory(
  // The module instance is not used by this factory.
  module: MobileContactsModule,
  public val detailsStorageProvider: Provider<IMobileContactsSyncDetailsStorage>,
  public val sourceGatewayProvider: Provider<IMobileContactsSourceGateway>,
  public val storageProvider: Provider<IMobileContactsStorage>,
  public val syncHelperProvider: Provider<IMobileContactsSyncHelper>,
) : Factory<MobileContactsSyncRepositoryImpl> {
  /**
   * Each provider is read once per call, in the order in which the constructor takes its four
   * arguments.
   */
  public override fun `get`(): MobileContactsSyncRepositoryImpl {
    val detailsStorage: IMobileContactsSyncDetailsStorage = detailsStorageProvider.get()
    val sourceGateway: IMobileContactsSourceGateway = sourceGatewayProvider.get()
    val storage: IMobileContactsStorage = storageProvider.get()
    val syncHelper: IMobileContactsSyncHelper = syncHelperProvider.get()
    // The storage argument is typed IMobileContactsStorage, the same interface that
    // MobileContactsModule_ProvideMobileContactsStorageFactory produces from ContactsStorage.
    return MobileContactsSyncRepositoryImpl(detailsStorage, sourceGateway, storage, syncHelper)
  }
}
