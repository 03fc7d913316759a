/*
 * Supplies IContactPhotoRepository as a ContactPhotoRepository backed only by the contacts avatar
 * API, which is resolved from its provider on every get call and wrapped in a new repository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsAvatarApi
import net.evvotec.sip.data.repository.contacts.ContactPhotoRepository
import net.evvotec.sip.domain.repository.contacts.IContactPhotoRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated

class RepositoryModule_ProvideIContactPhotoRepositoryFactory(
    module: RepositoryModule,
    private val contactsAvatarApi: Provider<ContactsAvatarApi>
) : Factory<IContactPhotoRepository> {

    override fun get(): IContactPhotoRepository =
        ContactPhotoRepository(contactsAvatarApi.get())
}
