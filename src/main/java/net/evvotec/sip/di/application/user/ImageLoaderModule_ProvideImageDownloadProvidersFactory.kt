/*
 * Builds the list of image download providers that ImageModelLoaderFactory's factory consumes.
 * Four repositories and the empty-URI holder are resolved from their providers. Four download
 * providers are then created: one for content streams, one for contact photos, one for attachment
 * previews and one backed by the image repository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.db.contacts.IEmptyUriHolder
import net.evvotec.sip.domain.interactors.images.AttachmentPreviewDownloadProvider
import net.evvotec.sip.domain.interactors.images.ContactImageDownloadProvider
import net.evvotec.sip.domain.interactors.images.ContentStreamDownloadProvider
import net.evvotec.sip.domain.interactors.images.IImageDownloadProvider
import net.evvotec.sip.domain.interactors.images.ImageDownloadProvider
import net.evvotec.sip.domain.repository.contacts.IContactPhotoRepository
import net.evvotec.sip.domain.repository.logo.IImageRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideImageDownloadProvidersFactory(
    module: ImageLoaderModule?,
    contactPhotoRepositoryProvider: Provider<IContactPhotoRepository>,
    emptyUriHolderProvider: Provider<IEmptyUriHolder>,
    localFilesRepositoryProvider: Provider<ILocalFilesRepository>,
    attachmentsRepositoryProvider: Provider<IAttachmentsRepository>,
    imageRepositoryProvider: Provider<IImageRepository>
) :
    Factory<List<IImageDownloadProvider>> {
    val contactPhotoRepositoryProvider: Provider<IContactPhotoRepository>
    val emptyUriHolderProvider: Provider<IEmptyUriHolder>
    val localFilesRepositoryProvider: Provider<ILocalFilesRepository>
    val attachmentsRepositoryProvider: Provider<IAttachmentsRepository>
    val imageRepositoryProvider: Provider<IImageRepository>
    override fun get(): List<IImageDownloadProvider> {
        // All five dependencies are resolved before any download provider is built, so an
        // exception from any provider aborts the whole list.
        val contactPhotoRepository = contactPhotoRepositoryProvider.get()
        val emptyUriHolder = emptyUriHolderProvider.get()
        val localFilesRepository = localFilesRepositoryProvider.get()
        val attachmentsRepository = attachmentsRepositoryProvider.get()
        val imageRepository = imageRepositoryProvider.get()
        // A fresh ArrayList, typed as List, is returned on each call. It holds exactly four
        // entries in the order added, so any code walking it meets the content-stream provider
        // first and the image-repository one last.
        val providers = ArrayList<IImageDownloadProvider>()
        // ContentStreamDownloadProvider takes no dependencies.
        providers.add(ContentStreamDownloadProvider())
        providers.add(ContactImageDownloadProvider(contactPhotoRepository, emptyUriHolder))
        // The attachments repository comes before local files in this constructor, the reverse of
        // their order among the factory's parameters.
        providers.add(AttachmentPreviewDownloadProvider(attachmentsRepository, localFilesRepository))
        providers.add(ImageDownloadProvider(imageRepository))
        return providers
    }

    init {
        this.contactPhotoRepositoryProvider = contactPhotoRepositoryProvider
        this.emptyUriHolderProvider = emptyUriHolderProvider
        this.localFilesRepositoryProvider = localFilesRepositoryProvider
        this.attachmentsRepositoryProvider = attachmentsRepositoryProvider
        this.imageRepositoryProvider = imageRepositoryProvider
    }
}
