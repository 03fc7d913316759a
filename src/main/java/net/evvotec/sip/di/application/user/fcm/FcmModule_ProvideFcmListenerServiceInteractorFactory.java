/*
 * Dagger factory that wires together an FcmListenerServiceInteractor from these inputs: the
 * application context and global storage; the chat, notifications, silent-mode, features,
 * app-config, mute-status and contact repositories; the FCM and database message mappers; and the
 * message notification use case. The constructor only stores the module and twelve providers, and
 * nothing is resolved until get runs. Each get call resolves every provider once, in constructor
 * order, writes a log entry through the module's logger tagged with the silent-mode feature, and
 * then constructs a new interactor. The module is reached through its logger field rather than
 * through a requireNonNull call.
 */
package net.evvotec.sip.di.application.user.fcm;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.interactors.fcm.FcmListenerServiceInteractor;
import net.evvotec.sip.domain.model.gcm.mapper.FcmDataMapper;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.repository.settings.ISilentModeMessagingRepository;
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase;
import net.evvotec.sipdata.utils.log.AppFeature;

@DaggerGenerated
public final class FcmModule_ProvideFcmListenerServiceInteractorFactory implements Factory {
    /**
     * get writes to this module's logger field. A null module makes get throw a
     * NullPointerException when it reaches the log call, after all providers have already been
     * resolved.
     */
    public final FcmModule module;

    /**
     * The context is passed straight through to the interactor; this factory does not inspect it.
     */
    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<IGlobalStorage> storageProvider;

    public final javax.inject.Provider<IChatRepository> chatRepositoryProvider;

    public final javax.inject.Provider<FcmDataMapper> dataMapperProvider;

    public final javax.inject.Provider<INotificationsRepository> notificationsRepositoryProvider;

    public final javax.inject.Provider<ISilentModeMessagingRepository> silentModeRepositoryProvider;

    public final javax.inject.Provider<IFeaturesRepository> featuresRepositoryProvider;

    public final javax.inject.Provider<IAppConfigRepository> appConfigRepositoryProvider;

    public final javax.inject.Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;

    public final javax.inject.Provider<IContactRepository> contactRepositoryProvider;

    /**
     * This field is filled from the constructor parameter named
     * messageNotificationUseCaseProvider; the names differ, but it holds that same provider.
     */
    public final javax.inject.Provider<ShowMessageNotificationUseCase> notificationUseCaseProvider;

    /**
     * DbMessageDataMapper comes from the data layer, while the FcmDataMapper above comes from the
     * domain model package; the interactor receives both.
     */
    public final javax.inject.Provider<DbMessageDataMapper> dbMessageDataMapperProvider;

    /**
     * Every provider here has a distinct type argument, so passing them in an order other than
     * this signature fails to compile rather than mixing up dependencies.
     */
    public FcmModule_ProvideFcmListenerServiceInteractorFactory(FcmModule module,
                                                                javax.inject.Provider<Context> contextProvider,
                                                                javax.inject.Provider<IGlobalStorage> storageProvider,
                                                                javax.inject.Provider<IChatRepository> chatRepositoryProvider,
                                                                javax.inject.Provider<FcmDataMapper> dataMapperProvider,
                                                                javax.inject.Provider<INotificationsRepository> notificationsRepositoryProvider,
                                                                javax.inject.Provider<ISilentModeMessagingRepository> silentModeRepositoryProvider,
                                                                javax.inject.Provider<IFeaturesRepository> featuresRepositoryProvider,
                                                                javax.inject.Provider<IAppConfigRepository> appConfigRepositoryProvider,
                                                                javax.inject.Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider,
                                                                javax.inject.Provider<IContactRepository> contactRepositoryProvider,
                                                                javax.inject.Provider<ShowMessageNotificationUseCase> messageNotificationUseCaseProvider,
                                                                javax.inject.Provider<DbMessageDataMapper> dbMessageDataMapperProvider) {
        // Only assignments happen here, so building the factory never triggers creation of any
        // repository, mapper or use case.
        this.module = module;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.dataMapperProvider = dataMapperProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.silentModeRepositoryProvider = silentModeRepositoryProvider;
        this.featuresRepositoryProvider = featuresRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.notificationUseCaseProvider = messageNotificationUseCaseProvider;
        this.dbMessageDataMapperProvider = dbMessageDataMapperProvider;
    }

    @Override
    public final Object get() {
        // The providers are resolved one after another in this fixed order. If one throws, the
        // later ones are not called and no interactor is built.
        Context context = contextProvider.get();
        IGlobalStorage storage = storageProvider.get();
        IChatRepository chatRepository = chatRepositoryProvider.get();
        FcmDataMapper dataMapper = dataMapperProvider.get();
        INotificationsRepository notificationsRepository = notificationsRepositoryProvider.get();
        ISilentModeMessagingRepository silentModeRepository = silentModeRepositoryProvider.get();
        IFeaturesRepository featuresRepository = featuresRepositoryProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        IChatMuteStatusRepository muteStatusRepository = chatMuteStatusRepositoryProvider.get();
        IContactRepository contactRepository = contactRepositoryProvider.get();
        ShowMessageNotificationUseCase notificationUseCase = notificationUseCaseProvider.get();
        DbMessageDataMapper dbMessageDataMapper = dbMessageDataMapperProvider.get();
        // Logging happens after all dependencies are resolved and before construction, so a
        // failure in any provider leaves no log entry for this call.
        module.logger.log("[FcmModule.provideFcmListenerServiceInteractor]", AppFeature.User.SilentMode.INSTANCE);
        // The argument order mirrors the FcmListenerServiceInteractor constructor: the
        // notification use case and the database message mapper come last, after the contact
        // repository.
        return new FcmListenerServiceInteractor(context,
            storage,
            chatRepository,
            dataMapper,
            notificationsRepository,
            silentModeRepository,
            featuresRepository,
            appConfigRepository,
            muteStatusRepository,
            contactRepository,
            notificationUseCase,
            dbMessageDataMapper);
    }
}
