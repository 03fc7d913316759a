/*
 * Factory that builds a ChatSettingsInteractor from the attachments and local files repositories.
 * It writes a debug line through the module's logger on each build.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.ChatSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.IChatSettingsInteractor;
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository;
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideChatSettingsInteractorFactory implements Factory<IChatSettingsInteractor> {
    public final Provider<IAttachmentsRepository> attachmentsRepositoryProvider;
    public final Provider<ILocalFilesRepository> localFilesRepositoryProvider;
    /**
     * Used here only for its logger field. The module's constructor assigns that field before
     * returning, so it is ready for any get().
     */
    public final ProfileModule module;

    public ProfileModule_ProvideChatSettingsInteractorFactory(ProfileModule profileModule, Provider<IAttachmentsRepository> attachmentsRepositoryProvider, Provider<ILocalFilesRepository> localFilesRepositoryProvider) {
        this.module = profileModule;
        this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
        this.localFilesRepositoryProvider = localFilesRepositoryProvider;
    }

    @Override
    public IChatSettingsInteractor get() {
        // Both repositories are fetched before the debug line. The log entry therefore appears
        // only when both providers returned without throwing; a failure leaves no entry from this
        // method.
        IAttachmentsRepository attachmentsRepository = this.attachmentsRepositoryProvider.get();
        ILocalFilesRepository localFilesRepository = this.localFilesRepositoryProvider.get();
        this.module.logger.debug("[ProfileModule.provideChatSettingsInteractor]");
        // A fresh interactor comes back on every call; this factory caches nothing.
        return new ChatSettingsInteractor(attachmentsRepository, localFilesRepository);
    }
}
