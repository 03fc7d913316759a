/*
 * Dagger-generated injector that fills ChatMentionsPresenter's four public dependency fields. The
 * constructor stores one Provider per field, and injectMembers takes an instance from each and
 * assigns it through the static setters.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper;

@QualifierMetadata
@DaggerGenerated
public final class ChatMentionsPresenter_MembersInjector implements MembersInjector<ChatMentionsPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
    private final Provider<UiChatContactsMapper> contactsMapperProvider;
    private final Provider<IChatInteractor> chatInteractorProvider;

    /**
     * Nothing is resolved here; the providers are read only when injectMembers runs.
     */
    public ChatMentionsPresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<ChatFeaturesHelper> chatFeaturesHelperProvider,
            Provider<UiChatContactsMapper> contactsMapperProvider,
            Provider<IChatInteractor> chatInteractorProvider) {
        this.contextProvider = contextProvider;
        this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
        this.contactsMapperProvider = contactsMapperProvider;
        this.chatInteractorProvider = chatInteractorProvider;
    }

    /**
     * Assigns context first and chatInteractor last. A provider that throws stops the sequence and
     * leaves the later fields unassigned.
     */
    @Override
    public void injectMembers(ChatMentionsPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
        injectContactsMapper(instance, contactsMapperProvider.get());
        injectChatInteractor(instance, chatInteractorProvider.get());
    }

    /**
     * The static setters write the fields directly, with no null check, so those presenter fields
     * must stay non-private for this same-package class to reach them.
     */
    public static void injectContext(ChatMentionsPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectChatFeaturesHelper(ChatMentionsPresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
        instance.chatFeaturesHelper = chatFeaturesHelper;
    }

    public static void injectContactsMapper(ChatMentionsPresenter instance, UiChatContactsMapper contactsMapper) {
        instance.contactsMapper = contactsMapper;
    }

    public static void injectChatInteractor(ChatMentionsPresenter instance, IChatInteractor chatInteractor) {
        instance.chatInteractor = chatInteractor;
    }
}
