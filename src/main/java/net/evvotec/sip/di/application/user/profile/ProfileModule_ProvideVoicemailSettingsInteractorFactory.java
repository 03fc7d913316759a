/*
 * Builds a VoicemailSettingsInteractor around the voicemail settings repository on each get() call
 * and returns it as IVoicemailSettingsInteractor. Only the repository provider is stored, and the
 * factory writes no trace line.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailSettingsInteractor;
import net.evvotec.sip.domain.interactors.profile.voicemail.VoicemailSettingsInteractor;
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideVoicemailSettingsInteractorFactory implements Factory<IVoicemailSettingsInteractor> {
    public final Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider;

    public ProfileModule_ProvideVoicemailSettingsInteractorFactory(
            ProfileModule module,
            Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider) {
        this.voicemailSettingsRepositoryProvider = voicemailSettingsRepositoryProvider;
    }

    @Override
    public IVoicemailSettingsInteractor get() {
        // The repository is fetched on each call rather than once in the constructor, so the
        // provider's binding is consulted every time an interactor is made.
        IVoicemailSettingsRepository voicemailSettingsRepository = voicemailSettingsRepositoryProvider.get();
        return new VoicemailSettingsInteractor(voicemailSettingsRepository);
    }
}
