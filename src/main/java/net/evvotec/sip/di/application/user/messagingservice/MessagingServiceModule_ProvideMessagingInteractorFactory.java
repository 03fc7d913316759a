/*
 * Builds a fresh ServiceMessagingInteractor on each get() call from seventeen injected Providers
 * plus the MessagingServiceModule. The constructor only stores its arguments, so nothing is
 * resolved until get(). get() pulls one value from every Provider, writes a log line through the
 * module's logger, then passes the values to the interactor in the same order as this factory's
 * own constructor parameters. The module supplies only that logger, so the interactor itself never
 * sees module state. Whether two interactors share a repository or a WorkManager depends on how
 * each Provider was bound, not on this class.
 */
package net.evvotec.sip.di.application.user.messagingservice;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.interactors.messaging.ServiceMessagingInteractor;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.repository.settings.ISilentModeMessagingRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase;
import net.evvotec.sipdata.utils.log.AppFeature;

@DaggerGenerated
public final class MessagingServiceModule_ProvideMessagingInteractorFactory implements Factory {
    /**
     * Fields are declared in a different order from the constructor parameters; the order that
     * matters is the one used in get(), which follows the interactor constructor.
     */
    public final Provider<IAccountRepository> accountRepository;
    public final Provider<ISystemSettingsRepository> systemSettingsRepository;
    public final Provider<ISilentModeMessagingRepository> silentModeMessagingRepository;
    public final Provider<IChatMuteStatusRepository> chatMuteStatusRepository;
    public final Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepository;
    public final Provider<DbMessageDataMapper> mapper;
    public final Provider<IConfigurationRepository> configurationRepository;
    public final Provider<WorkManager> workManager;
    public final Provider<IMessagingRepository> messagingRepository;
    /**
     * This supplier type is nested in ServiceMessagingInteractor itself, so the factory depends on
     * the interactor class for the type of its event source.
     */
    public final Provider<ServiceMessagingInteractor.IMessagingEventsSupplier> messagingEventsSupplier;
    public final Provider<IPresenceRepository> presenceRepository;
    public final Provider<IChatRepository> chatRepository;
    public final Provider<INotificationsRepository> notificationsRepository;
    public final Provider<IContactRepository> contactRepository;
    public final Provider<IAppStateRepository> appStateRepository;
    public final Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCase;
    public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCase;
    /**
     * Held directly rather than through a Provider; get() reads only its logger field, so a null
     * module fails at the log call with a NullPointerException.
     */
    public final MessagingServiceModule module;

    /**
     * Constructor
     * @param module Module
     * @param configurationRepository IConfigurationRepository
     * @param messagingRepository IMessagingRepository
     * @param messagingEventsSupplier IMessagingEventsSupplier
     * @param presenceRepository IPresenceRepository
     * @param chatRepository IChatRepository
     * @param notificationsRepository INotificationsRepository
     * @param contactRepository IContactRepository
     * @param accountRepository IAccountRepository
     * @param systemSettingsRepository ISystemSettingsRepository
     * @param silentModeMessagingRepository ISilentModeMessagingRepository
     * @param chatMuteStatusRepository IChatMuteStatusRepository
     * @param chatMarkAsUnreadSignRepository IChatMarkAsUnreadSignRepository
     * @param mapper DbMessageDataMapper
     * @param appStateRepository IAppStateRepository
     * @param showMessageNotificationUseCase ShowMessageNotificationUseCase
     * @param getSingleContactByJidUseCase GetSingleContactByJidUseCase
     * @param workManager WorkManager
     */
    public MessagingServiceModule_ProvideMessagingInteractorFactory(MessagingServiceModule module, Provider<IConfigurationRepository> configurationRepository, Provider<IMessagingRepository> messagingRepository, Provider<ServiceMessagingInteractor.IMessagingEventsSupplier> messagingEventsSupplier, Provider<IPresenceRepository> presenceRepository, Provider<IChatRepository> chatRepository, Provider<INotificationsRepository> notificationsRepository, Provider<IContactRepository> contactRepository, Provider<IAccountRepository> accountRepository, Provider<ISystemSettingsRepository> systemSettingsRepository, Provider<ISilentModeMessagingRepository> silentModeMessagingRepository, Provider<IChatMuteStatusRepository> chatMuteStatusRepository, Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepository, Provider<DbMessageDataMapper> mapper, Provider<IAppStateRepository> appStateRepository, Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCase, Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCase, Provider<WorkManager> workManager) {
        // Arguments are stored without checks; a null Provider only shows up as a failure when
        // get() calls it, not here.
        this.module = module;
        this.configurationRepository = configurationRepository;
        this.messagingRepository = messagingRepository;
        this.messagingEventsSupplier = messagingEventsSupplier;
        this.presenceRepository = presenceRepository;
        this.chatRepository = chatRepository;
        this.notificationsRepository = notificationsRepository;
        this.contactRepository = contactRepository;
        this.accountRepository = accountRepository;
        this.systemSettingsRepository = systemSettingsRepository;
        this.silentModeMessagingRepository = silentModeMessagingRepository;
        this.chatMuteStatusRepository = chatMuteStatusRepository;
        this.chatMarkAsUnreadSignRepository = chatMarkAsUnreadSignRepository;
        this.mapper = mapper;
        this.appStateRepository = appStateRepository;
        this.showMessageNotificationUseCase = showMessageNotificationUseCase;
        this.getSingleContactByJidUseCase = getSingleContactByJidUseCase;
        this.workManager = workManager;
    }

    @Override
    public final Object get() {
        // Each get() resolves every Provider again, so two calls run all seventeen lookups twice
        // and return two separate interactors.
        MessagingServiceModule module = this.module;
        // Lookups follow the interactor's parameter order. If a Provider throws, the ones after it
        // are not called, no log line is written and no interactor is created.
        IConfigurationRepository configurationRepository = this.configurationRepository.get();
        IMessagingRepository messagingRepository = this.messagingRepository.get();
        // The events supplier is resolved like the repositories, so this factory never needs to
        // know which class implements it.
        ServiceMessagingInteractor.IMessagingEventsSupplier messagingEventsSupplier = this.messagingEventsSupplier.get();
        IPresenceRepository presenceRepository = this.presenceRepository.get();
        IChatRepository chatRepository = this.chatRepository.get();
        INotificationsRepository notificationsRepository = this.notificationsRepository.get();
        IContactRepository contactRepository = this.contactRepository.get();
        IAccountRepository accountRepository = this.accountRepository.get();
        ISystemSettingsRepository systemSettingsRepository = this.systemSettingsRepository.get();
        ISilentModeMessagingRepository silentModeMessagingRepository = this.silentModeMessagingRepository.get();
        IChatMuteStatusRepository chatMuteStatusRepository = this.chatMuteStatusRepository.get();
        IChatMarkAsUnreadSignRepository chatMarkAsUnreadSignRepository = this.chatMarkAsUnreadSignRepository.get();
        DbMessageDataMapper mapper = this.mapper.get();
        IAppStateRepository appStateRepository = this.appStateRepository.get();
        ShowMessageNotificationUseCase showMessageNotificationUseCase = this.showMessageNotificationUseCase.get();
        GetSingleContactByJidUseCase getSingleContactByJidUseCase = this.getSingleContactByJidUseCase.get();
        // WorkManager is fetched last, matching its place as the final constructor argument.
        WorkManager workManager = this.workManager.get();
        // Logging happens after every dependency has resolved and just before construction, so the
        // line appears only when all Providers returned; it is tagged with the user messaging
        // feature.
        module.logger.log("[MessagingServiceModule.provideMessagingInteractor]", AppFeature.User.Messaging.INSTANCE);
        // The argument order matches the factory's constructor parameter order. Adding a
        // dependency therefore means updating the field, the constructor, the lookup above and
        // this call together.
        return new ServiceMessagingInteractor(configurationRepository, messagingRepository, messagingEventsSupplier, presenceRepository, chatRepository, notificationsRepository, contactRepository, accountRepository, systemSettingsRepository, silentModeMessagingRepository, chatMuteStatusRepository, chatMarkAsUnreadSignRepository, mapper, appStateRepository, showMessageNotificationUseCase, getSingleContactByJidUseCase, workManager);
    }
}
