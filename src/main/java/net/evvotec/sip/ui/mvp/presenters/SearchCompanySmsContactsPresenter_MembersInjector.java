/*
 * Dagger members injector for SearchCompanySmsContactsPresenter that sets five fields: the SMS
 * recipients interactor, the contacts data mapper, the company SMS contacts screen transitions,
 * the company SMS mapper and the analytics parameters storage. The constructor keeps one provider
 * per field. injectMembers asks each provider for a value once and passes it to a static setter
 * that assigns the field directly.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor;
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.transitions.managechat.CompanySmsContactsScreenTransitions;

@QualifierMetadata
@DaggerGenerated
public final class SearchCompanySmsContactsPresenter_MembersInjector implements MembersInjector<SearchCompanySmsContactsPresenter> {
    /**
     * One provider per injected field, held for the injector's lifetime and read only in
     * injectMembers.
     */
    private final Provider<ISmsRecipientsInteractor> smsRecipientsInteractorProvider;
    private final Provider<UiContactsDataMapper> contactsDataMapperProvider;
    private final Provider<CompanySmsContactsScreenTransitions> companySmsContactsScreenTransitionsProvider;
    private final Provider<CompanySmsMapper> companySmsMapperProvider;
    private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;

    /**
     * The five providers are taken positionally in field order. Each has a distinct Provider type,
     * so passing them in the wrong order fails to compile instead of cross-wiring fields.
     */
    public SearchCompanySmsContactsPresenter_MembersInjector(Provider<ISmsRecipientsInteractor> smsRecipientsInteractorProvider,
            Provider<UiContactsDataMapper> contactsDataMapperProvider,
            Provider<CompanySmsContactsScreenTransitions> companySmsContactsScreenTransitionsProvider,
            Provider<CompanySmsMapper> companySmsMapperProvider,
            Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider) {
        this.smsRecipientsInteractorProvider = smsRecipientsInteractorProvider;
        this.contactsDataMapperProvider = contactsDataMapperProvider;
        this.companySmsContactsScreenTransitionsProvider = companySmsContactsScreenTransitionsProvider;
        this.companySmsMapperProvider = companySmsMapperProvider;
        this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
    }

    @Override
    public void injectMembers(SearchCompanySmsContactsPresenter instance) {
        // Fields are written in declaration order. If a provider throws, the fields already set
        // stay assigned and the later ones are untouched.
        injectSmsRecipientsInteractor(instance, smsRecipientsInteractorProvider.get());
        injectContactsDataMapper(instance, contactsDataMapperProvider.get());
        // The transitions object is injected like the other dependencies; it is not created by the
        // presenter itself.
        injectCompanySmsContactsScreenTransitions(instance, companySmsContactsScreenTransitionsProvider.get());
        injectCompanySmsMapper(instance, companySmsMapperProvider.get());
        injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
    }

    /**
     * Writes the presenter field without any check, so a null from the provider is stored and any
     * earlier value is replaced.
     */
    public static void injectSmsRecipientsInteractor(SearchCompanySmsContactsPresenter instance, ISmsRecipientsInteractor smsRecipientsInteractor) {
        instance.smsRecipientsInteractor = smsRecipientsInteractor;
    }

    /**
     * Same direct assignment as the other setters; the field must be reachable from this package.
     */
    public static void injectContactsDataMapper(SearchCompanySmsContactsPresenter instance, UiContactsDataMapper contactsDataMapper) {
        instance.contactsDataMapper = contactsDataMapper;
    }

    /**
     * Static, so it can set this one field without an injector instance.
     */
    public static void injectCompanySmsContactsScreenTransitions(SearchCompanySmsContactsPresenter instance, CompanySmsContactsScreenTransitions companySmsContactsScreenTransitions) {
        instance.companySmsContactsScreenTransitions = companySmsContactsScreenTransitions;
    }

    /**
     * Overwrites whatever mapper the presenter held before.
     */
    public static void injectCompanySmsMapper(SearchCompanySmsContactsPresenter instance, CompanySmsMapper companySmsMapper) {
        instance.companySmsMapper = companySmsMapper;
    }

    /**
     * Last of the five writes performed by injectMembers.
     */
    public static void injectAnalyticsParametersStorage(SearchCompanySmsContactsPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
        instance.analyticsParametersStorage = analyticsParametersStorage;
    }
}
