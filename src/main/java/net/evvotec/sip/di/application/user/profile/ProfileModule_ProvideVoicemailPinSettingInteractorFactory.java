/*
 * Supplies IVoicemailPinSettingInteractor instances implemented by VoicemailPinSettingInteractor,
 * which receives the voicemail settings repository together with the app-config repository. Each
 * get() call reads both providers, voicemail settings first, and builds a fresh interactor.
 * Nothing is logged and no instance is kept between calls.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailPinSettingInteractor;
import net.evvotec.sip.domain.interactors.profile.voicemail.VoicemailPinSettingInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvideVoicemailPinSettingInteractorFactory implements Factory<IVoicemailPinSettingInteractor> {
    /**
     * Both providers are final and assigned in the constructor, which takes a ProfileModule but
     * stores only these two.
     */
    public final Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider;
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

    public ProfileModule_ProvideVoicemailPinSettingInteractorFactory(
            ProfileModule module,
            Provider<IVoicemailSettingsRepository> voicemailSettingsRepositoryProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider) {
        this.voicemailSettingsRepositoryProvider = voicemailSettingsRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public IVoicemailPinSettingInteractor get() {
        IVoicemailSettingsRepository voicemailSettingsRepository = voicemailSettingsRepositoryProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        // Arguments go in the same order the providers were read: voicemail settings, then app
        // config.
        return new VoicemailPinSettingInteractor(voicemailSettingsRepository, appConfigRepository);
    }
}
