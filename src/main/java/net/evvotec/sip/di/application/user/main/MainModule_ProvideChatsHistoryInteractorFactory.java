/*
 * Assembles the chats history interactor from twelve resolved dependencies. The constructor stores
 * the MainModule and fifteen providers without checking them. get() first requires the module to
 * be non-null, then resolves twelve providers left to right and passes the values positionally to
 * the ChatsHistoryInteractor constructor. The result is returned directly, with no null check on
 * it.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage;
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryInteractor;
import net.evvotec.sip.domain.interactors.chatshistory.ChatsMarkAsUnreadSignsProvider;
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor;
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupEventsProcessor;
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupProvider;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;

/**
 * Each get() builds a new ChatsHistoryInteractor; the component memoizes it. The chat history
 * storage and the chat and channel search providers are taken in the component's order but the
 * interactor reads none of them, so they are kept and never resolved.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideChatsHistoryInteractorFactory implements Factory<IChatsHistoryInteractor> {
    /**
     * These fields are public and final: other code can read them, but none can be reassigned
     * after construction.
     */
    public final MainModule module;
    /**
     * The ? extends bound accepts a provider of any subtype of the interface. get() still receives
     * a value assignable to the matching interactor parameter.
     */
    public final Provider<? extends IChatRepository> chatRepositoryProvider;
    public final Provider<? extends IContactRepository> contactRepositoryProvider;
    public final Provider<? extends IMobileContactsStorage> contactsStorageProvider;
    public final Provider<? extends IMessagingRepository> messagingRepositoryProvider;
    public final Provider<? extends IFeaturesRepository> featuresRepositoryProvider;
    public final Provider<? extends INotificationsRepository> notificationsRepositoryProvider;
    public final Provider<? extends IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;
    /**
     * The unbounded wildcard accepts a provider of any type, and a value taken from it would be
     * seen only as Object.
     */
    public final Provider<?> chatHistoryStorageProvider;
    public final Provider<? extends ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider;
    public final Provider<? extends ICompanySmsGroupProvider> companySmsGroupProvider;
    public final Provider<? extends ICompanySmsGroupEventsProcessor> companySmsGroupEventsProcessorProvider;
    public final Provider<? extends IChatPinStatusRepository> chatPinStatusRepositoryProvider;
    public final Provider<? extends ChatsMarkAsUnreadSignsProvider> chatsMarkAsUnreadSignsProvider;
    public final Provider<?> chatSearchProvider;
    public final Provider<?> channelSearchProvider;

    /**
     * Most parameter types differ, so a misplaced argument there usually fails to compile. The
     * three Provider<?> slots, eighth, fourteenth and fifteenth among the providers, accept any
     * provider at all. Swapping them with each other, or passing an unrelated provider into one,
     * still compiles.
     */
    public MainModule_ProvideChatsHistoryInteractorFactory(MainModule module,
            Provider<? extends IChatRepository> chatRepositoryProvider,
            Provider<? extends IContactRepository> contactRepositoryProvider,
            Provider<? extends IMobileContactsStorage> contactsStorageProvider,
            Provider<? extends IMessagingRepository> messagingRepositoryProvider,
            Provider<? extends IFeaturesRepository> featuresRepositoryProvider,
            Provider<? extends INotificationsRepository> notificationsRepositoryProvider,
            Provider<? extends IChatMuteStatusRepository> chatMuteStatusRepositoryProvider,
            Provider<?> chatHistoryStorageProvider,
            Provider<? extends ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider,
            Provider<? extends ICompanySmsGroupProvider> companySmsGroupProvider,
            Provider<? extends ICompanySmsGroupEventsProcessor> companySmsGroupEventsProcessorProvider,
            Provider<? extends IChatPinStatusRepository> chatPinStatusRepositoryProvider,
            Provider<? extends ChatsMarkAsUnreadSignsProvider> chatsMarkAsUnreadSignsProvider,
            Provider<?> chatSearchProvider,
            Provider<?> channelSearchProvider) {
        // Only assignments: no provider is called and nothing is checked, so construction itself
        // cannot fail on bad input.
        this.module = module;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.contactsStorageProvider = contactsStorageProvider;
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.featuresRepositoryProvider = featuresRepositoryProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
        this.chatHistoryStorageProvider = chatHistoryStorageProvider;
        this.observeXmppAuthenticationChangesUseCaseProvider = observeXmppAuthenticationChangesUseCaseProvider;
        this.companySmsGroupProvider = companySmsGroupProvider;
        this.companySmsGroupEventsProcessorProvider = companySmsGroupEventsProcessorProvider;
        this.chatPinStatusRepositoryProvider = chatPinStatusRepositoryProvider;
        this.chatsMarkAsUnreadSignsProvider = chatsMarkAsUnreadSignsProvider;
        this.chatSearchProvider = chatSearchProvider;
        this.channelSearchProvider = channelSearchProvider;
    }

    @Override
    public IChatsHistoryInteractor get() {
        // Fails with a NullPointerException when the module is null, before any provider is asked.
        // This check is the only use of the module in get().
        Objects.requireNonNull(module);
        // The twelve values are requested left to right in the listed order and passed by
        // position, so this list must match the ChatsHistoryInteractor constructor exactly. If any
        // provider throws, the later ones are not asked and no interactor is created.
        return new ChatsHistoryInteractor(chatRepositoryProvider.get(),
            contactRepositoryProvider.get(),
            contactsStorageProvider.get(),
            messagingRepositoryProvider.get(),
            featuresRepositoryProvider.get(),
            notificationsRepositoryProvider.get(),
            chatMuteStatusRepositoryProvider.get(),
            observeXmppAuthenticationChangesUseCaseProvider.get(),
            companySmsGroupProvider.get(),
            companySmsGroupEventsProcessorProvider.get(),
            chatPinStatusRepositoryProvider.get(),
            chatsMarkAsUnreadSignsProvider.get());
    }
}
