/*
 * Wraps the voicemail settings repository in a new VoicemailGreetingInteractor on every get()
 * call. The repository comes from the stored provider at call time, not at construction, so the
 * provider is read once for each interactor built.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingInteractor;
import net.evvotec.sip.domain.interactors.profile.voicemail.VoicemailGreetingInteractor;
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideVoicemailGreetingInteractorFactory implements Factory<IVoicemailGreetingInteractor> {
    public final Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider;

    public ProfileModule_ProvideVoicemailGreetingInteractorFactory(
            ProfileModule module,
            Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider) {
        this.voicemailSettingsRepositoryProvider = voicemailSettingsRepositoryProvider;
    }

    @Override
    public IVoicemailGreetingInteractor get() {
        // This repository is the interactor's only dependency. No logging is done on this path,
        // unlike the silent-mode factories.
        IVoicemailSettingsRepository voicemailSettingsRepository = voicemailSettingsRepositoryProvider.get();
        return new VoicemailGreetingInteractor(voicemailSettingsRepository);
    }
}
