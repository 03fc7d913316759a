/*
 * Dagger factory for the interactor behind photo cropping. It holds providers for the attachments
 * repository, the local files repository and a Glide RequestManager. Each get() call resolves all
 * three and builds a new CropPhotoInteractor from them. The factory caches nothing, so every call
 * yields a separate interactor.
 */
package net.evvotec.sip.di.application.user.contact;

import com.bumptech.glide.RequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.contact.CropPhotoInteractor;
import net.evvotec.sip.domain.interactors.contact.ICropPhotoInteractor;
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository;
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactModule_ProvideCropPhotoInteractorFactory implements Factory<ICropPhotoInteractor> {
    public final Provider<IAttachmentsRepository> attachmentsRepositoryProvider;
    public final Provider<ILocalFilesRepository> localFilesRepositoryProvider;
    /**
     * Supplies the Glide RequestManager the interactor uses for image loading. Its lifetime is set
     * by the provider the component passes in, not by this factory.
     */
    public final Provider<RequestManager> requestManagerProvider;

    public ContactModule_ProvideCropPhotoInteractorFactory(ContactModule module, Provider<IAttachmentsRepository> attachmentsRepositoryProvider, Provider<ILocalFilesRepository> localFilesRepositoryProvider, Provider<RequestManager> requestManagerProvider) {
        this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
        this.localFilesRepositoryProvider = localFilesRepositoryProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override // javax.inject.Provider
    public ICropPhotoInteractor get() {
        // The providers are resolved in the order the CropPhotoInteractor constructor takes them:
        // attachments, then local files, then the request manager.
        return new CropPhotoInteractor(this.attachmentsRepositoryProvider.get(), this.localFilesRepositoryProvider.get(), this.requestManagerProvider.get());
    }
}
