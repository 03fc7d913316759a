/*
 * Dagger factory that assembles a RefreshTokensInteractor from a WorkManager, a token provider and
 * a features repository, each taken from its own Provider.
 */
package net.evvotec.sip.domain.interactors.refreshtoken;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshTokensInteractor_Factory implements Factory<RefreshTokensInteractor> {
    public final Provider<IFeaturesRepository> featuresRepositoryProvider;
    public final Provider<ITokenProvider> tokenProviderProvider;
    public final Provider<WorkManager> workManagerProvider;

    /**
     * The parameter order is WorkManager, token provider, features repository, which differs from
     * the alphabetical field order; callers must pass providers in this positional order.
     */
    public RefreshTokensInteractor_Factory(Provider<WorkManager> provider, Provider<ITokenProvider> provider2, Provider<IFeaturesRepository> provider3) {
        this.workManagerProvider = provider;
        this.tokenProviderProvider = provider2;
        this.featuresRepositoryProvider = provider3;
    }

    /**
     * Every call pulls one value from each provider and returns a new interactor.
     */
    @Override
    public final RefreshTokensInteractor get() {
        return new RefreshTokensInteractor(this.workManagerProvider.get(), this.tokenProviderProvider.get(), this.featuresRepositoryProvider.get());
    }
}
