/*
 * Dagger members injector for SearchCallBlockingPresenter that fills its appConfigRepository,
 * interactor and mapper fields. The constructor captures three providers. injectMembers pulls one
 * value from each, in that order, and hands it to the matching static setter, which assigns the
 * field directly.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper;
import net.evvotec.sip.domain.interactors.profile.ICallBlockingsInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;

@QualifierMetadata
@DaggerGenerated
public final class SearchCallBlockingPresenter_MembersInjector implements MembersInjector<SearchCallBlockingPresenter> {
    private final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    private final Provider<ICallBlockingsInteractor> interactorProvider;
    private final Provider<BlockedPhoneNumberMapper> mapperProvider;

    /**
     * Providers are stored, not invoked, so building the injector creates none of the
     * dependencies.
     */
    public SearchCallBlockingPresenter_MembersInjector(Provider<IAppConfigRepository> appConfigRepositoryProvider,
            Provider<ICallBlockingsInteractor> interactorProvider,
            Provider<BlockedPhoneNumberMapper> mapperProvider) {
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public void injectMembers(SearchCallBlockingPresenter instance) {
        // Each value is fetched at injection time, so injecting the same presenter twice replaces
        // its fields with whatever the providers return on the second call.
        injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
        injectInteractor(instance, interactorProvider.get());
        injectMapper(instance, mapperProvider.get());
    }

    public static void injectAppConfigRepository(SearchCallBlockingPresenter instance, IAppConfigRepository appConfigRepository) {
        instance.appConfigRepository = appConfigRepository;
    }

    /**
     * No null check is made; a null from the provider is stored as is.
     */
    public static void injectInteractor(SearchCallBlockingPresenter instance, ICallBlockingsInteractor interactor) {
        instance.interactor = interactor;
    }

    /**
     * The mapper is set last, after the repository and interactor.
     */
    public static void injectMapper(SearchCallBlockingPresenter instance, BlockedPhoneNumberMapper mapper) {
        instance.mapper = mapper;
    }
}
