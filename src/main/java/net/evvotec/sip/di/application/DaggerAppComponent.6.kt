package net.evvotec.sip.di.application

import android.content.Context
import androidx.work.WorkManager
import dagger.internal.DaggerGenerated
import javax.inject.Provider
import net.evvotec.sip.analytics.IAnalyticsParametersStorage
import net.evvotec.sip.data.datasource.db.StatusCleaner_Factory
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.contact.ContactModule
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.di.application.user.profile.ProfileModule
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper_Factory
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor
import net.evvotec.sip.domain.interactors.chatshistory.IRecentRequestsManager
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor
import net.evvotec.sip.domain.interactors.messaging.IChooserServiceInteractor
import net.evvotec.sip.domain.interactors.messaging.IFastReplyInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcher
import net.evvotec.sip.domain.model.call.CallForwardingMapper
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IPushRepository
import net.evvotec.sip.ui.PendoDeepLinkActivity
import net.evvotec.sip.ui.RouterActivity
import net.evvotec.sip.ui.adapters.chat.viewholders.OutgoingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.OutgoingAttachmentViewHolder
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog
import net.evvotec.sip.ui.fragments.ConversationsFragment
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter
import net.evvotec.sip.ui.service.ChooserTargetServiceImpl
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.glide.GlideInitializer
import net.evvotec.sip.utils.glide.GlideRequests
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.ui.AttachmentUtils
import net.evvotec.sip.workers.delegates.FastReplyWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.SubscribePushTokenWorkerFactoryDelegate

@DaggerGenerated
class DaggerAppComponent {

  // Holds the providers and the member and component injectors of the user scope.
  class UserComponentImpl(
    val appComponentImpl: AppComponentImpl,
    val sipManagerModule: SipManagerModule
  ) : UserComponent {
    /**
     * Every provider here is typed Provider<*>, so each get() result is cast at the injection
     * site. A binding of the wrong type fails only at runtime, with a ClassCastException on the
     * first injection that reads it.
     */
    lateinit var chatInteractor: Provider<*>

    lateinit var pushRepository: Provider<*>

    lateinit var reactionsMapperProvider: Provider<*>

    lateinit var fastReplyInteractorProvider: Provider<*>

    lateinit var chooserServiceInteractor: Provider<*>

    /**
     * This instance is handed to each subcomponent so screen-level components resolve user-scoped
     * bindings through the same providers as this one.
     */
    val userComponentImpl: UserComponentImpl = this

    lateinit var fileStorageFactory: FileStorage_Factory

    lateinit var countryCodeRepositoryProvider: Provider<*>

    lateinit var statusCleanerFactory: StatusCleaner_Factory

    lateinit var glideInitializerProvider: Provider<*>

    lateinit var callsDataMapperProvider: Provider<*>

    lateinit var notificationsDataMapperProvider: Provider<*>

    lateinit var glideRequestsProvider: Provider<*>

    lateinit var uiChatContactsMapperProvider: Provider<*>

    lateinit var sipAnalyticsHelperFactory: SipAnalyticsHelper_Factory

    lateinit var provideRecentRequestsManagerProvider: Provider<*>

    lateinit var provideMessagingDispatcherProvider: Provider<*>

    lateinit var callContactsInteractorProvider: Provider<*>

    lateinit var filePreviewInteractorProvider: Provider<*>

    lateinit var attachmentUtilsProvider: Provider<*>

    lateinit var messageStatusMapperProvider: Provider<*>

    override fun injectConversationsFragment(fragment: ConversationsFragment): Unit {
      // The fragment's fields are assigned in this order. Any provider failing part-way leaves the
      // remaining fields unset.
      fragment.glideRequests = glideRequestsProvider.get() as GlideRequests
      fragment.callContactsInteractor = callContactsInteractorProvider.get() as ICallContactsInteractor
      fragment.logoutHelper = appComponentImpl.logoutHelper.get() as ILogoutHelper
    }

    /**
     * Both attachment view holder types receive the same three dependencies from the same
     * providers.
     */
    override fun injectOutgoingAttachmentPreviewViewHolder(holder: OutgoingAttachmentPreviewViewHolder): Unit {
      holder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      holder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      holder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun doNothing(): Unit {
    }

    override fun injectOutgoingAttachmentViewHolder(holder: OutgoingAttachmentViewHolder): Unit {
      holder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      holder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      holder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun injectSubscribePushTokenWorkerFactoryDelegate(delegate: SubscribePushTokenWorkerFactoryDelegate):
        Unit {
      // The push repository comes from the user scope, while the config repository and WorkManager
      // come from the application component.
      delegate.pushRepository = pushRepository.get() as IPushRepository
      delegate.appConfigRepository = appComponentImpl.appConfigRepository.get() as IAppConfigRepository
      delegate.workManager = appComponentImpl.workManager.get() as WorkManager
      delegate.workerAnalyticsHelper = workerAnalyticsHelper()
    }

    /**
     * Each call returns a new MainComponentImpl bound to the given module. Callers keep the
     * instance if they need the same graph twice.
     */
    override fun mainComponent(screenModule: MainModule): MainComponent = MainComponentImpl(appComponentImpl,
        userComponentImpl, screenModule)

    /**
     * Only the global storage is assigned to the activity here.
     */
    override fun injectRouterActivity(activity: RouterActivity): Unit {
      activity.globalStorage = appComponentImpl.globalStorage.get() as IGlobalStorage
      // The mapper is resolved but not assigned.
      callsDataMapperProvider.get() as CallsDataMapper
    }

    override fun injectIpsConnectionPresenter(presenter: IpsConnectionPresenter): Unit {
      presenter.chatInteractor = chatInteractor.get() as IChatInteractor
    }

    /**
     * Each call creates a separate ChatComponentImpl sharing this user scope.
     */
    override fun chatComponent(): ChatComponent = ChatComponentImpl(appComponentImpl, userComponentImpl)

    override fun injectFastReplyWorkerFactoryDelegate(delegate: FastReplyWorkerFactoryDelegate): Unit {
      delegate.fastReplyInteractor = fastReplyInteractorProvider.get() as IFastReplyInteractor
      // A new NotificationsMapper, with a new CallForwardingMapper inside it, is built on every
      // injection rather than taken from a provider. The constructor arguments are positional, so
      // they must stay in this order.
      delegate.notificationsMapper = NotificationsMapper(
          appComponentImpl.context.get() as Context,
          notificationsDataMapperProvider.get() as NotificationsDataMapper,
          glideRequestsProvider.get() as GlideRequests,
          uiChatContactsMapperProvider.get() as UiChatContactsMapper,
          CallForwardingMapper(),
          countryCodeRepositoryProvider.get() as ICountryCodeRepository)
      delegate.workerAnalyticsHelper = workerAnalyticsHelper()
    }

    override fun injectPendoDeepLinkActivity(activity: PendoDeepLinkActivity): Unit {
      activity.userSessionManager = appComponentImpl.userSessionManager.get() as UserSessionManager
      activity.globalStorage = appComponentImpl.globalStorage.get() as IGlobalStorage
      // The calling network storage is created directly on every injection, not read from a
      // provider.
      activity.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      activity.appStateRepository = appComponentImpl.appStateRepository.get() as IAppStateRepository
      activity.permissionsManager = appComponentImpl.permissionsManager.get() as PermissionsManager
      activity.appConfigRepository = appComponentImpl.appConfigRepository.get() as IAppConfigRepository
      activity.messagingDispatcherManager =
          appComponentImpl.messagingDispatcherManager.get() as IMessagingDispatcherManager
      activity.logoutHelper = appComponentImpl.logoutHelper.get() as ILogoutHelper
      activity.dialogsToShowStorage = appComponentImpl.defaultDialogsToShowStorage.get() as DialogsToShowStorage
      appComponentImpl.createLogoutAnalyticsHelper()
      // Each activity instance receives its own new handler.
      activity.pendoDeepLinkHandler = PendoDeepLinkHandler()
    }

    /**
     * Returns whatever the provider yields on each call. This class does not cache the result
     * itself.
     */
    override fun glideInitializer(): GlideInitializer = glideInitializerProvider.get() as GlideInitializer

    override fun recentRequestsManager(): IRecentRequestsManager =
        provideRecentRequestsManagerProvider.get() as IRecentRequestsManager

    override fun profileComponent(screenModule: ProfileModule): ProfileComponent =
        ProfileComponentImpl(appComponentImpl, userComponentImpl, screenModule)

    override fun injectChooserTargetServiceImpl(impl: ChooserTargetServiceImpl): Unit {
      // The chooser service and the conversations fragment share the same GlideRequests provider.
      impl.chooserServiceInteractor = chooserServiceInteractor.get() as IChooserServiceInteractor
      impl.glideRequests = glideRequestsProvider.get() as GlideRequests
    }

    override fun injectMessageClickOptionDialog(dialog: MessageClickOptionDialog): Unit {
      dialog.reactionsMapper = reactionsMapperProvider.get() as ReactionsMapper
    }

    override fun messagingDispatcher(): MessagingDispatcher =
        provideMessagingDispatcherProvider.get() as MessagingDispatcher

    /**
     * A new helper is built on every call, wrapping the storage taken from the application
     * component.
     */
    fun analyticsParametersStorageHelper(): AnalyticsParametersStorageHelper =
        AnalyticsParametersStorageHelper(
            appComponentImpl.analyticsParametersStorage.get() as IAnalyticsParametersStorage)

    override fun contactComponent(screenModule: ContactModule): ContactComponent =
        ContactComponentImpl(appComponentImpl, userComponentImpl, screenModule)
  }
}
