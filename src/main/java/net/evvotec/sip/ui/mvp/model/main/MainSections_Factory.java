/*
 * Creates a new MainSections on each get() call, passing its constructor the IFeaturesRepository
 * that the stored provider returns at that moment; the factory's constructor only keeps the
 * provider.
 */
package net.evvotec.sip.ui.mvp.model.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.features.IFeaturesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainSections_Factory implements Factory<MainSections> {
    public final Provider<IFeaturesRepository> repositoryProvider;

    public MainSections_Factory(Provider<IFeaturesRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public final MainSections get() {
        return new MainSections(this.repositoryProvider.get());
    }
}
