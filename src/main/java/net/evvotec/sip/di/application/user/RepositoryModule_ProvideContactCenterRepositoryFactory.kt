/*
 * Builds a contact center repository on each get() call. It reads the contact center API and the
 * contact center preferences from their providers and passes both to the ContactCenterRepository
 * constructor. The result is exposed only through the IContactCenterRepository interface.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.ContactCenterApi
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs
import net.evvotec.sip.data.repository.teleagent.ContactCenterRepository
import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactCenterRepositoryFactory(
  @JvmField val contactCenterApiProvider: Provider<ContactCenterApi>,
  @JvmField val contactCenterPrefsProvider: Provider<IContactCenterPrefs>
) : Factory<IContactCenterRepository> {
  public override fun `get`(): IContactCenterRepository {
    val api: ContactCenterApi = contactCenterApiProvider.get()
    val prefs: IContactCenterPrefs = contactCenterPrefsProvider.get()
    // A new repository is created per call. Any state the API and prefs hold is shared only if
    // their providers return the same instances.
    return ContactCenterRepository(api, prefs)
  }
}
