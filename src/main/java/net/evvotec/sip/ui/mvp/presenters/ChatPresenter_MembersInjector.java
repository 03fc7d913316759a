/*
 * Dagger-generated injector for ChatPresenter that holds one Provider per injected field,
 * seventeen in all. They cover the context, a cache, interactors, mappers, an analytics helper and
 * a router. injectMembers asks each provider for an instance and writes it into the presenter's
 * field through a static setter. Each static setter can also be called alone to set one dependency
 * without the providers.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.data.datasource.storages.cache.InteractingChatsCache;
import net.evvotec.sip.domain.analytics.ChatAnalyticsHelper;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor;
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor;
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor;
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.MentionMapper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter;

@QualifierMetadata
@DaggerGenerated
public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
    /**
     * Provider.get is called again on every injectMembers call. Whether two presenters share an
     * instance therefore depends on how each binding is scoped, not on this class.
     */
    private final Provider<Context> contextProvider;
    private final Provider<InteractingChatsCache> interactingChatsCacheProvider;
    private final Provider<IChatInteractor> chatInteractorProvider;
    private final Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider;
    private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
    private final Provider<ChatItemsMapper> chatItemsMapperProvider;
    private final Provider<UiChatContactsMapper> uiChatContactsMapperProvider;
    private final Provider<UiContactsDataMapper> uiContactsDataMapperProvider;
    private final Provider<SubjectUpdateMapper> subjectUpdateMapperProvider;
    private final Provider<ChatAnalyticsHelper> chatAnalyticsHelperProvider;
    private final Provider<IFilePreviewInteractor> filePreviewInteractorProvider;
    private final Provider<ChatSmartRouter> chatSmartRouterProvider;
    private final Provider<IReactionsInteractor> reactionsInteractorProvider;
    private final Provider<MentionMapper> mentionMapperProvider;
    private final Provider<ICompanySmsRecentInteractor> companySmsRecentInteractorProvider;
    private final Provider<MessageStatusMapper> messageStatusMapperProvider;
    private final Provider<AttachmentsMapper> attachmentsMapperProvider;

    /**
     * The parameters arrive in field order and are stored unchanged. Nothing is resolved, and no
     * argument is checked for null.
     */
    public ChatPresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<InteractingChatsCache> interactingChatsCacheProvider,
            Provider<IChatInteractor> chatInteractorProvider,
            Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider,
            Provider<ChatFeaturesHelper> chatFeaturesHelperProvider,
            Provider<ChatItemsMapper> chatItemsMapperProvider,
            Provider<UiChatContactsMapper> uiChatContactsMapperProvider,
            Provider<UiContactsDataMapper> uiContactsDataMapperProvider,
            Provider<SubjectUpdateMapper> subjectUpdateMapperProvider,
            Provider<ChatAnalyticsHelper> chatAnalyticsHelperProvider,
            Provider<IFilePreviewInteractor> filePreviewInteractorProvider,
            Provider<ChatSmartRouter> chatSmartRouterProvider,
            Provider<IReactionsInteractor> reactionsInteractorProvider,
            Provider<MentionMapper> mentionMapperProvider,
            Provider<ICompanySmsRecentInteractor> companySmsRecentInteractorProvider,
            Provider<MessageStatusMapper> messageStatusMapperProvider,
            Provider<AttachmentsMapper> attachmentsMapperProvider) {
        this.contextProvider = contextProvider;
        this.interactingChatsCacheProvider = interactingChatsCacheProvider;
        this.chatInteractorProvider = chatInteractorProvider;
        this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
        this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
        this.chatItemsMapperProvider = chatItemsMapperProvider;
        this.uiChatContactsMapperProvider = uiChatContactsMapperProvider;
        this.uiContactsDataMapperProvider = uiContactsDataMapperProvider;
        this.subjectUpdateMapperProvider = subjectUpdateMapperProvider;
        this.chatAnalyticsHelperProvider = chatAnalyticsHelperProvider;
        this.filePreviewInteractorProvider = filePreviewInteractorProvider;
        this.chatSmartRouterProvider = chatSmartRouterProvider;
        this.reactionsInteractorProvider = reactionsInteractorProvider;
        this.mentionMapperProvider = mentionMapperProvider;
        this.companySmsRecentInteractorProvider = companySmsRecentInteractorProvider;
        this.messageStatusMapperProvider = messageStatusMapperProvider;
        this.attachmentsMapperProvider = attachmentsMapperProvider;
    }

    /**
     * Fields are assigned one at a time in declaration order, with each provider read right before
     * its setter runs. If a provider throws, the fields before it are already set and those after
     * it stay as they were.
     */
    @Override
    public void injectMembers(ChatPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectInteractingChatsCache(instance, interactingChatsCacheProvider.get());
        injectChatInteractor(instance, chatInteractorProvider.get());
        injectFeatureCheckerInteractor(instance, featureCheckerInteractorProvider.get());
        injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
        injectChatItemsMapper(instance, chatItemsMapperProvider.get());
        injectUiChatContactsMapper(instance, uiChatContactsMapperProvider.get());
        injectUiContactsDataMapper(instance, uiContactsDataMapperProvider.get());
        injectSubjectUpdateMapper(instance, subjectUpdateMapperProvider.get());
        injectChatAnalyticsHelper(instance, chatAnalyticsHelperProvider.get());
        injectFilePreviewInteractor(instance, filePreviewInteractorProvider.get());
        injectChatSmartRouter(instance, chatSmartRouterProvider.get());
        injectReactionsInteractor(instance, reactionsInteractorProvider.get());
        injectMentionMapper(instance, mentionMapperProvider.get());
        injectCompanySmsRecentInteractor(instance, companySmsRecentInteractorProvider.get());
        injectMessageStatusMapper(instance, messageStatusMapperProvider.get());
        injectAttachmentsMapper(instance, attachmentsMapperProvider.get());
    }

    /**
     * Each setter below assigns its value with no null check. The ChatPresenter fields must stay
     * non-private so this same-package class can reach them.
     */
    public static void injectContext(ChatPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectInteractingChatsCache(ChatPresenter instance, InteractingChatsCache interactingChatsCache) {
        instance.interactingChatsCache = interactingChatsCache;
    }

    /**
     * IChatInteractor is also injected into ChatMentionsPresenter by its own injector. Whether
     * both presenters receive the same instance depends on the binding, not on either injector.
     */
    public static void injectChatInteractor(ChatPresenter instance, IChatInteractor chatInteractor) {
        instance.chatInteractor = chatInteractor;
    }

    public static void injectFeatureCheckerInteractor(ChatPresenter instance, IFeatureCheckerInteractor featureCheckerInteractor) {
        instance.featureCheckerInteractor = featureCheckerInteractor;
    }

    /**
     * ChatFeaturesHelper is likewise injected into ChatMentionsPresenter, through a separate
     * provider held by that presenter's injector.
     */
    public static void injectChatFeaturesHelper(ChatPresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
        instance.chatFeaturesHelper = chatFeaturesHelper;
    }

    public static void injectChatItemsMapper(ChatPresenter instance, ChatItemsMapper chatItemsMapper) {
        instance.chatItemsMapper = chatItemsMapper;
    }

    public static void injectUiChatContactsMapper(ChatPresenter instance, UiChatContactsMapper uiChatContactsMapper) {
        instance.uiChatContactsMapper = uiChatContactsMapper;
    }

    /**
     * Sets uiContactsDataMapper, a different type from the UiChatContactsMapper set just above.
     * The two similarly named fields come from separate providers.
     */
    public static void injectUiContactsDataMapper(ChatPresenter instance, UiContactsDataMapper uiContactsDataMapper) {
        instance.uiContactsDataMapper = uiContactsDataMapper;
    }

    public static void injectSubjectUpdateMapper(ChatPresenter instance, SubjectUpdateMapper subjectUpdateMapper) {
        instance.subjectUpdateMapper = subjectUpdateMapper;
    }

    public static void injectChatAnalyticsHelper(ChatPresenter instance, ChatAnalyticsHelper chatAnalyticsHelper) {
        instance.chatAnalyticsHelper = chatAnalyticsHelper;
    }

    /**
     * IFilePreviewInteractor is also injected into ChatSettingsPresenter, so any state it keeps is
     * shared only if its binding hands out one instance.
     */
    public static void injectFilePreviewInteractor(ChatPresenter instance, IFilePreviewInteractor filePreviewInteractor) {
        instance.filePreviewInteractor = filePreviewInteractor;
    }

    public static void injectChatSmartRouter(ChatPresenter instance, ChatSmartRouter chatSmartRouter) {
        instance.chatSmartRouter = chatSmartRouter;
    }

    public static void injectReactionsInteractor(ChatPresenter instance, IReactionsInteractor reactionsInteractor) {
        instance.reactionsInteractor = reactionsInteractor;
    }

    public static void injectMentionMapper(ChatPresenter instance, MentionMapper mentionMapper) {
        instance.mentionMapper = mentionMapper;
    }

    public static void injectCompanySmsRecentInteractor(ChatPresenter instance, ICompanySmsRecentInteractor companySmsRecentInteractor) {
        instance.companySmsRecentInteractor = companySmsRecentInteractor;
    }

    public static void injectMessageStatusMapper(ChatPresenter instance, MessageStatusMapper messageStatusMapper) {
        instance.messageStatusMapper = messageStatusMapper;
    }

    public static void injectAttachmentsMapper(ChatPresenter instance, AttachmentsMapper attachmentsMapper) {
        instance.attachmentsMapper = attachmentsMapper;
    }
}
