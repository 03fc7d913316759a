/*
 * Fills the four injected fields of a CompanySmsRecentPresenter: its ICompanySmsRecentInteractor,
 * CompanySmsMapper, UiContactsDataMapper and AnalyticsParametersStorageHelper. Each value comes
 * from a provider stored at construction. injectMembers calls get() on every provider once and
 * assigns the value through one static helper per field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor;
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;

@DaggerGenerated
@QualifierMetadata
public final class CompanySmsRecentPresenter_MembersInjector implements MembersInjector<CompanySmsRecentPresenter> {
    private final Provider<ICompanySmsRecentInteractor> interactorProvider;
    private final Provider<CompanySmsMapper> mapperProvider;
    private final Provider<UiContactsDataMapper> contactsDataMapperProvider;
    private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;

    /**
     * The analytics provider is named after the presenter field analyticsParametersStorage, not
     * after its type. Every provider type differs, so a swapped argument does not compile.
     */
    public CompanySmsRecentPresenter_MembersInjector(Provider<ICompanySmsRecentInteractor> interactorProvider,
            Provider<CompanySmsMapper> mapperProvider,
            Provider<UiContactsDataMapper> contactsDataMapperProvider,
            Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider) {
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
        this.contactsDataMapperProvider = contactsDataMapperProvider;
        this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
    }

    /**
     * No value is checked for null: a provider returning null leaves the matching field null, and
     * an exception from get() stops injection before the fields that follow.
     */
    @Override
    public void injectMembers(CompanySmsRecentPresenter instance) {
        injectInteractor(instance, interactorProvider.get());
        injectMapper(instance, mapperProvider.get());
        injectContactsDataMapper(instance, contactsDataMapperProvider.get());
        injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
    }

    /**
     * The static helpers assign directly, so each can set one field without touching the others.
     */
    public static void injectInteractor(CompanySmsRecentPresenter instance, ICompanySmsRecentInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectMapper(CompanySmsRecentPresenter instance, CompanySmsMapper mapper) {
        instance.mapper = mapper;
    }

    public static void injectContactsDataMapper(CompanySmsRecentPresenter instance, UiContactsDataMapper contactsDataMapper) {
        instance.contactsDataMapper = contactsDataMapper;
    }

    public static void injectAnalyticsParametersStorage(CompanySmsRecentPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
        instance.analyticsParametersStorage = analyticsParametersStorage;
    }
}
