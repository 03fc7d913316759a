package net.evvotec.sip.di.application

import com.github.terrakok.cicerone.NavigatorHolder

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck

import javax.inject.Provider
import net.evvotec.sip.broadcast.NotificationBroadcastReceiver
import net.evvotec.sip.data.datasource.rest.gateways.cas.impl.CasGatewayService
import net.evvotec.sip.di.application.developer_settings.AdvancedDeveloperSettingsComponent
import net.evvotec.sip.di.application.developer_settings.BackendParamsComponent
import net.evvotec.sip.di.application.developer_settings.DeveloperSettingsFeatureTogglesComponent
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.di.application.user.cas.CasComponent
import net.evvotec.sip.di.application.user.cas.CasModule
import net.evvotec.sip.di.application.user.cas.CasModule_ProvideDownloadProgressSupplierFactory
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule_ProvideSmartRouterFactory
import net.evvotec.sip.di.application.user.fcm.FcmComponent
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.di.application.user.meeting.MeetingComponent
import net.evvotec.sip.di.application.user.notifications.NotificationsComponent
import net.evvotec.sip.domain.analytics.FcmAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.fcm.FcmListenerServiceInteractor_Factory
import net.evvotec.sip.domain.interactors.fcm.IncomingCallNotificationProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.MessagingNotificationsProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.NoUserFacingPushProcessingResultProvider_Factory
import net.evvotec.sip.domain.interactors.fcm.SipConfigurationUpdateNotificationProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.VoicemailNotificationProcessor_Factory
import net.evvotec.sip.domain.interactors.main.ICacheCleaner
import net.evvotec.sip.domain.interactors.messaging.IEditStatusMessageInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.messaging.IResendMessagesInteractor
import net.evvotec.sip.domain.interactors.messaging.mentions.MentionsInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.ReactionsInteractor_Factory
import net.evvotec.sip.domain.interactors.notifications.NotificationsBroadcastInteractor_Factory
import net.evvotec.sip.gcm.FcmListenerService
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.MeetingActivity
import net.evvotec.sip.ui.adapters.chat.viewholders.ChatAttachmentPreviewViewHolder
import net.evvotec.sip.ui.dialogs.ActiveCallStatisticsDialog
import net.evvotec.sip.ui.mvp.model.chat.mapper.ContactDetailsPreparer
import net.evvotec.sip.ui.mvp.model.chat.mapper.MentionMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter
import net.evvotec.sip.utils.ui.AttachmentUtils
import net.evvotec.sip.workers.delegates.RefreshTokenWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.ResendMessagesWorkerFactoryDelegate

/**
 * Holds the nested component implementations. Each child keeps references to its parent
 * components, so bindings scoped to a parent are read from the parent's providers and are not
 * rebuilt in the child.
 */
@DaggerGenerated
class DaggerAppComponent {

    class UserComponentImpl(
        val appComponent: AppComponentImpl
    ) : UserComponent {
        /**
         * These providers are untyped, and each get() is cast at the call site. A provider bound
         * to the wrong type fails with ClassCastException only when that member is injected. Every
         * lateinit provider must be assigned before any inject or accessor method runs, or it
         * throws UninitializedPropertyAccessException.
         */
        lateinit var contactDetailsPreparer: Provider<*>

        lateinit var editStatusMessageInteractor: Provider<*>

        lateinit var resendMessagesInteractor: Provider<*>

        lateinit var callStatisticsInteractor: Provider<*>

        /**
         * Child components are handed this reference so they can reach user-scope providers.
         */
        val userComponent: UserComponentImpl = this

        lateinit var cacheCleaner: Provider<*>

        lateinit var notificationsRepository: Provider<*>

        lateinit var filePreviewInteractor: Provider<*>

        lateinit var attachmentUtils: Provider<*>

        lateinit var messageStatusMapper: Provider<*>

        override fun injectChatAttachmentPreviewViewHolder(holder: ChatAttachmentPreviewViewHolder) {
            holder.filePreviewInteractor = filePreviewInteractor.get() as IFilePreviewInteractor
            holder.attachmentUtils = attachmentUtils.get() as AttachmentUtils
            holder.messageStatusMapper = messageStatusMapper.get() as MessageStatusMapper
        }

        /**
         * Returns a new mapper on each call. The ContactDetailsPreparer inside it comes from the
         * shared provider.
         */
        fun createUiChannelContactMapper(): UiChannelContactMapper {
            return UiChannelContactMapper(contactDetailsPreparer.get() as ContactDetailsPreparer)
        }

        override fun cacheCleaner(): ICacheCleaner {
            return cacheCleaner.get() as ICacheCleaner
        }

        /**
         * Not scoped. Each call builds a new helper, so two worker delegates never share one.
         */
        fun createWorkerAnalyticsHelper(): WorkerAnalyticsHelper {
            return WorkerAnalyticsHelper(
                appComponent.analytics.get(),
                appComponent.appStateRepository.get()
            )
        }

        override fun injectEditStatusMessagePresenter(presenter: EditStatusMessagePresenter) {
            presenter.editStatusMessageInteractor =
                editStatusMessageInteractor.get() as IEditStatusMessageInteractor
        }

        override fun injectRefreshTokenWorkerFactoryDelegate(delegate: RefreshTokenWorkerFactoryDelegate) {
            delegate.refreshTokenRepository = appComponent.refreshTokenRepository.get()
            delegate.tokenProvider = appComponent.tokenProvider.get()
            delegate.workManager = appComponent.workManager.get()
            // This and the three preceding assignments come from the application component, so all
            // user components share the same repository, token provider and WorkManager.
            delegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
        }

        override fun injectActiveCallStatisticsDialog(dialog: ActiveCallStatisticsDialog) {
            dialog.callStatisticsInteractor = callStatisticsInteractor.get() as ICallStatisticsInteractor
        }

        override fun injectResendMessagesWorkerFactoryDelegate(delegate: ResendMessagesWorkerFactoryDelegate) {
            delegate.resendMessagesInteractor = resendMessagesInteractor.get() as IResendMessagesInteractor
            delegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
        }

        /**
         * A new NotificationsComponentImpl is built on every call. Its memoized interactor is
         * therefore only reused within one returned component, not across calls.
         */
        override fun notificationsComponent(): NotificationsComponent {
            return NotificationsComponentImpl(appComponent, userComponent)
        }
    }

    /**
     * Has no members to inject.
     */
    class DeveloperSettingsFeatureTogglesComponentImpl :
        DeveloperSettingsFeatureTogglesComponent

    class MeetingComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl
    ) : MeetingComponent {
        override fun injectMeetingActivity(meetingActivity: MeetingActivity) {
            meetingActivity.userSessionManager = appComponent.userSessionManager.get()
            meetingActivity.globalStorage = appComponent.globalStorage.get()
            // createCallingNetworkStorage is a factory call, so each activity gets its own storage
            // instead of a shared singleton.
            meetingActivity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            meetingActivity.appStateRepository = appComponent.appStateRepository.get()
            meetingActivity.permissionsManager = appComponent.permissionsManager.get()
            meetingActivity.appConfigRepository = appComponent.appConfigRepository.get()
            meetingActivity.messagingDispatcherManager = appComponent.messagingDispatcherManager.get()
            meetingActivity.logoutHelper = appComponent.logoutHelper.get()
            meetingActivity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get()
            // The created helper is not stored on the activity.
            appComponent.createLogoutAnalyticsHelper()
            meetingActivity.meetingsDependenciesProvider = MeetingsDependenciesProvider(
                appComponent.refreshTokenRepository.get(),
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(
                    appComponent.httpClientModule
                ),
                appComponent.httpLoggingInterceptor.get(),
                userComponent.contactRepository.get(),
                appComponent.context.get(),
                appComponent.meetingAnalytics.get()
            )
        }
    }

    class BackendParamsComponentImpl : BackendParamsComponent

    class ChatComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl
    ) : ChatComponent {
        lateinit var chatRouter: Provider<*>

        lateinit var chatSmartRouter: Provider<*>

        lateinit var navigatorHolder: Provider<*>

        lateinit var reactionsInteractor: Provider<*>

        /**
         * Properties assigned here are wrapped in DoubleCheck, so each is created once on first
         * get() and then reused for the life of this ChatComponentImpl. A new ChatComponentImpl
         * gets a new router, smart router, navigator holder and reactions interactor.
         */
        init {
            val chatNavigationModule = ChatNavigationModule()
            // The router is built first and kept in a local because the smart router below wraps
            // this same memoized provider, so chatRouter and the router inside chatSmartRouter are
            // one instance.
            val router = DoubleCheck.provider(
                ChatNavigationModule_ProvideRouterFactory(
                    chatNavigationModule,
                    appComponent.cicerone
                )
            )
            this.chatRouter = router
            this.chatSmartRouter = DoubleCheck.provider(
                ChatNavigationModule_ProvideSmartRouterFactory(
                    chatNavigationModule,
                    router
                )
            )
            // The navigator holder and the router come from the same appComponent.cicerone, which
            // in Cicerone is what lets commands sent through the router reach a navigator set on
            // this holder.
            this.navigatorHolder = DoubleCheck.provider(
                ChatNavigationModule_ProvideNavigatorHolderFactory(
                    chatNavigationModule,
                    appComponent.cicerone
                )
            )
            // The user-scope providers are passed unresolved, so the user-scope objects are looked
            // up only when the interactor is first requested.
            this.reactionsInteractor = DoubleCheck.provider(
                ReactionsInteractor_Factory(
                    userComponent.blockedNumbersStorage,
                    userComponent.contactsDataSource,
                    userComponent.chatRepository,
                    userComponent.contactRepository,
                    userComponent.chatMessagesStorage
                )
            )
        }

        override fun inject() {}

        override fun injectReactionsAuthorsPresenter(presenter: ReactionsAuthorsPresenter) {
            presenter.reactionsInteractor = reactionsInteractor.get() as IReactionsInteractor
            presenter.reactionsMapper = userComponent.reactionsMapper.get()
        }

        override fun injectReactionAuthorsPresenter(presenter: ReactionAuthorsPresenter) {
            presenter.reactionsInteractor = reactionsInteractor.get() as IReactionsInteractor
            presenter.reactionAuthorsMapper = userComponent.reactionAuthorsMapper.get()
            // Both fields receive the same object, because reactionsInteractor is memoized per
            // component.
            presenter.reactionsInteractor2 = reactionsInteractor.get() as IReactionsInteractor
        }

        override fun injectChatPresenter(chatPresenter: ChatPresenter) {
            chatPresenter.context = appComponent.context.get()
            chatPresenter.interactingChatsCache = userComponent.interactingChatsCache.get()
            chatPresenter.chatInteractor = userComponent.chatInteractor.get()
            chatPresenter.featureCheckerInteractor = userComponent.featureCheckerInteractor.get()
            chatPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get()
            chatPresenter.chatItemsMapper = userComponent.chatItemsMapper.get()
            chatPresenter.uiChatContactsMapper = userComponent.chatDisplayOptions.get()
            chatPresenter.uiContactsDataMapper = userComponent.uiContactsDataMapper.get()
            // Both mappers in this method are created with new, so every presenter gets its own
            // unshared instance.
            chatPresenter.subjectUpdateMapper = SubjectUpdateMapper()
            chatPresenter.chatAnalyticsHelper = userComponent.chatAnalyticsHelper.get()
            chatPresenter.filePreviewInteractor =
                userComponent.filePreviewInteractor.get() as IFilePreviewInteractor
            // This comes from this component's memoized provider, so the presenter and the
            // ChatActivity injected by the same ChatComponentImpl share one smart router.
            chatPresenter.chatSmartRouter = chatSmartRouter.get() as ChatSmartRouter
            chatPresenter.reactionsInteractor = reactionsInteractor.get() as IReactionsInteractor
            // The interactor built here is not handed to the presenter.
            MentionsInteractor().chatRepository = userComponent.chatRepository.get()
            chatPresenter.mentionMapper = MentionMapper()
            chatPresenter.companySmsRecentInteractor = userComponent.companySmsRecentInteractor.get()
            chatPresenter.messageStatusMapper =
                userComponent.messageStatusMapper.get() as MessageStatusMapper
            chatPresenter.attachmentsMapper = userComponent.attachmentsMapper.get()
        }

        override fun injectChatMentionsPresenter(chatMentionsPresenter: ChatMentionsPresenter) {
            chatMentionsPresenter.context = appComponent.context.get()
            chatMentionsPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get()
            chatMentionsPresenter.uiChatContactsMapper = userComponent.chatDisplayOptions.get()
            chatMentionsPresenter.chatInteractor = userComponent.chatInteractor.get()
        }

        override fun injectChatActivity(chatActivity: ChatActivity) {
            chatActivity.userSessionManager = appComponent.userSessionManager.get()
            chatActivity.globalStorage = appComponent.globalStorage.get()
            chatActivity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            chatActivity.appStateRepository = appComponent.appStateRepository.get()
            chatActivity.permissionsManager = appComponent.permissionsManager.get()
            chatActivity.appConfigRepository = appComponent.appConfigRepository.get()
            chatActivity.messagingDispatcherManager = appComponent.messagingDispatcherManager.get()
            chatActivity.logoutHelper = appComponent.logoutHelper.get()
            chatActivity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get()
            // The created helper is not stored on the activity.
            appComponent.createLogoutAnalyticsHelper()
            chatActivity.chatSmartRouter = chatSmartRouter.get() as ChatSmartRouter
            chatActivity.navigatorHolder = navigatorHolder.get() as NavigatorHolder
        }
    }

    class AdvancedDeveloperSettingsComponentImpl : AdvancedDeveloperSettingsComponent

    /**
     * The constructor parameters are not stored. They are only read while the property initializer
     * below runs.
     */
    class NotificationsComponentImpl(
        appComponent: AppComponentImpl,
        userComponent: UserComponentImpl
    ) : NotificationsComponent {
        /**
         * The dependencies are passed as providers rather than values, so they are resolved when
         * the interactor is first created, not when this component is built.
         */
        var notificationsBroadcastInteractor = DoubleCheck.provider(
            NotificationsBroadcastInteractor_Factory(
                appComponent.context,
                appComponent.workManager,
                appComponent.globalStorage,
                userComponent.logoutProvider,
                userComponent.contactsProvider,
                userComponent.callingPreferences,
                userComponent.callHistoryRepository,
                appComponent.appConfigRepository,
                userComponent.softphoneController,
                userComponent.analyticsParametersStorageHelperFactory
            )
        )

        override fun injectNotificationBroadcastReceiver(
            notificationBroadcastReceiver: NotificationBroadcastReceiver
        ) {
            notificationBroadcastReceiver.notificationsBroadcastInteractor =
                notificationsBroadcastInteractor.get()
        }
    }

    class FcmComponentImpl(
        val appComponent: AppComponentImpl,
        userComponent: UserComponentImpl
    ) : FcmComponent {
        /**
         * Property initializers run in declaration order, and each later provider takes earlier
         * ones as arguments. noUserFacingPushProcessingResultProvider must stay above the
         * processors that use it, and fcmListenerServiceInteractor must stay last.
         */
        var fcmAnalyticsHelper = DoubleCheck.provider(
            FcmAnalyticsHelper_Factory(appComponent.analytics)
        )

        var incomingCallNotificationProcessor = DoubleCheck.provider(
            IncomingCallNotificationProcessor_Factory(
                userComponent.softphoneController,
                userComponent.contactsProvider,
                userComponent.incomingCallWaiter,
                appComponent.appStateRepository
            )
        )

        /**
         * One memoized instance is passed to the SIP, voicemail and messaging processors and to
         * the listener interactor. All of them share the same result provider within this
         * component.
         */
        var noUserFacingPushProcessingResultProvider = DoubleCheck.provider(
            NoUserFacingPushProcessingResultProvider_Factory(
                appComponent.appStateRepository
            )
        )

        var sipConfigurationUpdateNotificationProcessor = DoubleCheck.provider(
            SipConfigurationUpdateNotificationProcessor_Factory(
                userComponent.softphoneController, noUserFacingPushProcessingResultProvider
            )
        )

        var voicemailNotificationProcessor = DoubleCheck.provider(
            VoicemailNotificationProcessor_Factory(
                appComponent.globalStorage,
                userComponent.contactRepository,
                userComponent.notificationsRepository,
                userComponent.contactsProvider,
                userComponent.voicemailsRepository,
                userComponent.silentModeRepository2,
                noUserFacingPushProcessingResultProvider
            )
        )

        var messagingNotificationsProcessor = DoubleCheck.provider(
            MessagingNotificationsProcessor_Factory(
                userComponent.chatRepository,
                userComponent.chatMuteStatusRepository,
                userComponent.contactsProvider,
                userComponent.silentModeRepository2,
                userComponent.featureStorage2,
                userComponent.contactRepository,
                userComponent.dbMessageDataMapper,
                userComponent.callerIdStorage,
                noUserFacingPushProcessingResultProvider
            )
        )

        var fcmListenerServiceInteractor = DoubleCheck.provider(
            FcmListenerServiceInteractor_Factory(
                appComponent.globalStorage,
                fcmAnalyticsHelper,
                incomingCallNotificationProcessor,
                sipConfigurationUpdateNotificationProcessor,
                userComponent.missedCallNotificationsProcessor,
                voicemailNotificationProcessor,
                messagingNotificationsProcessor,
                noUserFacingPushProcessingResultProvider
            )
        )

        override fun injectFcmListenerService(fcmListenerService: FcmListenerService) {
            fcmListenerService.context = appComponent.context.get()
            fcmListenerService.fcmListenerServiceInteractor = fcmListenerServiceInteractor.get()
        }
    }

    class CasComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        casModule: CasModule
    ) : CasComponent {
        /**
         * The supplier is memoized per CasComponentImpl. Gateways injected by the same component
         * share one download-progress supplier wrapping appComponent.downloadProgressProxy.
         */
        var provideDownloadProgressSupplierProvider = DoubleCheck.provider(
            CasModule_ProvideDownloadProgressSupplierFactory(
                casModule,
                appComponent.downloadProgressProxy
            )
        )

        override fun injectCasGateway(gatewayService: CasGatewayService) {
            val context = appComponent.context.get()
            gatewayService.casApi = appComponent.casApi.get()
            gatewayService.downloadProgress = provideDownloadProgressSupplierProvider.get()
            gatewayService.notificationsRepository = userComponent.contactsProvider.get()
        }
    }

    class CallsComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        val callsModule: CallsModule
    ) : CallsComponent {
        /**
         * These providers have no assignments in this class. Each must be set before it is read,
         * or it throws UninitializedPropertyAccessException.
         */
        lateinit var callsInteractor: Provider<*>

        lateinit var context: Provider<*>

        lateinit var callSoundManager: Provider<*>

        lateinit var callSoundRepository: Provider<*>

        lateinit var callsRepository: Provider<*>

        lateinit var southCallMapper: Provider<*>

        lateinit var notificationsRepository: Provider<*>

        lateinit var callStateBroadcastReceiver: Provider<*>

        lateinit var contactRepository: Provider<*>
    }
}
