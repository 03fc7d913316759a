/*
 * Builds a CurrentUserRepoDelegate on each get() call from the contact database, the contact
 * gateway and shared preferences, each read from its provider. The class is internal, so only code
 * in the same module can create or inject it through this factory.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class RepositoryModule_ProvideCurrentUserDelegateFactory(
  @Suppress("UNUSED_PARAMETER")
  module: RepositoryModule,
  @JvmField val contactAppDatabaseProvider: Provider<ContactAppDatabase>,
  @JvmField val contactGatewayProvider: Provider<IContactGateway>,
  @JvmField val sharedPrefsProvider: Provider<ISharedPrefs>
) : Factory<CurrentUserRepoDelegate> {
  public override fun `get`(): CurrentUserRepoDelegate {
    val contactDatabase: ContactAppDatabase = contactAppDatabaseProvider.get()
    val contactGateway: IContactGateway = contactGatewayProvider.get()
    val sharedPrefs: ISharedPrefs = sharedPrefsProvider.get()
    // The whole database is passed to the delegate, not a single DAO, so the delegate chooses
    // which DAOs it uses. A new delegate is created each time get() runs.
    return CurrentUserRepoDelegate(contactDatabase, contactGateway, sharedPrefs)
  }
}
