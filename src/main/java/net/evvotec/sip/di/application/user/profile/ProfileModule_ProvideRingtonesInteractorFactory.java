/*
 * Factory that wraps the ringtones repository, taken from its provider, in a new
 * RingtonesInteractor each time get() is called.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.ringtones.IRingtonesInteractor;
import net.evvotec.sip.domain.interactors.ringtones.RingtonesInteractor;
import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideRingtonesInteractorFactory implements Factory<IRingtonesInteractor> {
    /**
     * The sole dependency. Keeping it as a provider means the repository is looked up at get()
     * time rather than at construction.
     */
    public final Provider<IRingtonesRepository> ringtonesRepositoryProvider;

    public ProfileModule_ProvideRingtonesInteractorFactory(ProfileModule profileModule, Provider<IRingtonesRepository> ringtonesRepositoryProvider) {
        this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    }

    @Override
    public IRingtonesInteractor get() {
        // No logging happens here, and each call returns a distinct interactor.
        return new RingtonesInteractor(this.ringtonesRepositoryProvider.get());
    }
}
