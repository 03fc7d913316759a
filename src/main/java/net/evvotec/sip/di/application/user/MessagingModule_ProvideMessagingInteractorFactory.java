/*
 * Creates the messaging dispatcher interactor on demand. get() first writes a marker line through
 * the module's logger, then resolves nineteen providers and passes their values straight into the
 * MessagingDispatcherInteractor constructor. Unlike the other factories in this package, there is
 * no static create or provide helper, so the public constructor is the only way to obtain this
 * factory and get() is the only way to obtain an interactor from it. Nothing is cached, so each
 * get() call yields a new interactor and a new log line.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.interactors.messaging.IMessagingDispatcherInteractor;
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy;
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase;
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase;

/**
 * Supplies the messaging dispatcher interactor that MessagingDispatcher runs on. The providers follow the order of
 * MessagingDispatcherInteractor's constructor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideMessagingInteractorFactory implements Factory<IMessagingDispatcherInteractor> {
    /**
     * get() uses only this module's logger field; the module is not otherwise consulted when
     * building the interactor.
     */
    public final MessagingModule module;
    /**
     * Providers for every constructor argument. They are public final, so other code can read
     * them, but they are assigned only in the constructor.
     */
    public final Provider<IConfigurationRepository> configurationRepositoryProvider;
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    /**
     * Its type is nested inside MessagingDispatcherInteractor, so this provider ties the factory
     * to the concrete interactor class, not only to its interface.
     */
    public final Provider<MessagingDispatcherInteractor.IMessagingEventsSupplier> messagingEventsSupplierProvider;
    public final Provider<IPresenceRepository> presenceRepositoryProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider;
    public final Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IAccountRepository> accountRepositoryProvider;
    public final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;
    public final Provider<ISilentModeRepository> silentModeRepositoryProvider;
    public final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;
    public final Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider;
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    public final Provider<DbMessageDataMapper> dbMessageDataMapperProvider;
    /**
     * Use cases arrive through providers like the repositories do. Whether repeated get() calls
     * share the same use case objects depends on their bindings, which this factory does not
     * decide.
     */
    public final Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider;
    public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;
    public final Provider<ProcessChatDeletedEventUseCase> processChatDeletedEventUseCaseProvider;
    public final Provider<WorkManager> workManagerProvider;

    /**
     * Stores the module and the providers without calling any of them, so no dependency is created
     * while the graph is being wired.
     */
    public MessagingModule_ProvideMessagingInteractorFactory(MessagingModule module,
            Provider<IConfigurationRepository> configurationRepositoryProvider,
            Provider<IMessagingRepository> messagingRepositoryProvider,
            Provider<MessagingDispatcherInteractor.IMessagingEventsSupplier> messagingEventsSupplierProvider,
            Provider<IPresenceRepository> presenceRepositoryProvider,
            Provider<IChatRepository> chatRepositoryProvider,
            Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider,
            Provider<IMessageNotificationsRepository> messageNotificationsRepositoryProvider,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<IAccountRepository> accountRepositoryProvider,
            Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider,
            Provider<ISilentModeRepository> silentModeRepositoryProvider,
            Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider,
            Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider,
            Provider<DbMessageDataMapper> dbMessageDataMapperProvider,
            Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider,
            Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider,
            Provider<ProcessChatDeletedEventUseCase> processChatDeletedEventUseCaseProvider,
            Provider<WorkManager> workManagerProvider) {
        // These are plain assignments with no null checks, so a null provider would surface only
        // as a NullPointerException inside get().
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.messagingEventsSupplierProvider = messagingEventsSupplierProvider;
        this.presenceRepositoryProvider = presenceRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.chatChunksRepositoryProvider = chatChunksRepositoryProvider;
        this.messageNotificationsRepositoryProvider = messageNotificationsRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
        this.silentModeRepositoryProvider = silentModeRepositoryProvider;
        this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
        this.chatMarkAsUnreadSignRepositoryProvider = chatMarkAsUnreadSignRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.dbMessageDataMapperProvider = dbMessageDataMapperProvider;
        this.showMessageNotificationUseCaseProvider = showMessageNotificationUseCaseProvider;
        this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
        this.processChatDeletedEventUseCaseProvider = processChatDeletedEventUseCaseProvider;
        this.workManagerProvider = workManagerProvider;
    }

    /**
     * Each call builds a separate interactor; this class holds no reference to the ones it has
     * already returned.
     */
    @Override
    public IMessagingDispatcherInteractor get() {
        // The log call runs before any provider is queried. The line therefore appears even if
        // resolving a dependency later throws and no interactor is returned, and it appears once
        // per get() call.
        module.logger.log("[MessagingModule.provideMessagingInteractor]");
        // The arguments are evaluated left to right, so the providers are resolved in field order,
        // each exactly once. The result comes from new, so it is never null even without the
        // non-null check the other factories use.
        return new MessagingDispatcherInteractor(
                configurationRepositoryProvider.get(),
                messagingRepositoryProvider.get(),
                messagingEventsSupplierProvider.get(),
                presenceRepositoryProvider.get(),
                chatRepositoryProvider.get(),
                chatChunksRepositoryProvider.get(),
                messageNotificationsRepositoryProvider.get(),
                contactRepositoryProvider.get(),
                accountRepositoryProvider.get(),
                systemSettingsRepositoryProvider.get(),
                silentModeRepositoryProvider.get(),
                chatMuteStatusRepositoryProvider.get(),
                chatMarkAsUnreadSignRepositoryProvider.get(),
                appConfigRepositoryProvider.get(),
                dbMessageDataMapperProvider.get(),
                showMessageNotificationUseCaseProvider.get(),
                getSingleContactByJidUseCaseProvider.get(),
                processChatDeletedEventUseCaseProvider.get(),
                workManagerProvider.get());
    }
}
