/*
 * Dagger members injector for SearchCompanySmsChatsPresenter that sets its interactor,
 * appConfigRepository and foundChannelsMapper fields. injectMembers obtains one value from each
 * stored provider and passes it to a static setter that writes the field directly. The setters can
 * also be called on their own to set a single field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper;

@QualifierMetadata
@DaggerGenerated
public final class SearchCompanySmsChatsPresenter_MembersInjector implements MembersInjector<SearchCompanySmsChatsPresenter> {
    private final Provider<ICompanySmsRecentInteractor> interactorProvider;
    private final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    private final Provider<FoundChannelsMapper> foundChannelsMapperProvider;

    /**
     * Only keeps the providers; the dependencies are obtained later, once per injectMembers call.
     */
    public SearchCompanySmsChatsPresenter_MembersInjector(Provider<ICompanySmsRecentInteractor> interactorProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider,
            Provider<FoundChannelsMapper> foundChannelsMapperProvider) {
        this.interactorProvider = interactorProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.foundChannelsMapperProvider = foundChannelsMapperProvider;
    }

    @Override
    public void injectMembers(SearchCompanySmsChatsPresenter instance) {
        // Fields are set in this order; if a provider's get() throws, the fields set before it
        // remain assigned and the later ones are left as they were.
        injectInteractor(instance, interactorProvider.get());
        injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
        injectFoundChannelsMapper(instance, foundChannelsMapperProvider.get());
    }

    /**
     * Direct field assignment requires the presenter field to be visible from this package; any
     * earlier value is replaced.
     */
    public static void injectInteractor(SearchCompanySmsChatsPresenter instance, ICompanySmsRecentInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectAppConfigRepository(SearchCompanySmsChatsPresenter instance, IAppConfigRepository appConfigRepository) {
        instance.appConfigRepository = appConfigRepository;
    }

    /**
     * The found-channels mapper is the last field written.
     */
    public static void injectFoundChannelsMapper(SearchCompanySmsChatsPresenter instance, FoundChannelsMapper foundChannelsMapper) {
        instance.foundChannelsMapper = foundChannelsMapper;
    }
}
