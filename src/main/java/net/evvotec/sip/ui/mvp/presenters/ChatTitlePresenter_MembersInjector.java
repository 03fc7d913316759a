/*
 * Fills the eleven @Inject fields of a ChatTitlePresenter, each from its own Provider. The
 * providers are stored at construction. Every injectMembers call asks each of them for a value
 * with get() and writes it into the matching public field through a static helper, in field
 * declaration order. The helpers can also be called alone to set one field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;
import net.evvotec.sip.domain.interactors.messaging.IChatTitleInteractor;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;
import net.evvotec.sip.utils.ui.CallingUtils;

@DaggerGenerated
@QualifierMetadata
public final class ChatTitlePresenter_MembersInjector implements MembersInjector<ChatTitlePresenter> {
    /**
     * One final provider per field, read only inside injectMembers; the injector keeps no
     * presenter, so one instance can fill any number of presenters.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ContactItemsDataMapper> contactItemsMapperProvider;
    private final Provider<IChatInteractor> chatInteractorProvider;
    private final Provider<IChatTitleInteractor> chatTitleInteractorProvider;
    private final Provider<CallingUtils> callingUtilsProvider;
    private final Provider<UiContactsDataMapper> uiContactsMapperProvider;
    private final Provider<UiPresenceDataMapper> presenceMapperProvider;
    private final Provider<UiChannelContactMapper> channelContactMapperProvider;
    private final Provider<IFeatureCheckerInteractor> featureCheckerProvider;
    private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
    private final Provider<AnalyticsParametersStorageHelper> analyticsHelperProvider;

    /**
     * Each provider type is distinct, so the compiler rejects a swapped argument. No provider is
     * checked for null, so a null one fails only when injectMembers calls get() on it.
     */
    public ChatTitlePresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<ContactItemsDataMapper> contactItemsMapperProvider,
            Provider<IChatInteractor> chatInteractorProvider,
            Provider<IChatTitleInteractor> chatTitleInteractorProvider,
            Provider<CallingUtils> callingUtilsProvider,
            Provider<UiContactsDataMapper> uiContactsMapperProvider,
            Provider<UiPresenceDataMapper> presenceMapperProvider,
            Provider<UiChannelContactMapper> channelContactMapperProvider,
            Provider<IFeatureCheckerInteractor> featureCheckerProvider,
            Provider<ChatFeaturesHelper> chatFeaturesHelperProvider,
            Provider<AnalyticsParametersStorageHelper> analyticsHelperProvider) {
        // Only stores the providers; nothing is fetched until injectMembers runs.
        this.contextProvider = contextProvider;
        this.contactItemsMapperProvider = contactItemsMapperProvider;
        this.chatInteractorProvider = chatInteractorProvider;
        this.chatTitleInteractorProvider = chatTitleInteractorProvider;
        this.callingUtilsProvider = callingUtilsProvider;
        this.uiContactsMapperProvider = uiContactsMapperProvider;
        this.presenceMapperProvider = presenceMapperProvider;
        this.channelContactMapperProvider = channelContactMapperProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    /**
     * Calls get() once per provider for each presenter. An exception from any get() stops
     * injection and leaves the fields after it unset.
     */
    @Override
    public void injectMembers(ChatTitlePresenter instance) {
        // No helper reads another field, so the order of these assignments does not change the
        // result.
        injectContext(instance, contextProvider.get());
        injectContactItemsMapper(instance, contactItemsMapperProvider.get());
        injectChatInteractor(instance, chatInteractorProvider.get());
        injectChatTitleInteractor(instance, chatTitleInteractorProvider.get());
        injectCallingUtils(instance, callingUtilsProvider.get());
        injectUiContactsMapper(instance, uiContactsMapperProvider.get());
        injectPresenceMapper(instance, presenceMapperProvider.get());
        injectChannelContactMapper(instance, channelContactMapperProvider.get());
        injectFeatureChecker(instance, featureCheckerProvider.get());
        injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
        injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    }

    /**
     * Each static helper is a plain field write, so the presenter's fields must stay visible to
     * this class. A null value is stored as is and only fails later, when the presenter uses it.
     */
    public static void injectContext(ChatTitlePresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectContactItemsMapper(ChatTitlePresenter instance, ContactItemsDataMapper contactItemsMapper) {
        instance.contactItemsMapper = contactItemsMapper;
    }

    /**
     * chatInteractor is used by most presenter methods; left unset, loadChat, updateMenuItems and
     * the status stream in onFirstViewAttach fail with a NullPointerException.
     */
    public static void injectChatInteractor(ChatTitlePresenter instance, IChatInteractor chatInteractor) {
        instance.chatInteractor = chatInteractor;
    }

    public static void injectChatTitleInteractor(ChatTitlePresenter instance, IChatTitleInteractor chatTitleInteractor) {
        instance.chatTitleInteractor = chatTitleInteractor;
    }

    public static void injectCallingUtils(ChatTitlePresenter instance, CallingUtils callingUtils) {
        instance.callingUtils = callingUtils;
    }

    public static void injectUiContactsMapper(ChatTitlePresenter instance, UiContactsDataMapper uiContactsMapper) {
        instance.uiContactsMapper = uiContactsMapper;
    }

    public static void injectPresenceMapper(ChatTitlePresenter instance, UiPresenceDataMapper presenceMapper) {
        instance.presenceMapper = presenceMapper;
    }

    public static void injectChannelContactMapper(ChatTitlePresenter instance, UiChannelContactMapper channelContactMapper) {
        instance.channelContactMapper = channelContactMapper;
    }

    public static void injectFeatureChecker(ChatTitlePresenter instance, IFeatureCheckerInteractor featureChecker) {
        instance.featureChecker = featureChecker;
    }

    public static void injectChatFeaturesHelper(ChatTitlePresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
        instance.chatFeaturesHelper = chatFeaturesHelper;
    }

    public static void injectAnalyticsHelper(ChatTitlePresenter instance, AnalyticsParametersStorageHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
