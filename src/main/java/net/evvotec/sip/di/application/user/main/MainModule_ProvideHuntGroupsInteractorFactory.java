/*
 * Supplies IHuntGroupsInteractor by building a new HuntGroupsInteractor from a hunt groups
 * repository and a silent mode repository, both taken from their providers on each get call.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.settings.HuntGroupsInteractor;
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor;
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideHuntGroupsInteractorFactory implements Factory<IHuntGroupsInteractor> {
    public final MainModule module;
    /**
     * Both providers are held unresolved, so the repositories are fetched only when an interactor
     * is built.
     */
    public final Provider<IHuntGroupsRepository> huntGroupsRepositoryProvider;
    public final Provider<ISilentModeRepository> silentModeRepositoryProvider;

    public MainModule_ProvideHuntGroupsInteractorFactory(MainModule module,
            Provider<IHuntGroupsRepository> huntGroupsRepositoryProvider,
            Provider<ISilentModeRepository> silentModeRepositoryProvider) {
        this.module = module;
        this.huntGroupsRepositoryProvider = huntGroupsRepositoryProvider;
        this.silentModeRepositoryProvider = silentModeRepositoryProvider;
    }

    @Override
    public IHuntGroupsInteractor get() {
        // The hunt groups repository is resolved before the silent mode repository, matching the
        // constructor's argument order. If the first provider throws, the second is never asked.
        return new HuntGroupsInteractor(huntGroupsRepositoryProvider.get(), silentModeRepositoryProvider.get());
    }
}
