/*
 * Fills the nine injected fields of a ContactsFragmentPresenter: context, contacts list
 * interactor, presence and contacts mappers, mobile contacts sync interactor, network utilities,
 * permissions manager, chat feature helper and analytics storage helper. The providers are kept
 * from construction. Each injectMembers call asks every provider once with get() and passes the
 * value to a static helper that assigns one field. The helpers are independent, so each can also
 * set a single field on its own.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.main.IContactsListInteractor;
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;
import net.evvotec.sip.utils.network.INetworkUtils;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@DaggerGenerated
@QualifierMetadata
public final class ContactsFragmentPresenter_MembersInjector implements MembersInjector<ContactsFragmentPresenter> {
    /**
     * One final provider per field, read only inside injectMembers; the injector keeps no
     * presenter, so one instance can serve any number of presenters.
     */
    private final Provider<Context> contextProvider;
    private final Provider<IContactsListInteractor> contactsListInteractorProvider;
    private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;
    private final Provider<UiContactsDataMapper> uiContactsDataMapperProvider;
    private final Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider;
    private final Provider<INetworkUtils> networkUtilsProvider;
    private final Provider<PermissionsManager> permissionsManagerProvider;
    private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
    private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;

    /**
     * Every provider type differs, so the compiler rejects swapped arguments. No provider is
     * checked for null, so a missing one fails only when injectMembers calls get() on it.
     */
    public ContactsFragmentPresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<IContactsListInteractor> contactsListInteractorProvider,
            Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider,
            Provider<UiContactsDataMapper> uiContactsDataMapperProvider,
            Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider,
            Provider<INetworkUtils> networkUtilsProvider,
            Provider<PermissionsManager> permissionsManagerProvider,
            Provider<ChatFeaturesHelper> chatFeaturesHelperProvider,
            Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider) {
        // Only stores the providers; nothing is fetched until injectMembers runs.
        this.contextProvider = contextProvider;
        this.contactsListInteractorProvider = contactsListInteractorProvider;
        this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
        this.uiContactsDataMapperProvider = uiContactsDataMapperProvider;
        this.mobileContactsSyncInteractorProvider = mobileContactsSyncInteractorProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
        this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
    }

    /**
     * The assignments follow the parameter order, and no helper reads another field, so the order
     * has no effect on the result. An exception from one get() leaves every field after it unset.
     */
    @Override
    public void injectMembers(ContactsFragmentPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectContactsListInteractor(instance, contactsListInteractorProvider.get());
        injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
        injectUiContactsDataMapper(instance, uiContactsDataMapperProvider.get());
        injectMobileContactsSyncInteractor(instance, mobileContactsSyncInteractorProvider.get());
        injectNetworkUtils(instance, networkUtilsProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
        injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
    }

    /**
     * Each helper is a plain field write, so the presenter's fields must stay visible to this
     * class; a null value is stored as is.
     */
    public static void injectContext(ContactsFragmentPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectContactsListInteractor(ContactsFragmentPresenter instance, IContactsListInteractor contactsListInteractor) {
        instance.contactsListInteractor = contactsListInteractor;
    }

    public static void injectUiPresenceDataMapper(ContactsFragmentPresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
        instance.uiPresenceDataMapper = uiPresenceDataMapper;
    }

    public static void injectUiContactsDataMapper(ContactsFragmentPresenter instance, UiContactsDataMapper uiContactsDataMapper) {
        instance.uiContactsDataMapper = uiContactsDataMapper;
    }

    public static void injectMobileContactsSyncInteractor(ContactsFragmentPresenter instance, IMobileContactsSyncInteractor mobileContactsSyncInteractor) {
        instance.mobileContactsSyncInteractor = mobileContactsSyncInteractor;
    }

    public static void injectNetworkUtils(ContactsFragmentPresenter instance, INetworkUtils networkUtils) {
        instance.networkUtils = networkUtils;
    }

    public static void injectPermissionsManager(ContactsFragmentPresenter instance, PermissionsManager permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectChatFeaturesHelper(ContactsFragmentPresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
        instance.chatFeaturesHelper = chatFeaturesHelper;
    }

    /**
     * The provider for this field is named after the presenter field analyticsParametersStorage
     * rather than its AnalyticsParametersStorageHelper type.
     */
    public static void injectAnalyticsParametersStorage(ContactsFragmentPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
        instance.analyticsParametersStorage = analyticsParametersStorage;
    }
}
