/*
 * Creates a VoicemailGreetingProviderInteractor from the voicemail settings repository each time
 * get() runs. Its single dependency type is the same one the greeting, PIN and voicemail-settings
 * factories use, but each of those factories builds its own interactor from its own provider
 * reference.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor;
import net.evvotec.sip.domain.interactors.profile.voicemail.VoicemailGreetingProviderInteractor;
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideVoicemailGreetingProviderInteractorFactory implements Factory<IVoicemailGreetingProviderInteractor> {
    public final Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider;

    public ProfileModule_ProvideVoicemailGreetingProviderInteractorFactory(
            ProfileModule module,
            Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider) {
        this.voicemailSettingsRepositoryProvider = voicemailSettingsRepositoryProvider;
    }

    @Override
    public IVoicemailGreetingProviderInteractor get() {
        // The repository is resolved here rather than in the constructor, so a binding that fails
        // only shows up when an interactor is first requested.
        IVoicemailSettingsRepository voicemailSettingsRepository = voicemailSettingsRepositoryProvider.get();
        return new VoicemailGreetingProviderInteractor(voicemailSettingsRepository);
    }
}
