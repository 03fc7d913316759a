/*
 * Dagger factory that creates a HuntGroupsInteractor from a hunt-groups repository and a
 * silent-mode repository, each drawn from its own Provider.
 */
package net.evvotec.sip.domain.interactors.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HuntGroupsInteractor_Factory implements Factory<HuntGroupsInteractor> {
    public final Provider<IHuntGroupsRepository> huntGroupsRepositoryProvider;
    public final Provider<ISilentModeRepository> silentModeRepositoryProvider;

    /**
     * The first argument feeds the hunt-groups repository and the second the silent-mode one. The
     * two Provider types differ, so passing them swapped does not compile.
     */
    public HuntGroupsInteractor_Factory(Provider<IHuntGroupsRepository> provider, Provider<ISilentModeRepository> provider2) {
        this.huntGroupsRepositoryProvider = provider;
        this.silentModeRepositoryProvider = provider2;
    }

    /**
     * Builds a fresh interactor on each call.
     */
    @Override
    public final HuntGroupsInteractor get() {
        return new HuntGroupsInteractor(this.huntGroupsRepositoryProvider.get(), this.silentModeRepositoryProvider.get());
    }
}
