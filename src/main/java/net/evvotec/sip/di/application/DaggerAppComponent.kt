package net.evvotec.sip.di.application
import net.evvotec.sip.domain.interactors.configuration.CountryCodeInteractor
import net.evvotec.sip.domain.interactors.teleagent.ContactCenterInteractor
import net.evvotec.sip.domain.interactors.teleagent.TeleAgentInteractor
import net.evvotec.sip.domain.interactors.teleagent.IContactCenterInteractor
import net.evvotec.sip.domain.interactors.teleagent.ITeleAgentInteractor
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceRefresher
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceRefresherFactory
import android.content.ClipboardManager
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory
import net.evvotec.sip.domain.interactors.about.AboutInteractor
import net.evvotec.sip.domain.interactors.ringtones.RingtonesInteractor
import net.evvotec.sip.domain.analytics.RingtonesAnalyticsHelper
import net.evvotec.sip.utils.RingtoneHelper
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideSelectRingtoneScreenTransitionsFactory
import net.evvotec.sip.domain.interactors.call.NativeCallConnectionInteractor
import net.evvotec.sip.domain.model.call.CallNotificationsManager
import net.evvotec.sip.service.WakeLockManager
import net.evvotec.sip.data.repository.app.AppTasksRepository
import net.evvotec.sip.data.repository.call.ReportCountPerCallSessionRepository
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideDnDManagerFactory
import net.evvotec.sip.di.application.user.ContactsDaoModule_ProvideContactDatabaseAppDatabaseFactory
import net.evvotec.sip.domain.interactors.fcm.call.CancelCallNotificationProcessor_Factory
import net.evvotec.sip.data.repository.call.RejectedCallsRepository
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusProvider
import net.evvotec.sip.domain.interactors.chatshistory.IChatEventsProcessor
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryPersister
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPersister
import net.evvotec.sip.di.application.UtilsModule_ProvideChatHistoryTimestampsPrefsFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideNotificationsRepositoryFactory
import net.evvotec.sip.di.application.UtilsModule_ProvideNotificationManagerWrapperFactory
import net.evvotec.sip.di.application.UtilsModule_ProvideNotificationManagerFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvidesConfigurationUpdateSchedulerFactory
import net.evvotec.sip.data.repository.configuration.UserAccountConfigurationRepository
import net.evvotec.sip.data.datasource.storages.ICountryCodeChangesProvider
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideIPushServiceGatewayFactory
import net.evvotec.sip.utils.http.DownloadProgressResponseBody
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.domain.repository.call.INativeCallsRepository
import net.evvotec.sip.data.datasource.storages.IPermissionsStorage
import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs
import net.evvotec.sip.data.datasource.storages.preferences.SharedPrefs
import net.evvotec.sip.data.model.messaging.mapper.IXmppEntityMapper
import net.evvotec.sip.data.model.messaging.mapper.IXmppIPSMapper
import net.evvotec.sip.data.model.messaging.mapper.IXmppMessageExtensionMapper
import com.bumptech.glide.RequestManager
import net.evvotec.sip.sip.usip.USipAppLogger
import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage
import net.evvotec.sip.domain.usecase.impl.IsConferenceJidUseCaseImpl
import net.evvotec.sip.utils.time.ITimeZoneWrapper
import net.evvotec.sip.domain.usecase.IsConferenceJidUseCase
import net.evvotec.sip.domain.usecase.IsSmsJidUseCase
import net.evvotec.sip.domain.interactors.messaging.IMessagingDispatcherInteractor
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceModule
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceComponent
import net.evvotec.sip.workers.delegates.MessageAckWorkerFactoryDelegate
import net.evvotec.sip.service.MediaBrowserServiceImpl
import net.evvotec.sip.domain.interactors.messaging.IMessageAckInteractor
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessageAckInteractorFactory
import net.evvotec.sip.domain.repository.settings.IUserAvatarRepository
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase
import net.evvotec.sip.domain.usecase.GetUserMessagingStateUseCase
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
import net.evvotec.sip.data.repository.device.PowerRepository_Factory
import net.evvotec.sip.di.application.UtilsModule_ProvidePowerManagerFactory
import net.evvotec.sip.domain.repository.device.IPowerRepository
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository
import net.evvotec.sip.domain.usecase.RequestForPresenceDurationUseCase
import net.evvotec.sip.domain.usecase.impl.RequestForPresenceDurationUseCaseImpl_Factory
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository
import androidx.core.app.NotificationManagerCompat
import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository
import net.evvotec.sip.data.datasource.storages.RingtonesStorage_Factory
import net.evvotec.sip.di.application.UtilsModule_ProvideRingtonePrefsFactory
import net.evvotec.sip.data.datasource.storages.preferences.IRingtonePrefs
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideRingtonesRepositoryFactory
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper_Factory
import net.evvotec.sip.data.datasource.storages.IRingtonesStorage
import net.evvotec.sip.utils.RingtoneHelper_Factory
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper
import net.evvotec.sip.di.application.UtilsModule_ProvideNotificationsSystemSettingsRepositoryFactory
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupUseCase
import net.evvotec.sip.domain.usecase.RequestAndSaveChannelUseCase
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupsUseCase
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.UpdateChatMentionTimeUseCase
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideXmppMessagesRepositoryFactory
import com.daldevo.usip.sdk.SipSdk
import net.evvotec.sip.data.datasource.db.DataManagerVoicemails
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDao
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDatabase
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupsDataMapper
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailEntitiesDataMapper
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailSettingsDataMapper
import net.evvotec.sip.data.repository.settings.VoicemailSettingsRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.interactors.chatshistory.ChatMessagesPreloader
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPostProcessor
import net.evvotec.sip.domain.interactors.chatshistory.RecentActivitiesFactory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleContactsProvider
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository
import net.evvotec.sip.domain.usecase.impl.CreateSmsJidUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.ObserveCompanySmsGroupUpdatedUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveChannelUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupsUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.UpdatePPNUseCaseImpl
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionAuthorsMapper
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase
import net.evvotec.sip.domain.usecase.impl.AddContactsToEmptyNameChatUseCaseImpl
import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.impl.AddContactsAndRestrictionsToChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.ApplyParticipantRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.impl.ApplyParticipantRestrictionsToChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase
import net.evvotec.sip.domain.usecase.impl.ProcessChatDeletedEventUseCaseImpl_Factory
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy
import net.evvotec.sip.data.repository.messaging.ChatChunksRepositoryProxy_Factory
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.data.repository.messaging.ChatChunksRepository_Factory
import net.evvotec.sip.data.datasource.db.IDataManagerChatChunks
import net.evvotec.sip.data.datasource.db.DataManagerChatChunks_Factory
import net.evvotec.sip.data.datasource.db.helpers.ChatsTableHelper_Factory
import net.evvotec.sip.data.datasource.db.helpers.ChatChunksTableHelper_Factory
import net.evvotec.sip.data.datasource.db.helpers.ChatBoundariesTableHelper_Factory
import net.evvotec.sip.data.datasource.db.helpers.IChatsTableHelper
import net.evvotec.sip.data.datasource.db.helpers.IChatChunksTableHelper
import net.evvotec.sip.data.datasource.db.helpers.IChatBoundariesTableHelper
import net.evvotec.sip.data.datasource.storages.cache.IChunksCache
import net.evvotec.sip.data.datasource.storages.cache.ChunksCache_Factory
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase
import net.evvotec.sip.domain.usecase.GetOrCreateOrRequestChatUseCase
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase
import net.evvotec.sip.domain.usecase.SetMuteChatUseCase
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.domain.usecase.SetMarkAsUnreadSignUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.interactors.messaging.IAttachmentValidator
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupRemovedUseCase
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository

import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.di.application.user.DaoModule_ProvideAppDatabaseFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppConnectionGuardFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideIXmppConnectionProviderFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideIXmppConnectionHolderFactory
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionProvider
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModelFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideConnectionStateServiceFactory
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideCallConnectionRepositoryFactory
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import net.evvotec.sip.data.datasource.storages.INotificationChannelsStorage
import net.evvotec.sip.domain.model.sip.DefaultSipErrorCodesMapper_Factory
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesRequestFilterFactory
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesAnalyticsHelperFactory
import net.evvotec.sip.domain.usecase.impl.SmartRepliesAvailableUseCaseImpl_Factory
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesConfigInteractorImpl
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesCloseUseCaseFactory
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesLoadUseCaseFactory
import net.evvotec.sip.domain.usecase.SmartRepliesMessagesLoadCountUseCase
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesGetParamMessagesUseCaseFactory
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesInteractorFactory
import net.evvotec.sip.domain.usecase.impl.SmartRepliesMessagesLoadCountUseCaseImpl_Factory
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule_ProvideSmartRepliesProviderFactory
import net.evvotec.sip.di.application.user.chat.smartreplies.SmartRepliesChatModule
import net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModelFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideTeleAgentKeepAliveRepositoryFactory
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityInfoParser_Factory
import net.evvotec.sip.data.model.teleagent.CommonResponseParser_Factory
import net.evvotec.sip.data.model.teleagent.SessionResponseParser_Factory
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentKeepAliveRepository
import net.evvotec.sip.workers.delegates.AgentKeepAliveWorkerFactoryDelegate
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewModelFactory
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModelFactory
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsCleaner
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideINotificationsAvatarRepositoryFactory
import net.evvotec.sip.data.model.notifications.builders.MessageNotificationsBuilder_Factory
import net.evvotec.sip.data.datasource.storages.cache.MessageNotificationsCache_Factory
import net.evvotec.sip.data.datasource.storages.cache.IMessageNotificationsCache
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideMessageNotificationsRepositoryFactory
import net.evvotec.sip.data.repository.notifications.MessageNotificationsRepository
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideReportCountPerCallRepositoryFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideReportCallIssueInteractorFactory
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.interactors.call.CallQualityFeedbackInteractor_Factory
import androidx.room.RoomDatabase
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideNewSmsChannelNameScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideNewSmsChannelParticipantsScreenTransitionsFactory
import net.evvotec.sip.ui.fragments.NewSmsChannelNameFragment
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelNameScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelParticipantsScreenTransitions
import net.evvotec.sip.domain.analytics.FeedbackAnalyticsHelper
import net.evvotec.sip.ui.dialogs.AppRatingDialog
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingAttachmentViewHolder
import net.evvotec.sip.ui.service.ShortcutConfigurator
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideRequestManagerFactory
import net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter
import net.evvotec.sip.di.application.user.RepositoryModule
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideRejectedCallsRepositoryFactory
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore
import net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.service.call.SimpleCallConnectionService
import net.evvotec.sip.service.call.NativeCallConnectionService
import net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModelFactory
import net.evvotec.sip.domain.interactors.dialogs.IUpcomingDialogsInteractor
import net.evvotec.sip.domain.interactors.dialogs.UpcomingDialogsInteractor
import net.evvotec.sip.domain.interactors.dialogs.UpcomingDialogsInteractor_Factory
import net.evvotec.sip.domain.usecase.impl.IsCallQualityFeedbackEnabledImpl_Factory
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserCleaner
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.work.WorkManager
import com.daldevo.devicedumper.DeviceDumper
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.SetFactory
import dagger.internal.Provider
import android.accounts.AccountManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Vibrator
import com.bumptech.glide.Glide
import com.daldevo.devicedumper.device.Device
import com.daldevo.usip.sdk.di.USipComponent
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.rxjava3.core.Scheduler
import net.evvotec.sip.data.datasource.db.DataManagerCalls
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.datasource.db.calls.CallDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDao
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADMapper
import net.evvotec.sip.data.datasource.db.newcontacts.common.PrivateContactsDataTypesMapper
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDao
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookReader
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookStorage
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookWriter
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDao
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsDao
import net.evvotec.sip.data.datasource.device.mic.IMicLevelSourceFactory
import net.evvotec.sip.data.datasource.remoteconfig.mapper.FirebaseRemoteConfigMapper
import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi
import net.evvotec.sip.data.datasource.rest.apis.api.AppAdministrationApi
import net.evvotec.sip.data.datasource.rest.apis.api.AvatarApi
import net.evvotec.sip.data.datasource.rest.apis.api.BlockedPhoneNumberApi
import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi
import net.evvotec.sip.data.datasource.rest.apis.api.CallThroughApi
import net.evvotec.sip.data.datasource.rest.apis.api.ClientInstanceApi
import net.evvotec.sip.data.datasource.rest.apis.api.ConfigurationApi
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsAvatarApi
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsVoiceApi
import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelApi
import net.evvotec.sip.data.datasource.rest.apis.api.FavoritesApi
import net.evvotec.sip.data.datasource.rest.apis.api.FirebirdApi
import net.evvotec.sip.data.datasource.rest.apis.api.HuntGroupApi
import net.evvotec.sip.data.datasource.rest.apis.api.LoginApi
import net.evvotec.sip.data.datasource.rest.apis.api.UserProfileApi
import net.evvotec.sip.data.datasource.rest.apis.apiV2.FmFmSettingsApi
import net.evvotec.sip.data.datasource.rest.apis.apiV2.SilentModeApi
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2ApiLegacy
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailApi
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailSettingsApi
import net.evvotec.sip.data.datasource.rest.apis.cas.CasApi
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsSourceApi
import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi
import net.evvotec.sip.data.datasource.rest.apis.fireflow.IFireFlowApi
import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi
import net.evvotec.sip.data.datasource.rest.gateways.cas.ICasGateway
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.FavoritesPPNsWrapper
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl.ContactGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway
import net.evvotec.sip.data.datasource.storages.DefaultDialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.FeatureStorage
import net.evvotec.sip.data.datasource.storages.IConfigurationStorage
import net.evvotec.sip.data.datasource.storages.IMobileContactsSyncDetailsStorage
import net.evvotec.sip.data.datasource.storages.IPresenceStorage
import net.evvotec.sip.data.datasource.storages.LicenseStorage
import net.evvotec.sip.data.datasource.storages.LoggerStorage
import net.evvotec.sip.data.datasource.storages.PermissionsStorage
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage
import net.evvotec.sip.data.datasource.storages.UserConfigurationStorage
import net.evvotec.sip.data.datasource.storages.cache.IGlobalCache
import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.datasource.storages.cache.InteractingChatsCache
import net.evvotec.sip.data.datasource.storages.preferences.AccountPrefs
import net.evvotec.sip.data.datasource.storages.preferences.IHuntGroupsPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs
import net.evvotec.sip.data.datasource.storages.preferences.IProcessedCountryCodePrefs
import net.evvotec.sip.data.datasource.storages.preferences.ISilentModePrefs
import net.evvotec.sip.data.datasource.storages.preferences.versioning.AdviserAndWearAppPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.ContactsRefactoringPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IObsoletePrefGroupNamesHolder
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IObsoletePrefGroupNamesProvider
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesHolder
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NavigationPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NewLoggerEnabledPrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefFilesPackageRenamer
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SharedPrefsVersionGuard
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SilentModeObsoletePrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SipLibrariesObsoletePrefsRemover
import net.evvotec.sip.data.datasource.storages.preferences.versioning.UseWriteLogsToFileSettings2Remover
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionFactory
import net.evvotec.sip.data.datasource.xmpp.gateways.IMultiUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder
import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.BunchHistoryRequestWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier
import net.evvotec.sip.data.model.configuration.mapper.ConfigurationsDataMapper
import net.evvotec.sip.data.model.contact.mapper.CallLogDataMapper
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper
import net.evvotec.sip.data.model.feature.FeatureJsonParser
import net.evvotec.sip.data.model.feature.FeatureManager
import net.evvotec.sip.data.model.fmfm.mapper.FmFmSettingsMapper
import net.evvotec.sip.data.model.licence.mapper.UserLicensesMapper
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper
import net.evvotec.sip.data.model.messaging.exceptions.XmppExceptionDataMapper
import net.evvotec.sip.data.model.messaging.mapper.AttachmentsPickerDataMapper
import net.evvotec.sip.data.model.messaging.mapper.ChatChunksDataMapper
import net.evvotec.sip.data.model.messaging.mapper.ChatDraftMapper
import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper
import net.evvotec.sip.data.model.messaging.mapper.IPresenceStatusConverter
import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper
import net.evvotec.sip.data.model.messaging.mapper.PresenceDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppDomainMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppEntityMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppIPSMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibPresenceDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppMessageExtensionMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppStanzaMapper
import net.evvotec.sip.data.repository.administration.AppComponentsRepository
import net.evvotec.sip.data.repository.agreement.AgreementRepository
import net.evvotec.sip.data.repository.auth.AccountRepository
import net.evvotec.sip.data.repository.block.BlockedNumberRepository
import net.evvotec.sip.data.repository.call.CallAnalyticsRepository
import net.evvotec.sip.data.repository.call.CallHistoryRepository
import net.evvotec.sip.data.repository.call.NativeCallsRepository
import net.evvotec.sip.data.repository.configuration.ConfigurationRepository
import net.evvotec.sip.data.repository.configuration.CountryCodeRepository
import net.evvotec.sip.data.repository.configuration.DefaultUserAccountConfigurationRepository
import net.evvotec.sip.data.repository.configuration.IsSmsEnabledProvider
import net.evvotec.sip.data.repository.contacts.ContactPhotoRepository
import net.evvotec.sip.data.repository.contacts.MobileContactsSyncRepositoryImpl
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactRepository
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserJidProvider
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.FavoritesAndPPNsRepoDelegate
import net.evvotec.sip.data.repository.contacts.newcontacts.UserProfileDataProvider
import net.evvotec.sip.data.repository.crashlytics.CrashlyticsRepository
import net.evvotec.sip.data.repository.device.BatteryRepository
import net.evvotec.sip.data.repository.device.MicRepository
import net.evvotec.sip.data.repository.device.NetworkRepository
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.data.repository.messaging.ChatPinStatusRepository
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideMessagingConnectionRepositoryFactory
import net.evvotec.sip.data.repository.messaging.MessagingRepository
import net.evvotec.sip.data.repository.pendo.PendoRepository
import net.evvotec.sip.data.repository.settings.EmergencySettingsRepository
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository
import net.evvotec.sip.data.repository.settings.PushRepository
import net.evvotec.sip.data.repository.settings.UserAvatarRepository
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeEventTimesCalculator
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeRepository
import net.evvotec.sip.data.repository.sip.DefaultSipCallStatisticsRepository
import net.evvotec.sip.data.repository.sip.DefaultSipCodecRepository
import net.evvotec.sip.data.utils.providers.IConditionChangeEventsProvider
import net.evvotec.sip.db.contacts.IEmptyUriHolder
import net.evvotec.sip.domain.analytics.ChatAnalyticsHelper
import net.evvotec.sip.domain.analytics.MainAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper
import net.evvotec.sip.domain.analytics.voicemail.VoiceMailAnalyticsHelper
import net.evvotec.sip.domain.interactors.base.BaseActivityInteractor
import net.evvotec.sip.domain.interactors.call.CallRatingInteractor
import net.evvotec.sip.domain.interactors.call.CallStatisticsInteractor
import net.evvotec.sip.domain.interactors.callforwarding.CallForwardingInteractor
import net.evvotec.sip.domain.interactors.chatshistory.ChatEventsProcessor
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryProviderInteractor
import net.evvotec.sip.domain.interactors.chatshistory.ChatsMarkAsUnreadSignsProvider
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupEventsProcessor
import net.evvotec.sip.domain.interactors.chatshistory.MuteStatusProvider
import net.evvotec.sip.domain.interactors.chatshistory.RecentRequestsManager
import net.evvotec.sip.domain.interactors.fcm.MissedCallNotificationsProcessor
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.features.FeatureTogglesInteractor
import net.evvotec.sip.domain.interactors.images.IImageDownloadProvider
import net.evvotec.sip.domain.interactors.messaging.AttachmentValidator
import net.evvotec.sip.domain.interactors.messaging.ChannelSearchInteractor
import net.evvotec.sip.domain.interactors.messaging.ChatTitleInteractor
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor
import net.evvotec.sip.domain.interactors.messaging.PresenceListInteractor
import net.evvotec.sip.domain.interactors.messaging.PresenceStatusSelectionInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.ReactionsInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleNameAssigner
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleValidator
import net.evvotec.sip.domain.interactors.refreshtoken.RefreshTokensInteractor
import net.evvotec.sip.domain.interactors.settings.CallerIdInteractor
import net.evvotec.sip.domain.interactors.settings.HuntGroupsInteractor
import net.evvotec.sip.domain.interactors.softphone.IIncomingCallWaiter
import net.evvotec.sip.domain.interactors.softphone.IMissedCallsWaiter
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneInteractor
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.interactors.softphone.SoftphoneDispatcher
import net.evvotec.sip.domain.interactors.sync.SyncAdapterInteractor
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.feature.FeatureFinder
import net.evvotec.sip.domain.model.messaging.mapper.ChatModelsDataMapper
import net.evvotec.sip.domain.model.sip.DefaultSipCallStatisticsMapper
import net.evvotec.sip.domain.model.sip.DefaultSipCodecMapper
import net.evvotec.sip.domain.model.sip.DefaultSipTransportTypeMapper
import net.evvotec.sip.domain.model.sip.SipSessionMapper
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.auth.IAuthRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.repository.device.ICpuRepository
import net.evvotec.sip.domain.repository.fireflow.IFireFlowRepository
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sip.domain.repository.settings.ICallerIdRepository
import net.evvotec.sip.domain.repository.settings.IDevicePSTNSettingsRepository
import net.evvotec.sip.domain.usecase.impl.AddContactsToChatUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.GetAllChatMessageDraftsUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.GetChatMessageDraftUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.GetOrCreateChatUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.GetOrCreateOrRequestChatUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.GetSingleContactByJidUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.GetUserMessagingStateUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.IsCurrentUserJidUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.IsSmsConfiguredUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.IsSmsEnabledUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.IsSmsJidUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.ObserveCompanySmsGroupRemovedUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.ObservePresenceUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.ObserveXmppAuthenticationChangesUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.RequestForPresenceUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.SetMarkAsUnreadSignUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.SetMuteChatUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.ShowMessageNotificationUseCaseImpl
import net.evvotec.sip.domain.usecase.impl.UpdateChatMentionTimeUseCaseImpl
import net.evvotec.sip.service.WakeLockAnalyticsHelper
import net.evvotec.sip.sip.DefaultSipPermissionChecker
import net.evvotec.sip.sip.SipMessageParser
import net.evvotec.sip.sip.SipStatisticsTimerProvider
import net.evvotec.sip.sip.usip.DefaultUSipAppLogger
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper
import net.evvotec.sip.utils.LocaleUtils
import net.evvotec.sip.utils.cache.ImageLoaderDiskCache
import net.evvotec.sip.utils.glide.IAttachmentExtension
import net.evvotec.sip.utils.glide.IFilePreviewExtension
import net.evvotec.sip.utils.glide.IReplyAttachmentExtension
import net.evvotec.sip.utils.http.DownloadProgressInterceptor
import net.evvotec.sip.utils.http.DownloadProgressProxy
import net.evvotec.sip.utils.http.ETagCacheRequestInterceptor
import net.evvotec.sip.utils.http.RequestHeadersManageInterceptor
import net.evvotec.sip.utils.http.RestApiAnalyticsInterceptor
import net.evvotec.sip.utils.http.RestApiErrorInterceptor
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor
import net.evvotec.sip.utils.http.auth.ClientIdAuthenticationInterceptor
import net.evvotec.sip.utils.io.ImageModelLoaderFactory
import net.evvotec.sip.utils.log.LogSessionProvider
import net.evvotec.sip.utils.log.LogWorkerObserver
import net.evvotec.sip.utils.rx.RxServiceBinderProxy
import net.evvotec.sip.utils.time.ITime
import net.evvotec.sip.utils.time.TimeZoneWrapper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import net.evvotec.sip.data.datasource.storages.NotificationChannelsStorage_Factory
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.domain.repository.notifications.INotificationChannelsRepository
import net.evvotec.sip.domain.repository.settings.theme.IThemeInteractor
import net.evvotec.sip.CallScapeApp_MembersInjector
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.anymeeting.meeting.api.AMFirebaseRemoteConfigModule
import net.evvotec.anymeeting.meeting.api.AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.AnalyticsParametersStorage_Factory
import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.domain.interactors.auth.IRefreshTokensInteractor
import net.evvotec.sip.broadcast.BatteryChangedBroadcastReceiver_Factory
import net.evvotec.sip.broadcast.NotificationBroadcastReceiver
import net.evvotec.sip.data.datasource.db.DataManagerCalls_Factory
import net.evvotec.sip.data.datasource.db.DataManagerVoicemails_Factory
import net.evvotec.sip.data.datasource.db.StatusCleaner_Factory
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.common.PrivateContactsDataTypesMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookFavoritesAndPPNsStorage_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookReader_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookStorage_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookWriter_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsMapper_Factory
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.rest.apis.log.SplunkApi
import net.evvotec.sip.data.datasource.rest.gateways.cas.impl.CasGatewayService
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage_Factory
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl.ContactGateway_Factory
import net.evvotec.sip.data.datasource.storages.AgreementStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallHistoryStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallerIdStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallingNetworkStorage
import net.evvotec.sip.data.datasource.storages.CallingNetworkStorage_Factory
import net.evvotec.sip.data.datasource.storages.DefaultDialogsToShowStorage_Factory
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.EmergencySettingsStorage_Factory
import net.evvotec.sip.data.datasource.storages.HuntGroupsStorage_Factory
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ILoggerStorage
import net.evvotec.sip.data.datasource.storages.ISilentModeStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory
import net.evvotec.sip.data.datasource.storages.LicenseStorage_Factory
import net.evvotec.sip.data.datasource.storages.LoggerStorage_Factory
import net.evvotec.sip.data.datasource.storages.MessagingStorage_Factory
import net.evvotec.sip.data.datasource.storages.PermissionsStorage_Factory
import net.evvotec.sip.data.datasource.storages.SilentModeStorage_Factory
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage_Factory
import net.evvotec.sip.data.datasource.storages.UserConfigurationStorage_Factory
import net.evvotec.sip.data.datasource.storages.cache.InteractingChatsCache_Factory
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory
import net.evvotec.sip.data.datasource.storages.preferences.ICallingNetworkPrefs
import net.evvotec.sip.data.datasource.storages.preferences.versioning.AdviserAndWearAppPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.ContactsRefactoringPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NavigationPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NewLoggerEnabledPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefFilesPackageRenamer_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SharedPrefsVersionGuard_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SilentModeObsoletePrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SipLibrariesObsoletePrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.UseMobileDataPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.CallQualityFeedbackRuleSelectionTimePrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.UseWriteLogsToFileSettings2Remover_Factory
import net.evvotec.sip.data.delta.DeltaMapper_Factory
import net.evvotec.sip.data.model.configuration.mapper.ConfigurationsDataMapper_Factory
import net.evvotec.sip.data.model.contact.mapper.CallLogDataMapper_Factory
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper_Factory
import net.evvotec.sip.data.model.feature.FeatureJsonParser_Factory
import net.evvotec.sip.data.model.feature.FeatureManager_Factory
import net.evvotec.sip.data.model.fmfm.mapper.FmFmSettingsMapper_Factory
import net.evvotec.sip.data.model.licence.mapper.UserLicensesMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.ChatDraftMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppChatTypeMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppDomainMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppEntityMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppIPSMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppMessageExtensionMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppStanzaMapper_Factory
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper_Factory
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper_Factory
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowStatsMapper_Factory
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupsDataMapper_Factory
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailEntitiesDataMapper_Factory
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailSettingsDataMapper_Factory
import net.evvotec.sip.data.repository.administration.AppComponentsRepository_Factory
import net.evvotec.sip.data.repository.agreement.AgreementRepository_Factory
import net.evvotec.sip.data.repository.app.AppStateRepository_Factory
import net.evvotec.sip.data.repository.block.BlockedNumberRepository_Factory
import net.evvotec.sip.data.repository.call.CallAnalyticsRepository_Factory
import net.evvotec.sip.data.repository.call.CallHistoryRepository_Factory
import net.evvotec.sip.data.repository.call.NativeCallsRepository_Factory
import net.evvotec.sip.data.repository.configuration.ConfigurationRepository_Factory
import net.evvotec.sip.data.repository.configuration.CountryCodeRepository_Factory
import net.evvotec.sip.data.repository.configuration.DefaultUserAccountConfigurationRepository_Factory
import net.evvotec.sip.data.repository.configuration.IsSmsEnabledProvider_Factory
import net.evvotec.sip.data.repository.contacts.ContactPhotoRepository_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactRepository_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserJidProvider_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.FavoritesAndPPNsRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.UserProfileDataProvider_Factory
import net.evvotec.sip.data.repository.crashlytics.CrashlyticsRepository_Factory
import net.evvotec.sip.data.repository.device.BatteryRepository_Factory
import net.evvotec.sip.data.repository.device.MicRepository_Factory
import net.evvotec.sip.data.repository.device.NetworkRepository_Factory
import net.evvotec.sip.data.repository.features.FeaturesRepository
import net.evvotec.sip.data.repository.features.FeaturesRepository_Factory
import net.evvotec.sip.data.repository.logger.LoggerRepository
import net.evvotec.sip.data.repository.logger.LoggerRepository_Factory
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository_Factory
import net.evvotec.sip.data.repository.messaging.ChatPinStatusRepository_Factory
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository_Factory
import net.evvotec.sip.data.repository.pendo.PendoRepository_Factory
import net.evvotec.sip.data.repository.settings.EmergencySettingsRepository_Factory
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository_Factory
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository
import net.evvotec.sip.data.repository.settings.PushRepository_Factory
import net.evvotec.sip.data.repository.settings.UserAvatarRepository_Factory
import net.evvotec.sip.data.repository.settings.VoicemailSettingsRepository_Factory
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeEventTimesCalculator_Factory
import net.evvotec.sip.data.repository.sip.DefaultSipCallStatisticsRepository_Factory
import net.evvotec.sip.data.repository.sip.DefaultSipCodecRepository_Factory
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository_Factory
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler
import net.evvotec.sip.di.application.developer_settings.AdvancedDeveloperSettingsComponent
import net.evvotec.sip.di.application.developer_settings.BackendParamsComponent
import net.evvotec.sip.di.application.developer_settings.BuildInfoComponent
import net.evvotec.sip.di.application.developer_settings.DeveloperSettingsComponent
import net.evvotec.sip.di.application.developer_settings.DeveloperSettingsFeatureTogglesComponent
import net.evvotec.sip.di.application.login.LoginComponent
import net.evvotec.sip.di.application.login.LoginModule
import net.evvotec.sip.di.application.login.LoginModule_ProvideLoginInteractorFactory
import net.evvotec.sip.di.application.user.ConditionEventsProviderModule
import net.evvotec.sip.di.application.user.ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForAllNetworksFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideCacheCleanerFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideCallContactsInteractorFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideContactItemsDataMapperFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideContactsCacheProviderFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideContactsSearchInteractorFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideEmptyUriHolderFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideNormalizedNumbersInteractorFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvidePhoneParserFactory
import net.evvotec.sip.di.application.user.FeatureTogglesModule_Companion_ProvideFeatureStorageFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideAttachmentExtensionFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideInitializerFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideNetworkEventsLoggerFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideDrawableModelLoaderFactoryFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideBitmapModelLoaderFactoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideLogoRepositoryFactory
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideRequestsFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideImageDownloadProvidersFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideImageModelLoaderFactoryFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideLocalPreviewExtensionFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideReplyAttachmentExtensionFactory
import net.evvotec.sip.di.application.user.MessagingModule
import net.evvotec.sip.di.application.user.MessagingModule_ProvideBunchHistoryRequestWrapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatMarkAsUnreadSignRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatMessageDraftRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatMuteStatusRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatStatusDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChooserServiceInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideCompanySmsRecentInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDataManagerMessagesFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDbChatChunksDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDbChatEntriesCursorMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDbMessageDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDiskCacheFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideEditStatusMessageInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideFastReplyInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideFilePreviewInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideFilesDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideHistorySupplierFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessageSenderFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingEventsSupplierFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingRepositoryImplFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMucXmppLibWrapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMultiUserChatRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceSettingsStorageFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceStatusConverterFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceStatusDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideResendMessagesInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideServerTimeManagerFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideSingleUserChatRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideUiPresenceDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppConfigurationHolderFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppConnectionFactoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppExceptionDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppLibChatStateDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppLibPresenceDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppLibWrapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppSchedulerFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidesMessagingServiceFactory
import net.evvotec.sip.di.application.user.MobileContactsModule
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsStatusRepositoryFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsStorageFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsSyncInteractorFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsSyncRepositoryFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsSyncRepositoryImplFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideSyncStatusMapperFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideAppAdministrationRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideBlockedPhoneNumbersDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideBlockedPhoneNumbersDatabaseFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideCallDatabaseFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideCallerIdRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactADDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactConfBridgeDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactFavoritesDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactPersonalDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactPrimaryPhoneDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideDevicePSTNSettingsRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideFavoritesApiFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideFireFlowRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideHuntGroupsRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideISilentModeRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideISilentModeSettingsRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideRxCasGatewayServiceBinderProxyFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideSilentModeRepositoryFactory
import net.evvotec.sip.di.application.user.SearchOverChannelsModule
import net.evvotec.sip.di.application.user.SearchOverChannelsModule_ProvideSearchOverChannelsInteractorFactory
import net.evvotec.sip.di.application.user.SessionModule
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideCallAnalyticsHelperFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideCallForwardingMapperFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideCpuRepositoryFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideExecutorServiceFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideSipMessageParserFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideSipSessionMapperFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideSipStatisticsTimerProviderFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideUSipSdkFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvidesSipEventsListenerHolderFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvidesUSipSdkManagerFactory
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.SessionFinisher
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallSoundManagerFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallSoundRepositoryFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallStateBroadcastReceiverFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallsInteractorFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideGsmCallsMonitorPreOreoFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideNetworkQualityInteractorFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideRegistrationBroadcastReceiverFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideRegistrationToneSwitcherFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideSoftphoneServiceConnectionFactory
import net.evvotec.sip.di.application.user.cas.CasComponent
import net.evvotec.sip.di.application.user.cas.CasModule
import net.evvotec.sip.di.application.user.cas.CasModule_ProvideDownloadProgressSupplierFactory
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.chat.ChatNavigationModule_ProvideSmartRouterFactory
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.contact.ContactModule
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvideConferenceBridgeEditInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvideContactCardInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvideCropPhotoInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvidePersonalContactEditInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideContactCardScreenTransitionsFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideProfileEditStatusMessageTransitionFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideProfileSelectPresenceTransitionFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.fcm.FcmComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule_ProvideForwardVoicemailInteractorFactory
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCallHistoryInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCallerIdInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideChatsChooserInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideChatsHistoryInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCompanySmsGroupEventsProcessorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCompanySmsGroupProviderFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideContactsListInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideContactsPagerInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideE911PortalInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideHuntGroupsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideMainInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideMeetingsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideReleaseNotesInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideSuggestionsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideSuggestionsRepositoryFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideUiSuggestionsMapperFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideVoicemailsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainNavigationModule
import net.evvotec.sip.di.application.user.main.MainNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.main.MainNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.main.MainNavigationModule_ProvideSmartRouterFactory
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.di.application.user.managechat.ManageChatModule
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideChatModeScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideChatNameScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideChatParticipantsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideCompanySmsContactsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatCacheFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatInteractorFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatRepositoryFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatSmartRouterFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideSmsContactsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideSmsRecipientsInteractorFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatNavigationModule
import net.evvotec.sip.di.application.user.managechat.ManageChatNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.meeting.MeetingComponent
import net.evvotec.sip.di.application.user.notifications.NotificationsComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.di.application.user.profile.ProfileModule
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideCallBlockingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideCallThroughInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideChatSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideDefaultProfileItemsClickListenerFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideE911PortalInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmEditRuleInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmRingSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmRulesListInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideGeneralSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSettingsDataMapperFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSilentModeScheduleSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSilentModeSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailAddressesInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailGreetingInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailGreetingProviderInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailPinSettingInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvidesSipSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideCallSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideCallingNetworkScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideCallingNetworkSettingScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideHuntGroupsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideMeetingSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileEditStatusMessageTransitionFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmEditRuleScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmRingSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmRulesListScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileScreenTransitionFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileSelectPresenceTransitionFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailAddressesScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailGreetingScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailPinSettingScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideSilentModeScheduleSettingsTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideSilentModeSettingsTransitionsFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideCallsConnectionActionsFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideCallsConnectionActionsProxyFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideIncomingCallWaiterFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideMissedCallsWaiterFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideNativeCallsServiceFactoryFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneControllerFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneDispatcherFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneInteractorFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneServiceFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneStateManagerFactory
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper_Factory
import net.evvotec.sip.domain.analytics.CallRoutingPortalAnalyticsHelper
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper
import net.evvotec.sip.domain.analytics.ChatAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.ChatsAnalyticsHelper
import net.evvotec.sip.domain.analytics.ChatsAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.EmergencyPortalAnalyticsHelper
import net.evvotec.sip.domain.analytics.FcmAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.MainAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.RestApiAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.accessibility.AccessibilityAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ActiveCallAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.CallAudioAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.CallSoundAnalyticsHelper
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider_Factory
import net.evvotec.sip.domain.interactors.base.BaseActivityInteractor_Factory
import net.evvotec.sip.domain.interactors.base.IBaseActivityInteractor
import net.evvotec.sip.domain.interactors.call.SimpleCallConnectionInteractor
import net.evvotec.sip.domain.interactors.call.CallRatingInteractor_Factory
import net.evvotec.sip.domain.interactors.call.CallStatisticsInteractor_Factory
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor
import net.evvotec.sip.domain.interactors.call.ICallRatingInteractor
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.interactors.callforwarding.CallForwardingInteractor_Factory
import net.evvotec.sip.domain.interactors.callforwarding.ICallForwardingInteractor
import net.evvotec.sip.domain.interactors.chatshistory.ChatEventsProcessor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatMessagesPreloader_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPersister_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPostProcessor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryProviderInteractor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsMarkAsUnreadSignsProvider_Factory
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryProviderInteractor
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupProvider
import net.evvotec.sip.domain.interactors.chatshistory.IRecentRequestsManager
import net.evvotec.sip.domain.interactors.chatshistory.MuteStatusProvider_Factory
import net.evvotec.sip.domain.interactors.chatshistory.RecentActivitiesFactory_Factory
import net.evvotec.sip.domain.interactors.chatshistory.RecentRequestsManager_Factory
import net.evvotec.sip.domain.interactors.contact.ICropPhotoInteractor
import net.evvotec.sip.domain.interactors.contactcard.IContactCardInteractor
import net.evvotec.sip.domain.interactors.contactedit.IConferenceBridgeEditInteractor
import net.evvotec.sip.domain.interactors.contactedit.IPersonalContactEditInteractor
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor
import net.evvotec.sip.domain.interactors.contactsearch.CountryCodeChangeInteractor
import net.evvotec.sip.domain.interactors.contactsearch.ICountryCodeChangeInteractor
import net.evvotec.sip.domain.interactors.e911.E911PortalInteractor
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor
import net.evvotec.sip.domain.interactors.fcm.FcmListenerServiceInteractor_Factory
import net.evvotec.sip.domain.interactors.fcm.IncomingCallNotificationProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.MessagingNotificationsProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.MissedCallNotificationsProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.NoUserFacingPushProcessingResultProvider_Factory
import net.evvotec.sip.domain.interactors.fcm.SipConfigurationUpdateNotificationProcessor_Factory
import net.evvotec.sip.domain.interactors.fcm.VoicemailNotificationProcessor_Factory
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper_Factory
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor_Factory
import net.evvotec.sip.domain.interactors.features.FeatureTogglesInteractor_Factory
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.features.IFeatureTogglesInteractor
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor_Factory
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor_Factory
import net.evvotec.sip.domain.interactors.login.ILoginInteractor
import net.evvotec.sip.domain.interactors.main.ICacheCleaner
import net.evvotec.sip.domain.interactors.main.ICallHistoryInteractor
import net.evvotec.sip.domain.interactors.main.IChatsChooserInteractor
import net.evvotec.sip.domain.interactors.main.IContactsListInteractor
import net.evvotec.sip.domain.interactors.main.IContactsPagerInteractor
import net.evvotec.sip.domain.interactors.main.IMainInteractor
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor
import net.evvotec.sip.domain.interactors.main.IVoicemailsInteractor
import net.evvotec.sip.domain.interactors.messaging.AttachmentValidator_Factory
import net.evvotec.sip.domain.interactors.messaging.ChannelSearchInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.ChatTitleInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.IChannelSearchInteractor
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor
import net.evvotec.sip.domain.interactors.messaging.IChatTitleInteractor
import net.evvotec.sip.domain.interactors.messaging.IChooserServiceInteractor
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor
import net.evvotec.sip.domain.interactors.messaging.IEditStatusMessageInteractor
import net.evvotec.sip.domain.interactors.messaging.IFastReplyInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.domain.interactors.messaging.IPresenceListInteractor
import net.evvotec.sip.domain.interactors.messaging.IPresenceStatusSelectionInteractor
import net.evvotec.sip.domain.interactors.messaging.IResendMessagesInteractor
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcher
import net.evvotec.sip.domain.interactors.messaging.PresenceListInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.PresenceStatusSelectionInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.mentions.MentionsInteractor
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.IReactionsInteractor
import net.evvotec.sip.domain.interactors.messaging.reactions.ReactionsInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.search.ISearchOverChannelsInteractor
import net.evvotec.sip.domain.interactors.notifications.NotificationsBroadcastInteractor_Factory
import net.evvotec.sip.domain.interactors.profile.ICallBlockingsInteractor
import net.evvotec.sip.domain.interactors.profile.IChatSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.IGeneralSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor
import net.evvotec.sip.domain.interactors.profile.ProfileInteractor_Factory
import net.evvotec.sip.domain.repository.device.IMicRepository
import net.evvotec.sip.domain.repository.suggestions.ISuggestionsRepository
import net.evvotec.sip.data.datasource.storages.IAboutStorage
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository
import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository
import net.evvotec.sip.domain.repository.about.IAboutRepository
import net.evvotec.sip.data.datasource.rest.apis.api.ContactCenterApi
import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelSettingsApi
import net.evvotec.sip.data.datasource.rest.apis.api.TeleAgentApi
import net.evvotec.sip.data.datasource.storages.AboutStorage_Factory
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage
import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs
import net.evvotec.sip.domain.repository.logger.ILoggerRepository
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideTeleAgentRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactCenterRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideAboutRepositoryFactory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleContactsProvider_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleNameAssigner_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleValidator_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmEditRuleInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRingSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRulesListInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.settings.ISettingsInteractor
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeScheduleSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailAddressesInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailPinSettingInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailSettingsInteractor
import net.evvotec.sip.domain.interactors.refreshtoken.RefreshTokensInteractor_Factory
import net.evvotec.sip.domain.interactors.releasenotes.IReleaseNotesInteractor
import net.evvotec.sip.domain.interactors.settings.CallerIdInteractor_Factory
import net.evvotec.sip.domain.interactors.settings.HuntGroupsInteractor_Factory
import net.evvotec.sip.domain.interactors.settings.ICallThroughInteractor
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor
import net.evvotec.sip.domain.interactors.softphone.INativeCallsServiceFactory
import net.evvotec.sip.domain.interactors.suggestions.ISuggestionsInteractor
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.domain.interactors.sync.ISyncAdapterInteractor
import net.evvotec.sip.domain.interactors.sync.SyncAdapterInteractor_Factory
import net.evvotec.sip.domain.interactors.sync.SyncAnalyticsHelper_Factory
import net.evvotec.sip.domain.model.call.CallForwardingMapper
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper_Factory
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory_Factory
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter_Factory
import net.evvotec.sip.domain.model.feature.FeatureFinder_Factory
import net.evvotec.sip.domain.model.messaging.mapper.ChatModelsDataMapper_Factory
import net.evvotec.sip.domain.model.sip.DefaultSipCallStatisticsMapper_Factory
import net.evvotec.sip.domain.model.sip.DefaultSipCodecMapper_Factory
import net.evvotec.sip.domain.model.sip.DefaultSipTransportTypeMapper_Factory
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserRepoDelegate
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.domain.repository.settings.IPushRepository
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository
import net.evvotec.sip.domain.usecase.impl.AddContactsToChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.AddContactsToEmptyNameChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.CreateSmsJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetAllChatMessageDraftsUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetChatMessageDraftUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetOrCreateChatUseCaseImpl_ChatFactory_Factory
import net.evvotec.sip.domain.usecase.impl.GetOrCreateChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetOrCreateOrRequestChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetSingleContactByJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetUserMessagingStateUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsConferenceJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsCurrentUserJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsSmsConfiguredUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsSmsEnabledUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsSmsJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObserveCompanySmsGroupRemovedUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObserveCompanySmsGroupUpdatedUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObservePresenceUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObserveXmppAuthenticationChangesUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveChannelUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupsUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestForPresenceUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.SetMarkAsUnreadSignUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.SetMuteChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ShowMessageNotificationUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory
import net.evvotec.sip.domain.usecase.impl.UpdateChatMentionTimeUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.UpdatePPNUseCaseImpl_Factory
import net.evvotec.sip.gcm.FcmListenerService
import net.evvotec.sip.gcm.RegistrationIntentService
import net.evvotec.sip.resources.AppResources
import net.evvotec.sip.service.WakeLockAnalyticsHelper_Factory
import net.evvotec.sip.service.call.CallsConnectionService
import net.evvotec.sip.service.call.CallsConnectionServiceOreo
import net.evvotec.sip.service.call.ICallsConnectionActions
import net.evvotec.sip.service.call.ICallsConnectionActionsProxy
import net.evvotec.sip.sip.DefaultSipPermissionChecker_Factory
import net.evvotec.sip.sip.ISipManager
import net.evvotec.sip.sip.SipManager
import net.evvotec.sip.sip.callhandlers.DnDCallInterceptor
import net.evvotec.sip.sip.usip.DefaultUSipAppLogger_Factory
import net.evvotec.sip.sync.SyncAdapter
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncAdapter
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.BaseCallActivity
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.ConversationsActivity
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.IDefaultProfileItemsClickListener
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ManageChatActivity
import net.evvotec.sip.ui.MeetingActivity
import net.evvotec.sip.ui.PendoDeepLinkActivity
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.RegistrationActivity
import net.evvotec.sip.ui.RouterActivity
import net.evvotec.sip.ui.component.adapters.chat.ChatUploadsAdapter
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseChatItemViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.ChatAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.ChatAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.subscribers.FoundChannelsSubscriber
import net.evvotec.sip.ui.component.adapters.subscribers.FoundChannelsSubscriber_Factory
import net.evvotec.sip.ui.dialogs.ActiveCallStatisticsDialog
import net.evvotec.sip.ui.dialogs.CallStatisticsDialog
import net.evvotec.sip.ui.dialogs.EmergencyServiceDialog
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog
import net.evvotec.sip.ui.fragments.CallFragment
import net.evvotec.sip.ui.fragments.CallFragment_MembersInjector
import net.evvotec.sip.ui.fragments.CompanySmsRecentFragment
import net.evvotec.sip.ui.fragments.ConversationsFragment
import net.evvotec.sip.ui.fragments.ConversationsFragment_MembersInjector
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment
import net.evvotec.sip.ui.fragments.IncomingCallFragment
import net.evvotec.sip.ui.fragments.IncomingCallFragment_MembersInjector
import net.evvotec.sip.ui.fragments.MessagingFragment
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment
import net.evvotec.sip.ui.fragments.ProfileFragment
import net.evvotec.sip.ui.fragments.ProfileFragment_MembersInjector
import net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment
import net.evvotec.sip.ui.fragments.SettingsFragment
import net.evvotec.sip.ui.fragments.SettingsFragment_MembersInjector
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment
import net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment
import net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.channels.NewMessageFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment_MembersInjector
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.fragments.main.MeetingsFragment
import net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatDisplayInfoMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatDisplayInfoMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ContactDetailsPreparer
import net.evvotec.sip.ui.mvp.model.chat.mapper.ContactDetailsPreparer_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.DeltaUiMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.MentionMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionAuthorsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections_Factory
import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.EditedPersonalContactDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.EditedPersonalContactDataMapper_Factory
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper_Factory
import net.evvotec.sip.ui.mvp.model.contact.mobile.mapper.SyncStatusMapper
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper_Factory
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.main.MainSections_Factory
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestionsMapper
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatMentionsPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.SipSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory_Factory
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.mvp.transitions.HuntGroupsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.contactcard.ContactCardScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.ChannelPropertiesScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.CompanySmsContactsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.SmsContactsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.ProfileScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmEditRuleScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRulesListScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.meeting.ProfileMeetingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingSettingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeScheduleSettingsTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeSettingsTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailAddressesScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailGreetingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailPinSettingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailSettingsScreenTransitions
import net.evvotec.sip.ui.navigation.chats.ChatSmartRouter
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter_Factory
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter_Factory
import net.evvotec.sip.ui.service.ChooserTargetServiceImpl
import net.evvotec.sip.ui.service.MessagingService
import net.evvotec.sip.ui.NotificationTrampolineActivity
import net.evvotec.sip.domain.interactors.notifications.INotificationsBroadcastInteractor
import net.evvotec.sip.domain.interactors.messaging.IServiceMessagingInteractor
import net.evvotec.sip.domain.interactors.messaging.ServiceMessagingInteractor
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceComponent
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceModule
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceModule_ProvideMessagingInteractorFactory
import net.evvotec.sip.domain.interactors.contact.GetMobileNumberInteractor
import net.evvotec.sip.domain.mediator.CallMessageMediator
import net.evvotec.sip.domain.mediator.CallMessageMediator_Factory
import net.evvotec.sip.ui.service.IShortcutConfigurator
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.LocaleUtils_Factory
import net.evvotec.sip.utils.analytics.MeetingModuleAnalytics_Factory
import net.evvotec.sip.utils.cpu.CpuUsageSampler_Factory
import net.evvotec.sip.utils.glide.GlideInitializer
import net.evvotec.sip.utils.http.DownloadProgressProxy_Factory
import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt
import net.evvotec.sip.utils.http.RestApiAnalyticsInterceptor_Factory
import net.evvotec.sip.utils.http.RestApiErrorInterceptor_Factory
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.log.ILogSessionProvider
import net.evvotec.sip.utils.log.ILogWorkerObserver
import net.evvotec.sip.utils.log.LogSessionProvider_Factory
import net.evvotec.sip.utils.log.LogWorkerObserver_Factory
import net.evvotec.sip.utils.log.LoggerProvider
import net.evvotec.sip.utils.log.LoggerProvider_Factory
import net.evvotec.sip.utils.log.UncaughtExceptionLogger
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.regexp.RegexpHelper_Factory
import net.evvotec.sip.utils.time.TimeZoneWrapper_Factory
import net.evvotec.sip.utils.ui.AttachmentUtils
import net.evvotec.sip.utils.ui.AttachmentUtils_Factory
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sip.utils.ui.CallingUtils_Factory
import net.evvotec.sip.workers.delegates.CountryCodeChangeProcessingWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.FastReplyWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.FcmRegistrationIntentFactoryDelegate
import net.evvotec.sip.workers.delegates.GetBlockedPhoneNumbersWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.LogsUploadWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.RefreshSipConfigWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.RefreshTokenWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.ResendMessagesWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.SendCallRatingWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.SubscribePushTokenWorkerFactoryDelegate

// Generated component: holds the provider and factory fields of the app component
// implementation, which supply its dependencies.
// Dagger component holding the app, login and user component implementations, with their
// provider fields and the injection methods for each.
/**
 * Dagger-generated component. Each binding is wired once, in initialize, by handing provider
 * objects to factories, so a factory sees only the provider reference a field holds at that
 * moment.
 *
 * Holds the nested component implementations. Each child keeps references to its parent
 * components, so bindings scoped to a parent are read from the parent's providers and are not
 * rebuilt in the child.
 *
 * The nested classes are not inner, so they keep no reference to a DaggerAppComponent and get
 * their parent components only through their constructors.
 */
@DaggerGenerated
internal class DaggerAppComponent private constructor() {

    /**
     * Implementation of AppComponent that holds one set of dependency fields. The HttpClientModule
     * passed in is kept as a public JVM field, so Java code can read it directly without a getter.
     *
     * Init creates every provider object up front from the modules passed in. What each provider
     * yields on request depends on its factory and on DoubleCheck.provider.
     *
     * Implements AppComponent. Every provider field is lateinit, so reading any accessor or calling
     * any inject method before its provider is assigned throws UninitializedPropertyAccessException.
     */
    class AppComponentImpl(
        contextModule: ContextModule,
        utilsModule: UtilsModule,
        firebaseRemoteConfigModule: FirebaseRemoteConfigModule,
        uniteRemoteConfigModule: AMFirebaseRemoteConfigModule,
        pushModule: PushModule,
        okHttpInterceptorsModule: OkHttpInterceptorsModule,
        httpClientModule: HttpClientModule,
        restApiModule: RestApiModule,
        refreshTokenRepositoryModule: RefreshTokenRepositoryModule,
        restApiGatewaysModule: RestApiGatewaysModule,
        fireFlowModule: FireFlowModule,
        authModule: AuthModule,
        appResourcesModule: AppResourcesModule,
        developerSettingsModule: DeveloperSettingsModule,
        appConfigModule: AppConfigModule,
        analyticsModule: AnalyticsModule,
        navigationModule: NavigationModule,
        dispatcherManagersModule: DispatcherManagersModule
    ) : AppComponent {
    /**
     * Refers to this same instance and is exposed as a plain JVM field. Its declared type is
     * AppComponentImpl rather than AppComponent, so code holding it reaches the public fields
     * below without a cast.
     */
    @JvmField
    val appComponent: AppComponentImpl = this

    /**
     * Every lateinit field below must be assigned before it is first read. Reading one earlier
     * throws UninitializedPropertyAccessException instead of returning null. The fields are public
     * vars, so reassigning one changes what every later reader sees. Each is typed as Provider<*>,
     * so get() returns a value of unknown type that the caller must cast.
     */

    lateinit var provider5: Provider<*>

    lateinit var provider18: Provider<*>

    lateinit var provider20: Provider<*>

    lateinit var provider21: Provider<*>

    lateinit var provider22: Provider<*>

    lateinit var provider23: Provider<*>

    lateinit var provider24: Provider<*>

    lateinit var provider33: Provider<*>

    lateinit var provider42: Provider<*>

    lateinit var provider43: Provider<*>

    /**
     * Unlike the Provider<*> fields, this field keeps its concrete generated factory type. So do
     * the Unite defaults, logout analytics helper, clean OkHttp builder, logger repository and
     * storage factory fields. Code using them can call that type's own members without a cast. The
     * same rule applies: assign before the first read.
     */

    lateinit var httpClientModule2: Provider<*>

    lateinit var provider98: Provider<*>

    lateinit var provider51: Provider<*>

    lateinit var provider100: Provider<*>

    lateinit var provider101: Provider<*>

    lateinit var provider59: Provider<*>

    lateinit var provider62: Provider<*>

    lateinit var provider63: Provider<*>

    lateinit var provider123: Provider<*>

    lateinit var provider74: Provider<*>

    lateinit var provider78: Provider<*>

    lateinit var provider79: Provider<*>

    lateinit var provider80: Provider<*>

    lateinit var provider82: Provider<*>

    lateinit var provider87: Provider<*>

    lateinit var provider91: Provider<*>

    lateinit var provider93: Provider<*>

    lateinit var provider94: Provider<*>

    lateinit var provider95: Provider<*>

    lateinit var provider96: Provider<*>

    lateinit var provider128: Provider<*>

    lateinit var provider129: Provider<*>

    lateinit var provider103: Provider<*>

    lateinit var provider104: Provider<*>

    lateinit var provider105: Provider<*>

    lateinit var provider156: Provider<*>

    lateinit var provider158: Provider<*>

    lateinit var provider115: Provider<*>

    lateinit var callHistoryStorage: Provider<*>

    lateinit var contactsRepository: Provider<*>

    lateinit var presenceRepository: Provider<*>

    lateinit var messagingApi: Provider<*>

    lateinit var provider134: Provider<*>

    lateinit var provider135: Provider<*>

    lateinit var provider136: Provider<*>

    lateinit var provider137: Provider<*>

    lateinit var provider138: Provider<*>

    lateinit var provider139: Provider<*>

    lateinit var provider140: Provider<*>

    lateinit var provider141: Provider<*>

    lateinit var provider142: Provider<*>

    lateinit var provider144: Provider<*>

    lateinit var provider153: Provider<*>

    lateinit var provider111: Provider<*>

    lateinit var provider113: Provider<*>

    lateinit var provider161: Provider<*>

    lateinit var provider162: Provider<*>
        val appComponentImpl = this
        /**
         * The only module kept as a property. Init reads it back through this.httpClientModule for
         * both the clean builder factory and okHttpClient, while the other modules are only passed
         * to factories during init.
         */
        @JvmField val httpClientModule: HttpClientModule
        /**
         * Every Provider<*> field is star-projected, so its declared type says nothing about what
         * it yields; only the factory assigned to it in init does.
         */
        lateinit var accountManager: Provider<AccountManager>
        lateinit var loginDataMapper: Provider<LoginDataMapper>
        lateinit var tokenProvider: Provider<ITokenProvider>
        lateinit var accountRepository: Provider<AccountRepository>
        lateinit var accountRepositoryInterface: Provider<IAccountRepository>
        lateinit var accountInfoRepository: Provider<IAccountInfoRepository>
        lateinit var prefGroupNamesManager: Provider<PrefGroupNamesManager>
        lateinit var prefGroupNamesHolder: Provider<IPrefGroupNamesHolder>
        lateinit var obsoletePrefGroupNamesHolder: Provider<IObsoletePrefGroupNamesHolder>
        lateinit var prefFilesPackageRenamer: Provider<PrefFilesPackageRenamer>
        lateinit var prefGroupNamesProvider: Provider<IPrefGroupNamesProvider>
        lateinit var obsoletePrefGroupNamesProvider: Provider<IObsoletePrefGroupNamesProvider>
        lateinit var adviserAndWearAppPrefsRemover: Provider<AdviserAndWearAppPrefsRemover>
        lateinit var contactsRefactoringPrefsRemover: Provider<ContactsRefactoringPrefsRemover>
        lateinit var navigationPrefsRemover: Provider<NavigationPrefsRemover>
        lateinit var useWriteLogsToFileSettings2Remover: Provider<UseWriteLogsToFileSettings2Remover>
        lateinit var newLoggerEnabledPrefsRemover: Provider<NewLoggerEnabledPrefsRemover>
        lateinit var silentModeObsoletePrefsRemover: Provider<SilentModeObsoletePrefsRemover>
        lateinit var sipLibrariesObsoletePrefsRemover: Provider<SipLibrariesObsoletePrefsRemover>
        lateinit var sharedPrefsVersionGuard: Provider<SharedPrefsVersionGuard>
        lateinit var sipAnalyticsMapper: Provider<SipAnalyticsMapper>
        lateinit var sharedPrefs: Provider<ISharedPrefs>
        lateinit var globalCache: Provider<IGlobalCache>
        lateinit var mobileContactsSyncDetailsStorage: Provider<IMobileContactsSyncDetailsStorage>
        lateinit var accountPrefs: Provider<AccountPrefs>
        lateinit var configurationStorage: Provider<IConfigurationStorage>
        lateinit var filesUtil: Provider<IFilesUtil>
        lateinit var localeUtils: Provider<LocaleUtils>
        lateinit var loginPrefs: Provider<ILoginPrefs>
        lateinit var appComponentImplProvider: Provider<UserComponent.Builder>
        lateinit var analytics: Provider<IAnalytics>
        lateinit var firebaseMessaging: Provider<FirebaseMessaging>
        lateinit var firebaseInstallations: Provider<FirebaseInstallations>
        lateinit var agreementRepository: Provider<AgreementRepository>
        lateinit var emergencySettingsRepository: Provider<EmergencySettingsRepository>
        lateinit var silentModePrefs: Provider<ISilentModePrefs>
        lateinit var callingNetworkPrefs: Provider<ICallingNetworkPrefs>
        lateinit var permissionsStorage: Provider<PermissionsStorage>
        lateinit var permissionsManager: Provider<PermissionsManager>
        /**
         * Fields typed as a concrete factory are stored as the factory itself and are never passed
         * through DoubleCheck.provider, unlike the Provider<*> fields. These are this one,
         * uniteRemoteConfigDefaults, logoutAnalyticsHelper, cleanOkHttpClientBuilderFactory,
         * loggerRepository, ipsDomainStorage, callerIdStorage, huntGroupsStorage and
         * callingNetworkStorage.
         */
        lateinit var remoteConfigDefaults: FirebaseRemoteConfigModule_ProvideRemoteConfigDefaultsFactory
        lateinit var uniteRemoteConfigDefaults: AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory
        lateinit var defaultsMap: Provider<Map<String, String>>
        lateinit var firebaseRemoteConfig: Provider<FirebaseRemoteConfig>
        lateinit var firebaseRemoteConfigMapper: Provider<FirebaseRemoteConfigMapper>
        lateinit var remoteConfig: Provider<IRemoteConfig>
        lateinit var appConfigRepository: Provider<IAppConfigRepository>
        lateinit var messagingDispatcherManager: Provider<IMessagingDispatcherManager>
        lateinit var firebaseCrashlytics: Provider<FirebaseCrashlytics>
        lateinit var crashlyticsRepository: Provider<CrashlyticsRepository>
        lateinit var pendoRepository: Provider<PendoRepository>
        lateinit var logoutAnalyticsHelper: LogoutAnalyticsHelper_Factory
        lateinit var logoutHelper: Provider<ILogoutHelper>
        lateinit var defaultDialogsToShowStorage: Provider<DefaultDialogsToShowStorage>
        lateinit var rxJava2CallAdapterFactory: Provider<CallAdapter.Factory>
        lateinit var gson: Provider<Gson>
        lateinit var converterFactory: Provider<Converter.Factory>
        lateinit var rxJava2RetrofitBuilder: Provider<Retrofit.Builder>
        lateinit var cleanOkHttpClientBuilderFactory: HttpClientModule_ProvideCleanOkHttpClientBuilderFactory
        lateinit var rxJava2RestApiCleanServiceGenerator: Provider<RestApiServiceGenerator>
        lateinit var splunkApi: Provider<SplunkApi>
        lateinit var loggerStorage: Provider<LoggerStorage>
        lateinit var logSessionProvider: Provider<LogSessionProvider>
        lateinit var loggerRepository: LoggerRepository_Factory
        lateinit var logWorkerObserver: Provider<LogWorkerObserver>
        lateinit var audioManager: Provider<AudioManager>
        lateinit var audioStreamManager: Provider<AudioStreamManager>
        lateinit var device: Provider<Device>
        lateinit var deviceDumper: Provider<DeviceDumper>
        lateinit var workManager: Provider<WorkManager>
        lateinit var googleApiAvailability: Provider<GoogleApiAvailability>
        lateinit var systemSettingsRepository: Provider<ISystemSettingsRepository>
        lateinit var apiUserProfileBaseUrl: Provider<String>
        lateinit var apiBaseUrl: Provider<String>
        lateinit var callAdapterFactory: Provider<CallAdapter.Factory>
        lateinit var retrofitBuilder: Provider<Retrofit.Builder>
        lateinit var requestHeadersManageInterceptor: Provider<RequestHeadersManageInterceptor>
        lateinit var restApiErrorInterceptor: Provider<RestApiErrorInterceptor>
        lateinit var eTagCacheRequestInterceptor: Provider<ETagCacheRequestInterceptor>
        lateinit var restApiAnalyticsInterceptor: Provider<RestApiAnalyticsInterceptor>
        lateinit var httpLoggingInterceptor: Provider<HttpLoggingInterceptorExt>
        lateinit var okHttpInterceptors: Provider<List<Interceptor>>
        lateinit var okHttpNetworkInterceptors: Provider<List<Interceptor>>
        lateinit var okHttpClient: Provider<OkHttpClient>
        lateinit var restApiServiceGenerator: Provider<RestApiServiceGenerator>
        lateinit var themeRepository: Provider<IThemeRepository>
        lateinit var loginApi: Provider<LoginApi>
        lateinit var firebirdBaseUrl: Provider<String>
        lateinit var firebirdApi: Provider<FirebirdApi>
        lateinit var stsBaseUrl: Provider<String>
        lateinit var clientIdAuthenticationInterceptor: Provider<ClientIdAuthenticationInterceptor>
        lateinit var stsApi: Provider<StsApi>
        lateinit var refreshTokenRepository: Provider<net.evvotec.sip.data.repository.auth.IRefreshTokenRepository>
        lateinit var stsApiTokenAuthenticationInterceptor: Provider<ApiTokenAuthenticationInterceptor>
        lateinit var userProfileApi: Provider<UserProfileApi>
        lateinit var processedCountryCodePrefs: Provider<IProcessedCountryCodePrefs>
        lateinit var userConfigurationStorage: Provider<UserConfigurationStorage>
        lateinit var apiV2LegacyBaseUrl: Provider<String>
        lateinit var voiceApiTokenAuthenticationInterceptor: Provider<ApiTokenAuthenticationInterceptor>
        lateinit var voiceV2ApiLegacy: Provider<VoiceV2ApiLegacy>
        lateinit var apiV2BaseUrl: Provider<String>
        lateinit var voiceV2Api: Provider<VoiceV2Api>
        lateinit var voiceV2Gateway: Provider<VoiceV2Gateway>
        lateinit var sipConfigurationGateway: Provider<ISipConfigurationGateway>
        lateinit var networkUtils: Provider<INetworkUtils>
        lateinit var apiBaseUrlLegacy: Provider<String>
        lateinit var apiTokenAuthenticationInterceptor: Provider<ApiTokenAuthenticationInterceptor>
        lateinit var configurationApi: Provider<ConfigurationApi>
        lateinit var contactsStorageBaseUrl: Provider<String>
        lateinit var rxJava2RestApiServiceGenerator: Provider<RestApiServiceGenerator>
        lateinit var contactsStorageApi: Provider<ContactsStorageApi>
        lateinit var rx2FavoritesApi: Provider<FavoritesApi>
        lateinit var contactsVoiceApi: Provider<ContactsVoiceApi>
        lateinit var spamCallBaseUrl: Provider<String>
        lateinit var callSpamReportingApi: Provider<CallSpamReportingApi>
        lateinit var activeDirectoryContactsApi: Provider<ActiveDirectoryContactsApi>
        lateinit var huntGroupFlowApi: Provider<HuntGroupApi>
        lateinit var connectivityManager: Provider<ConnectivityManager>
        lateinit var networkRepository: Provider<NetworkRepository>
        lateinit var contactsAvatarApi: Provider<ContactsAvatarApi>
        lateinit var analyticsParametersStorage: Provider<net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage>
        lateinit var time: Provider<ITime>
        lateinit var fireFlowApi: Provider<IFireFlowApi>
        lateinit var batteryManager: Provider<BatteryManager>
        lateinit var batteryRepository: Provider<BatteryRepository>
        lateinit var micLevelSourceFactory: Provider<IMicLevelSourceFactory>
        lateinit var silentModeApi: Provider<SilentModeApi>
        lateinit var timeZoneWrapper: Provider<TimeZoneWrapper>
        lateinit var ipsDomainStorage: IpsDomainStorage_Factory
        lateinit var contactsSourceApi: Provider<ContactsSourceApi>
        lateinit var mobileContactsSyncManager: Provider<MobileContactsSyncManager>
        lateinit var foundChannelsSubscriber: Provider<FoundChannelsSubscriber>
        lateinit var networkChangeHandler: Provider<NetworkConnectionHandler>
        lateinit var uSipAppLogger: Provider<DefaultUSipAppLogger>
        lateinit var uSipDaggerComponent: Provider<USipComponent>
        lateinit var sipTransportTypeMapper: Provider<DefaultSipTransportTypeMapper>
        lateinit var sipCodecMapper: Provider<DefaultSipCodecMapper>
        lateinit var sipCodecRepository: Provider<DefaultSipCodecRepository>
        lateinit var sipPermissionChecker: Provider<DefaultSipPermissionChecker>
        lateinit var sipCallStatisticsMapper: Provider<DefaultSipCallStatisticsMapper>
        lateinit var sipCallStatisticsRepository: Provider<DefaultSipCallStatisticsRepository>
        lateinit var regexpHelper: Provider<RegexpHelper>
        lateinit var blockedPhoneNumberApi: Provider<BlockedPhoneNumberApi>
        lateinit var resources: Provider<Resources>
        lateinit var cicerone: Provider<Cicerone<Router>>
        lateinit var firebaseDynamicLinks: Provider<FirebaseDynamicLinks>
        lateinit var meetingAnalytics: Provider<net.evvotec.logger.IAnalytics>
        lateinit var callerIdStorage: CallerIdStorage_Factory
        lateinit var huntGroupsPrefs: Provider<IHuntGroupsPrefs>
        lateinit var huntGroupsStorage: HuntGroupsStorage_Factory
        lateinit var appAdministrationApi: Provider<AppAdministrationApi>
        lateinit var controlPanelApi: Provider<ControlPanelApi>
        lateinit var clientInstanceApi: Provider<ClientInstanceApi>
        lateinit var clientInstanceRepository: Provider<IClientInstanceRepository>
        lateinit var voicemailApi: Provider<VoicemailApi>
        lateinit var phoneNumberUtil: Provider<PhoneNumberUtil>
        lateinit var messagingNavigationHistory: Provider<MessagingNavigationHistory>
        lateinit var voicemailSettingsApi: Provider<VoicemailSettingsApi>
        lateinit var avatarApi: Provider<AvatarApi>
        lateinit var sipSettingsStorage: Provider<SipSettingsStorage>
        lateinit var callingNetworkStorage: CallingNetworkStorage_Factory
        lateinit var fmFmSettingsApi: Provider<FmFmSettingsApi>
        lateinit var callThroughApi: Provider<CallThroughApi>
        lateinit var sipStorage: Provider<ISipSettingsStorage>
        lateinit var vibrator: Provider<Vibrator>
        lateinit var downloadProgressProxy: Provider<DownloadProgressProxy>
        lateinit var downloadProgressInterceptor: Provider<DownloadProgressInterceptor>
        lateinit var casApi: Provider<CasApi>
        lateinit var authRepository: Provider<IAuthRepository>
        /**
         * Binds the shortcut configurator the AppComponent interface exposes; assigned at the end of
         * init from ShortcutModule.
         */
        lateinit var provideShortcutConfiguratorProvider: Provider<IShortcutConfigurator?>

        /**
         * Names the login, user and screen components use for bindings held above under another
         * name. Each getter hands out the same provider object, so both names share one instance.
         */
        val accountManagerProvider get() = accountManager
        val agreementRepositoryProvider get() = agreementRepository
        val analyticsParametersStorageProvider get() = analyticsParametersStorage
        val analyticsProvider get() = analytics
        val apiBaseUrlProvider get() = apiBaseUrl
        val apiV2BaseUrlProvider get() = apiV2BaseUrl
        val appConfigRepositoryProvider get() = appConfigRepository
        val appStateRepositoryProvider get() = provideAppStateRepositoryProvider
        val applicationContextProvider get() = provideContextProvider
        val authRepositoryProvider get() = authRepository
        val blockedNumbersApiProvider get() = blockedPhoneNumberApi
        val callerIdStorageFactory get() = callerIdStorage
        val callingNetworkPrefsProvider get() = callingNetworkPrefs
        val callingNetworkStorageFactory get() = callingNetworkStorage
        val callingNetworkStorageProvider get() = callingNetworkStorage
        val ciceroneProvider get() = cicerone
        val clientInstanceRepositoryProvider get() = clientInstanceRepository
        val configurationApiProvider get() = configurationApi
        val configurationStorageProvider get() = configurationStorage
        val contactsStorageApiProvider get() = contactsStorageApi
        val contactsStorageBaseUrlProvider get() = contactsStorageBaseUrl
        val contactsVoiceApiProvider get() = contactsVoiceApi
        val contextProvider get() = provideContextProvider
        val defaultDialogsToShowStorageProvider get() = defaultDialogsToShowStorage
        val deviceProvider get() = device
        val fmFmSettingsApiProvider get() = fmFmSettingsApi
        val foundChannelsSubscriberProvider get() = foundChannelsSubscriber
        val globalStorageProvider get() = provideGlobalStorageProvider
        val huntGroupsStorageFactory get() = huntGroupsStorage
        val ipsDomainStorageFactory get() = ipsDomainStorage
        val logoutAnalyticsHelperFactory get() = logoutAnalyticsHelper
        val meetingAnalyticsProvider get() = meetingAnalytics
        val messagingDispatcherManagerProvider get() = messagingDispatcherManager
        val micLevelSourceProvider get() = micLevelSourceFactory
        val mobileContactsSyncManagerProvider get() = mobileContactsSyncManager
        val networkRepositoryProvider get() = networkRepository
        val networkUtilsProvider get() = networkUtils
        val permissionsManagerProvider get() = permissionsManager
        val phoneNumberUtilsProvider get() = phoneNumberUtil
        val preferencesSipSettingsStorageProvider get() = sipSettingsStorage
        val provideAccountInfoRepositoryProvider get() = accountInfoRepository
        val provideAppAdministrationApiProvider get() = appAdministrationApi
        val provideNetworkUtilsProvider get() = networkUtils
        val providePermissionManagerProvider get() = permissionsManager
        val pushTokenRepositoryProvider get() = providePushTokenRepositoryProvider
        val regexpHelperProvider get() = regexpHelper
        val remoteConfigMapperProvider get() = firebaseRemoteConfigMapper
        val remoteConfigProvider get() = remoteConfig
        val silentModeStorageProvider get() = provideSilentModeStorageProvider
        val sipAnalyticsMapperProvider get() = sipAnalyticsMapper
        val sipCallStatisticsRepositoryProvider get() = sipCallStatisticsRepository
        val sipSettingsStorageProvider get() = sipSettingsStorage
        val systemSettingsRepositoryProvider get() = systemSettingsRepository
        val userSessionManagerProvider get() = providesUserSessionManagerProvider
        val voicemailApiProvider get() = voicemailApi
        val voicemailSettingsApiProvider get() = voicemailSettingsApi
        val voicemailsApiProvider get() = voicemailApi
        val workManagerProvider get() = workManager


    lateinit var provideContextProvider: Provider<Context>

    /**
     * App-wide: one store holds the app link that waits for the call screen.
     */
    val postponedAppLinkStoreProvider: Provider<PostponedAppLinkStore> by lazy {
        doubleCheck(UtilsModule_ProvidePostponedAppLinkStoreFactory(UtilsModule()))
    }

    lateinit var provideAppStateRepositoryProvider: Provider<IAppStateRepository>

    /**
     * A star-projected provider: get() returns Any?, so anything that reads it has to cast the
     * result to the type it expects.
     */
    lateinit var provideAccountManagerProvider: Provider<AccountManager>

    lateinit var loginDataMapperProvider: Provider<LoginDataMapper>

    lateinit var providesUserSessionProvider: Provider<ITokenProvider>

    lateinit var accountRepositoryProvider: Provider<AccountRepository>

    lateinit var provideAccountRepositoryProvider: Provider<IAccountRepository>

    lateinit var accountInfoRepositoryProvider: Provider<IAccountInfoRepository>

    lateinit var providePrefGroupNamesManagerProvider: Provider<PrefGroupNamesManager>

    lateinit var providePrefGroupNamesHolderProvider: Provider<IPrefGroupNamesHolder>

    lateinit var provideObsoletePrefGroupNamesHolderProvider: Provider<IObsoletePrefGroupNamesHolder>

    lateinit var providePrefFilesPackageRenamerProvider: Provider<PrefFilesPackageRenamer>

    lateinit var providePrefGroupNamesProvider: Provider<IPrefGroupNamesProvider>

    lateinit var provideObsoletePrefGroupNamesProvider: Provider<IObsoletePrefGroupNamesProvider>

    lateinit var provideAdviserAndWearAppPrefsRemoverProvider: Provider<AdviserAndWearAppPrefsRemover>

    lateinit var filesUtilProvider: Provider<IFilesUtil>

    lateinit var provideGlobalStorageProvider: Provider<IGlobalStorage>

    lateinit var providesUserSessionManagerProvider: Provider<UserSessionManager>

    lateinit var clientInstanceStorageProvider: Provider<IClientInstanceStorage>

    lateinit var provideAppResourcesProvider: Provider<AppResources>

    lateinit var provideAnalyticsProvider: Provider<IAnalytics>

    lateinit var providePushTokenRepositoryProvider: Provider<IPushTokenRepository>

    lateinit var provideSilentModeStorageProvider: Provider<ISilentModeStorage>

    lateinit var providesCallingNetworkPrefsProvider: Provider<ICallingNetworkPrefs>

    lateinit var providePermissionsManagerProvider: Provider<PermissionsManager>

    lateinit var provideAppConfigRepositoryProvider: Provider<IAppConfigRepository>

    lateinit var provideMessagingDispatcherManagerProvider:
        Provider<IMessagingDispatcherManager>

    lateinit var providesCrashlyticsRepositoryProvider: Provider<ICrashlyticsRepository>

    lateinit var logoutHelperProvider: Provider<ILogoutHelper>

    lateinit var provideDefaultDialogsToShowStorageProvider:
        Provider<DialogsToShowStorage>

    lateinit var provideSplunkApiProvider: Provider<SplunkApi>

    lateinit var provideLoggerStorageProvider: Provider<ILoggerStorage>

    lateinit var provideLogSessionProvider: Provider<ILogSessionProvider>

    lateinit var provideLogWorkerObserverProvider: Provider<ILogWorkerObserver>

    lateinit var provideAudioStreamManagerProvider: Provider<AudioStreamManager>

    lateinit var provideDeviceDumperProvider: Provider<DeviceDumper>

    lateinit var provideWorkManagerProvider: Provider<WorkManager>

    lateinit var provideGoogleApiAvailabilityProvider: Provider<GoogleApiAvailability>

    lateinit var provideThemeInteractorProvider: Provider<IThemeInteractor>

    lateinit var provideNotificationChannelsRepositoryProvider: Provider<INotificationChannelsRepository>

        /**
         * Every assignment below reads only fields assigned above it. A lateinit field read before
         * it is set throws UninitializedPropertyAccessException, so moving a line above the fields
         * it passes along breaks construction. Dependencies run top-down: context first,
         * authRepository last.
         */
        init {
            // Inside init the bare name is the constructor parameter, which shadows the property;
            // this copies it into the property that the lines below read.
            this.httpClientModule = httpClientModule
            // context is the root of the graph; most device-facing providers read it, so it is
            // assigned first.
            provideContextProvider = doubleCheck(ContextModule_ProvideContextFactory(contextModule))
            provideAppStateRepositoryProvider =
                doubleCheck(AppStateRepository_Factory.create())
            accountManager =
                doubleCheck(AuthModule_ProvideAccountManagerFactory(authModule, provideContextProvider))
            loginDataMapper =
                doubleCheck(AuthModule_ProvideLoginDataMapperFactory(authModule))
            tokenProvider = doubleCheck(
                AuthModule_ProvideTokenProviderFactory(
                    authModule,
                    accountManager,
                    loginDataMapper
                )
            )
            accountRepository = doubleCheck(
                AuthModule_ProvideAccountRepositoryFactory(
                    authModule,
                    accountManager,
                    tokenProvider,
                    loginDataMapper
                )
            )
            accountRepositoryInterface =
                doubleCheck(AuthModule_ProvideIAccountRepositoryFactory(authModule, accountRepository))
            accountInfoRepository =
                doubleCheck(AuthModule_ProvideIAccountInfoRepositoryFactory(authModule, accountRepository))
            prefGroupNamesManager =
                doubleCheck(PrefGroupNamesManager_Factory.create())
            // All four name holders and providers below share the single prefGroupNamesManager
            // provider.
            prefGroupNamesHolder = doubleCheck(
                UtilsModule_ProvidePrefGroupNamesHolderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            obsoletePrefGroupNamesHolder = doubleCheck(
                UtilsModule_ProvideObsoletePrefGroupNamesHolderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            // The package renamer gets the holders (current and obsolete), while the removers
            // below get the providers. Both pairs come from the same prefGroupNamesManager.
            prefFilesPackageRenamer = doubleCheck(
                PrefFilesPackageRenamer_Factory(
                    provideContextProvider,
                    prefGroupNamesHolder,
                    obsoletePrefGroupNamesHolder
                )
            )
            prefGroupNamesProvider = doubleCheck(
                UtilsModule_ProvidePrefGroupNamesProviderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            obsoletePrefGroupNamesProvider = doubleCheck(
                UtilsModule_ProvideObsoletePrefGroupNamesProviderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            adviserAndWearAppPrefsRemover = doubleCheck(
                AdviserAndWearAppPrefsRemover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider,
                    obsoletePrefGroupNamesProvider
                )
            )
            contactsRefactoringPrefsRemover = doubleCheck(
                ContactsRefactoringPrefsRemover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider
                )
            )
            navigationPrefsRemover = doubleCheck(
                NavigationPrefsRemover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider
                )
            )
            useWriteLogsToFileSettings2Remover = doubleCheck(
                UseWriteLogsToFileSettings2Remover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider
                )
            )
            newLoggerEnabledPrefsRemover = doubleCheck(
                NewLoggerEnabledPrefsRemover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider
                )
            )
            silentModeObsoletePrefsRemover = doubleCheck(
                SilentModeObsoletePrefsRemover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider
                )
            )
            sipLibrariesObsoletePrefsRemover = doubleCheck(
                SipLibrariesObsoletePrefsRemover_Factory(
                    provideContextProvider,
                    prefGroupNamesProvider
                )
            )
            // The guard receives the renamer and the seven removers in this argument order.
            // sharedPrefs below depends on the guard, so every remover must be assigned before
            // sharedPrefs can be built.
            sharedPrefsVersionGuard = doubleCheck(
                SharedPrefsVersionGuard_Factory(
                    provideContextProvider,
                    prefFilesPackageRenamer,
                    adviserAndWearAppPrefsRemover,
                    contactsRefactoringPrefsRemover,
                    navigationPrefsRemover,
                    useWriteLogsToFileSettings2Remover,
                    newLoggerEnabledPrefsRemover,
                    silentModeObsoletePrefsRemover,
                    sipLibrariesObsoletePrefsRemover,
                    doubleCheck(UseMobileDataPrefsRemover_Factory(provideContextProvider, prefGroupNamesProvider)),
                    doubleCheck(CallQualityFeedbackRuleSelectionTimePrefsRemover_Factory(provideContextProvider, prefGroupNamesProvider))
                )
            )
            sipAnalyticsMapper =
                doubleCheck(SipModule_Companion_ProvideSipAnalyticsMapperFactory.InstanceHolder.INSTANCE)
            // Most storages below read sharedPrefs, so all of them sit after this line and after
            // the guard chain above it.
            sharedPrefs = doubleCheck(
                UtilsModule_ProvideSharedPrefsFactory(
                    utilsModule,
                    provideContextProvider,
                    sharedPrefsVersionGuard,
                    prefGroupNamesProvider,
                    sipAnalyticsMapper
                )
            )
            globalCache =
                doubleCheck(UtilsModule_ProvideGlobalCacheFactory(utilsModule))
            mobileContactsSyncDetailsStorage = doubleCheck(
                UtilsModule_ProvideMobileContactsSyncDetailsStorageFactory(
                    utilsModule,
                    sharedPrefs
                )
            )
            accountPrefs =
                doubleCheck(UtilsModule_ProvideAccountPrefsFactory(utilsModule))
            configurationStorage = doubleCheck(
                UtilsModule_ProvideConfigurationStorageFactory(
                    utilsModule,
                    accountPrefs,
                    sharedPrefs as Provider<ISipSettingsPrefs>
                )
            )
            filesUtil =
                doubleCheck(UtilsModule_ProvideFilesUtilFactory(utilsModule, provideContextProvider))
            localeUtils =
                doubleCheck(LocaleUtils_Factory.create())
            provideGlobalStorageProvider = doubleCheck(
                UtilsModule_ProvideGlobalStorageFactory(
                    utilsModule,
                    provideContextProvider,
                    sharedPrefs,
                    globalCache,
                    mobileContactsSyncDetailsStorage,
                    configurationStorage,
                    filesUtil,
                    localeUtils
                )
            )
            loginPrefs =
                doubleCheck(UtilsModule_ProvideLoginPrefsFactory(utilsModule, sharedPrefs))
            // Passes this component out while init is still running. Every field assigned after
            // this line is still unset here, so nothing may read through this provider until
            // construction has finished.
            appComponentImplProvider = AppComponentImplUserBuilderProvider(this)
            // Takes appComponentImplProvider, the only dependency here that points back at the
            // component itself.
            providesUserSessionManagerProvider = doubleCheck(
                AuthModule_ProvideUserSessionManagerFactory(
                    authModule,
                    accountRepositoryInterface,
                    accountInfoRepository,
                    provideGlobalStorageProvider,
                    loginPrefs,
                    appComponentImplProvider
                )
            )
            clientInstanceStorageProvider =
                doubleCheck(UtilsModule_ProvideClientInstanceStorageFactory(utilsModule, sharedPrefs))
            provideAppResourcesProvider = doubleCheck(
                AppResourcesModule_ProvideAppResourcesFactory(appResourcesModule, provideContextProvider)
            )
            analytics =
                doubleCheck(AnalyticsModule_ProvideAnalyticsFactory(analyticsModule, AnalyticsModule_ProvideAnalyticsLoggerFactory(analyticsModule)))
            firebaseMessaging =
                doubleCheck(PushModule_ProvideFirebaseMessagingFactory(pushModule))
            firebaseInstallations =
                doubleCheck(PushModule_ProvideFirebaseInstallationsFactory(pushModule))
            providePushTokenRepositoryProvider = doubleCheck(
                PushModule_ProvidePushTokenRepositoryFactory(
                    pushModule,
                    firebaseMessaging,
                    firebaseInstallations
                )
            )
            // AgreementStorage_Factory is made inline and kept nowhere else, so
            // agreementRepository's factory is its only user.
            agreementRepository = doubleCheck(
                AgreementRepository_Factory(AgreementStorage_Factory(sharedPrefs))
            )
            emergencySettingsRepository = doubleCheck(
                EmergencySettingsRepository_Factory(
                    EmergencySettingsStorage_Factory(
                        sharedPrefs
                    )
                )
            )
            silentModePrefs =
                doubleCheck(UtilsModule_ProvideSilentModePrefsFactory(utilsModule, sharedPrefs))
            provideSilentModeStorageProvider =
                doubleCheck(SilentModeStorage_Factory(silentModePrefs))
            callingNetworkPrefs =
                doubleCheck(UtilsModule_ProvideCallingNetworkPrefsFactory(utilsModule, sharedPrefs))
            permissionsStorage =
                doubleCheck(PermissionsStorage_Factory(sharedPrefs))
            permissionsManager =
                doubleCheck(UtilsModule_ProvidePermissionsManagerFactory(utilsModule, permissionsStorage as Provider<IPermissionsStorage>))
            // Not wrapped; it only goes into the set of defaults built below and is passed to no
            // consumer directly.
            remoteConfigDefaults =
                FirebaseRemoteConfigModule_ProvideRemoteConfigDefaultsFactory(firebaseRemoteConfigModule, provideContextProvider)
            uniteRemoteConfigDefaults = AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory.create(
                uniteRemoteConfigModule,
                provideContextProvider
            )
            // Collects the remote config defaults of the app and of the meeting module into one set
            val builder = SetFactory.builder<Pair<String, String>>(0, 2)
            // The set holds exactly these two contributions. Any further source of remote config
            // defaults has to be added to the builder here, because defaultsMap receives nothing
            // but this set.
            builder.addCollectionProvider(remoteConfigDefaults)
            builder.addCollectionProvider(uniteRemoteConfigDefaults)
            val setFactory = builder.build()
            // defaultsMap is built from the combined set, and firebaseRemoteConfig from
            // defaultsMap, so both defaults factories are in place before the remote config
            // provider exists.
            defaultsMap = doubleCheck(
                FirebaseRemoteConfigModule_ProvideDefaultsMapFactory(
                    firebaseRemoteConfigModule,
                    setFactory
                )
            )
            firebaseRemoteConfig = doubleCheck(
                FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory(
                    firebaseRemoteConfigModule,
                    defaultsMap
                )
            )
            firebaseRemoteConfigMapper = doubleCheck(
                FirebaseRemoteConfigModule_ProvidesFirebaseRemoteConfigMapperFactory(
                    firebaseRemoteConfigModule
                )
            )
            // remoteConfig feeds MessagingStorage_Factory, appConfigRepository and loggerStorage,
            // so all of them read values through the config built from the merged defaults.
            remoteConfig = doubleCheck(
                FirebaseRemoteConfigModule_ProvidesRemoteConfigFactory(
                    firebaseRemoteConfigModule,
                    firebaseRemoteConfig,
                    firebaseRemoteConfigMapper
                )
            )
            // MessagingStorage_Factory is created inline on sharedPrefs and remoteConfig, and
            // remoteConfig is also passed separately to the repository factory.
            sipSettingsStorage =
                doubleCheck(SipSettingsStorage_Factory(Provider { (sharedPrefs.get() as SharedPrefs).sipSettingsPrefs }))
            appConfigRepository = doubleCheck(
                AppConfigModule_ProvideAppConfigRepositoryFactory(
                    appConfigModule,
                    MessagingStorage_Factory(sharedPrefs, remoteConfig),
                    sipSettingsStorage as Provider<ISipSettingsStorage>,
                    remoteConfig
                )
            )
            // Needs userSessionManager, so it must stay after the session manager, and
            // logoutHelper below takes this manager, so it must stay after this line.
            messagingDispatcherManager = doubleCheck(
                DispatcherManagersModule_ProvidesMessagingDispatcherManagerFactory(
                    dispatcherManagersModule,
                    appConfigRepository,
                    providesUserSessionManagerProvider,
                    MessagingAnalyticsHelper_Factory(analytics)
                )
            )
            firebaseCrashlytics =
                doubleCheck(UtilsModule_ProvideFirebaseCrashlyticsFactory(utilsModule))
            crashlyticsRepository = doubleCheck(
                CrashlyticsRepository_Factory(
                    firebaseCrashlytics,
                    provideGlobalStorageProvider
                )
            )
            pendoRepository = doubleCheck(
                PendoRepository_Factory.create()
            )
            logoutAnalyticsHelper =
                LogoutAnalyticsHelper_Factory(analytics)
            // Gathers the storages and repositories passed to the logout helper; all ten arguments
            // must be assigned above this line.
            logoutHelper = doubleCheck(
                UtilsModule_ProvideLogoutHelperFactory(
                    utilsModule,
                    provideGlobalStorageProvider,
                    clientInstanceStorageProvider,
                    loginPrefs,
                    crashlyticsRepository as Provider<ICrashlyticsRepository>,
                    analytics,
                    logoutAnalyticsHelper,
                    messagingDispatcherManager,
                    UtilsModule_ProvideTeleAgentPrefsFactory(utilsModule, provideContextProvider, prefGroupNamesProvider),
                    UtilsModule_ProvideContactCenterPrefsFactory(utilsModule, provideContextProvider, prefGroupNamesProvider)
                )
            )
            defaultDialogsToShowStorage = doubleCheck(
                DefaultDialogsToShowStorage_Factory(
                    sharedPrefs
                )
            )
            rxJava2CallAdapterFactory =
                doubleCheck(RestApiModule_ProvideRxJava2CallAdapterFactoryFactory(restApiModule))
            gson = doubleCheck(
                UtilsModule_ProvideGsonFactory(utilsModule)
            )
            // gson is shared by converterFactory and fireFlowApi.
            converterFactory = doubleCheck(
                RestApiModule_ProvideConverterFactoryFactory(
                    restApiModule,
                    gson
                )
            )
            rxJava2RetrofitBuilder = doubleCheck(
                RestApiModule_ProvideRxJava2RetrofitBuilderFactory(
                    restApiModule,
                    rxJava2CallAdapterFactory,
                    converterFactory
                )
            )
            // Shared by the clean service generator and casApi, which both receive this same
            // factory object.
            cleanOkHttpClientBuilderFactory =
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(this.httpClientModule)
            // This generator gets cleanOkHttpClientBuilderFactory instead of okHttpClient. None of
            // the interceptors in okHttpInterceptors or okHttpNetworkInterceptors are handed to it
            // here, so splunkApi, and loggerRepository on top of it, are built apart from that
            // chain.
            rxJava2RestApiCleanServiceGenerator = doubleCheck(
                RestApiModule_ProvideRxJava2RestApiCleanServiceGeneratorFactory(
                    restApiModule,
                    rxJava2RetrofitBuilder,
                    cleanOkHttpClientBuilderFactory
                )
            )
            splunkApi = doubleCheck(
                RestApiModule_ProvideSplunkApiFactory(
                    restApiModule,
                    rxJava2RestApiCleanServiceGenerator
                )
            )
            loggerStorage =
                doubleCheck(LoggerStorage_Factory(remoteConfig))
            logSessionProvider =
                doubleCheck(LogSessionProvider_Factory.create())
            // A single factory object shared by LoggerInteractor_Factory here and by
            // LoggerProvider_Factory in uSipAppLogger. It is not wrapped, so both receive it as
            // is.
            loggerRepository = LoggerRepository_Factory(
                splunkApi,
                loggerStorage as Provider<ILoggerStorage>,
                filesUtil,
                provideGlobalStorageProvider
            )
            // LoggerInteractor_Factory is created inline and kept in no field; only
            // logWorkerObserver reaches it.
            logWorkerObserver = doubleCheck(
                LogWorkerObserver_Factory(
                    provideAppStateRepositoryProvider,
                    LoggerInteractor_Factory(
                        provideContextProvider,
                        logSessionProvider as Provider<ILogSessionProvider>,
                        loggerRepository
                    )
                )
            )
            audioManager =
                doubleCheck(UtilsModule_ProvideAudioManagerFactory(utilsModule, provideContextProvider))
            // Like micLevelSourceFactory and sipPermissionChecker, this takes permissionsManager,
            // which is built on permissionsStorage over sharedPrefs.
            audioStreamManager = doubleCheck(
                UtilsModule_ProvideAudioStreamManagerFactory(
                    utilsModule,
                    provideContextProvider,
                    permissionsManager,
                    audioManager
                )
            )
            device =
                doubleCheck(DeviceModule_Companion_ProvideDeviceFactory(provideContextProvider))
            deviceDumper =
                doubleCheck(DeviceModule_Companion_ProvideDeviceDumperFactory(device))
            workManager =
                doubleCheck(UtilsModule_ProvideWorkManagerFactory(utilsModule, provideContextProvider))
            googleApiAvailability =
                doubleCheck(UtilsModule_ProvideGoogleApiAvailabilityFactory(utilsModule))
            systemSettingsRepository = doubleCheck(
                UtilsModule_ProvideSystemSettingsRepositoryFactory(
                    utilsModule,
                    provideContextProvider,
                    provideGlobalStorageProvider
                )
            )
            apiUserProfileBaseUrl =
                doubleCheck(RestApiModule_ProvideApiUserProfileBaseUrlFactory(restApiModule))
            apiBaseUrl =
                doubleCheck(RestApiModule_ProvideApiBaseUrlFactory(restApiModule))
            callAdapterFactory =
                doubleCheck(RestApiModule_ProvideCallAdapterFactoryFactory(restApiModule))
            retrofitBuilder = doubleCheck(
                RestApiModule_ProvideRetrofitBuilderFactory(
                    restApiModule,
                    callAdapterFactory,
                    converterFactory
                )
            )
            requestHeadersManageInterceptor =
                doubleCheck(OkHttpInterceptorsModule_ProvideRequestHeadersManageInterceptorFactory(
                    okHttpInterceptorsModule
                ))
            restApiErrorInterceptor =
                doubleCheck(RestApiErrorInterceptor_Factory.create())
            eTagCacheRequestInterceptor =
                doubleCheck(OkHttpInterceptorsModule_ProvideETagCacheRequestInterceptorFactory(
                    okHttpInterceptorsModule,
                    provideGlobalStorageProvider
                ))
            restApiAnalyticsInterceptor = doubleCheck(
                RestApiAnalyticsInterceptor_Factory(
                    RestApiAnalyticsHelper_Factory(
                        analytics
                    )
                )
            )
            httpLoggingInterceptor =
                doubleCheck(OkHttpInterceptorsModule_ProvideHttpLoggingInterceptorFactory(okHttpInterceptorsModule))
            // The five interceptors reach the module in this argument order. okHttpClient gets the
            // result together with okHttpNetworkInterceptors, and restApiServiceGenerator and
            // rxJava2RestApiServiceGenerator both build on that client.
            okHttpInterceptors = doubleCheck(
                OkHttpInterceptorsModule_ProvideOkHttpInterceptorsFactory(
                    okHttpInterceptorsModule,
                    requestHeadersManageInterceptor,
                    restApiErrorInterceptor,
                    eTagCacheRequestInterceptor,
                    restApiAnalyticsInterceptor,
                    httpLoggingInterceptor
                )
            )
            okHttpNetworkInterceptors =
                doubleCheck(OkHttpInterceptorsModule_ProvideOkHttpNetworkInterceptorsFactory(okHttpInterceptorsModule))
            okHttpClient = doubleCheck(
                HttpClientModule_ProvideOkHttpClientFactory(
                    this.httpClientModule,
                    okHttpInterceptors,
                    okHttpNetworkInterceptors
                )
            )
            // Two generators share okHttpClient. This one uses retrofitBuilder
            // (callAdapterFactory), while rxJava2RestApiServiceGenerator uses
            // rxJava2RetrofitBuilder; both builders take the same converterFactory. The generator
            // an API takes therefore decides its call adapter.
            restApiServiceGenerator = doubleCheck(
                RestApiModule_ProvideRestApiServiceGeneratorFactory(
                    restApiModule,
                    retrofitBuilder,
                    okHttpClient
                )
            )
            loginApi = doubleCheck(
                RestApiModule_ProvideLoginApiFactory(restApiModule, apiBaseUrl, restApiServiceGenerator)
            )
            firebirdBaseUrl =
                doubleCheck(RestApiModule_ProvideFirebirdBaseUrlFactory(restApiModule))
            firebirdApi = doubleCheck(
                RestApiModule_ProviderFirebirdApiFactory(
                    restApiModule,
                    firebirdBaseUrl,
                    restApiServiceGenerator
                )
            )
            stsBaseUrl =
                doubleCheck(RestApiModule_ProvideStsBaseUrlFactory(restApiModule))
            clientIdAuthenticationInterceptor =
                doubleCheck(RestApiModule_ProvideClientIdAuthenticationInterceptorFactory(restApiModule))
            stsApi = doubleCheck(
                RestApiModule_ProvideStsApiFactory(
                    restApiModule,
                    stsBaseUrl,
                    restApiServiceGenerator,
                    clientIdAuthenticationInterceptor
                )
            )
            // The three APIs given here (loginApi, firebirdApi, stsApi) are built without any
            // token authentication interceptor, and stsApi carries only
            // clientIdAuthenticationInterceptor. The token interceptors are built below from
            // refreshTokenRepository itself, so handing one of them to these APIs would need
            // refreshTokenRepository before it exists.
            refreshTokenRepository = doubleCheck(
                RefreshTokenRepositoryModule_ProvideRefreshTokenRepositoryFactory(
                    refreshTokenRepositoryModule,
                    loginApi,
                    firebirdApi,
                    stsApi,
                    loginDataMapper,
                    systemSettingsRepository,
                    tokenProvider,
                    logoutHelper,
                    sharedPrefs
                )
            )
            // First of three token interceptors (sts, voice, api), all built on the same
            // refreshTokenRepository. Each API below takes exactly one of them, and which one is
            // fixed at its call site.
            stsApiTokenAuthenticationInterceptor = doubleCheck(
                RestApiModule_ProvideStsApiTokenAuthenticationInterceptorFactory(
                    restApiModule,
                    refreshTokenRepository
                )
            )
            userProfileApi = doubleCheck(
                RestApiModule_ProvideUserProfileApiFactory(
                    restApiModule,
                    apiUserProfileBaseUrl,
                    stsApiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            processedCountryCodePrefs =
                doubleCheck(UtilsModule_ProvideProcessedCountryCodePrefsFactory(utilsModule, sharedPrefs))
            userConfigurationStorage = doubleCheck(
                UserConfigurationStorage_Factory(
                    provideContextProvider,
                    sharedPrefs,
                    localeUtils
                )
            )
            apiV2LegacyBaseUrl =
                doubleCheck(RestApiModule_ProvideApiV2LegacyBaseUrlFactory(restApiModule))
            voiceApiTokenAuthenticationInterceptor = doubleCheck(
                RestApiModule_ProvideVoiceApiTokenAuthenticationInterceptorFactory(
                    restApiModule,
                    refreshTokenRepository
                )
            )
            voiceV2ApiLegacy = doubleCheck(
                RestApiModule_ProvideVoiceV2ApiLegacyFactory(
                    restApiModule,
                    apiV2LegacyBaseUrl,
                    voiceApiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            apiV2BaseUrl =
                doubleCheck(RestApiModule_ProvideApiV2BaseUrlFactory(restApiModule))
            voiceV2Api = doubleCheck(
                RestApiModule_ProvideVoiceV2ApiFactory(
                    restApiModule,
                    apiV2BaseUrl,
                    voiceApiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            // Takes both the legacy and the current voice API. sipConfigurationGateway and then
            // authRepository are built on top of this gateway.
            voiceV2Gateway = doubleCheck(
                RestApiGatewaysModule_ProvideVoiceV2GatewayFactory(
                    restApiGatewaysModule,
                    voiceV2ApiLegacy,
                    voiceV2Api
                )
            )
            sipConfigurationGateway = doubleCheck(
                RestApiGatewaysModule_ProvideSipConfigurationGatewayFactory(
                    restApiGatewaysModule,
                    voiceV2Gateway
                )
            )
            networkUtils = doubleCheck(
                UtilsModule_ProvideNetworkUtilsFactory(
                    utilsModule,
                    provideContextProvider,
                    provideGlobalStorageProvider
                )
            )
            apiBaseUrlLegacy =
                doubleCheck(RestApiModule_ProvideApiBaseUrlLegacyFactory(restApiModule))
            apiTokenAuthenticationInterceptor =
                doubleCheck(RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(restApiModule, refreshTokenRepository))
            configurationApi = doubleCheck(
                RestApiModule_ProvideConfigurationApiFactory(
                    restApiModule,
                    apiBaseUrlLegacy,
                    apiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            contactsStorageBaseUrl =
                doubleCheck(RestApiModule_ProvideContactsStorageBaseUrlFactory(restApiModule))
            rxJava2RestApiServiceGenerator = doubleCheck(
                RestApiModule_ProvideRxJava2RestApiServiceGeneratorFactory(
                    restApiModule,
                    rxJava2RetrofitBuilder,
                    okHttpClient
                )
            )
            contactsStorageApi = doubleCheck(
                RestApiModule_ProvideContactsStorageApiFactory(
                    restApiModule,
                    contactsStorageBaseUrl,
                    apiTokenAuthenticationInterceptor,
                    rxJava2RestApiServiceGenerator
                )
            )
            rx2FavoritesApi = doubleCheck(
                RestApiModule_ProvideRx2FavoritesApiFactory(
                    restApiModule,
                    apiUserProfileBaseUrl,
                    apiTokenAuthenticationInterceptor,
                    rxJava2RestApiServiceGenerator
                )
            )
            contactsVoiceApi = doubleCheck(
                RestApiModule_ProvideContactsVoiceApiFactory(
                    restApiModule,
                    apiBaseUrl,
                    voiceApiTokenAuthenticationInterceptor,
                    rxJava2RestApiServiceGenerator
                )
            )
            spamCallBaseUrl =
                doubleCheck(RestApiModule_ProvideSpamCallBaseUrlFactory(restApiModule))
            callSpamReportingApi =
                doubleCheck(RestApiModule_ProvideCallSpamReportingApiFactory(restApiModule, spamCallBaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            activeDirectoryContactsApi =
                doubleCheck(
                    RestApiModule_ProvideActiveDirectoryContactsApiFactory(restApiModule,
                        apiBaseUrl,
                        apiTokenAuthenticationInterceptor,
                        rxJava2RestApiServiceGenerator
                    )
                )
            huntGroupFlowApi =
                doubleCheck(RestApiModule_ProvideHuntGroupFlowApiFactory(restApiModule, apiBaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            connectivityManager =
                doubleCheck(UtilsModule_ProvideConnectivityManagerFactory(utilsModule, provideContextProvider))
            networkRepository =
                doubleCheck(NetworkRepository_Factory(connectivityManager))
            contactsAvatarApi =
                doubleCheck(
                    RestApiModule_ProvideContactsAvatarApiFactory(restApiModule,
                        apiBaseUrl,
                        apiTokenAuthenticationInterceptor,
                        restApiServiceGenerator
                    )
                )
            analyticsParametersStorage = doubleCheck(
                AnalyticsModule_ProvideAnalyticsParametersStorageFactory(
                    analyticsModule,
                    AnalyticsParametersStorage_Factory.create()
                )
            )
            time =
                doubleCheck(UtilsModule_ProvideTimeFactory(utilsModule))
            fireFlowApi = doubleCheck(
                FireFlowModule_ProvideFireFlowApiFactory(
                    fireFlowModule,
                    gson,
                    time
                )
            )
            batteryManager =
                doubleCheck(UtilsModule_ProvideBatteryManagerFactory(utilsModule, provideContextProvider))
            batteryRepository =
                doubleCheck(BatteryRepository_Factory(batteryManager, BatteryChangedBroadcastReceiver_Factory.create()))
            micLevelSourceFactory = doubleCheck(
                UtilsModule_ProvideMicLevelSourceFactoryFactory(
                    utilsModule,
                    provideContextProvider,
                    permissionsManager
                )
            )
            silentModeApi =
                doubleCheck(RestApiModule_ProvideSilentModeApiFactory(restApiModule, apiV2BaseUrl, voiceApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            timeZoneWrapper =
                doubleCheck(TimeZoneWrapper_Factory.create())
            ipsDomainStorage =
                IpsDomainStorage_Factory(sharedPrefs)
            contactsSourceApi =
                doubleCheck(
                    RestApiModule_ProvideContactsSourceApiFactory(restApiModule,
                        contactsStorageBaseUrl,
                        apiTokenAuthenticationInterceptor,
                        rxJava2RestApiServiceGenerator
                    )
                )
            mobileContactsSyncManager =
                doubleCheck(UtilsModule_ProvideMobileContactsSyncManagerFactory(utilsModule))
            foundChannelsSubscriber =
                doubleCheck(FoundChannelsSubscriber_Factory.create())
            networkChangeHandler = doubleCheck(
                SipModule_Companion_ProvideNetworkChangeHandlerFactory(
                    provideContextProvider
                )
            )
            // LoggerProvider_Factory and LoggerConfigInteractor_Factory are created inline and not
            // kept in fields.
            uSipAppLogger = doubleCheck(
                DefaultUSipAppLogger_Factory(
                    LoggerProvider_Factory(
                        loggerRepository
                    ),
                    LoggerConfigInteractor_Factory(
                        logSessionProvider as Provider<ILogSessionProvider>,
                        loggerStorage as Provider<ILoggerStorage>
                    ),
                    remoteConfig
                )
            )
            // Needs networkChangeHandler and uSipAppLogger first. The logger reaches
            // loggerRepository and loggerStorage, so the logging chain is already complete at this
            // point.
            uSipDaggerComponent = doubleCheck(
                SipSdkModule_ProvideUSipDaggerComponentFactory(
                    SipSdkModule(),
                    networkChangeHandler,
                    uSipAppLogger as Provider<USipAppLogger>,
                    remoteConfig
                )
            )
            sipTransportTypeMapper =
                doubleCheck(DefaultSipTransportTypeMapper_Factory.create())
            sipCodecMapper =
                doubleCheck(DefaultSipCodecMapper_Factory.create())
            sipCodecRepository =
                doubleCheck(DefaultSipCodecRepository_Factory.create())
            sipPermissionChecker = doubleCheck(
                DefaultSipPermissionChecker_Factory(
                    provideContextProvider,
                    permissionsManager
                )
            )
            sipCallStatisticsMapper =
                doubleCheck(DefaultSipCallStatisticsMapper_Factory.create())
            sipCallStatisticsRepository =
                doubleCheck(DefaultSipCallStatisticsRepository_Factory(sipCallStatisticsMapper))
            regexpHelper =
                doubleCheck(RegexpHelper_Factory.create())
            blockedPhoneNumberApi =
                doubleCheck(RestApiModule_ProvideBlockedPhoneNumberApiFactory(restApiModule, apiBaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            resources =
                doubleCheck(UtilsModule_ProvideResourcesFactory(utilsModule, provideContextProvider))
            cicerone =
                doubleCheck(NavigationModule_ProvideCiceroneFactory(navigationModule))
            firebaseDynamicLinks =
                doubleCheck(UtilsModule_ProvideFirebaseDynamicLinksFactory(utilsModule))
            meetingAnalytics = doubleCheck(
                AnalyticsModule_ProvideMeetingAnalyticsFactory(analyticsModule,
                    MeetingModuleAnalytics_Factory(
                        analytics
                    )
                )
            )
            callerIdStorage =
                CallerIdStorage_Factory(sharedPrefs)
            huntGroupsPrefs =
                doubleCheck(UtilsModule_ProvideHuntGroupsPrefsFactory(utilsModule, sharedPrefs))
            // Reads huntGroupsPrefs, which must be assigned first, as on the line above.
            huntGroupsStorage =
                HuntGroupsStorage_Factory(this.huntGroupsPrefs)
            appAdministrationApi =
                doubleCheck(RestApiModule_ProvideAppAdministrationApiFactory(restApiModule,
                    apiBaseUrlLegacy,
                    apiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                ))
            controlPanelApi =
                doubleCheck(RestApiModule_ProvideControlPanelApiFactory(restApiModule, apiBaseUrl, stsApiTokenAuthenticationInterceptor, restApiServiceGenerator))
            clientInstanceApi =
                doubleCheck(RestApiModule_ProvideClientInstanceApiFactory(restApiModule,
                    apiBaseUrl,
                    apiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                ))
            // Combines controlPanelApi, which carries the STS token interceptor, with
            // clientInstanceApi, which carries the API token interceptor, over the same
            // clientInstanceStorage.
            clientInstanceRepository = doubleCheck(
                AuthModule_ProvideClientInstanceRepositoryFactory(
                    authModule,
                    clientInstanceStorageProvider,
                    controlPanelApi,
                    clientInstanceApi,
                    RestApiGatewaysModule_ProvideCleanupGatewayFactory(restApiGatewaysModule, voiceV2Gateway)
                )
            )
            voicemailApi =
                doubleCheck(RestApiModule_ProvideVoicemailApiFactory(restApiModule, apiV2LegacyBaseUrl, voiceApiTokenAuthenticationInterceptor, restApiServiceGenerator))
            phoneNumberUtil =
                doubleCheck(UtilsModule_ProvidePhoneNumberUtilFactory(utilsModule))
            messagingNavigationHistory =
                doubleCheck(MessagingNavigationHistory_Factory.create())
            voicemailSettingsApi =
                doubleCheck(RestApiModule_ProvideVoicemailSettingsApiFactory(restApiModule, apiV2LegacyBaseUrl, voiceApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            avatarApi =
                doubleCheck(RestApiModule_ProvideAvatarApiFactory(restApiModule, apiBaseUrlLegacy, apiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            // callingNetworkPrefs was assigned much earlier, beside silentModePrefs, and must stay
            // above this line.
            callingNetworkStorage =
                CallingNetworkStorage_Factory(this.callingNetworkPrefs, provideGlobalStorageProvider)
            fmFmSettingsApi =
                doubleCheck(RestApiModule_ProvideFmFmSettingsApiFactory(restApiModule, apiV2LegacyBaseUrl, voiceApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            callThroughApi =
                doubleCheck(RestApiModule_ProvideCallThroughApiFactory(restApiModule, apiV2BaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            sipStorage =
                doubleCheck(UtilsModule_ProvideSipStorageFactory(utilsModule, Provider { (sharedPrefs.get() as SharedPrefs).sipSettingsPrefs }))
            vibrator =
                doubleCheck(UtilsModule_ProvideVibratorFactory(utilsModule, provideContextProvider))
            downloadProgressProxy =
                doubleCheck(DownloadProgressProxy_Factory.create())
            downloadProgressInterceptor = doubleCheck(
                OkHttpInterceptorsModule_ProvideDownloadProgressInterceptorFactory(
                    okHttpInterceptorsModule,
                    downloadProgressProxy as Provider<DownloadProgressResponseBody.DownloadProgressListener>
                )
            )
            // Gets the clean builder factory and the ordinary service generator together with
            // downloadProgressInterceptor. downloadProgressProxy has its own field, so the
            // interceptor and any other reader of that field go through the same provider.
            casApi =
                doubleCheck(RestApiModule_ProvideCasApiFactory(restApiModule, cleanOkHttpClientBuilderFactory, restApiServiceGenerator, downloadProgressInterceptor))
            // Last assignment. It needs stsApi, loginApi and sipConfigurationGateway, which
            // together span most of the REST chain above, so it cannot move up.
            authRepository = doubleCheck(
                AuthModule_ProvideAuthRepositoryFactory(
                    authModule,
                    loginDataMapper,
                    stsApi,
                    loginApi,
                    sipConfigurationGateway
                )
            )
            provideShortcutConfiguratorProvider = doubleCheck(
                ShortcutModule_ProvideShortcutConfiguratorFactory(ShortcutModule(), provideContextProvider)
            )
            // The typed fields read by the accessors and inject methods below hold the same
            // providers as the fields assigned above.
            provideAccountManagerProvider = accountManager
            loginDataMapperProvider = loginDataMapper
            providesUserSessionProvider = tokenProvider
            accountRepositoryProvider = accountRepository
            provideAccountRepositoryProvider = accountRepositoryInterface
            accountInfoRepositoryProvider = accountInfoRepository
            providePrefGroupNamesManagerProvider = prefGroupNamesManager
            providePrefGroupNamesHolderProvider = prefGroupNamesHolder
            provideObsoletePrefGroupNamesHolderProvider = obsoletePrefGroupNamesHolder
            providePrefFilesPackageRenamerProvider = prefFilesPackageRenamer
            providePrefGroupNamesProvider = prefGroupNamesProvider
            provideObsoletePrefGroupNamesProvider = obsoletePrefGroupNamesProvider
            provideAdviserAndWearAppPrefsRemoverProvider = adviserAndWearAppPrefsRemover
            filesUtilProvider = filesUtil as Provider<IFilesUtil>
            provideAnalyticsProvider = analytics as Provider<IAnalytics>
            providesCallingNetworkPrefsProvider = callingNetworkPrefs as Provider<ICallingNetworkPrefs>
            providePermissionsManagerProvider = permissionsManager as Provider<PermissionsManager>
            provideAppConfigRepositoryProvider = appConfigRepository as Provider<IAppConfigRepository>
            provideMessagingDispatcherManagerProvider = messagingDispatcherManager as Provider<IMessagingDispatcherManager>
            providesCrashlyticsRepositoryProvider = crashlyticsRepository as Provider<ICrashlyticsRepository>
            logoutHelperProvider = logoutHelper as Provider<ILogoutHelper>
            provideDefaultDialogsToShowStorageProvider = defaultDialogsToShowStorage as Provider<DialogsToShowStorage>
            provideSplunkApiProvider = splunkApi as Provider<SplunkApi>
            provideLoggerStorageProvider = loggerStorage as Provider<ILoggerStorage>
            provideLogSessionProvider = logSessionProvider as Provider<ILogSessionProvider>
            provideLogWorkerObserverProvider = logWorkerObserver as Provider<ILogWorkerObserver>
            provideAudioStreamManagerProvider = audioStreamManager as Provider<AudioStreamManager>
            provideDeviceDumperProvider = deviceDumper as Provider<DeviceDumper>
            provideWorkManagerProvider = workManager as Provider<WorkManager>
            provideGoogleApiAvailabilityProvider = googleApiAvailability as Provider<GoogleApiAvailability>
            // CallScapeApp reads the theme interactor and the notification channels repository
            // right after injection, so both are built here from the prefs, context and remote
            // config providers assigned above.
            val themeModule = ThemeModule()
            val themePrefs = ThemeModule_ProvideThemePrefsFactory(themeModule, sharedPrefs as Provider<ISharedPrefs>)
            themeRepository = doubleCheck(
                ThemeModule_ProvideThemeRepositoryFactory(themeModule, provideContextProvider, themePrefs, remoteConfig as Provider<IRemoteConfig>)
            ) as Provider<IThemeRepository>
            provideThemeInteractorProvider = doubleCheck(
                ThemeModule_ProvideThemeInteractorFactory(themeModule, provideContextProvider, themeRepository)
            )
            val notificationManager = UtilsModule_ProvideNotificationManagerFactory(utilsModule, provideContextProvider)
            val notificationManagerWrapper = UtilsModule_ProvideNotificationManagerWrapperFactory(utilsModule, notificationManager)
            val notificationChannelsPrefs = UtilsModule_ProvideNotificationChannelsPrefsFactory(utilsModule, sharedPrefs as Provider<ISharedPrefs>)
            provideNotificationChannelsRepositoryProvider = doubleCheck(
                UtilsModule_ProvideNotificationChannelsRepositoryFactory(
                    utilsModule,
                    provideContextProvider,
                    notificationManagerWrapper,
                    NotificationChannelsStorage_Factory(notificationChannelsPrefs) as Provider<INotificationChannelsStorage>
                )
            )
        }
    /**
     * Each read calls get() again; whether callers share one instance depends on the provider
     * behind the field.
     */
    public override val globalStorage: IGlobalStorage
      get() = provideGlobalStorageProvider.get()

    /**
     * Fills all four fields the service needs. Each value comes from its own provider, so the
     * order of the assignments does not matter.
     */
    public override fun injectRegistrationIntentService(registrationIntentService:
        RegistrationIntentService) {
      registrationIntentService.globalStorage = provideGlobalStorageProvider.get()
      registrationIntentService.userSessionManager = providesUserSessionManagerProvider.get()
      registrationIntentService.workManager = provideWorkManagerProvider.get()
      registrationIntentService.googleApiAvailability = provideGoogleApiAvailabilityProvider.get()
    }

    /**
     * Each call builds a new LoginComponentImpl with its own login interactor provider. Two calls
     * therefore never share that provider.
     */
    public override fun createLoginComponent(loginModule: LoginModule): LoginComponent =
        LoginComponentImpl(appComponentImpl, loginModule)

    public override val pushTokenRepository: IPushTokenRepository
      get() = providePushTokenRepositoryProvider.get()

    public override val userSessionManager: UserSessionManager
      get() = providesUserSessionManagerProvider.get()

    public override val appStateRepository: IAppStateRepository
      get() = provideAppStateRepositoryProvider.get()

    /**
     * Not cached: every call builds a new helper around whatever the analytics provider returns.
     */
    public override fun createCallSoundAnalyticsHelper(): CallSoundAnalyticsHelper =
        CallSoundAnalyticsHelper(provideAnalyticsProvider.get())

    public override val context: Context
      get() = provideContextProvider.get()

    /**
     * Sets every injected field on the application object. Call it before anything reads those
     * fields, because they stay unset until then.
     */
    public override fun injectCallScapeApp(app: CallScapeApp) {
      CallScapeApp_MembersInjector.injectAppConfigRepository(app, provideAppConfigRepositoryProvider.get())
      // The repository passed here comes from its own createLoggerRepository() call. It is not the
      // repository built inside createLoggerInteractor() on the next line, so this method creates
      // two LoggerRepository instances.
      CallScapeApp_MembersInjector.injectLoggerProvider(app, LoggerProvider(createLoggerRepository()))
      // The interactor is built here but its result is not used.
      createLoggerInteractor()
      // A new interactor per call. Only its two constructor arguments come from providers.
      CallScapeApp_MembersInjector.injectLoggerConfigInteractor(app, LoggerConfigInteractor(
          provideLogSessionProvider.get(), provideLoggerStorageProvider.get()))
      // Built directly with no dependencies, so each injection gets a new UncaughtExceptionLogger.
      CallScapeApp_MembersInjector.injectUncaughtExceptionLogger(app, UncaughtExceptionLogger())
      CallScapeApp_MembersInjector.injectCrashlyticsRepository(app, providesCrashlyticsRepositoryProvider.get())
      CallScapeApp_MembersInjector.injectAppStateRepository(app, provideAppStateRepositoryProvider.get())
      CallScapeApp_MembersInjector.injectLogWorkerObserver(app, provideLogWorkerObserverProvider.get())
      CallScapeApp_MembersInjector.injectAudioStreamManager(app, provideAudioStreamManagerProvider.get())
      CallScapeApp_MembersInjector.injectDeviceDumper(app, provideDeviceDumperProvider.get())
      CallScapeApp_MembersInjector.injectAnalytics(app, provideAnalyticsProvider.get())
      CallScapeApp_MembersInjector.injectNotificationChannelsRepository(app, provideNotificationChannelsRepositoryProvider.get())
      CallScapeApp_MembersInjector.injectThemeInteractor(app, provideThemeInteractorProvider.get())
    }

    public override val clientInstanceStorage: IClientInstanceStorage
      get() = clientInstanceStorageProvider.get()

    /**
     * Injects the fields common to all activities. It runs once per activity instance.
     */
    public override fun injectBaseActivity(activity: BaseActivity) {
      activity.userSessionManager = providesUserSessionManagerProvider.get()
      activity.globalStorage = provideGlobalStorageProvider.get()
      // Built fresh for each activity rather than taken from a provider. Two activities therefore
      // hold separate CallingNetworkStorage objects over the same prefs provider.
      activity.callingNetworkStorage = createCallingNetworkStorage()
      activity.appStateRepository = provideAppStateRepositoryProvider.get()
      activity.permissionsManager = providePermissionsManagerProvider.get()
      activity.appConfigRepository = provideAppConfigRepositoryProvider.get()
      activity.messagingDispatcherManager = provideMessagingDispatcherManagerProvider.get()
      activity.logoutHelper = logoutHelperProvider.get()
      activity.dialogsToShowStorage = provideDefaultDialogsToShowStorageProvider.get()
      activity.analyticsParametersStorageHelper = AnalyticsParametersStorageHelper(analyticsParametersStorage.get())
      // The helper is built here but its result is not used.
      createLogoutAnalyticsHelper()
    }

    public override val silentModeStorage: ISilentModeStorage
      get() = provideSilentModeStorageProvider.get()

    public override fun settings(): AppSettings = AppSettings(sharedPrefs.get())

    public override fun tokenProvider(): ITokenProvider = tokenProvider.get()

    /**
     * Each delegate gets a new LoggerInteractor, and with it a new LoggerRepository. Injecting
     * three delegates builds three of each.
     */
    public override fun injectLogsUploadWorkerFactoryDelegate(delegate:
        LogsUploadWorkerFactoryDelegate) {
      delegate.loggerInteractor = createLoggerInteractor()
    }

    public override val appResources: AppResources
      get() = provideAppResourcesProvider.get()

    /**
     * Not cached: every call wraps the current value of the calling network prefs provider in a
     * new storage.
     */
    fun createCallingNetworkStorage(): CallingNetworkStorage =
        CallingNetworkStorage(providesCallingNetworkPrefsProvider.get(), provideGlobalStorageProvider.get())

    /**
     * Builds its own LoggerRepository through createLoggerRepository(). Two interactors never
     * share a repository.
     */
    fun createLoggerInteractor(): LoggerInteractor = LoggerInteractor(provideContextProvider.get(),
        provideLogSessionProvider.get(), createLoggerRepository())

    /**
     * A new repository on every call. Its four dependencies come from providers, so whether they
     * are shared depends on those providers.
     */
    fun createLoggerRepository(): LoggerRepository = LoggerRepository(provideSplunkApiProvider.get(),
        provideLoggerStorageProvider.get(), filesUtilProvider.get(), provideGlobalStorageProvider.get()
        )

    /**
     * A new helper per call around the analytics provider's value.
     */
    fun createLogoutAnalyticsHelper(): LogoutAnalyticsHelper =
        LogoutAnalyticsHelper(provideAnalyticsProvider.get())

    public override fun getLoginComponent(loginModule: LoginModule): LoginComponent =
        createLoginComponent(loginModule)

    public override val callSoundAnalyticsHelper: CallSoundAnalyticsHelper
      get() = createCallSoundAnalyticsHelper()

    public override val shortcutConfigurator: IShortcutConfigurator
      get() = provideShortcutConfiguratorProvider.get()!!

    /**
     * Fills the same four fields as injectRegistrationIntentService, from the same providers.
     */
    public override fun injectFcmRegistrationIntentFactoryDelegate(delegate:
        FcmRegistrationIntentFactoryDelegate) {
      delegate.globalStorage = provideGlobalStorageProvider.get()
      delegate.userSessionManager = providesUserSessionManagerProvider.get()
      delegate.workManager = provideWorkManagerProvider.get()
      delegate.googleApiAvailability = provideGoogleApiAvailabilityProvider.get()
    }
    }

  /**
   * Declares no members, so any binding this component exposes has to come from a default in the
   * interface.
   */
  class BuildInfoComponentImpl : BuildInfoComponent

  /** Each component gets its interactor from the module it was opened with. */
  class MediaServiceComponentImpl(private val mediaServiceModule: MediaServiceModule) : MediaServiceComponent {
    override fun inject(service: MediaBrowserServiceImpl) {
      service.interactor = mediaServiceModule.provideMediaBrowserInteractor()
    }
  }

  /**
   * Declares no members, like BuildInfoComponentImpl.
   */
  class DeveloperSettingsComponentImpl : DeveloperSettingsComponent

  /**
   * Child component used during login. It holds no providers of its own apart from the login
   * interactor; every other dependency is read from the parent AppComponentImpl.
   */
  class LoginComponentImpl(
    appComponentImpl: AppComponentImpl,
    loginModule: LoginModule,
  ) : LoginComponent {
    /**
     * Kept so that the inject methods can reach the parent's providers after init.
     */
    val appComponentImpl: AppComponentImpl = appComponentImpl

    /**
     * A var rather than lateinit because init always assigns it, so it is set before any inject
     * method can run.
     */
    var provideLoginInteractorProvider: Provider<ILoginInteractor>

    init {
      // The provider is wrapped once, while the component is built, and the three inject methods
      // below all draw from this one provider. The parent's providers are passed as Provider
      // objects, not as values, so nothing is read from them until the login interactor is first
      // requested.
      this.provideLoginInteractorProvider = doubleCheck(LoginModule_ProvideLoginInteractorFactory(loginModule,
          appComponentImpl.provideContextProvider, appComponentImpl.provideAccountRepositoryProvider,
          appComponentImpl.providesUserSessionManagerProvider, appComponentImpl.authRepositoryProvider,
          appComponentImpl.systemSettingsRepositoryProvider,
          appComponentImpl.clientInstanceRepositoryProvider,
          appComponentImpl.provideAppStateRepositoryProvider, appComponentImpl.workManagerProvider))
    }

    /**
     * Injects the login screen's fields. The login interactor comes from this component's provider
     * and everything else comes from the parent's.
     */
    public override fun inject(loginActivity: LoginActivity) {
      loginActivity.userSessionManager = appComponentImpl.providesUserSessionManagerProvider.get()
      loginActivity.loginInteractor = provideLoginInteractorProvider.get()
      // The parent's provider is star-projected, so its value is cast to the concrete type. A
      // value of any other type would throw ClassCastException here.
      loginActivity.mobileContactsSyncManager =
          appComponentImpl.mobileContactsSyncManagerProvider.get() as MobileContactsSyncManager
      // Cast for the same reason as above: a value that is not an IAgreementRepository throws
      // ClassCastException.
      loginActivity.agreementRepository =
          appComponentImpl.agreementRepositoryProvider.get() as IAgreementRepository
      loginActivity.globalStorage = appComponentImpl.provideGlobalStorageProvider.get()
      loginActivity.messagingDispatcherManager =
          appComponentImpl.provideMessagingDispatcherManagerProvider.get()
      loginActivity.permissionsManager = appComponentImpl.providePermissionsManagerProvider.get()
      loginActivity.workManager = appComponentImpl.workManagerProvider.get() as WorkManager
    }

    /**
     * Uses the same login interactor provider as injectLoginActivity.
     */
    public override fun inject(target: LoginFragmentPresenter) {
      target.context = appComponentImpl.provideContextProvider.get()
      target.loginInteractor = provideLoginInteractorProvider.get()
    }

    /**
     * Needs only the login interactor; the other registration dependencies are not injected here.
     */
    public override fun inject(registrationActivity: RegistrationActivity) {
      registrationActivity.loginInteractor = provideLoginInteractorProvider.get()
    }
  }

  // User-scoped component: the constructor wires every provider in dependency order,
  // then hands the remaining wiring over to initialize.
  // User-scoped injection wiring: the provider fields and the methods that inject members
  // or create sub-components.
  // Holds the providers and the member and component injectors of the user scope.
  /**
   * Child component for a signed-in user. It keeps references to the parent component and to the
   * SipManagerModule it was built with, and all of its provider fields are lateinit, so reading
   * one before it is assigned throws UninitializedPropertyAccessException.
   *
   * Per-user object graph. A binding wrapped in DoubleCheck yields one instance per
   * UserComponentImpl, so building a new UserComponentImpl gives fresh instances of those
   * bindings.
   */
  class UserComponentImpl(
    appComponentImpl: AppComponentImpl,
    contactsLoaderModule: ContactsLoaderModule,
    imageLoaderModule: ImageLoaderModule,
    messagingModule: MessagingModule,
    mobileContactsModule: MobileContactsModule,
    sipManagerModule: SipManagerModule,
    searchOverChannelsModule: SearchOverChannelsModule,
    conditionEventsProviderModule: ConditionEventsProviderModule,
    softphoneModule: SoftphoneModule,
  ) : UserComponent {
    @JvmField
    val userComponentImpl: UserComponentImpl = this

    /**
     * Parent component. Every appComponentImpl.* provider used below comes from it and is not
     * rebuilt here.
     */
    @JvmField
    val appComponentImpl: AppComponentImpl = appComponentImpl

    /**
     * Unlike the other modules, this one is kept as a field, so it stays reachable after the
     * constructor returns.
     */
    @JvmField
    val sipManagerModule: SipManagerModule = sipManagerModule

    /**
     * Declared lateinit because the value is assigned in init or initialize, not at declaration.
     * With Provider<*>, get() returns Any?, so a caller must know the produced type.
     */
    lateinit var appStateRepository: Provider<Glide>

    lateinit var emptyUriHolder: Provider<IEmptyUriHolder>

    lateinit var cacheCleaner: Provider<ICacheCleaner>

    lateinit var appConfigRepositoryProvider: Provider<FeatureFinder>

    lateinit var featureManager: Provider<FeatureManager>

    lateinit var featureJsonParser: Provider<FeatureJsonParser>

    /**
     * Typed as the concrete factory and not wrapped in DoubleCheck, so each get() builds a new
     * FileStorage. The other fields typed as factories follow the same rule.
     */
    lateinit var fileStorage: FileStorage_Factory

    lateinit var featureStorage: Provider<FeatureStorage>

    lateinit var contactsMapperProvider: Provider<LicenseStorage>

    lateinit var userLicensesMapper: Provider<UserLicensesMapper>

    lateinit var featureStorage2: Provider<FeaturesRepository>

    lateinit var appComponentsRepository: Provider<AppComponentsRepository>

    lateinit var featureTogglesInteractor: Provider<FeatureTogglesInteractor>

    lateinit var contactsAppDatabase: Provider<ContactAppDatabase>

    lateinit var countryCodeRepository: Provider<CountryCodeRepository>

    lateinit var configurationsDataMapper: Provider<ConfigurationsDataMapper>

    lateinit var networkConnectionChangeEvents: Provider<IConditionChangeEventsProvider>

    lateinit var chatInteractor2: Provider<IsSmsEnabledProvider>

    lateinit var userAccountConfigurationRepository: Provider<DefaultUserAccountConfigurationRepository>

    lateinit var configurationRepository: Provider<ConfigurationRepository>

    lateinit var phoneParser: Provider<IPhoneParser>

    lateinit var androidPhoneBookStorage: Provider<AndroidPhoneBookStorage>

    lateinit var contactMobileMapper: Provider<ContactMobileMapper>

    lateinit var contactMobileRepoDelegate: Provider<ContactMobileRepoDelegate>

    lateinit var contactPersonalDao: Provider<ContactPersonalDao>

    lateinit var contactPersonalDataSource: Provider<ContactPersonalDataSource>

    lateinit var callForwardingProvider: Provider<ContactGateway>

    lateinit var analyticsHelperProvider: Provider<ContactFavoritesDao>

    lateinit var contactPrimaryPhoneDao: Provider<ContactPPNsDao>

    lateinit var contactFavoritesAndPPNsMapper: Provider<ContactFavoritesAndPPNsMapper>

    lateinit var chatProvider: Provider<ContactFavoritesAndPPNsDataSource>

    lateinit var channelProvider2: Provider<ContactPersonalMapper>

    lateinit var contactPersonalRepoDelegate: Provider<ContactPersonalRepoDelegate>

    lateinit var contactADDao: Provider<ContactADDao>

    lateinit var contactADDataSource: Provider<ContactADDataSource>

    lateinit var analyticsHelper: Provider<ContactADMapper>

    lateinit var callProvider: Provider<ContactADRepoDelegate>

    lateinit var contactConfBridgeDao: Provider<ContactConfBridgeDao>

    lateinit var contactConfBridgeDataSource: Provider<ContactConfBridgeDataSource>

    lateinit var contactConfBridgeMapper: Provider<ContactConfBridgeMapper>

    lateinit var contactConfBridgeRepoDelegate: Provider<ContactConfBridgeRepoDelegate>

    lateinit var currentUserRepoDelegate: Provider<CurrentUserRepoDelegate>

    lateinit var androidPhoneBookReader: Provider<AndroidPhoneBookReader>

    lateinit var androidPhoneBookWriter: Provider<AndroidPhoneBookWriter>

    lateinit var androidPhoneBookFavoritesAndPPNsStorageFactory:
        AndroidPhoneBookFavoritesAndPPNsStorage_Factory

    lateinit var callsRepository: Provider<FavoritesPPNsWrapper>

    lateinit var favoritesAndPPNsRepoDelegate: Provider<FavoritesAndPPNsRepoDelegate>

    lateinit var currentUserJidProvider: Provider<CurrentUserJidProvider>

    lateinit var userProfileDataProvider: Provider<UserProfileDataProvider>

    lateinit var contactRepository: Provider<ContactRepository>

    lateinit var baseActivityInteractor: Provider<BaseActivityInteractor>

    lateinit var refreshTokensInteractor: Provider<RefreshTokensInteractor>

    lateinit var appConfigRepository: Provider<IAttachmentExtension>

    lateinit var messagingDispatcherManager: Provider<IReplyAttachmentExtension>

    lateinit var localPreviewExtension: Provider<IFilePreviewExtension>

    lateinit var contactPhotoRepository: Provider<ContactPhotoRepository>

    lateinit var dbChatEntriesCursorMapper: Provider<DbChatEntriesCursorMapper>

    lateinit var dbChatChunksDataMapper: Provider<ChatChunksDataMapper>

    lateinit var statusCleanerFactory: StatusCleaner_Factory

    lateinit var dataManagerMessages: Provider<IDataManagerMessages>

    lateinit var chatStorage: Provider<LocalFilesRepository>

    lateinit var rxCasGatewayServiceBinderProxy: Provider<RxServiceBinderProxy<ICasGateway>>

    lateinit var contextProvider: Provider<AttachmentsPickerDataMapper>

    lateinit var logoutHelperProvider: Provider<MimeTypeMapper>

    lateinit var attachmentsMapper: Provider<AttachmentsMapper>

    lateinit var analyticsHelperProvider2: Provider<AttachmentsRepository>

    lateinit var imageDownloadProviders: Provider<List<IImageDownloadProvider>>

    lateinit var imageModelLoaderFactory: Provider<ImageModelLoaderFactory>

    lateinit var glideInitializer: Provider<GlideInitializer>

    lateinit var nativeCallsRepository: Provider<NativeCallsRepository>

    lateinit var nativeCallsService: Provider<INativeCallsServiceFactory>

    lateinit var callingPreferences: Provider<CallsDataMapper>

    lateinit var deepLinkProvider: Provider<ISoftphoneStateManager>

    lateinit var interactingChatsCache: Provider<InteractingChatsCache>

    lateinit var logoutProvider: Provider<NotificationsDataMapper>

    lateinit var glideRequests: Provider<net.evvotec.sip.di.application.GlideRequests>

    lateinit var chatDisplayOptions: Provider<UiChatContactsMapper>

    lateinit var contactsProvider: Provider<INotificationsRepository>

    lateinit var sipAnalyticsHelperFactory: SipAnalyticsHelper_Factory

    lateinit var callStatsProvider: Provider<IFireFlowRepository>

    lateinit var analyticsStorageProvider: Provider<SipStatisticsTimerProvider>

    lateinit var cpuRepository: Provider<ICpuRepository>

    lateinit var callStatsStorage: Provider<MicRepository>

    lateinit var callAnalyticsHelper: Provider<ICallAnalyticsHelper>

    lateinit var softphoneInteractor: Provider<ISoftphoneInteractor>

    lateinit var callAnalyticsRepository: Provider<CallAnalyticsRepository>

    lateinit var callRatingInteractor: Provider<CallRatingInteractor>

    lateinit var wakeLockAnalyticsHelper: Provider<WakeLockAnalyticsHelper>

    lateinit var incomingCallWaiter: Provider<IIncomingCallWaiter>

    lateinit var callLogDataMapper: Provider<CallLogDataMapper>

    lateinit var callHistoryStorage: CallHistoryStorage_Factory

    lateinit var callDatabase: Provider<CallDatabase>

    lateinit var dataManagerCalls: Provider<DataManagerCalls>

    lateinit var callHistoryRepository: Provider<CallHistoryRepository>

    lateinit var silentModeEventTimesCalculator: Provider<SilentModeEventTimesCalculator>

    lateinit var silentModeRepository: Provider<SilentModeRepository>

    lateinit var silentModeRepository2: Provider<ISilentModeRepository>

    lateinit var missedCallsWaiter: Provider<IMissedCallsWaiter>

    lateinit var missedCallNotificationsProcessor: Provider<MissedCallNotificationsProcessor>

    lateinit var softphoneDispatcher: Provider<SoftphoneDispatcher>

    lateinit var softphoneController: Provider<ISoftphoneController>

    lateinit var xmppLibPresenceDataMapper: Provider<XmppLibPresenceDataMapper>

    lateinit var xmppLibChatStateDataMapper: Provider<XmppLibChatStateDataMapper>

    lateinit var xmppStanzaMapper: Provider<XmppStanzaMapper>

    lateinit var deltaMapper: DeltaMapper_Factory

    lateinit var dbMessageDataMapper: Provider<DbMessageDataMapper>

    lateinit var deviceStorage: Provider<XmppDomainMapper>

    lateinit var pushStorage: Provider<XmppMessageExtensionMapper>

    lateinit var xmppEntityMapper: Provider<XmppEntityMapper>

    lateinit var conversationsStorage: Provider<XmppLibMessageDataMapper>

    lateinit var bunchHistoryRequestWrapper: Provider<BunchHistoryRequestWrapper>

    lateinit var xmppIPSMapper: Provider<XmppIPSMapper>

    lateinit var serverTimeManager: Provider<ServerTimeManager>

    lateinit var historySupplier: Provider<HistorySupplier>

    lateinit var xmppAnalyticsHelper: XmppAnalyticsHelper_Factory

    lateinit var connectionStorage: Provider<IXmppConnectionFactory>

    lateinit var xmppExceptionDataMapper: Provider<XmppExceptionDataMapper>

    lateinit var messageSender: Provider<IMessageSender>

    lateinit var xmppLibWrapper: Provider<CommonXmppLibWrapper>

    lateinit var mucXmppLibWrapper: Provider<MucXmppLibWrapper>

    lateinit var chatStatusDataMapper: Provider<ChatStatusDataMapper>

    lateinit var xmppConfigurationHolder: Provider<XmppConfigurationHolder>

    lateinit var multiUserChatRepository: Provider<IMultiUserChatGateway>

    lateinit var presenceStatusConverter: Provider<IPresenceStatusConverter>

    lateinit var presenceStatusDataMapper: Provider<PresenceDataMapper>

    lateinit var analyticsStorage: Provider<Scheduler>

    lateinit var singleUserChatRepository: Provider<ISingleUserChatGateway>

    lateinit var messagingRepositoryImpl: Provider<MessagingRepository>

    lateinit var contactsDataSource: Provider<IMessagingRepository>

    lateinit var addContactsToChatUseCase: Provider<IChatRepository>

    lateinit var chatMuteStatusRepository: Provider<IChatMuteStatusRepository>

    lateinit var getUserMessagingStateUseCase: Provider<MuteStatusProvider>

    lateinit var isSmsConfiguredUseCase: Provider<IChatMarkAsUnreadSignRepository>

    lateinit var chatMessagesStorage: Provider<ChatsMarkAsUnreadSignsProvider>

    lateinit var chatMessagesStore: Provider<ChatModelsDataMapper>

    lateinit var chatPinStatusRepository: Provider<ChatPinStatusRepository>

    lateinit var chatMessageDraftRepository: Provider<ChatDraftMapper>

    lateinit var softphoneCallsStorage: Provider<IChatMessageDraftRepository>

    lateinit var getChatMessageDraftUseCase: Provider<GetChatMessageDraftUseCaseImpl>

    lateinit var updateChatMentionTimeUseCase: Provider<UpdateChatMentionTimeUseCaseImpl>

    lateinit var chatEventsProcessor: Provider<ChatEventsProcessor>

    lateinit var chatsHistoryPersister: Provider<ChatsHistoryPersister>

    lateinit var observeXmppAuthenticationChangesUseCase: Provider<ObserveXmppAuthenticationChangesUseCaseImpl>

    lateinit var getAllChatMessageDraftsUseCase: Provider<GetAllChatMessageDraftsUseCaseImpl>

    lateinit var chatFeaturesHelper: Provider<ChatFeaturesHelper>

    lateinit var chatRecentRequestsManager: Provider<RecentRequestsManager>

    lateinit var normalizedNumbersInteractor: Provider<ICountryCodeChangeInteractor>

    lateinit var messagingEventsSupplier: Provider<MessagingDispatcherInteractor.IMessagingEventsSupplier>

    lateinit var presenceSettingsStorage: Provider<IPresenceStorage>

    lateinit var presenceRepository: Provider<IPresenceRepository>

    lateinit var notificationContentFactory: Provider<ShowMessageNotificationUseCaseImpl.NotificationContentFactory>

    lateinit var getSingleContactByJidUseCase: Provider<GetSingleContactByJidUseCaseImpl>

    lateinit var showMessageNotificationUseCase: Provider<ShowMessageNotificationUseCaseImpl>

    lateinit var messagingInteractor: Provider<IMessagingDispatcherInteractor>

    lateinit var messagesService: Provider<MessagingDispatcher>

    lateinit var softphoneService: Provider<ISoftphoneService>

    lateinit var callContactsInteractor: Provider<ICallContactsInteractor>

    lateinit var syncAdapterInteractor: Provider<SyncAdapterInteractor>

    lateinit var privateContactsDataTypesMapper: Provider<PrivateContactsDataTypesMapper>

    lateinit var privateContactsDataMapper: Provider<PrivateContactsDataMapper>

    lateinit var contactsStorage: Provider<ContactsStorage>

    lateinit var mobileContactsStorage: Provider<IMobileContactsStorage>

    lateinit var mobileContactsSyncHelper: Provider<MobileContactsSyncHelper>

    lateinit var mobileContactsSyncRepositoryImpl: Provider<MobileContactsSyncRepositoryImpl>

    lateinit var mobileContactsSyncRepository: Provider<IMobileContactsSyncRepository>

    lateinit var mobileContactsStatusRepository: Provider<IMobileContactsSyncStatusRepository>

    lateinit var mobileContactsSyncInteractor: Provider<IMobileContactsSyncInteractor>

    lateinit var observePresenceUseCase: Provider<ObservePresenceUseCaseImpl>

    lateinit var requestForPresenceUseCase: Provider<RequestForPresenceUseCaseImpl>

    lateinit var isCurrentUserJidUseCase: Provider<IsCurrentUserJidUseCaseImpl>

    lateinit var presenceInteractor: Provider<IPresenceInteractor>

    lateinit var uiPresenceDataMapper: Provider<UiPresenceDataMapper>

    lateinit var diskCache: Provider<ImageLoaderDiskCache>

    lateinit var filePreviewInteractor: Provider<IFilePreviewInteractor>

    lateinit var attachmentUtils2: Provider<AttachmentUtils>

    lateinit var messageStatusMapper: Provider<MessageStatusMapper>

    lateinit var attachmentValidator: Provider<AttachmentValidator>

    lateinit var getOrCreateChatFactory: Provider<GetOrCreateChatUseCaseImpl.ChatFactory>

    lateinit var chatMessagesStorage2: Provider<GetOrCreateChatUseCaseImpl>

    lateinit var getOrCreateOrRequestChatUseCase: Provider<GetOrCreateOrRequestChatUseCaseImpl>

    lateinit var addContactsToChatUseCase2: Provider<AddContactsToChatUseCaseImpl>

    lateinit var isSmsConfiguredUseCase2: Provider<IsSmsConfiguredUseCaseImpl>

    lateinit var getUserMessagingStateUseCase2: Provider<GetUserMessagingStateUseCaseImpl>

    lateinit var isSmsEnabledUseCase: Provider<IsSmsEnabledUseCaseImpl>

    lateinit var observeCompanySmsGroupRemovedUseCase: Provider<ObserveCompanySmsGroupRemovedUseCaseImpl>

    lateinit var setMuteChatUseCase: Provider<SetMuteChatUseCaseImpl>

    lateinit var setMarkAsUnreadSignUseCase: Provider<SetMarkAsUnreadSignUseCaseImpl>

    lateinit var isSmsJidUseCase: Provider<IsSmsJidUseCaseImpl>

    lateinit var isConferenceJidUseCaseFactory: IsConferenceJidUseCaseImpl_Factory

    /**
     * Star-projected like the parent's fields: get() returns Any?, so any reader has to cast the
     * result.
     */

    lateinit var presenceStorageProvider: Provider<*>

    lateinit var glideRequestsProvider: Provider<net.evvotec.sip.di.application.GlideRequests>

    lateinit var callLogDataMapperProvider: Provider<*>

    lateinit var callSettingsProvider: Provider<*>

    lateinit var singleUserChatRepositoryProvider: Provider<*>

    lateinit var mediaCacheProvider: Provider<*>

    lateinit var messagingRepositoryImplProvider: Provider<*>

    lateinit var dbChatChunksDataMapperProvider: Provider<*>

    lateinit var dbChatEntriesCursorMapperProvider: Provider<*>

    lateinit var cpuRepositoryProvider: Provider<*>

    lateinit var messageSenderProvider: Provider<*>

    lateinit var callRatingInteractorProvider: Provider<CallRatingInteractor>

    lateinit var syncAdapterInteractorProvider: Provider<SyncAdapterInteractor>

    lateinit var presenceStatusConverterProvider: Provider<*>

    lateinit var xmppLibPresenceDataMapperProvider: Provider<*>

    lateinit var attachmentUtilsProvider: Provider<AttachmentUtils>

    lateinit var messagingInteractorProvider: Provider<*>

    lateinit var isSmsConfiguredUseCaseProvider: Provider<*>

    lateinit var chatStatusDataMapperProvider: Provider<*>

    lateinit var xmppConfigurationHolderProvider: Provider<XmppConfigurationHolder>

    lateinit var wakeLockAnalyticsHelperProvider: Provider<*>

    lateinit var silentModeEventTimesProvider: Provider<*>

    lateinit var fastReplyInteractorProvider: Provider<IFastReplyInteractor>

    lateinit var callContactsInteractorProvider: Provider<ICallContactsInteractor>

    lateinit var companySmsRecentInteractorProvider: Provider<ICompanySmsRecentInteractor>

    lateinit var scheduleMessageRemovingObservableProvider: Provider<*>

    lateinit var mucXmppLibWrapperProvider: Provider<*>

    lateinit var presenceStatusDataMapperProvider: Provider<*>

    lateinit var chatMuteStatusRepositoryProvider: Provider<IChatMuteStatusRepository>

    lateinit var historySupplierProvider: Provider<*>

    lateinit var companySmsGroupRemovedUseCaseProvider: Provider<*>

    lateinit var bindAppComponentsAvailabilityProvider: Provider<*>

    lateinit var companySmsTransformerProvider: Provider<*>

    lateinit var contactsSourceProvider: Provider<*>

    lateinit var presenceInteractorProvider: Provider<IPresenceInteractor>

    lateinit var messagingRepositoryProvider: Provider<*>

    lateinit var emergencyLocationSessionControllerProvider: Provider<*>

    lateinit var chatFeaturesHelperProvider: Provider<ChatFeaturesHelper>

    lateinit var localPreviewExtensionProvider: Provider<*>

    lateinit var tapToCallUriHandlerProvider: Provider<*>

    lateinit var chatTitleInteractorProvider: Provider<ChatTitleInteractor>

    lateinit var resendMessagesInteractorProvider: Provider<IResendMessagesInteractor>

    lateinit var conversationsRepositoryProvider: Provider<*>

    lateinit var uiContactsDataMapperProvider: Provider<UiContactsDataMapper>

    lateinit var contactCallsDataSourceProvider: Provider<*>

    lateinit var callDetailsInfoMapperProvider: Provider<*>

    /**
     * Typed as the concrete factory class rather than Provider, so only values of that factory
     * type can be assigned.
     */
    lateinit var analyticsParametersStorageHelperProvider: AnalyticsParametersStorageHelper_Factory

    lateinit var contactConfBridgeDataSourceProvider: Provider<*>

    lateinit var callsSupplierProvider: Provider<*>

    /**
     * Holds the factory type for the SipManagerModule binding. It is declared before
     * sipManagerModule, but both are fields, so declaration order does not affect when the module
     * is available.
     */
    lateinit var sipEventsListenerHolderProvider:
        SipManagerModule_ProvidesSipEventsListenerHolderFactory

    lateinit var callsHistorySupplierProvider: Provider<*>

    lateinit var privateContactsDataTypesMapperProvider: Provider<*>

    lateinit var xmppEntityMapperProvider: Provider<*>

    lateinit var callerIdRepositoryProvider: Provider<ICallerIdRepository>

    lateinit var filePreviewInteractorProvider: Provider<IFilePreviewInteractor>

    lateinit var chatAnalyticsHelperProvider: Provider<ChatAnalyticsHelper>

    lateinit var mainAnalyticsHelperProvider: Provider<MainAnalyticsHelper>

    lateinit var xmppMessagesRepositoryProvider: RepositoryModule_ProvideXmppMessagesRepositoryFactory

    lateinit var softphoneControllerProvider: Provider<ISoftphoneController>

    lateinit var softphoneDispatcherProvider: Provider<*>

    lateinit var usipSdkProvider: Provider<*>

    lateinit var amrContactsRepositoryProvider: Provider<*>

    lateinit var contactPersonalRepoDelegateProvider: Provider<*>

    lateinit var contactConfBridgeRepoDelegateProvider: Provider<*>

    lateinit var phoneNumbersResultMapperProvider: Provider<*>

    lateinit var sortingHelperProvider: Provider<*>

    lateinit var companySmsGroupsProvider: Provider<*>

    lateinit var dataManagerFavoritesProvider: Provider<*>

    lateinit var getOrCreateChatFactoryProvider: Provider<*>

    lateinit var companySmsGroupsRepositoryProvider: Provider<*>

    lateinit var casChatsRepositoryProvider: Provider<*>

    val mobileContactsSyncManagerProvider get() = appComponentImpl.mobileContactsSyncManager

    lateinit var meetingsControllerProvider: Provider<*>

    lateinit var meetingsSyncProvider: Provider<*>

    /**
     * Typed as FileStorage_Factory rather than Provider, like the other factory-typed fields.
     */
    lateinit var fileStorageProvider: FileStorage_Factory

    lateinit var channelProvider: Provider<*>

    lateinit var invitesDispatcherProvider: Provider<*>

    lateinit var restInvitesRepositoryProvider: Provider<*>

    lateinit var dbXmppRosterMapperProvider: Provider<*>

    lateinit var rosterContactsManagerProvider: Provider<*>

    lateinit var channelSearchInteractorProvider: Provider<ChannelSearchInteractor>

    lateinit var devicePstnSettingsRepositoryProvider: Provider<IDevicePSTNSettingsRepository>

    lateinit var bindRxMessageSenderProvider: Provider<*>

    lateinit var bindConnectionSessionObserverProvider: Provider<*>

    lateinit var companySmsGroupUpdatesProvider: Provider<*>

    val messagingDispatcherManagerProvider get() = appComponentImpl.messagingDispatcherManager

    lateinit var dbContactsProvider: Provider<*>

    lateinit var updatePpnUseCaseProvider: Provider<*>

    lateinit var uiChatMapperProvider: Provider<UiChatMapper>

    lateinit var companySmsGroupsAnalyticsProvider: Provider<*>

    lateinit var foundChannelsMapperProvider: Provider<FoundChannelsMapper>

    lateinit var chatInteractorProvider: Provider<IChatInteractor>

    lateinit var requestAndSaveCompanySmsGroupUseCaseProvider: Provider<RequestAndSaveCompanySmsGroupUseCaseImpl>

    lateinit var observeCompanySmsGroupCreatedUseCaseProvider: Provider<*>

    lateinit var contactsDataSourceProvider: Provider<IMessagingRepository>

    lateinit var requestAndSaveCompanySmsGroupsUseCaseProvider: Provider<*>

    lateinit var addContactsToChatUseCaseProvider: Provider<AddContactsToChatUseCaseImpl>

    lateinit var companySmsGroupRemoveAnalyticsProvider: Provider<*>

    lateinit var userMessagingStateRepositoryProvider: Provider<*>

    lateinit var userMessagingStateUpdatesProvider: Provider<*>

    lateinit var createSmsJidUseCaseProvider: Provider<*>

    lateinit var getUserMessagingStateUseCaseProvider: Provider<*>

    lateinit var requestAndSaveChannelUseCaseProvider: Provider<RequestAndSaveChannelUseCaseImpl>

    lateinit var fmFmSettingsMapperProvider: Provider<FmFmSettingsMapper>

    lateinit var fmFmSettingsRepositoryProvider: Provider<FmFmSettingsRepository>

    lateinit var fmFmContactDisplayNameExtractorProvider: Provider<*>

    lateinit var presenceListInteractorProvider: Provider<PresenceListInteractor>

    lateinit var userAvatarRepositoryProvider: Provider<UserAvatarRepository>

    lateinit var presenceStatusSelectionInteractorProvider: Provider<PresenceStatusSelectionInteractor>

    lateinit var androidPhoneBookFavoritesAndPPNsStorageProvider:
        AndroidPhoneBookFavoritesAndPPNsStorage_Factory

    lateinit var fmFmRuleNameAssignerProvider: Provider<FmFmRuleNameAssigner>

    lateinit var contactsFilterFactoryProvider: Provider<ContactsFilterFactory>

    lateinit var fmFmRuleValidatorProvider: Provider<FmFmRuleValidator>

    lateinit var addContactsToEmptyNameChatUseCaseProvider: Provider<*>

    val callingNetworkStorageProvider get() = appComponentImpl.callingNetworkStorage

    lateinit var fcmProcessorStateProvider: Provider<*>

    lateinit var pushRepositoryProvider: Provider<PushRepository>

    lateinit var messagingConnectionRepositoryProvider: Provider<IMessagingConnectionRepository>

    lateinit var getChatMessageDraftUseCaseProvider: Provider<*>

    lateinit var appComponentsRepositoryProvider: Provider<*>

    lateinit var configurationRepositoryProvider: Provider<ConfigurationRepository>

    lateinit var internalAnalyticsHelperProvider: Provider<*>

    lateinit var statusCleanerProvider: StatusCleaner_Factory

    lateinit var resultsMapperProvider: Provider<*>

    lateinit var diskCacheProvider: Provider<*>

    lateinit var softphoneInteractorProvider: Provider<*>

    lateinit var contactsFavoritesRepositoryProvider: Provider<*>

    lateinit var recentsRepoDelegateProvider: Provider<*>

    lateinit var blockedNumbersResultMapperProvider: Provider<*>

    lateinit var blockedPhoneNumberRepositoryProvider: Provider<*>

    lateinit var featureManagerProvider: Provider<*>

    lateinit var getAllChatMessageDraftsUseCaseProvider: Provider<*>

    lateinit var observeXmppAuthenticationChangesUseCaseProvider: Provider<*>

    lateinit var payCallsInteractorProvider: Provider<*>

    lateinit var sipMessageParserProvider: Provider<SipMessageParser>

    lateinit var sipManagerProvider: Provider<ISipManager>

    lateinit var sipSessionMapperProvider: Provider<SipSessionMapper>

    lateinit var softphoneServiceProvider: Provider<ISoftphoneService>

    lateinit var baseActivityInteractorProvider: Provider<BaseActivityInteractor>

    lateinit var bindConnectionRepositoryProvider: Provider<*>

    lateinit var messageStatusMapperProvider: Provider<MessageStatusMapper>

    lateinit var sipAnalyticsHelperProvider: SipAnalyticsHelper_Factory

    lateinit var xmppMessageArchiveRepositoryProvider: Provider<*>

    lateinit var messagingExecutorProvider: Provider<*>

    lateinit var xmppLibWrapperProvider: Provider<*>

    lateinit var resendInteractorProvider: Provider<*>

    lateinit var xmppChatStateRepositoryProvider: Provider<*>

    lateinit var xmppMultiUserChatRepositoryProvider: Provider<*>

    lateinit var xmppPresenceRepositoryProvider: Provider<*>

    lateinit var callsControllerProvider: Provider<*>

    lateinit var xmppLibChatStateDataMapperProvider: Provider<*>

    lateinit var xmppStanzaMapperProvider: Provider<*>

    lateinit var attachmentUriHandlerProvider: Provider<*>

    lateinit var callHistoryStorageProvider: CallHistoryStorage_Factory

    lateinit var refreshTokensInteractorProvider: Provider<RefreshTokensInteractor>

    lateinit var chatDraftMapperProvider: Provider<*>

    lateinit var chatMessagesStoreProvider: Provider<ChatModelsDataMapper>

    lateinit var wakeLockMapperProvider: Provider<*>

    lateinit var androidPhoneBookRepositoryProvider: Provider<*>

    lateinit var dbMessageDataMapperProvider: Provider<*>

    lateinit var dbMessagesRepoDelegateProvider: Provider<*>

    lateinit var contactMobileRepoDelegateProvider: Provider<*>

    lateinit var channelStorageProvider: Provider<*>

    lateinit var pushStorageProvider: Provider<*>

    lateinit var netDataTransferRepositoryProvider: Provider<*>

    lateinit var deltaMapperProvider: DeltaMapper_Factory

    lateinit var interactingChatsCacheProvider: Provider<InteractingChatsCache>

    lateinit var androidPhoneBookReaderProvider: Provider<*>

    lateinit var svpnControllerHelperProvider: Provider<*>

    lateinit var xmppIpsMapperProvider: Provider<*>

    lateinit var deviceStorageProvider: Provider<*>

    lateinit var attachmentsMapperProvider: Provider<AttachmentsMapper>

    lateinit var mobileContactsSyncHelperProvider: Provider<*>

    lateinit var connectionStorageProvider: Provider<IXmppConnectionFactory>

    lateinit var disposableObservablesHolderProvider: Provider<*>

    lateinit var xmppAnalyticsHelperProvider: XmppAnalyticsHelper_Factory

    lateinit var omemoHandlerProvider: Provider<*>

    lateinit var xmppServerConnectionProvider: Provider<*>

    lateinit var sipSettingsControllerProvider: Provider<*>

    lateinit var mucSessionControllerProvider: Provider<*>

    lateinit var chatDatabaseProvider: Provider<*>

    lateinit var omemoCachedDeviceListProvider: Provider<*>

    lateinit var dbChatsRepoDelegateProvider: Provider<*>

    val authRepositoryProvider get() = appComponentImpl.authRepository

    lateinit var dbMessageDeliveryStatusMapperProvider: Provider<*>

    lateinit var androidPhoneBookWriterProvider: Provider<*>

    lateinit var privateContactsDataMapperProvider: Provider<*>

    lateinit var receivedPushTimerProvider: Provider<*>

    lateinit var storageProvider: Provider<*>

    lateinit var softphoneCallsStorageProvider: Provider<*>

    lateinit var historySearchProvider: Provider<*>

    lateinit var dbContactsRepositoryProvider: Provider<*>

    lateinit var channelMessagesProvider: Provider<*>

    lateinit var chatLocationControllerFactoryProvider: Provider<*>

    lateinit var channelMessagesReceiverProvider: Provider<*>

    lateinit var mamRequestControllerProvider: Provider<*>

    lateinit var userComponentProvider: Provider<*>

    lateinit var channelsControllerProvider: Provider<*>

    lateinit var omemoProvider: Provider<*>

    lateinit var omemoInteractorProvider: Provider<*>

    lateinit var syncAdapterProvider: Provider<*>

    lateinit var nativeCallsServiceProvider: Provider<INativeCallsServiceFactory>

    lateinit var mobileContactsStorageProvider: Provider<*>

    lateinit var uiPresenceDataMapperProvider: Provider<UiPresenceDataMapper>

    lateinit var chatHistoryStorageProvider: Provider<*>

    lateinit var cacheCleanerProvider: Provider<*>

    lateinit var workerAnalyticsHelperProvider: Provider<*>

    lateinit var latestActiveChatsProvider: Provider<*>

    lateinit var callLinksRepositoryProvider: Provider<*>

    lateinit var omemoGroupChatProvider: Provider<*>

    lateinit var dataManagerCallsProvider: Provider<*>

    lateinit var dataManagerGroupChatsProvider: Provider<*>

    lateinit var singleUserChatControllersFactoryProvider: Provider<*>

    lateinit var mamRequestControllerFactoryProvider: Provider<*>

    lateinit var privateGroupChatRepositoryProvider: Provider<*>

    lateinit var channelsRepoDelegateProvider: Provider<*>

    lateinit var callAnalyticsRepositoryProvider: Provider<*>

    lateinit var channelMessagesReceiverFactoryProvider: Provider<*>

    lateinit var chatSmsProvider: Provider<*>

    lateinit var privateGroupChatFactoryProvider: Provider<*>

    lateinit var currentUserRepoDelegateProvider: Provider<CurrentUserRepoDelegate>

    lateinit var serverTimeManagerProvider: Provider<*>

    lateinit var channelSyncProvider: Provider<*>

    lateinit var pubSubHelperProvider: Provider<*>

    lateinit var extendedChannelStorageProvider: Provider<*>

    lateinit var omemoChatFactoryProvider: Provider<*>

    lateinit var mobileContactsControllerProvider: Provider<*>

    lateinit var networkConnectionChangeEventsProvider: Provider<*>

    lateinit var omemoXmppLibProvider: Provider<*>

    lateinit var mobileContactsSyncStorageProvider: Provider<*>

    lateinit var connectionControllerProvider: Provider<*>

    lateinit var mobileContactsSyncRepositoryImplProvider: Provider<*>

    lateinit var presenceStoreProvider: Provider<*>

    lateinit var configurationsDataMapperProvider: Provider<*>

    lateinit var dbChatEntriesDataMapperProvider: Provider<*>

    lateinit var dbChatChunksRepoDelegateProvider: Provider<*>

    lateinit var dbChatEntriesRepoDelegateProvider: Provider<*>

    lateinit var rxCasGatewayServiceBinderProxyProvider: Provider<*>

    lateinit var channelStoringServiceProvider: Provider<*>

    lateinit var omemoFactoryProvider: Provider<*>

    lateinit var bunchHistoryRequestWrapperProvider: Provider<*>

    lateinit var statusCleanerFactoryProvider: Provider<*>

    lateinit var contactsCacheProvider: Provider<IContactsCacheProvider>

    lateinit var phoneSettingsControllerProvider: Provider<*>

    lateinit var mainRepoDelegateProvider: Provider<*>

    lateinit var callStatsStorageProvider: Provider<*>

    lateinit var omemoSettingsControllerProvider: Provider<*>

    lateinit var dataManagerCasProvider: Provider<*>

    /**
     * The last field, and also typed as a concrete factory class rather than a star-projected
     * Provider.
     */
    lateinit var isConferenceJidUseCaseProvider: IsConferenceJidUseCaseImpl_Factory
    /**
     * Every provider below is lateinit and untyped. Reading one before it is assigned throws
     * UninitializedPropertyAccessException, so all of them must be set before any inject or get
     * method below runs. Each read casts the result with `as`, so a provider that yields a
     * different type fails with ClassCastException when it is used, not when it is assigned.
     */
    lateinit var callingUtilsProvider: Provider<CallingUtils>
    lateinit var contactItemsDataMapperProvider: Provider<ContactItemsDataMapper>
    lateinit var featureCheckerInteractorProvider: Provider<FeatureCheckerInteractor>
    lateinit var searchOverChannelsSectionsProvider: Provider<SearchOverChannelsSections>
    lateinit var searchOverChannelsAnalyticsHelperProvider: Provider<SearchOverChannelsAnalyticsHelper>
    lateinit var searchOverChannelsInteractorProvider: Provider<ISearchOverChannelsInteractor>
    lateinit var contactsSearchInteractorProvider: Provider<IContactsSearchInteractor>
    lateinit var contactSearchUiHelperProvider: Provider<ContactSearchUiHelper>
    lateinit var sessionBindingProvider: Provider<*>
    lateinit var callStatisticsInteractorProvider: Provider<CallStatisticsInteractor>
    lateinit var blockedNumberRepositoryProvider: Provider<BlockedNumberRepository>
    lateinit var callsConnectionActionsProvider: Provider<*>
    val appStateRepositoryProvider get() = appComponentImpl.provideAppStateRepositoryProvider
    lateinit var emptyUriHolderProvider: Provider<*>
    lateinit var featureJsonParserProvider: Provider<*>
    lateinit var defaultCallContactsInteractorProvider: Provider<*>
    lateinit var featureStorageProvider: Provider<*>
    lateinit var featureTogglesInteractorProvider: Provider<FeatureTogglesInteractor>
    lateinit var callsDataMapperProvider: Provider<CallsDataMapper>
    lateinit var countryCodeRepositoryProvider: Provider<CountryCodeRepository>
    lateinit var contactsPersonalDataSourceProvider: Provider<*>
    lateinit var contactFavoritesDaoProvider: Provider<*>
    lateinit var contactPrimaryPhoneDaoProvider: Provider<*>
    lateinit var contactFavoritesAndPPNsMapperProvider: Provider<*>
    lateinit var contactADDaoProvider: Provider<*>
    lateinit var contactADDataSourceProvider: Provider<*>
    lateinit var contactsAnalyticsHelperProvider: Provider<*>
    lateinit var contactConfBridgeDaoProvider: Provider<*>
    lateinit var contactConfBridgeMapperProvider: Provider<*>
    lateinit var reactionsProvider: Provider<*>
    lateinit var callsRepositoryProvider: Provider<*>
    lateinit var favoriteAndPPNsRepoDelegateProvider: Provider<*>
    lateinit var contactRepositoryProvider: Provider<ContactRepository>
    lateinit var userAppConfigRepositoryProvider: Provider<*>
    lateinit var contactPhotoRepositoryProvider: Provider<*>
    lateinit var dataManagerMessagesProvider: Provider<*>
    lateinit var imageDownloadProvidersProvider: Provider<*>
    lateinit var channelContactMapperProvider: Provider<*>
    lateinit var chatDisplayOptionsProvider: Provider<UiChatContactsMapper>
    lateinit var silentModeRepositoryProvider: Provider<ISilentModeRepository>
    lateinit var countryCodeChangeInteractorProvider: Provider<*>
    lateinit var mobileContactsSyncInteractorProvider: Provider<IMobileContactsSyncInteractor>

    /**
     * Every provider here is typed Provider<*>, so each get() result is cast at the injection
     * site. A binding of the wrong type fails only at runtime, with a ClassCastException on the
     * first injection that reads it.
     */
    lateinit var chatInteractor: Provider<IChatInteractor>

    lateinit var pushRepository: Provider<PushRepository>

    lateinit var reactionsMapperProvider: Provider<ReactionsMapper>

    lateinit var chooserServiceInteractor: Provider<*>

    lateinit var fileStorageFactory: FileStorage_Factory

    lateinit var glideInitializerProvider: Provider<GlideInitializer>

    lateinit var notificationsDataMapperProvider: Provider<NotificationsDataMapper>

    lateinit var uiChatContactsMapperProvider: Provider<UiChatContactsMapper>

    lateinit var provideRecentRequestsManagerProvider: Provider<RecentRequestsManager>

    val provideMessagingDispatcherProvider get() = appComponentImpl.messagingDispatcherManager

    /**
     * The fields from here through requestAndSaveCompanySmsGroupUseCaseImplProvider are assigned
     * only inside initialize and stay null until it runs.
     */
    lateinit var requestAndSaveChannelUseCaseImplProvider: Provider<RequestAndSaveChannelUseCaseImpl>

    lateinit var createSmsJidUseCaseImplProvider: Provider<CreateSmsJidUseCaseImpl>

    lateinit var chatItemsMapperProvider: Provider<ChatItemsMapper>

    lateinit var chatDisplayInfoMapperProvider: Provider<ChatDisplayInfoMapper>

    lateinit var huntGroupsDataMapperProvider: Provider<HuntGroupsDataMapper>

    lateinit var huntGroupsRepositoryProvider: Provider<IHuntGroupsRepository>

    lateinit var appAdministrationRepositoryProvider: Provider<IAppAdministrationRepository>

    lateinit var dataManagerVoicemailsProvider: Provider<DataManagerVoicemails>

    lateinit var isConferenceJidUseCaseImplProvider: Provider<IsConferenceJidUseCaseImpl>

    lateinit var voicemailEntitiesDataMapperProvider: Provider<VoicemailEntitiesDataMapper>

    lateinit var voicemailsRepositoryProvider: Provider<VoicemailsRepository>

    lateinit var requestAndSaveCompanySmsGroupsUseCaseImplProvider: Provider<RequestAndSaveCompanySmsGroupsUseCaseImpl>

    lateinit var updatePPNUseCaseImplProvider: Provider<UpdatePPNUseCaseImpl>

    lateinit var chatMessagesPreloaderProvider: Provider<ChatMessagesPreloader>

    lateinit var observeCompanySmsGroupUpdatedUseCaseImplProvider: Provider<ObserveCompanySmsGroupUpdatedUseCaseImpl>

    lateinit var recentActivitiesFactoryProvider: Provider<RecentActivitiesFactory>

    lateinit var chatsHistoryPostProcessorProvider: Provider<ChatsHistoryPostProcessor>

    lateinit var smsSuitablePhonesFilterProvider: Provider<SmsSuitablePhonesFilter>

    lateinit var voicemailSettingsDataMapperProvider: Provider<VoicemailSettingsDataMapper>

    lateinit var contactDetailsPreparerProvider: Provider<ContactDetailsPreparer>

    lateinit var voicemailSettingsRepositoryProvider: Provider<VoicemailSettingsRepository>

    lateinit var syncStatusMapperProvider: Provider<SyncStatusMapper>

    lateinit var editStatusMessageInteractorProvider: Provider<IEditStatusMessageInteractor>

    lateinit var fmFmRuleContactsProvider: Provider<FmFmRuleContactsProvider>

    lateinit var contentRequestProcessorProvider: Provider<ContentRequestProcessorProvider>

    lateinit var addContactsToEmptyNameChatUseCaseImplProvider: Provider<AddContactsToEmptyNameChatUseCaseImpl>

    lateinit var silentModeSettingsRepositoryProvider: Provider<ISilentModeSettingsRepository>

    /**
     * Kept as the bare factory, not wrapped in DoubleCheck, so this component caches no instance
     * for this binding.
     */
    @JvmField var analyticsParametersStorageHelperFactory: AnalyticsParametersStorageHelper_Factory? = null

    lateinit var uSipSdkProvider: Provider<SipSdk>

    /**
     * Bare factory with no DoubleCheck. Each consumer that calls get() on it goes through the
     * module method again instead of reusing a cached holder.
     */
    @JvmField var sipEventsListenerHolderFactory: SipManagerModule_ProvidesSipEventsListenerHolderFactory? = null

    lateinit var reactionAuthorsMapperProvider: Provider<ReactionAuthorsMapper>

    /**
     * Bare factory. The resend and fast-reply interactors receive this same factory object, but no
     * instance is cached for them here.
     */
    lateinit var xmppMessagesRepositoryFactory: RepositoryModule_ProvideXmppMessagesRepositoryFactory

    lateinit var blockedPhoneNumbersDatabaseProvider: Provider<BlockedPhoneNumbersDatabase>

    lateinit var blockedPhoneNumbersDaoProvider: Provider<BlockedPhoneNumbersDao>

    lateinit var provideCallsConnectionActionsProxyProvider: Provider<ICallsConnectionActionsProxy>

    lateinit var provideCallsConnectionActionsProvider: Provider<ICallsConnectionActions>

    lateinit var chooserServiceInteractorProvider: Provider<IChooserServiceInteractor>

    lateinit var requestAndSaveCompanySmsGroupUseCaseImplProvider: Provider<RequestAndSaveCompanySmsGroupUseCaseImpl>

    /**
     * The fields from here through isConferenceJidUseCaseImplFactory are read by initialize but
     * never assigned in it. They must be set before initialize, because each factory keeps the
     * reference the field held when the factory was created, and a later assignment does not reach
     * it.
     */

    lateinit var featureStorageProvider2: Provider<FeaturesRepository>
    lateinit var provideCountryCodeRepositoryProvider: Provider<CountryCodeRepository>

    lateinit var provideContactRepositoryProvider: Provider<ContactRepository>

    lateinit var provideChatStorageProvider: Provider<LocalFilesRepository>
    lateinit var provideAnalyticsHelperProvider2: Provider<AttachmentsRepository>

    lateinit var callingPreferencesProvider: Provider<CallsDataMapper>

    lateinit var provideContactsProvider: Provider<INotificationsRepository>

    lateinit var provideAnalyticsStorageProvider: Provider<SipStatisticsTimerProvider>

    lateinit var callAnalyticsHelperProvider: Provider<ICallAnalyticsHelper>

    lateinit var xmppConnectionProvider: Provider<IXmppConnectionProvider>

    lateinit var conversationsStorageProvider: Provider<XmppLibMessageDataMapper>
    lateinit var provideMessageSenderProvider: Provider<IMessageSender>

    lateinit var provideContactsDataSourceProvider: Provider<IMessagingRepository>
    lateinit var provideChatRepositoryProvider: Provider<IChatRepository>
    lateinit var provideChatMuteStatusRepositoryProvider: Provider<IChatMuteStatusRepository>

    lateinit var chatPinStatusRepositoryProvider: Provider<ChatPinStatusRepository>

    lateinit var chatMessageDraftRepositoryProvider: Provider<IChatMessageDraftRepository>

    lateinit var observeXmppAuthenticationChangesUseCaseImplProvider: Provider<ObserveXmppAuthenticationChangesUseCaseImpl>

    lateinit var providePresenceRepositoryProvider: Provider<IPresenceRepository>
    lateinit var chatMessageStorageProvider: Provider<ChatsMarkAsUnreadSignsProvider>

    lateinit var provideAttachmentValidatorProvider: Provider<AttachmentValidator>

    lateinit var addContactsToChatUseCaseImplProvider: Provider<AddContactsToChatUseCaseImpl>

    lateinit var observeCompanySmsGroupRemovedUseCaseImplProvider: Provider<ObserveCompanySmsGroupRemovedUseCaseImpl>
    @JvmField var chatSearchProvider: Provider<*>? = null

    @JvmField var channelSearchProvider: Provider<*>? = null

    /**
     * Read first, at the start of initialize, and wrapped in DoubleCheck there. It therefore has
     * to hold the factory before initialize is called.
     */
    lateinit var isConferenceJidUseCaseImplFactory: IsConferenceJidUseCaseImpl_Factory

        /**
         * These providers are untyped, and each get() is cast at the call site. A provider bound
         * to the wrong type fails with ClassCastException only when that member is injected. Every
         * lateinit provider must be assigned before any inject or accessor method runs, or it
         * throws UninitializedPropertyAccessException.
         */
        lateinit var contactDetailsPreparer: Provider<*>

        lateinit var editStatusMessageInteractor: Provider<*>

        lateinit var resendMessagesInteractor: Provider<IResendMessagesInteractor>

        lateinit var callStatisticsInteractor: Provider<CallStatisticsInteractor>

        /**
         * Child components are handed this reference so they can reach user-scope providers.
         */
        val userComponent: UserComponentImpl = this

        lateinit var notificationsRepository: Provider<IPhoneParser>

        lateinit var attachmentUtils: Provider<AttachmentUtils>

    /**
     * The parent component under the name the injectors below use for it.
     */
    val appComponent: AppComponentImpl = appComponentImpl

    /**
     * Names other parts of this component and the screen components use for bindings held above
     * under another name. Each getter hands out the same provider object as the field it reads.
     */
    val appAdministrationRepository get() = appAdministrationRepositoryProvider!!
    val blockedNumberRepository get() = blockedNumberRepositoryProvider
    val callerIdRepository get() = callerIdRepositoryProvider
    val callerIdStorage get() = appComponentImpl.callerIdStorage
    val callingUtils get() = callingUtilsProvider
    val callsConnectionActionsProxyProvider get() = provideCallsConnectionActionsProxyProvider!!
    val callsDataMapper get() = callingPreferences
    val channelSearchInteractor get() = channelSearchInteractorProvider
    val chatAnalyticsHelper get() = chatAnalyticsHelperProvider
    val chatItemsMapper get() = chatItemsMapperProvider!!
    val chatMessagesPreloader get() = chatMessagesPreloaderProvider!!
    val chatMessagesStorageProvider get() = chatMessagesStorage
    val chatRepository get() = addContactsToChatUseCase
    val chatRepositoryProvider get() = addContactsToChatUseCase
    val chatStorageProvider get() = chatStorage
    val chatsHistoryPostProcessor get() = chatsHistoryPostProcessorProvider!!
    val companySmsRecentInteractor get() = companySmsRecentInteractorProvider
    val contactItemsDataMapper get() = contactItemsDataMapperProvider
    val contactsFilterFactory get() = contactsFilterFactoryProvider
    val createSmsJidUseCase get() = createSmsJidUseCaseImplProvider!!
    val featureCheckerInteractor get() = featureCheckerInteractorProvider
    val featuresRepositoryProvider get() = featureStorage2
    val fmFmRuleContactsProviderProvider get() = fmFmRuleContactsProvider!!
    val foundChannelsMapper get() = foundChannelsMapperProvider
    val getContactsFilterFactoryProvider get() = contactsFilterFactoryProvider
    val getCountryCodeRepositoryProvider get() = countryCodeRepository
    val huntGroupsRepository get() = huntGroupsRepositoryProvider!!
    val mainAnalyticsHelper get() = mainAnalyticsHelperProvider
    val mobileContactsSyncStatusMapper get() = syncStatusMapperProvider!!
    val notificationsRepositoryProvider get() = phoneParser
    val observeCompanySmsGroupRemovedUseCaseProvider get() = observeCompanySmsGroupRemovedUseCase
    val observeCompanySmsGroupUpdatedUseCase get() = observeCompanySmsGroupUpdatedUseCaseImplProvider!!
    val observeCompanySmsGroupUpdatedUseCaseProvider get() = observeCompanySmsGroupUpdatedUseCaseImplProvider!!
    val presenceRepositoryProvider get() = presenceRepository
    val provideChatDisplayInfoMapperProvider get() = chatDisplayInfoMapperProvider!!
    val provideChatItemsMapperProvider get() = chatItemsMapperProvider!!
    val provideGlideRequestsProvider get() = glideRequests
    val provideUiContactsDataMapperProvider get() = uiContactsDataMapperProvider
    val reactionAuthorsMapper get() = reactionAuthorsMapperProvider!!
    val reactionsMapper get() = reactionsMapperProvider
    val requestAndSaveCompanySmsGroupsUseCase get() = requestAndSaveCompanySmsGroupsUseCaseImplProvider!!
    val searchOverChannelsAnalyticsHelper get() = searchOverChannelsAnalyticsHelperProvider
    val searchOverChannelsSections get() = searchOverChannelsSectionsProvider
    val smsSuitablePhonesFilter get() = smsSuitablePhonesFilterProvider!!
    val uiChatMapper get() = uiChatMapperProvider
    val uiContactsDataMapper get() = uiContactsDataMapperProvider
    val updatePpnUseCase get() = updatePPNUseCaseImplProvider!!
    val userAvatarRepository get() = userAvatarRepositoryProvider
    val voicemailRepositoryProvider get() = voicemailsRepositoryProvider!!
    val voicemailSettingsRepository get() = voicemailSettingsRepositoryProvider!!
    val voicemailsRepository get() = voicemailsRepositoryProvider!!

    /**
     * Bindings the screen components read from this component but that nothing here provides
     * yet. They stay null, so a factory handed one fails only when it first calls get().
     */
    @JvmField var chatHistoryStorage: Provider<*>? = null

    /**
     * Assignment order is dependency order. Each factory captures the Provider objects handed to
     * it when it is built, and reading a lateinit field before it is assigned throws
     * UninitializedPropertyAccessException. A provider must therefore be assigned above every line
     * that passes it on; moving a line above one of its inputs makes the component fail to
     * construct.
     */
    init {
      // Holds the Glide instance from ImageLoaderModule. With DoubleCheck, the first get() builds
      // it and every later get() returns that same object, so cacheCleaner, glideInitializer and
      // filePreviewInteractor share one instance.
      this.appStateRepository =
          doubleCheck(ImageLoaderModule_ProvideGlideFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      // Shared by cacheCleaner and imageDownloadProviders.
      this.emptyUriHolder =
          doubleCheck(ContactsLoaderModule_ProvideEmptyUriHolderFactory(contactsLoaderModule))
      // Needs the Glide instance and emptyUriHolder, so it comes after both.
      this.cacheCleaner =
          doubleCheck(ContactsLoaderModule_ProvideCacheCleanerFactory(contactsLoaderModule,
          this.appStateRepository, this.emptyUriHolder))
      // Holds FeatureFinder. featureManager, appComponentsRepository and chatFeaturesHelper all
      // receive this same provider.
      this.appConfigRepositoryProvider =
          doubleCheck(FeatureFinder_Factory.create())
      this.featureManager =
          doubleCheck(FeatureManager_Factory.create())
      this.featureJsonParser = doubleCheck(FeatureJsonParser_Factory.create())
      // Unscoped, so featureStorage and contactsMapperProvider each get their own FileStorage.
      // Each is memoized, so each asks only once.
      this.fileStorage = FileStorage_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.filesUtilProvider)
      // Needs featureJsonParser, fileStorage and the parent's account configuration.
      this.featureStorage =
          doubleCheck(FeatureTogglesModule_Companion_ProvideFeatureStorageFactory(this.featureJsonParser,
          this.fileStorage, UtilsModule_ProvideFeatureTogglesPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs),
          appComponentImpl.systemSettingsRepository))
      // Holds LicenseStorage, backed by fileStorage.
      this.contactsMapperProvider =
          doubleCheck(LicenseStorage_Factory(this.fileStorage))
      // Holds UserLicensesMapper.
      this.userLicensesMapper = doubleCheck(UserLicensesMapper_Factory.create())
      // Holds FeaturesRepository, built from featureManager, featureStorage, the parent's feature
      // toggles, license storage and the licenses mapper. Many interactors and use cases below
      // take this field.
      this.featureStorage2 =
          doubleCheck(FeaturesRepository_Factory(this.featureManager, this.featureStorage,
          appComponentImpl.userProfileApi, this.contactsMapperProvider,
          this.userLicensesMapper))
      // Holds AppComponentsRepository, using FeatureFinder.
      this.appComponentsRepository =
          doubleCheck(AppComponentsRepository_Factory(appComponentImpl.applicationContextProvider))
      this.featureTogglesInteractor =
          doubleCheck(FeatureTogglesInteractor_Factory(this.featureStorage2.asProvider(), this.appComponentsRepository.asProvider()))
      // A single database instance. The personal, favorites, primary-phone, AD and
      // conference-bridge DAOs, currentUserRepoDelegate and contactRepository all draw on it.
      this.contactsAppDatabase =
          doubleCheck(ContactsDaoModule_ProvideContactDatabaseAppDatabaseFactory(null, appComponentImpl.applicationContextProvider, Provider<IPhoneParser> { phoneParser.get() }))
      // Feeds phoneParser, the notifications mapper and normalizedNumbersInteractor.
      this.countryCodeRepository =
          doubleCheck(CountryCodeRepository_Factory(appComponentImpl.processedCountryCodePrefs,
          appComponentImpl.userConfigurationStorage as Provider<IUserConfigurationStorage>,
          appComponentImpl.userConfigurationStorage as Provider<ICountryCodeChangesProvider>))
      this.configurationsDataMapper =
          doubleCheck(ConfigurationsDataMapper_Factory.create())
      // Network change events for all networks.
      this.networkConnectionChangeEvents =
          doubleCheck(ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForAllNetworksFactory(conditionEventsProviderModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.networkUtilsProvider))
      // Holds IsSmsEnabledProvider, built on the network repository.
      this.chatInteractor2 =
          doubleCheck(IsSmsEnabledProvider_Factory(appComponentImpl.networkRepository as Provider<INetworkRepository>))
      // Holds DefaultUserAccountConfigurationRepository.
      this.userAccountConfigurationRepository =
          doubleCheck(Provider<DefaultUserAccountConfigurationRepository> { DefaultUserAccountConfigurationRepository(appComponentImpl.configurationApiProvider.get(),
          appComponentImpl.userConfigurationStorage.get()) })
      // Needs configurationsDataMapper, chatInteractor2 and userAccountConfigurationRepository, so those three are
      // assigned above it.
      this.configurationRepository =
          doubleCheck(ConfigurationRepository_Factory(
              appComponentImpl.configurationStorage,
              appComponentImpl.refreshTokenRepository,
              appComponentImpl.sipConfigurationGateway,
              this.configurationsDataMapper,
              appComponentImpl.provideAppConfigRepositoryProvider,
              doubleCheck(RepositoryModule_ProvidesConfigurationUpdateSchedulerFactory(RepositoryModule(), appComponentImpl.workManager, appComponentImpl.provideAppConfigRepositoryProvider)),
              appComponentImpl.userConfigurationStorage as Provider<IUserConfigurationStorage>,
              this.chatInteractor2,
              this.userAccountConfigurationRepository as Provider<UserAccountConfigurationRepository>
          ))
      // A single parser shared by the mobile, personal, AD and conference-bridge mappers and
      // delegates, contactRepository and several interactors. It needs countryCodeRepository and
      // configurationRepository, so both are assigned above it.
      this.phoneParser =
          doubleCheck(ContactsLoaderModule_ProvidePhoneParserFactory(contactsLoaderModule,
          this.countryCodeRepository as Provider<ICountryCodeRepository>))
      // The phone-book storage, mapper and mobile delegate all share one phoneParser.
      this.androidPhoneBookStorage =
          doubleCheck(AndroidPhoneBookStorage_Factory(appComponentImpl.applicationContextProvider,
          this.phoneParser))
      this.contactMobileMapper =
          doubleCheck(ContactMobileMapper_Factory(this.phoneParser))
      this.contactMobileRepoDelegate =
          doubleCheck(ContactMobileRepoDelegate_Factory(this.androidPhoneBookStorage.asProvider(),
          this.contactMobileMapper, this.phoneParser))
      // The DAO comes from the shared contactsAppDatabase.
      this.contactPersonalDao =
          doubleCheck(RepositoryModule_ProvideContactPersonalDaoFactory(this.contactsAppDatabase))
      this.contactPersonalDataSource =
          doubleCheck(ContactPersonalDataSource_Factory(this.contactPersonalDao))
      // Holds ContactGateway, built from the parent's base URLs and APIs. Every contact repo
      // delegate, callsRepository and callHistoryRepository receive it.
      this.callForwardingProvider =
          doubleCheck(ContactGateway_Factory(appComponentImpl.contactsStorageApi,
          appComponentImpl.rx2FavoritesApi,
          appComponentImpl.contactsVoiceApi,
          appComponentImpl.callSpamReportingApi,
          appComponentImpl.activeDirectoryContactsApi,
          appComponentImpl.huntGroupFlowApi))
      // Holds the favorites DAO from contactsAppDatabase.
      this.analyticsHelperProvider =
          doubleCheck(RepositoryModule_ProvideContactFavoritesDaoFactory(this.contactsAppDatabase))
      this.contactPrimaryPhoneDao =
          doubleCheck(RepositoryModule_ProvideContactPrimaryPhoneDaoFactory(this.contactsAppDatabase))
      this.contactFavoritesAndPPNsMapper =
          doubleCheck(ContactFavoritesAndPPNsMapper_Factory.create())
      // Holds ContactFavoritesAndPPNsDataSource. The personal, AD, conference-bridge and favorites
      // delegates all receive this same provider.
      this.chatProvider =
          doubleCheck(ContactFavoritesAndPPNsDataSource_Factory(this.analyticsHelperProvider,
          this.contactPrimaryPhoneDao, this.contactFavoritesAndPPNsMapper))
      // Holds ContactPersonalMapper.
      this.channelProvider2 =
          doubleCheck(ContactPersonalMapper_Factory(this.phoneParser))
      // Needs the data source, gateway, favorites data source and mapper above.
      this.contactPersonalRepoDelegate =
          doubleCheck(ContactPersonalRepoDelegate_Factory(this.contactPersonalDataSource,
          this.callForwardingProvider as Provider<IContactGateway>, this.chatProvider.asProvider(), this.channelProvider2,
          this.phoneParser))
      // The AD chain follows the same order as the personal one: DAO, then data source, then
      // mapper, then delegate.
      this.contactADDao =
          doubleCheck(RepositoryModule_ProvideContactADDaoFactory(this.contactsAppDatabase))
      this.contactADDataSource =
          doubleCheck(ContactADDataSource_Factory(this.contactADDao))
      // Holds ContactADMapper.
      this.analyticsHelper =
          doubleCheck(ContactADMapper_Factory(this.phoneParser))
      // Holds ContactADRepoDelegate.
      this.callProvider =
          doubleCheck(ContactADRepoDelegate_Factory(this.contactADDataSource.asProvider(),
          this.callForwardingProvider.asProvider(), this.chatProvider.asProvider(), this.analyticsHelper,
          this.phoneParser))
      // The conference-bridge chain follows the same DAO, data source, mapper, delegate order.
      this.contactConfBridgeDao =
          doubleCheck(RepositoryModule_ProvideContactConfBridgeDaoFactory(this.contactsAppDatabase))
      this.contactConfBridgeDataSource =
          doubleCheck(ContactConfBridgeDataSource_Factory(this.contactConfBridgeDao))
      this.contactConfBridgeMapper =
          doubleCheck(ContactConfBridgeMapper_Factory(this.phoneParser))
      this.contactConfBridgeRepoDelegate =
          doubleCheck(ContactConfBridgeRepoDelegate_Factory(this.contactConfBridgeDataSource,
          this.callForwardingProvider as Provider<IContactGateway>, this.chatProvider.asProvider(), this.contactConfBridgeMapper,
          this.phoneParser))
      // Takes the database directly, not a DAO, plus the gateway and the parent's session manager.
      this.currentUserRepoDelegate =
          doubleCheck(Provider { CurrentUserRepoDelegate(this.contactsAppDatabase.get(),
          this.callForwardingProvider.get(), appComponentImpl.sharedPrefs.get()) })
      // Memoized, so the writer, the favorites storage and mobileContactsSyncHelper share one
      // reader.
      this.androidPhoneBookReader =
          doubleCheck(AndroidPhoneBookReader_Factory(appComponentImpl.applicationContextProvider))
      this.androidPhoneBookWriter =
          doubleCheck(AndroidPhoneBookWriter_Factory(appComponentImpl.applicationContextProvider,
          this.androidPhoneBookReader))
      // Unscoped, so each get() builds a new storage. Here only the memoized
      // favoritesAndPPNsRepoDelegate receives it.
      this.androidPhoneBookFavoritesAndPPNsStorageFactory =
          AndroidPhoneBookFavoritesAndPPNsStorage_Factory(appComponentImpl.applicationContextProvider,
          this.androidPhoneBookReader, this.androidPhoneBookWriter)
      // Holds the favorites API, built from the gateway in callForwardingProvider.
      this.callsRepository =
          doubleCheck(RepositoryModule_ProvideFavoritesApiFactory(this.callForwardingProvider as Provider<IContactGateway>))
      // Receives the favorites data source, phone-book storage factory, favorites mapper,
      // favorites API and mobile mapper, so all five come first.
      this.favoritesAndPPNsRepoDelegate =
          doubleCheck(FavoritesAndPPNsRepoDelegate_Factory(this.chatProvider.asProvider(),
          this.androidPhoneBookFavoritesAndPPNsStorageFactory, this.contactFavoritesAndPPNsMapper,
          this.callsRepository, this.contactMobileMapper))
      // currentUserJidProvider and userProfileDataProvider are both built only from the network
      // repository.
      this.currentUserJidProvider =
          doubleCheck(CurrentUserJidProvider_Factory(appComponentImpl.networkRepository as Provider<INetworkRepository>))
      this.userProfileDataProvider =
          doubleCheck(UserProfileDataProvider_Factory(appComponentImpl.networkRepository as Provider<INetworkRepository>))
      // Needs every contact delegate plus the jid and profile providers, so it comes after all of
      // them. From here on it is an input to most interactors and use cases.
      this.contactRepository =
          doubleCheck(ContactRepository_Factory(this.contactsAppDatabase,
          this.contactMobileRepoDelegate, this.contactPersonalRepoDelegate,
          this.callProvider, this.contactConfBridgeRepoDelegate, this.currentUserRepoDelegate,
          this.favoritesAndPPNsRepoDelegate, appComponentImpl.globalStorageProvider,
          this.currentUserJidProvider, this.userProfileDataProvider))
      // Needs featureStorage2, contactRepository, configurationRepository and phoneParser.
      this.baseActivityInteractor =
          doubleCheck(BaseActivityInteractor_Factory(this.featureStorage2 as Provider<IFeaturesRepository>,
          appComponentImpl.networkRepositoryProvider as Provider<INetworkRepository>))
      this.refreshTokensInteractor =
          doubleCheck(RefreshTokensInteractor_Factory(appComponentImpl.workManagerProvider,
          appComponentImpl.tokenProvider, this.featureStorage2.asProvider()))
      // Holds the attachment extension. This, the two extensions below it and
      // imageModelLoaderFactory all feed glideInitializer.
      this.appConfigRepository =
          doubleCheck(ImageLoaderModule_ProvideAttachmentExtensionFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      // Holds the reply-attachment extension.
      this.messagingDispatcherManager =
          doubleCheck(ImageLoaderModule_ProvideReplyAttachmentExtensionFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      this.localPreviewExtension =
          doubleCheck(ImageLoaderModule_ProvideLocalPreviewExtensionFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      this.contactPhotoRepository = doubleCheck(Provider<ContactPhotoRepository> { ContactPhotoRepository(appComponentImpl.contactsAvatarApi.get()) })
      this.dbChatEntriesCursorMapper = doubleCheck(MessagingModule_ProvideDbChatEntriesCursorMapperFactory(messagingModule))
      this.dbChatChunksDataMapper = doubleCheck(MessagingModule_ProvideDbChatChunksDataMapperFactory(messagingModule))
      // Unscoped. dataManagerMessages is memoized, so it asks once.
      this.statusCleanerFactory = StatusCleaner_Factory(appComponentImpl.applicationContextProvider)
      // SubjectUpdateMapper is passed through an inline factory that no other provider can reach.
      // This provider feeds chat storage, attachments, the chat, mute, unread-sign, pin and draft
      // repositories, and notifications.
      this.dataManagerMessages =
          doubleCheck(MessagingModule_ProvideDataManagerMessagesFactory(messagingModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.globalStorageProvider,
          appComponentImpl.appConfigRepositoryProvider, this.dbChatEntriesCursorMapper,
          SubjectUpdateMapper_Factory.create(),
          this.statusCleanerFactory))
      // Holds LocalFilesRepository.
      this.chatStorage =
          doubleCheck(LocalFilesRepository_Factory(appComponentImpl.applicationContextProvider,
          this.dataManagerMessages))
      // Feeds AttachmentsRepository.
      this.rxCasGatewayServiceBinderProxy =
          doubleCheck(RepositoryModule_ProvideRxCasGatewayServiceBinderProxyFactory(appComponentImpl.applicationContextProvider))
      // Holds the files data mapper.
      this.contextProvider = doubleCheck(MessagingModule_ProvideFilesDataMapperFactory(messagingModule,
          appComponentImpl.applicationContextProvider))
      // Holds MimeTypeMapper. It is shared by the attachments mapper, XmppDomainMapper and
      // filePreviewInteractor.
      this.logoutHelperProvider = doubleCheck(MimeTypeMapper_Factory.create())
      this.attachmentsMapper =
          doubleCheck(AttachmentsMapper_Factory(this.logoutHelperProvider))
      // Holds AttachmentsRepository. Draft use cases and attachmentValidator take it as well.
      this.analyticsHelperProvider2 =
          doubleCheck(Provider { AttachmentsRepository(this.rxCasGatewayServiceBinderProxy.get(),
          this.contextProvider.get(), appComponentImpl.filesUtilProvider.get(), this.dataManagerMessages.get(),
          this.attachmentsMapper.get(), appComponentImpl.time.get()) })
      // Needs contactPhotoRepository, emptyUriHolder, chatStorage and the attachments repository,
      // so it comes after all four.
      this.imageDownloadProviders =
          doubleCheck(ImageLoaderModule_ProvideImageDownloadProvidersFactory(imageLoaderModule,
          this.contactPhotoRepository.asProvider(), this.emptyUriHolder, this.chatStorage.asProvider(),
          this.analyticsHelperProvider2.asProvider(),
          doubleCheck(RepositoryModule_ProvideLogoRepositoryFactory(doubleCheck(RestApiModule_ProvideAdditionalLogoApiFactory(
          RestApiModule(), appComponentImpl.apiBaseUrl, appComponentImpl.apiTokenAuthenticationInterceptor,
          appComponentImpl.restApiServiceGenerator))))))
      this.imageModelLoaderFactory =
          doubleCheck(ImageLoaderModule_ProvideImageModelLoaderFactoryFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider, this.imageDownloadProviders))
      // Needs the three extensions, imageModelLoaderFactory and the Glide instance.
      this.glideInitializer =
          doubleCheck(ImageLoaderModule_ProvideGlideInitializerFactory(imageLoaderModule,
          this.appConfigRepository, this.messagingDispatcherManager, this.localPreviewExtension,
          this.imageModelLoaderFactory,
          doubleCheck(ImageLoaderModule_ProvideDrawableModelLoaderFactoryFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider,
          ThemeModule_ProvideAndroidThemeMapperFactory(ThemeModule(), appComponentImpl.applicationContextProvider),
          appComponentImpl.themeRepository)),
          ImageLoaderModule_ProvideBitmapModelLoaderFactoryFactory(), this.appStateRepository))
      // Shared by nativeCallsService and softphoneDispatcher.
      this.nativeCallsRepository =
          doubleCheck(NativeCallsRepository_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider))
      // Holds the native calls service factory.
      this.nativeCallsService =
          doubleCheck(SoftphoneModule_ProvideNativeCallsServiceFactoryFactory(softphoneModule,
          this.nativeCallsRepository as Provider<INativeCallsRepository>))
      // Holds CallsDataMapper. Notifications, softphoneInteractor and softphoneDispatcher take it.
      this.callingPreferences =
          doubleCheck(CallsDataMapper_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider, this.nativeCallsRepository))
      // Holds the softphone state manager.
      this.deepLinkProvider =
          doubleCheck(SoftphoneModule_ProvideSoftphoneStateManagerFactory(
              softphoneModule,
              appComponentImpl.provideContextProvider,
              appComponentImpl.networkRepository as Provider<INetworkRepository>,
              appComponentImpl.provideAppStateRepositoryProvider,
              appComponentImpl.provideAppConfigRepositoryProvider
          ))
      // One cache shared by NotificationsRepository, chatsHistoryPersister and
      // chatRecentRequestsManager.
      this.interactingChatsCache =
          doubleCheck(InteractingChatsCache_Factory.create())
      // Holds NotificationsDataMapper.
      this.logoutProvider =
          doubleCheck(NotificationsDataMapper_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider))
      // Shared by the notifications mapper and filePreviewInteractor.
      this.glideRequests =
          doubleCheck(ImageLoaderModule_ProvideGlideRequestsFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      // Holds UiChatContactsMapper.
      this.chatDisplayOptions =
          doubleCheck(UiChatContactsMapper_Factory(appComponentImpl.applicationContextProvider))
      // Holds NotificationsRepository. The NotificationsMapper and call-forwarding-mapper
      // factories are built inline and never stored, so no other provider can reach them, and each
      // get() on them builds a new object.
      this.contactsProvider =
          doubleCheck(RepositoryModule_ProvideNotificationsRepositoryFactory(RepositoryModule(), appComponentImpl.applicationContextProvider,
          NotificationsMapper_Factory(appComponentImpl.applicationContextProvider, this.logoutProvider,
          SipManagerModule_ProvideCallForwardingMapperFactory(sipManagerModule)),
          UtilsModule_ProvideNotificationManagerWrapperFactory(UtilsModule(),
              UtilsModule_ProvideNotificationManagerFactory(UtilsModule(), appComponentImpl.provideContextProvider))))
      // Unscoped, so softphoneInteractor and callAnalyticsRepository do not share one
      // SipAnalyticsHelper through DoubleCheck.
      this.sipAnalyticsHelperFactory = SipAnalyticsHelper_Factory(appComponentImpl.analyticsProvider,
          appComponentImpl.analyticsParametersStorageProvider)
      // Holds the FireFlow repository. Its stats mapper comes from an inline factory.
      this.callStatsProvider =
          doubleCheck(RepositoryModule_ProvideFireFlowRepositoryFactory(appComponentImpl.gson,
          appComponentImpl.cleanOkHttpClientBuilderFactory,
          appComponentImpl.httpLoggingInterceptor,
          appComponentImpl.fireFlowApi,
          appComponentImpl.voiceV2Api,
          FireFlowStatsMapper_Factory.create()))
      // Holds the SIP statistics timer provider.
      this.analyticsStorageProvider =
          doubleCheck(SipManagerModule_ProvideSipStatisticsTimerProviderFactory(sipManagerModule))
      // The CPU sampler comes from an inline factory, so each get() on it builds a new sampler.
      this.cpuRepository =
          doubleCheck(SipManagerModule_ProvideCpuRepositoryFactory(sipManagerModule,
          CpuUsageSampler_Factory.create(), this.analyticsStorageProvider))
      // Holds MicRepository.
      this.callStatsStorage =
          doubleCheck(Provider { MicRepository(appComponentImpl.micLevelSourceProvider.get()) })
      // Needs the FireFlow repository, CPU repository and mic repository above.
      this.callAnalyticsHelper =
          doubleCheck(SipManagerModule_ProvideCallAnalyticsHelperFactory(sipManagerModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.remoteConfigProvider,
          this.callStatsProvider, appComponentImpl.provideAppStateRepositoryProvider,
          appComponentImpl.appConfigRepositoryProvider, appComponentImpl.batteryRepository,
          appComponentImpl.networkRepositoryProvider, this.cpuRepository, this.callStatsStorage))
      // Must come after contactRepository, configurationRepository, callingPreferences,
      // deepLinkProvider, contactsProvider and callAnalyticsHelper.
      this.softphoneInteractor =
          doubleCheck(SoftphoneModule_ProvideSoftphoneInteractorFactory(softphoneModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.globalStorageProvider,
          this.contactRepository.asProvider(), this.configurationRepository.asProvider(), this.callingPreferences,
          appComponentImpl.provideAccountRepositoryProvider,
          this.deepLinkProvider,
          appComponentImpl.providesUserSessionManagerProvider,
          this.contactsProvider as Provider<INotificationsRepository>,
          appComponentImpl.appConfigRepositoryProvider,
          this.sipAnalyticsHelperFactory, this.callAnalyticsHelper,
          appComponentImpl.provideAppStateRepositoryProvider, appComponentImpl.workManagerProvider,
          appComponentImpl.networkRepositoryProvider as Provider<INetworkRepository>, Provider<IRejectedCallsRepository> { rejectedCallsRepositoryProvider.get() },
          doubleCheck(SoftphoneModule_ProvideNetworkEventsLoggerFactory(softphoneModule,
          appComponentImpl.applicationContextProvider,
          NetworkRepository_Factory(appComponentImpl.connectivityManager), this.deepLinkProvider,
          appComponentImpl.provideAppStateRepositoryProvider))))
      // Feeds callRatingInteractor.
      this.callAnalyticsRepository =
          doubleCheck(Provider<CallAnalyticsRepository> {
            // CallAnalyticsRepository_Factory carries no providers, so the binding is built here
            // in the constructor's order.
            CallAnalyticsRepository(appComponentImpl.voiceV2Api.get(), appComponentImpl.sharedPrefs.get(),
                appComponentImpl.sipAnalyticsMapper.get(), sipAnalyticsHelperFactory.get(),
                appComponentImpl.workManager.get())
          })
      this.callRatingInteractor =
          doubleCheck(CallRatingInteractor_Factory(appComponentImpl.globalStorageProvider,
          appComponentImpl.time,
          appComponentImpl.provideAppConfigRepositoryProvider, this.callAnalyticsRepository as Provider<ICallAnalyticsRepository>))
      // The AppStateRepository here comes from an inline factory, so this helper gets an instance
      // not reachable through any field.
      this.wakeLockAnalyticsHelper =
          doubleCheck(WakeLockAnalyticsHelper_Factory(appComponentImpl.analyticsProvider,
          AppStateRepository_Factory.create().asProvider()))
      this.incomingCallWaiter =
          doubleCheck(SoftphoneModule_ProvideIncomingCallWaiterFactory(softphoneModule))
      this.callLogDataMapper = doubleCheck(CallLogDataMapper_Factory.create())
      // Unscoped. callHistoryRepository is memoized, so it asks once.
      this.callHistoryStorage = CallHistoryStorage_Factory(appComponentImpl.sharedPrefs)
      this.callDatabase =
          doubleCheck(RepositoryModule_ProvideCallDatabaseFactory(appComponentImpl.applicationContextProvider))
      this.dataManagerCalls =
          doubleCheck(DataManagerCalls_Factory(appComponentImpl.applicationContextProvider))
      // Takes the gateway held in callForwardingProvider.
      this.callHistoryRepository =
          doubleCheck(Provider { CallHistoryRepository(this.callForwardingProvider.get(),
          this.callLogDataMapper.get(), this.callHistoryStorage.get(), this.callDatabase.get(),
          this.dataManagerCalls.get(), appComponentImpl.provideAppConfigRepositoryProvider.get()) })
      this.silentModeEventTimesCalculator =
          doubleCheck(SilentModeEventTimesCalculator_Factory.create())
      // Consumers take silentModeRepository2, which is built from this provider.
      this.silentModeRepository =
          doubleCheck(RepositoryModule_ProvideSilentModeRepositoryFactory(appComponentImpl.silentModeStorageProvider,
          appComponentImpl.silentModeApi,
          this.silentModeEventTimesCalculator, appComponentImpl.timeZoneWrapper as Provider<ITimeZoneWrapper>))
      this.silentModeRepository2 =
          doubleCheck(RepositoryModule_ProvideISilentModeRepositoryFactory(this.silentModeRepository))
      this.missedCallsWaiter =
          doubleCheck(SoftphoneModule_ProvideMissedCallsWaiterFactory(softphoneModule))
      // Needs callHistoryRepository, the rejected calls repository, contactsProvider and
      // silentModeRepository2.
      this.missedCallNotificationsProcessor =
          doubleCheck(MissedCallNotificationsProcessor_Factory(this.callHistoryRepository as Provider<ICallHistoryRepository>,
          Provider<IRejectedCallsRepository> { rejectedCallsRepositoryProvider.get() },
          this.contactsProvider as Provider<INotificationsRepository>,
          this.silentModeRepository2))
      // Must follow softphoneInteractor, contactsProvider, callRatingInteractor,
      // wakeLockAnalyticsHelper, incomingCallWaiter and missedCallNotificationsProcessor.
      this.softphoneDispatcher =
          doubleCheck(SoftphoneModule_ProvideSoftphoneDispatcherFactory(softphoneModule,
          appComponentImpl.applicationContextProvider, this.softphoneInteractor,
          this.contactsProvider as Provider<INotificationsRepository>,
          this.callingPreferences, Provider<ICallQualityFeedbackInteractor> { callQualityFeedbackInteractorProvider.get() },
          appComponentImpl.provideAppStateRepositoryProvider))
      this.softphoneController =
          doubleCheck(SoftphoneModule_ProvideSoftphoneControllerFactory(softphoneModule,
          this.softphoneDispatcher))
      this.xmppLibPresenceDataMapper =
          doubleCheck(MessagingModule_ProvideXmppLibPresenceDataMapperFactory(messagingModule))
      this.xmppLibChatStateDataMapper =
          doubleCheck(MessagingModule_ProvideXmppLibChatStateDataMapperFactory(messagingModule))
      this.xmppStanzaMapper = doubleCheck(XmppStanzaMapper_Factory.create())
      // Unscoped, so dbMessageDataMapper, deviceStorage and conversationsStorage each get a
      // separate DeltaMapper.
      this.deltaMapper = DeltaMapper_Factory()
      this.dbMessageDataMapper =
          doubleCheck(MessagingModule_ProvideDbMessageDataMapperFactory(messagingModule,
          this.deltaMapper))
      // Holds XmppDomainMapper.
      this.deviceStorage =
          doubleCheck(XmppDomainMapper_Factory(this.logoutHelperProvider,
          this.deltaMapper, this.dbMessageDataMapper))
      // Holds XmppMessageExtensionMapper. xmppEntityMapper and conversationsStorage share it.
      this.pushStorage =
          doubleCheck(XmppMessageExtensionMapper_Factory.create())
      this.xmppEntityMapper = doubleCheck(XmppEntityMapper_Factory(this.pushStorage as Provider<IXmppMessageExtensionMapper>))
      // Holds XmppLibMessageDataMapper. The wrappers and chat repositories below take it.
      this.conversationsStorage =
          doubleCheck(XmppLibMessageDataMapper_Factory(this.xmppStanzaMapper.asProvider(),
          this.deviceStorage.asProvider(), this.pushStorage.asProvider(), this.xmppEntityMapper.asProvider(), this.deltaMapper))
      this.bunchHistoryRequestWrapper =
          doubleCheck(MessagingModule_ProvideBunchHistoryRequestWrapperFactory(messagingModule))
      this.xmppIPSMapper = doubleCheck(XmppIPSMapper_Factory(this.xmppEntityMapper as Provider<IXmppEntityMapper>))
      // Shared by historySupplier, messageSender and xmppLibWrapper.
      this.serverTimeManager =
          doubleCheck(MessagingModule_ProvideServerTimeManagerFactory(messagingModule))
      this.historySupplier =
          doubleCheck(MessagingModule_ProvideHistorySupplierFactory(messagingModule,
          this.bunchHistoryRequestWrapper, this.xmppIPSMapper as Provider<IXmppIPSMapper>, this.serverTimeManager))
      // Unscoped, so connectionStorage, messageSender and xmppLibWrapper are each handed a factory
      // that builds its own XmppAnalyticsHelper.
      this.xmppAnalyticsHelper =
          XmppAnalyticsHelper_Factory(appComponentImpl.analyticsProvider)
      // Holds the XMPP connection factory.
      this.connectionStorage =
          doubleCheck(MessagingModule_ProvideXmppConnectionFactoryFactory(messagingModule,
          appComponentImpl.globalStorageProvider, appComponentImpl.systemSettingsRepository,
          this.xmppAnalyticsHelper, appComponentImpl.provideAppConfigRepositoryProvider))
      this.xmppExceptionDataMapper = doubleCheck(MessagingModule_ProvideXmppExceptionDataMapperFactory(messagingModule))
      // Takes the parent's domain storage factory directly.
      this.messageSender =
          doubleCheck(MessagingModule_ProvideMessageSenderFactory(messagingModule,
          appComponentImpl.ipsDomainStorageFactory, this.conversationsStorage,
          this.xmppExceptionDataMapper, this.xmppAnalyticsHelper, this.serverTimeManager))
      // One connection holder per user; the connection provider and guard read it.
      val xmppConnectionHolder = doubleCheck(MessagingModule_ProvideIXmppConnectionHolderFactory())
      this.xmppConnectionProvider =
          doubleCheck(MessagingModule_ProvideIXmppConnectionProviderFactory(messagingModule, xmppConnectionHolder))
      val xmppConnectionGuard =
          doubleCheck(MessagingModule_ProvideXmppConnectionGuardFactory(messagingModule, this.xmppConnectionProvider))
      // Needs connectionStorage and messageSender, so both are assigned above it.
      this.xmppLibWrapper =
          doubleCheck(MessagingModule_ProvideXmppLibWrapperFactory(messagingModule,
          this.xmppLibPresenceDataMapper, this.conversationsStorage,
          this.xmppLibChatStateDataMapper, appComponentImpl.ipsDomainStorageFactory as Provider<IIpsDomainStorage>,
          this.historySupplier, this.serverTimeManager, this.xmppAnalyticsHelper,
          this.connectionStorage, this.messageSender, xmppConnectionHolder, xmppConnectionGuard,
          this.xmppExceptionDataMapper))
      // Takes xmppLibWrapper itself, so it must follow it.
      this.mucXmppLibWrapper =
          doubleCheck(MessagingModule_ProvideMucXmppLibWrapperFactory(messagingModule,
          this.xmppLibWrapper, this.conversationsStorage, this.xmppLibChatStateDataMapper,
          XmppChatTypeMapper_Factory.create(), this.messageSender, xmppConnectionGuard,
          this.xmppConnectionProvider))
      this.chatStatusDataMapper =
          doubleCheck(MessagingModule_ProvideChatStatusDataMapperFactory(messagingModule))
      this.xmppConfigurationHolder =
          doubleCheck(MessagingModule_ProvideXmppConfigurationHolderFactory(messagingModule,
          appComponentImpl.globalStorageProvider))
      this.multiUserChatRepository =
          doubleCheck(MessagingModule_ProvideMultiUserChatRepositoryFactory(messagingModule,
          this.mucXmppLibWrapper, this.conversationsStorage, this.chatStatusDataMapper,
          this.xmppConfigurationHolder))
      this.presenceStatusConverter = doubleCheck(MessagingModule_ProvidePresenceStatusConverterFactory(messagingModule))
      this.presenceStatusDataMapper =
          doubleCheck(MessagingModule_ProvidePresenceStatusDataMapperFactory(messagingModule,
          this.presenceStatusConverter))
      // Holds the XMPP scheduler, used by singleUserChatRepository.
      this.analyticsStorage = doubleCheck(MessagingModule_ProvideXmppSchedulerFactory(messagingModule))
      this.singleUserChatRepository =
          doubleCheck(MessagingModule_ProvideSingleUserChatRepositoryFactory(messagingModule,
          this.xmppLibWrapper, this.presenceStatusDataMapper, this.chatStatusDataMapper,
          this.conversationsStorage, this.analyticsStorage, this.xmppConfigurationHolder,
          appComponentImpl.appConfigRepositoryProvider))
      // Needs both the multi-user and single-user chat repositories.
      this.messagingRepositoryImpl =
          doubleCheck(MessagingModule_ProvideMessagingRepositoryImplFactory(messagingModule,
          appComponentImpl.networkRepositoryProvider as Provider<INetworkRepository>, this.multiUserChatRepository,
          this.singleUserChatRepository, this.dbMessageDataMapper,
          appComponentImpl.ipsDomainStorageFactory))
      // Most consumers take this field. messagingEventsSupplier takes messagingRepositoryImpl
      // directly.
      this.contactsDataSource =
          doubleCheck(MessagingModule_ProvideMessagingRepositoryFactory(messagingModule,
          this.messagingRepositoryImpl))
      // Holds the chat repository. Many chat use cases below take this field.
      this.addContactsToChatUseCase =
          doubleCheck(MessagingModule_ProvideChatRepositoryFactory(messagingModule,
          this.dataManagerMessages,
          DaoModule_ProvideAppDatabaseFactory(null, appComponentImpl.applicationContextProvider),
          this.dbMessageDataMapper))
      this.chatMuteStatusRepository =
          doubleCheck(MessagingModule_ProvideChatMuteStatusRepositoryFactory(messagingModule,
          this.dataManagerMessages))
      // Holds MuteStatusProvider.
      this.getUserMessagingStateUseCase =
          doubleCheck(MuteStatusProvider_Factory(this.chatMuteStatusRepository))
      // Holds the mark-as-unread sign repository.
      this.isSmsConfiguredUseCase =
          doubleCheck(MessagingModule_ProvideChatMarkAsUnreadSignRepositoryFactory(messagingModule, this.dataManagerMessages))
      // Holds ChatsMarkAsUnreadSignsProvider.
      this.chatMessagesStorage =
          doubleCheck(ChatsMarkAsUnreadSignsProvider_Factory(this.isSmsConfiguredUseCase))
      // Holds ChatModelsDataMapper.
      this.chatMessagesStore =
          doubleCheck(ChatModelsDataMapper_Factory())
      this.chatPinStatusRepository =
          doubleCheck(ChatPinStatusRepository_Factory(this.dataManagerMessages,
          appComponentImpl.time))
      // Holds ChatDraftMapper.
      this.chatMessageDraftRepository =
          doubleCheck(ChatDraftMapper_Factory(this.dbMessageDataMapper))
      // Holds the chat message draft repository. The draft use cases and chatEventsProcessor take
      // it.
      this.softphoneCallsStorage =
          doubleCheck(MessagingModule_ProvideChatMessageDraftRepositoryFactory(messagingModule,
          this.dataManagerMessages, this.chatMessageDraftRepository))
      this.getChatMessageDraftUseCase =
          doubleCheck(GetChatMessageDraftUseCaseImpl_Factory(this.softphoneCallsStorage,
          this.analyticsHelperProvider2.asProvider(), this.contactRepository.asProvider()))
      this.updateChatMentionTimeUseCase =
          doubleCheck(UpdateChatMentionTimeUseCaseImpl_Factory(this.contactRepository.asProvider(),
          this.addContactsToChatUseCase))
      // Needs the pin, draft and mention-time providers above, so it comes after them.
      this.chatEventsProcessor =
          doubleCheck(ChatEventsProcessor_Factory(
              this.contactsDataSource,
              this.addContactsToChatUseCase,
              this.contactRepository as Provider<IContactRepository>,
              this.chatMuteStatusRepository,
              this.isSmsConfiguredUseCase,
              this.chatPinStatusRepository as Provider<IChatPinStatusProvider>,
              this.softphoneCallsStorage,
              this.getChatMessageDraftUseCase as Provider<GetChatMessageDraftUseCase>,
              this.interactingChatsCache as Provider<IInteractingChatsCache>
          ))
      this.chatsHistoryPersister =
          doubleCheck(ChatsHistoryPersister_Factory(this.addContactsToChatUseCase,
          this.contactsDataSource, this.contactRepository, this.chatMuteStatusRepository,
          this.isSmsConfiguredUseCase, this.interactingChatsCache))
      this.observeXmppAuthenticationChangesUseCase =
          doubleCheck(ObserveXmppAuthenticationChangesUseCaseImpl_Factory(this.contactsDataSource))
      this.getAllChatMessageDraftsUseCase =
          doubleCheck(GetAllChatMessageDraftsUseCaseImpl_Factory(this.softphoneCallsStorage,
          this.analyticsHelperProvider2.asProvider(), this.contactRepository.asProvider()))
      this.chatFeaturesHelper =
          doubleCheck(ChatFeaturesHelper_Factory(appComponentImpl.provideGlobalStorageProvider))
      // Needs chatEventsProcessor, chatsHistoryPersister and the draft and authentication use
      // cases, so it comes after all of them.
      this.chatRecentRequestsManager =
          doubleCheck(RecentRequestsManager_Factory(
              this.contactsDataSource,
              this.addContactsToChatUseCase,
              this.contactRepository as Provider<IContactRepository>,
              this.getUserMessagingStateUseCase,
              this.chatMessagesStorage,
              this.chatEventsProcessor as Provider<IChatEventsProcessor>,
              this.chatsHistoryPersister as Provider<IChatsHistoryPersister>,
              this.observeXmppAuthenticationChangesUseCase as Provider<ObserveXmppAuthenticationChangesUseCase>,
              this.getAllChatMessageDraftsUseCase as Provider<GetAllChatMessageDraftsUseCase>,
              UtilsModule_ProvideChatHistoryTimestampsPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs)
          ))
      this.normalizedNumbersInteractor =
          doubleCheck(ContactsLoaderModule_ProvideNormalizedNumbersInteractorFactory(contactsLoaderModule,
          appComponentImpl.applicationContextProvider, this.countryCodeRepository as Provider<ICountryCodeRepository>))
      this.messagingEventsSupplier =
          doubleCheck(MessagingModule_ProvideMessagingEventsSupplierFactory(messagingModule,
          this.messagingRepositoryImpl))
      this.presenceSettingsStorage =
          doubleCheck(MessagingModule_ProvidePresenceSettingsStorageFactory(
              messagingModule,
              appComponentImpl.sharedPrefs
          ))
      this.presenceRepository =
          doubleCheck(MessagingModule_ProvidePresenceRepositoryFactory(messagingModule,
          this.presenceSettingsStorage))
      this.notificationContentFactory = doubleCheck(ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory.create())
      this.getSingleContactByJidUseCase =
          doubleCheck(GetSingleContactByJidUseCaseImpl_Factory(this.contactRepository.asProvider(),
          this.phoneParser))
      // Needs getSingleContactByJidUseCase and notificationContentFactory, both assigned just
      // above.
      this.showMessageNotificationUseCase =
          doubleCheck(ShowMessageNotificationUseCaseImpl_Factory(appComponentImpl.provideContextProvider, this.contactRepository,
          this.addContactsToChatUseCase, this.featureStorage2, Provider<IMessageNotificationsRepository> { messageNotificationsRepositoryProvider.get() },
          this.notificationContentFactory, this.getSingleContactByJidUseCase))
      // Needs showMessageNotificationUseCase and silentModeRepository2, among many others.
      this.messagingInteractor =
          doubleCheck(MessagingModule_ProvideMessagingInteractorFactory(messagingModule,
          this.configurationRepository as Provider<IConfigurationRepository>, this.contactsDataSource, this.messagingEventsSupplier,
          this.presenceRepository, this.addContactsToChatUseCase,
          Provider<IChatChunksRepositoryProxy> { chatChunksRepositoryProxyProvider.get() },
          Provider<IMessageNotificationsRepository> { messageNotificationsRepositoryProvider.get() },
          this.contactRepository as Provider<IContactRepository>, appComponentImpl.accountRepositoryInterface,
          appComponentImpl.systemSettingsRepository, this.silentModeRepository2,
          this.chatMuteStatusRepository, this.isSmsConfiguredUseCase, appComponentImpl.provideAppConfigRepositoryProvider,
          this.dbMessageDataMapper,
          this.showMessageNotificationUseCase as Provider<ShowMessageNotificationUseCase>,
          this.getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>,
          Provider<ProcessChatDeletedEventUseCase> { processChatDeletedEventUseCaseProvider.get() },
          appComponentImpl.workManagerProvider))
      this.messagesService =
          doubleCheck(MessagingModule_ProvidesMessagingServiceFactory(
              messagingModule,
              appComponentImpl.provideContextProvider,
              appComponentImpl.networkRepository as Provider<INetworkRepository>,
              this.messagingInteractor as Provider<IMessagingDispatcherInteractor>
          ))
      // Built from the same softphoneDispatcher provider as softphoneController, so both wrap one
      // dispatcher instance.
      this.softphoneService =
          doubleCheck(SoftphoneModule_ProvideSoftphoneServiceFactory(softphoneModule,
          this.softphoneDispatcher))
      this.callContactsInteractor =
          doubleCheck(ContactsLoaderModule_ProvideCallContactsInteractorFactory(contactsLoaderModule,
          this.contactRepository.asProvider(), this.phoneParser))
      // SyncAnalyticsHelper is built inline and is not reachable through any field.
      this.syncAdapterInteractor =
          doubleCheck(SyncAdapterInteractor_Factory(appComponentImpl.globalStorageProvider,
          appComponentImpl.provideAccountRepositoryProvider, appComponentImpl.accountInfoRepository,
          this.contactRepository.asProvider(), SyncAnalyticsHelper_Factory(appComponentImpl.analyticsProvider),
          appComponentImpl.provideAppStateRepositoryProvider))
      this.privateContactsDataTypesMapper =
          doubleCheck(PrivateContactsDataTypesMapper_Factory.create())
      this.privateContactsDataMapper =
          doubleCheck(PrivateContactsDataMapper_Factory(this.privateContactsDataTypesMapper))
      this.contactsStorage =
          doubleCheck(ContactsStorage_Factory(appComponentImpl.contactsSourceApi,
          appComponentImpl.contactsStorageApi, this.privateContactsDataMapper))
      // Holds the mobile contacts storage, built over contactsStorage.
      this.mobileContactsStorage =
          doubleCheck(MobileContactsModule_ProvideMobileContactsStorageFactory(mobileContactsModule,
          this.contactsStorage))
      this.mobileContactsSyncHelper =
          doubleCheck(MobileContactsSyncHelper_Factory(appComponentImpl.applicationContextProvider,
          this.androidPhoneBookReader, this.androidPhoneBookWriter))
      // Both the sync repository and the status repository below are built from this one memoized
      // impl.
      this.mobileContactsSyncRepositoryImpl =
          doubleCheck(MobileContactsModule_ProvideMobileContactsSyncRepositoryImplFactory(mobileContactsModule,
          appComponentImpl.mobileContactsSyncDetailsStorage, this.contactsStorage.asProvider(),
          this.mobileContactsStorage, this.mobileContactsSyncHelper.asProvider()))
      this.mobileContactsSyncRepository =
          doubleCheck(MobileContactsModule_ProvideMobileContactsSyncRepositoryFactory(mobileContactsModule,
          this.mobileContactsSyncRepositoryImpl))
      this.mobileContactsStatusRepository =
          doubleCheck(MobileContactsModule_ProvideMobileContactsStatusRepositoryFactory(mobileContactsModule,
          this.mobileContactsSyncRepositoryImpl))
      this.mobileContactsSyncInteractor =
          doubleCheck(MobileContactsModule_ProvideMobileContactsSyncInteractorFactory(
              mobileContactsModule,
              appComponentImpl.provideContextProvider,
              this.mobileContactsSyncRepository,
              this.mobileContactsStatusRepository,
              appComponentImpl.accountRepositoryInterface,
              appComponentImpl.accountInfoRepository,
              appComponentImpl.permissionsManager,
              appComponentImpl.mobileContactsSyncManager,
              this.contactRepository as Provider<IContactRepository>
          ))
      this.observePresenceUseCase =
          doubleCheck(ObservePresenceUseCaseImpl_Factory(this.presenceRepository,
          this.contactsDataSource))
      // Needs the presence repository, messaging repository and authentication-changes use case.
      this.requestForPresenceUseCase =
          doubleCheck(RequestForPresenceUseCaseImpl_Factory(this.presenceRepository,
          this.contactsDataSource, this.observeXmppAuthenticationChangesUseCase.asProvider()))
      this.isCurrentUserJidUseCase =
          doubleCheck(IsCurrentUserJidUseCaseImpl_Factory(this.contactRepository.asProvider()))
      this.presenceInteractor =
          doubleCheck(MessagingModule_ProvidePresenceInteractorFactory(messagingModule,
          this.contactRepository.asProvider(), this.observePresenceUseCase.asProvider(), this.contactsDataSource,
          this.isCurrentUserJidUseCase.asProvider()))
      this.uiPresenceDataMapper =
          doubleCheck(MessagingModule_ProvideUiPresenceDataMapperFactory(messagingModule))
      this.diskCache =
          doubleCheck(MessagingModule_ProvideDiskCacheFactory(messagingModule,
          appComponentImpl.applicationContextProvider))
      // Reuses the shared MIME mapper, glideRequests and the Glide instance.
      this.filePreviewInteractor =
          doubleCheck(MessagingModule_ProvideFilePreviewInteractorFactory(messagingModule,
          this.logoutHelperProvider, this.diskCache, this.glideRequests as Provider<RequestManager>,
          this.appStateRepository))
      this.attachmentUtils2 = doubleCheck(AttachmentUtils_Factory.create())
      this.messageStatusMapper = doubleCheck(MessageStatusMapper_Factory.create())
      this.attachmentValidator =
          doubleCheck(Provider { AttachmentValidator(this.analyticsHelperProvider2.get(),
          this.chatStorage.get(), appComponentImpl.filesUtilProvider.get()) })
      this.getOrCreateChatFactory =
          doubleCheck(GetOrCreateChatUseCaseImpl_ChatFactory_Factory.create())
      // Holds GetOrCreateChatUseCaseImpl. The request and SMS-group use cases below take it.
      this.chatMessagesStorage2 =
          doubleCheck(GetOrCreateChatUseCaseImpl_Factory(this.contactsDataSource,
          this.addContactsToChatUseCase, this.getOrCreateChatFactory,
          this.getSingleContactByJidUseCase.asProvider(), this.contactRepository.asProvider()))
      this.getOrCreateOrRequestChatUseCase =
          doubleCheck(GetOrCreateOrRequestChatUseCaseImpl_Factory(this.contactsDataSource,
          this.addContactsToChatUseCase, this.chatMessagesStorage2.asProvider(),
          appComponentImpl.time,
          this.observeXmppAuthenticationChangesUseCase.asProvider()))
      // Holds AddContactsToChatUseCaseImpl.
      this.addContactsToChatUseCase2 =
          doubleCheck(AddContactsToChatUseCaseImpl_Factory(this.contactRepository.asProvider(),
          this.getSingleContactByJidUseCase.asProvider()))
      // The SMS chain runs in this order: configured, then user messaging state, then enabled.
      this.isSmsConfiguredUseCase2 =
          doubleCheck(IsSmsConfiguredUseCaseImpl_Factory(this.configurationRepository.asProvider(),
          this.contactsDataSource))
      this.getUserMessagingStateUseCase2 =
          doubleCheck(GetUserMessagingStateUseCaseImpl_Factory(this.isSmsConfiguredUseCase2.asProvider(),
          this.featureStorage2.asProvider(), this.chatFeaturesHelper, this.contactRepository.asProvider()))
      this.isSmsEnabledUseCase =
          doubleCheck(IsSmsEnabledUseCaseImpl_Factory(this.getUserMessagingStateUseCase2.asProvider()))
      this.observeCompanySmsGroupRemovedUseCase =
          doubleCheck(ObserveCompanySmsGroupRemovedUseCaseImpl_Factory(this.contactsDataSource,
          this.chatMessagesStorage2.asProvider()))
      this.setMuteChatUseCase =
          doubleCheck(SetMuteChatUseCaseImpl_Factory(this.chatMuteStatusRepository,
          this.contactsDataSource))
      this.setMarkAsUnreadSignUseCase =
          doubleCheck(SetMarkAsUnreadSignUseCaseImpl_Factory(this.isSmsConfiguredUseCase,
          this.contactsDataSource, this.addContactsToChatUseCase, appComponentImpl.time))
      this.isSmsJidUseCase =
          doubleCheck(IsSmsJidUseCaseImpl_Factory(appComponentImpl.ipsDomainStorageFactory))
      // Unscoped, unlike isSmsJidUseCase, which is memoized over the same parent domain storage.
      this.isConferenceJidUseCaseFactory =
          IsConferenceJidUseCaseImpl_Factory(appComponentImpl.ipsDomainStorageFactory)
      // Hand the providers built above to the names initialize and the injectors read them by.
      this.addContactsToChatUseCaseImplProvider = this.addContactsToChatUseCase2
      this.addContactsToChatUseCaseProvider = this.addContactsToChatUseCase2
      this.attachmentUtils = this.attachmentUtils2
      this.attachmentUtilsProvider = this.attachmentUtils2
      this.attachmentsMapperProvider = this.attachmentsMapper
      this.baseActivityInteractorProvider = this.baseActivityInteractor
      this.callAnalyticsHelperProvider = this.callAnalyticsHelper
      this.callContactsInteractorProvider = this.callContactsInteractor
      this.callRatingInteractorProvider = this.callRatingInteractor
      this.callingPreferencesProvider = this.callingPreferences
      this.callsDataMapperProvider = this.callingPreferences
      this.chatDisplayOptionsProvider = this.chatDisplayOptions
      this.chatFeaturesHelperProvider = this.chatFeaturesHelper
      this.chatMessageDraftRepositoryProvider = this.softphoneCallsStorage
      this.chatMessageStorageProvider = this.chatMessagesStorage
      this.chatMessagesStoreProvider = this.chatMessagesStore
      this.chatMuteStatusRepositoryProvider = this.chatMuteStatusRepository
      this.chatPinStatusRepositoryProvider = this.chatPinStatusRepository
      this.configurationRepositoryProvider = this.configurationRepository
      this.connectionStorageProvider = this.connectionStorage
      this.contactRepositoryProvider = this.contactRepository
      this.contactsDataSourceProvider = this.contactsDataSource
      this.conversationsStorageProvider = this.conversationsStorage
      this.countryCodeRepositoryProvider = this.countryCodeRepository
      this.countryCodeChangeInteractorProvider = doubleCheck(Provider {
        CountryCodeChangeInteractor(appComponentImpl.provideContextProvider.get(), countryCodeRepository.get())
      })
      this.currentUserRepoDelegateProvider = this.currentUserRepoDelegate
      this.featureStorageProvider2 = this.featureStorage2
      this.featureTogglesInteractorProvider = this.featureTogglesInteractor
      this.fileStorageFactory = this.fileStorage
      this.filePreviewInteractorProvider = this.filePreviewInteractor
      this.glideInitializerProvider = this.glideInitializer
      this.glideRequestsProvider = this.glideRequests
      this.interactingChatsCacheProvider = this.interactingChatsCache
      this.isConferenceJidUseCaseImplFactory = this.isConferenceJidUseCaseFactory
      this.messageStatusMapperProvider = this.messageStatusMapper
      this.mobileContactsSyncInteractorProvider = this.mobileContactsSyncInteractor
      this.nativeCallsServiceProvider = this.nativeCallsService
      this.notificationsDataMapperProvider = this.logoutProvider
      this.notificationsRepository = this.phoneParser
      this.observeCompanySmsGroupRemovedUseCaseImplProvider = this.observeCompanySmsGroupRemovedUseCase
      this.observeXmppAuthenticationChangesUseCaseImplProvider = this.observeXmppAuthenticationChangesUseCase
      this.presenceInteractorProvider = this.presenceInteractor
      this.provideAnalyticsHelperProvider2 = this.analyticsHelperProvider2
      this.provideAnalyticsStorageProvider = this.analyticsStorageProvider
      this.provideAttachmentValidatorProvider = this.attachmentValidator
      this.provideChatMuteStatusRepositoryProvider = this.chatMuteStatusRepository
      this.provideChatRepositoryProvider = this.addContactsToChatUseCase
      this.provideChatStorageProvider = this.chatStorage
      this.provideContactRepositoryProvider = this.contactRepository
      this.provideContactsDataSourceProvider = this.contactsDataSource
      this.provideContactsProvider = this.contactsProvider
      this.provideCountryCodeRepositoryProvider = this.countryCodeRepository
      this.provideMessageSenderProvider = this.messageSender
      this.providePresenceRepositoryProvider = this.presenceRepository
      this.provideRecentRequestsManagerProvider = this.chatRecentRequestsManager
      this.refreshTokensInteractorProvider = this.refreshTokensInteractor
      this.silentModeRepositoryProvider = this.silentModeRepository2
      this.softphoneControllerProvider = this.softphoneController
      this.softphoneServiceProvider = this.softphoneService
      this.syncAdapterInteractorProvider = this.syncAdapterInteractor
      this.uiChatContactsMapperProvider = this.chatDisplayOptions
      this.uiPresenceDataMapperProvider = this.uiPresenceDataMapper
      this.xmppConfigurationHolderProvider = this.xmppConfigurationHolder
      // Runs last so it can read every provider assigned above. The parent component is not passed
      // because initialize can reach it through the appComponentImpl field.
      initialize(contactsLoaderModule, messagingModule, mobileContactsModule, sipManagerModule,
          searchOverChannelsModule, softphoneModule)
      // Same for the providers initialize has just built.
      this.callStatisticsInteractor = this.callStatisticsInteractorProvider
      this.callsConnectionActionsProvider = this.provideCallsConnectionActionsProvider!!
      this.chatInteractor = this.chatInteractorProvider
      this.chooserServiceInteractor = this.chooserServiceInteractorProvider!!
      this.contactDetailsPreparer = this.contactDetailsPreparerProvider!!
      this.createSmsJidUseCaseProvider = this.createSmsJidUseCaseImplProvider!!
      this.editStatusMessageInteractor = this.editStatusMessageInteractorProvider!!
      this.pushRepository = this.pushRepositoryProvider
      this.requestAndSaveChannelUseCaseProvider = this.requestAndSaveChannelUseCaseImplProvider!!
      this.requestAndSaveCompanySmsGroupUseCaseProvider = this.requestAndSaveCompanySmsGroupUseCaseImplProvider!!
      this.resendMessagesInteractor = this.resendMessagesInteractorProvider
    }
    // Creates the scoped providers of the user component; each one reads providers assigned before it.
    fun initialize(
      contactsLoaderModule: ContactsLoaderModule,
      messagingModule: MessagingModule,
      mobileContactsModule: MobileContactsModule,
      sipManagerModule: SipManagerModule,
      searchOverChannelsModule: SearchOverChannelsModule,
      softphoneModule: SoftphoneModule
    ) {
      // Must come before contactsCacheProvider, which reads this field on the next line.
      this.isConferenceJidUseCaseImplProvider = doubleCheck(this.isConferenceJidUseCaseImplFactory)
      // Several later bindings share this one cached contacts cache: the chat interactor, the
      // search-over-channels interactor, and the chats-history post-processor. Assigning it later
      // would hand them the field's earlier value.
      this.contactsCacheProvider = doubleCheck(ContactsLoaderModule_ProvideContactsCacheProviderFactory(contactsLoaderModule, this.provideContactRepositoryProvider.asProvider(), isSmsJidUseCase as Provider<IsSmsJidUseCase>, isConferenceJidUseCaseImplProvider as Provider<IsConferenceJidUseCase>))
      // Reads contactsCacheProvider, so it must stay after the line above.
      this.addContactsToEmptyNameChatUseCaseImplProvider = doubleCheck(AddContactsToEmptyNameChatUseCaseImpl_Factory(Provider<AddContactsAndRestrictionsToChatUseCase> { addContactsAndRestrictionsToChatUseCaseProvider.get() }))
      this.chatInteractorProvider = doubleCheck(MessagingModule_ProvideChatInteractorFactory(messagingModule, appComponentImpl.provideContextProvider, provideContactsDataSourceProvider, provideChatRepositoryProvider, Provider<IChatChunksRepositoryProxy> { chatChunksRepositoryProxyProvider.get() }, contactRepository as Provider<IContactRepository>, Provider<IMessageNotificationsRepository> { messageNotificationsRepositoryProvider.get() }, appComponentImpl.provideGlobalStorageProvider, interactingChatsCacheProvider as Provider<IInteractingChatsCache>, provideChatStorageProvider as Provider<ILocalFilesRepository>, provideAnalyticsHelperProvider2 as Provider<IAttachmentsRepository>, appComponentImpl.provideAppConfigRepositoryProvider, chatMessageDraftRepositoryProvider, provideAttachmentValidatorProvider as Provider<IAttachmentValidator>, provideChatMuteStatusRepositoryProvider, conversationsStorageProvider, observeXmppAuthenticationChangesUseCaseImplProvider as Provider<ObserveXmppAuthenticationChangesUseCase>, chatMessagesStorage2 as Provider<GetOrCreateChatUseCase>, getOrCreateOrRequestChatUseCase as Provider<GetOrCreateOrRequestChatUseCase>, addContactsToEmptyNameChatUseCaseImplProvider as Provider<AddContactsToEmptyNameChatUseCase>, ApplyParticipantRestrictionsToChatUseCaseImpl_Factory.create() as Provider<ApplyParticipantRestrictionsToChatUseCase>, chatPinStatusRepositoryProvider as Provider<IChatPinStatusRepository>, isSmsEnabledUseCase as Provider<IsSmsEnabledUseCase>, getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>, observeCompanySmsGroupRemovedUseCaseImplProvider as Provider<ObserveCompanySmsGroupRemovedUseCase>, setMuteChatUseCase as Provider<SetMuteChatUseCase>, getChatMessageDraftUseCase as Provider<GetChatMessageDraftUseCase>, setMarkAsUnreadSignUseCase as Provider<SetMarkAsUnreadSignUseCase>, this.contactsCacheProvider, Provider<ProcessChatDeletedEventUseCase> { processChatDeletedEventUseCaseProvider.get() }))
      // Assigned before callingUtilsProvider, which takes this provider as an argument.
      this.updatePPNUseCaseImplProvider = doubleCheck(UpdatePPNUseCaseImpl_Factory(provideContactRepositoryProvider.asProvider(), appComponentImpl.provideAccountInfoRepositoryProvider))
      this.callingUtilsProvider = doubleCheck(CallingUtils_Factory(appComponentImpl.provideNetworkUtilsProvider, appComponentImpl.providePermissionManagerProvider, softphoneServiceProvider, callingPreferencesProvider, updatePPNUseCaseImplProvider.asProvider(), appComponentImpl.provideAppConfigRepositoryProvider))
      this.contactItemsDataMapperProvider = doubleCheck(ContactsLoaderModule_ProvideContactItemsDataMapperFactory(contactsLoaderModule, appComponentImpl.provideContextProvider))
      // Assigned before chatTitleInteractorProvider and companySmsRecentInteractorProvider, which
      // both read it.
      this.observeCompanySmsGroupUpdatedUseCaseImplProvider =
          doubleCheck(ObserveCompanySmsGroupUpdatedUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider))
      this.chatTitleInteractorProvider = doubleCheck(ChatTitleInteractor_Factory(observePresenceUseCase as Provider<ObservePresenceUseCase>, Provider<RequestForPresenceDurationUseCase> { requestForPresenceDurationUseCaseProvider.get() }, provideChatRepositoryProvider, observeCompanySmsGroupUpdatedUseCaseImplProvider.asProvider()))
      // Built early because uiContactsDataMapperProvider and contactsFilterFactoryProvider both
      // take it. Being DoubleCheck-wrapped, the two share one filter instance.
      this.smsSuitablePhonesFilterProvider = doubleCheck(SmsSuitablePhonesFilter_Factory.create())
      this.uiContactsDataMapperProvider = doubleCheck(UiContactsDataMapper_Factory(smsSuitablePhonesFilterProvider))
      // Read later by foundChannelsMapperProvider and reactionAuthorsMapperProvider. Both get the
      // same cached preparer.
      this.contactDetailsPreparerProvider = doubleCheck(ContactDetailsPreparer_Factory.create())
      this.featureCheckerInteractorProvider = doubleCheck(FeatureCheckerInteractor_Factory(featureStorageProvider2.asProvider(), appComponentImpl.remoteConfig))
      this.presenceListInteractorProvider = doubleCheck(PresenceListInteractor_Factory(provideContactRepositoryProvider.asProvider(), observeXmppAuthenticationChangesUseCaseImplProvider.asProvider(), observePresenceUseCase as Provider<ObservePresenceUseCase>))
      this.presenceStatusSelectionInteractorProvider = doubleCheck(PresenceStatusSelectionInteractor_Factory(provideContactsDataSourceProvider, providePresenceRepositoryProvider))
      // Depends only on app-level storage; its position among the user bindings has no ordering
      // reason.
      this.pushRepositoryProvider = doubleCheck(PushRepository_Factory(doubleCheck(RepositoryModule_ProvideIPushServiceGatewayFactory(RepositoryModule(), appComponentImpl.voiceV2Api, appComponentImpl.voiceV2ApiLegacy))))
      this.editStatusMessageInteractorProvider = doubleCheck(MessagingModule_ProvideEditStatusMessageInteractorFactory(messagingModule, provideContactsDataSourceProvider, providePresenceRepositoryProvider, observeXmppAuthenticationChangesUseCaseImplProvider.asProvider()))
      // Created before searchOverChannelsInteractorProvider. That line and the ones after it read
      // contentRequestProcessorProvider, contactsFilterFactoryProvider,
      // addContactsToEmptyNameChatUseCaseImplProvider and the analytics helper, so all four must
      // already be assigned.
      this.searchOverChannelsSectionsProvider = doubleCheck(SearchOverChannelsSections_Factory.create())
      this.contentRequestProcessorProvider = doubleCheck(ContentRequestProcessorProvider_Factory.create())
      // The same filter factory is also handed to contactsSearchInteractorProvider and
      // fmFmRuleContactsProvider further down.
      this.contactsFilterFactoryProvider = doubleCheck(ContactsFilterFactory_Factory(smsSuitablePhonesFilterProvider))
      // Also reused by chatsHistoryPostProcessorProvider, which therefore must stay below this
      // line.
      this.searchOverChannelsAnalyticsHelperProvider = doubleCheck(SearchOverChannelsAnalyticsHelper_Factory(appComponentImpl.provideAnalyticsProvider))
      // Reads contactsCacheProvider, assigned near the top, and four providers assigned directly
      // above. Moving it higher would pass it whatever those fields held earlier.
      this.searchOverChannelsInteractorProvider = doubleCheck(SearchOverChannelsModule_ProvideSearchOverChannelsInteractorFactory(searchOverChannelsModule, contentRequestProcessorProvider, appComponentImpl.provideAppConfigRepositoryProvider, configurationRepository, provideChatRepositoryProvider, provideContactsDataSourceProvider, provideContactRepositoryProvider, appComponentImpl.foundChannelsSubscriberProvider, contactsFilterFactoryProvider, addContactsToEmptyNameChatUseCaseImplProvider, getChatMessageDraftUseCase, this.contactsCacheProvider, searchOverChannelsAnalyticsHelperProvider))
      // The SDK is cached, so the SIP manager built below and anything else taking this provider
      // share one SDK object.
      this.uSipSdkProvider = doubleCheck(SipManagerModule_ProvideUSipSdkFactory(sipManagerModule, appComponentImpl.uSipDaggerComponent))
      // Not wrapped in DoubleCheck, unlike its neighbours. This component keeps no single
      // listener-holder instance of its own.
      this.sipEventsListenerHolderFactory = SipManagerModule_ProvidesSipEventsListenerHolderFactory(sipManagerModule)
      // The session mapper and message parser are assigned here because the manager on the next
      // lines takes them as arguments.
      this.sipSessionMapperProvider = doubleCheck(SipManagerModule_ProvideSipSessionMapperFactory(sipManagerModule))
      this.sipMessageParserProvider = doubleCheck(SipManagerModule_ProvideSipMessageParserFactory(sipManagerModule))
      // Must follow uSipSdkProvider, sipEventsListenerHolderFactory, sipSessionMapperProvider and
      // sipMessageParserProvider. The executor-service factory is created inline without
      // DoubleCheck, so it is referenced by no other field. The manager itself is cached, so the
      // whole chain is built at most once per component.
      this.sipManagerProvider = doubleCheck(SipManagerModule_ProvidesUSipSdkManagerFactory(sipManagerModule, uSipSdkProvider!!, doubleCheck(DefaultSipErrorCodesMapper_Factory.create()), appComponentImpl.sipTransportTypeMapper, appComponentImpl.sipCodecMapper, appComponentImpl.sipCodecRepository, appComponentImpl.sipPermissionChecker, sipEventsListenerHolderFactory!!, callAnalyticsHelperProvider!!, sipSessionMapperProvider, sipMessageParserProvider, appComponentImpl.remoteConfigProvider, appComponentImpl.networkRepositoryProvider, appComponentImpl.appConfigRepositoryProvider, SipManagerModule_ProvideExecutorServiceFactory(sipManagerModule)))
      // Assigned before contactSearchUiHelperProvider, which takes it together with
      // uiContactsDataMapperProvider from earlier.
      this.contactsSearchInteractorProvider = doubleCheck(ContactsLoaderModule_ProvideContactsSearchInteractorFactory(contactsLoaderModule, contactRepository as Provider<IContactRepository>, observePresenceUseCase as Provider<ObservePresenceUseCase>, contactsFilterFactoryProvider, appComponentImpl.provideAppConfigRepositoryProvider, configurationRepository as Provider<IConfigurationRepository>, appComponentImpl.regexpHelper, featureStorageProvider2 as Provider<IFeaturesRepository>, provideChatRepositoryProvider, countryCodeRepository as Provider<ICountryCodeRepository>))
      this.contactSearchUiHelperProvider = doubleCheck(ContactSearchUiHelper_Factory(contactsSearchInteractorProvider, uiContactsDataMapperProvider, chatFeaturesHelperProvider))
      // Assigned ahead of chatItemsMapperProvider, which reads it.
      this.reactionsMapperProvider = doubleCheck(ReactionsMapper_Factory.create())
      // Shared, as one cached repository, by the resend and fast-reply interactors below.
      this.messagingConnectionRepositoryProvider = doubleCheck(RepositoryModule_ProvideMessagingConnectionRepositoryFactory(RepositoryModule(), configurationRepository as Provider<IConfigurationRepository>, connectionStorageProvider))
      // Stored unwrapped and passed to both interactors, so no repository instance is cached for
      // them here.
      this.xmppMessagesRepositoryFactory = RepositoryModule_ProvideXmppMessagesRepositoryFactory(RepositoryModule(), provideMessageSenderProvider, xmppConfigurationHolderProvider, conversationsStorageProvider)
      // Depends on the two lines above, so they have to stay before it.
      this.resendMessagesInteractorProvider = doubleCheck(MessagingModule_ProvideResendMessagesInteractorFactory(messagingModule, provideChatRepositoryProvider, messagingConnectionRepositoryProvider as Provider<IMessagingConnectionRepository>, xmppMessagesRepositoryFactory, contactRepository as Provider<IContactRepository>))
      this.fastReplyInteractorProvider = doubleCheck(MessagingModule_ProvideFastReplyInteractorFactory(messagingModule, provideChatRepositoryProvider, messagingConnectionRepositoryProvider as Provider<IMessagingConnectionRepository>, xmppMessagesRepositoryFactory, contactRepository as Provider<IContactRepository>, showMessageNotificationUseCase as Provider<ShowMessageNotificationUseCase>, appComponentImpl.provideAppConfigRepositoryProvider))
      // Combines app-level call statistics storage with the user-level call log repository.
      this.callStatisticsInteractorProvider = doubleCheck(CallStatisticsInteractor_Factory(appComponentImpl.sipCallStatisticsRepository as Provider<SipCallStatisticsRepository>, callStatsStorage as Provider<IMicRepository>))
      // Database first, then the DAO, then the repository. Each step reads the field set by the
      // previous one.
      this.blockedPhoneNumbersDatabaseProvider = doubleCheck(RepositoryModule_ProvideBlockedPhoneNumbersDatabaseFactory(appComponentImpl.provideContextProvider))
      this.blockedPhoneNumbersDaoProvider = doubleCheck(RepositoryModule_ProvideBlockedPhoneNumbersDaoFactory(blockedPhoneNumbersDatabaseProvider))
      // Receives the DAO and also the database provider itself. Because that provider is
      // DoubleCheck-wrapped, both refer to the one database instance. The phone-number mapper
      // factory is built inline and is not cached.
      this.blockedNumberRepositoryProvider = doubleCheck(Provider { BlockedNumberRepository(appComponentImpl.blockedNumbersApiProvider.get(), blockedPhoneNumbersDaoProvider.get(), BlockedPhoneNumberMapper(appComponentImpl.provideContextProvider.get().resources), blockedPhoneNumbersDatabaseProvider.get()) })
      // The proxy must exist before the calls-connection actions on the next line, which take it.
      // Both are cached, so the actions hold the same proxy that this field exposes.
      this.provideCallsConnectionActionsProxyProvider = doubleCheck(SoftphoneModule_ProvideCallsConnectionActionsProxyFactory(softphoneModule))
      this.provideCallsConnectionActionsProvider = doubleCheck(SoftphoneModule_ProvideCallsConnectionActionsFactory(softphoneModule, provideCallsConnectionActionsProxyProvider))
      this.chooserServiceInteractorProvider = doubleCheck(MessagingModule_ProvideChooserServiceInteractorFactory(messagingModule, provideChatRepositoryProvider, getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>, contactRepository as Provider<IContactRepository>))
      this.requestAndSaveCompanySmsGroupUseCaseImplProvider = doubleCheck(RequestAndSaveCompanySmsGroupUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider, provideContactRepositoryProvider.asProvider()))
      this.requestAndSaveChannelUseCaseImplProvider = doubleCheck(RequestAndSaveChannelUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider))
      this.createSmsJidUseCaseImplProvider = doubleCheck(CreateSmsJidUseCaseImpl_Factory(provideContactsDataSourceProvider))
      // Reads reactionsMapperProvider, assigned above. The DeltaUiMapper factory is created inline
      // without caching, so only this mapper refers to it.
      this.chatItemsMapperProvider = doubleCheck(ChatItemsMapper_Factory(messageStatusMapperProvider, reactionsMapperProvider, attachmentsMapperProvider, chatDisplayOptionsProvider, DeltaUiMapper_Factory(appComponentImpl.provideContextProvider, provideContactRepositoryProvider.asProvider()), provideCountryCodeRepositoryProvider.asProvider()))
      this.chatDisplayInfoMapperProvider = doubleCheck(ChatDisplayInfoMapper_Factory.create())
      // Caller-ID and hunt-group repositories both use the app-level settings API provider but
      // different storage factories.
      this.callerIdRepositoryProvider = doubleCheck(RepositoryModule_ProvideCallerIdRepositoryFactory(appComponentImpl.voiceV2Api, appComponentImpl.callerIdStorageFactory))
      // Assigned before huntGroupsRepositoryProvider, which takes it.
      this.huntGroupsDataMapperProvider = doubleCheck(HuntGroupsDataMapper_Factory.getInstance())
      this.huntGroupsRepositoryProvider = doubleCheck(RepositoryModule_ProvideHuntGroupsRepositoryFactory(appComponentImpl.voiceV2Api, appComponentImpl.huntGroupsStorageFactory, huntGroupsDataMapperProvider))
      this.appAdministrationRepositoryProvider = doubleCheck(RepositoryModule_ProvideAppAdministrationRepositoryFactory(appComponentImpl.provideAppAdministrationApiProvider, appComponentImpl.remoteConfig))
      this.mainAnalyticsHelperProvider = doubleCheck(MainAnalyticsHelper_Factory(appComponentImpl.provideContextProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.regexpHelper))
      // The voicemail data manager and entity mapper are assigned before
      // voicemailsRepositoryProvider because the repository reads both fields.
      this.dataManagerVoicemailsProvider = doubleCheck(Provider { DataManagerVoicemails(appComponentImpl.provideContextProvider.get()) })
      this.voicemailEntitiesDataMapperProvider = doubleCheck(VoicemailEntitiesDataMapper_Factory.create())
      this.voicemailsRepositoryProvider = doubleCheck(Provider { VoicemailsRepository(appComponentImpl.voicemailsApiProvider.get(), dataManagerVoicemailsProvider.get(), voicemailEntitiesDataMapperProvider.get(), appComponentImpl.provideContextProvider.get()) })
      // Assigned before companySmsRecentInteractorProvider, which takes it.
      this.requestAndSaveCompanySmsGroupsUseCaseImplProvider = doubleCheck(RequestAndSaveCompanySmsGroupsUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider, provideContactRepositoryProvider.asProvider()))
      this.channelSearchInteractorProvider = doubleCheck(ChannelSearchInteractor_Factory(provideContactRepositoryProvider.asProvider(), provideContactsDataSourceProvider, provideChatRepositoryProvider, observePresenceUseCase as Provider<ObservePresenceUseCase>))
      // Reads chatItemsMapperProvider and contactDetailsPreparerProvider, so it must stay after
      // both.
      this.foundChannelsMapperProvider = doubleCheck(FoundChannelsMapper_Factory(appComponentImpl.provideContextProvider, chatItemsMapperProvider, contactDetailsPreparerProvider, appComponentImpl.phoneNumberUtilsProvider))
      this.chatMessagesPreloaderProvider = doubleCheck(ChatMessagesPreloader_Factory(provideChatRepositoryProvider, provideContactsDataSourceProvider, appComponentImpl.provideAppConfigRepositoryProvider, provideContactRepositoryProvider.asProvider()))
      // Assigned before chatsHistoryPostProcessorProvider, which reads it.
      this.recentActivitiesFactoryProvider = doubleCheck(RecentActivitiesFactory_Factory.create())
      // Relies on contactsCacheProvider, recentActivitiesFactoryProvider and
      // addContactsToEmptyNameChatUseCaseImplProvider, all set on earlier lines.
      this.chatsHistoryPostProcessorProvider = doubleCheck(ChatsHistoryPostProcessor_Factory(provideChatRepositoryProvider, provideContactRepositoryProvider.asProvider(), this.contactsCacheProvider, recentActivitiesFactoryProvider, addContactsToEmptyNameChatUseCaseImplProvider.asProvider()))
      // Shares the cached chat-items mapper with foundChannelsMapperProvider.
      this.uiChatMapperProvider = doubleCheck(UiChatMapper_Factory(chatItemsMapperProvider, messageStatusMapperProvider))
      // The settings mapper is assigned before voicemailSettingsRepositoryProvider, which reads
      // it.
      this.voicemailSettingsDataMapperProvider = doubleCheck(VoicemailSettingsDataMapper_Factory.create())
      this.voicemailSettingsRepositoryProvider = doubleCheck(Provider { VoicemailSettingsRepository(appComponentImpl.voicemailSettingsApiProvider.get(), voicemailSettingsDataMapperProvider.get()) })
      // One of the last composite bindings, because it reads
      // requestAndSaveCompanySmsGroupsUseCaseImplProvider, chatsHistoryPostProcessorProvider and
      // observeCompanySmsGroupUpdatedUseCaseImplProvider, all assigned above.
      this.companySmsRecentInteractorProvider = doubleCheck(MessagingModule_ProvideCompanySmsRecentInteractorFactory(messagingModule, provideContactsDataSourceProvider, provideChatRepositoryProvider, provideChatMuteStatusRepositoryProvider, contactRepository as Provider<IContactRepository>, getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>, requestAndSaveCompanySmsGroupsUseCaseImplProvider as Provider<RequestAndSaveCompanySmsGroupsUseCase>, observeXmppAuthenticationChangesUseCaseImplProvider as Provider<ObserveXmppAuthenticationChangesUseCase>, getAllChatMessageDraftsUseCase as Provider<GetAllChatMessageDraftsUseCase>, chatMessageDraftRepositoryProvider, Provider<AddContactsAndRestrictionsToChatUseCase> { addContactsAndRestrictionsToChatUseCaseProvider.get() }, isSmsConfiguredUseCase, chatsHistoryPostProcessorProvider, getUserMessagingStateUseCase, updateChatMentionTimeUseCase as Provider<UpdateChatMentionTimeUseCase>, observeCompanySmsGroupUpdatedUseCaseImplProvider as Provider<ObserveCompanySmsGroupUpdatedUseCase>, Provider<ProcessChatDeletedEventUseCase> { processChatDeletedEventUseCaseProvider.get() }, this.callHistoryRepository as Provider<ICallHistoryRepository>))
      this.userAvatarRepositoryProvider = doubleCheck(UserAvatarRepository_Factory(appComponentImpl.avatarApi))
      this.syncStatusMapperProvider = doubleCheck(MobileContactsModule_ProvideSyncStatusMapperFactory(mobileContactsModule, appComponentImpl.provideContextProvider))
      // The settings mapper is assigned before fmFmSettingsRepositoryProvider, which takes it.
      this.fmFmSettingsMapperProvider = doubleCheck(FmFmSettingsMapper_Factory.create())
      this.fmFmSettingsRepositoryProvider = doubleCheck(Provider { FmFmSettingsRepository(appComponentImpl.fmFmSettingsApiProvider.get(), fmFmSettingsMapperProvider.get()) })
      // The rule-name assigner and the rule validator both receive this provider. Being cached, it
      // gives them the same rule-contacts object.
      this.fmFmRuleContactsProvider = doubleCheck(FmFmRuleContactsProvider_Factory(provideContactRepositoryProvider.asProvider(), contactsFilterFactoryProvider))
      this.fmFmRuleNameAssignerProvider = doubleCheck(FmFmRuleNameAssigner_Factory(fmFmRuleContactsProvider))
      this.fmFmRuleValidatorProvider = doubleCheck(FmFmRuleValidator_Factory(fmFmRuleContactsProvider))
      this.silentModeSettingsRepositoryProvider = doubleCheck(RepositoryModule_ProvideISilentModeSettingsRepositoryFactory(silentModeRepository))
      this.devicePstnSettingsRepositoryProvider = doubleCheck(RepositoryModule_ProvideDevicePSTNSettingsRepositoryFactory(appComponentImpl.callThroughApi))
      // Unwrapped factory. The chat analytics helper on the next line takes the app-level
      // parameters storage directly, not this factory.
      this.analyticsParametersStorageHelperFactory = AnalyticsParametersStorageHelper_Factory(appComponentImpl.analyticsParametersStorageProvider)
      this.chatAnalyticsHelperProvider = doubleCheck(ChatAnalyticsHelper_Factory(appComponentImpl.provideAnalyticsProvider, appComponentImpl.analyticsParametersStorageProvider))
      // Reads contactDetailsPreparerProvider, which was assigned near the top of this method.
      this.reactionAuthorsMapperProvider = doubleCheck(ReactionAuthorsMapper_Factory(contactDetailsPreparerProvider))
    }
    /**
     * Builds a new FcmComponentImpl on every call. Each one shares the same application component
     * and this user component.
     */
    override fun getFcmComponentBuilder(): FcmComponent.Builder = object : FcmComponent.Builder {
      override fun build(): FcmComponent = FcmComponentImpl(appComponentImpl, userComponentImpl)
    }

    override fun injectDialPadPresenter(dialPadPresenter: DialPadPresenter) {
      // The settings repository comes from the application component. The analytics helper comes
      // from this user component's own method.
      dialPadPresenter.systemSettingsRepository = appComponentImpl.systemSettingsRepositoryProvider.get() as ISystemSettingsRepository
      dialPadPresenter.analyticsParametersStorageHelper = analyticsParametersStorageHelper()
    }

    /**
     * Both repositories come from this user's providers, so the delegate is bound to the user
     * whose component injects it.
     */
    override fun injectCountryCodeChangeProcessingWorkerFactoryDelegate(
        countryCodeChangeProcessingWorkerFactoryDelegate: CountryCodeChangeProcessingWorkerFactoryDelegate) {
      countryCodeChangeProcessingWorkerFactoryDelegate.contactRepository = contactRepositoryProvider.get() as IContactRepository
      countryCodeChangeProcessingWorkerFactoryDelegate.countryCodeRepository = countryCodeRepositoryProvider.get() as ICountryCodeRepository
      countryCodeChangeProcessingWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Reads the application-level appConfigRepositoryProvider, not this class's field of the same
     * name.
     */
    override fun getAppConfigRepository(): IAppConfigRepository {
      return appComponentImpl.appConfigRepositoryProvider.get() as IAppConfigRepository
    }

    /**
     * Builds a new CallsComponentImpl for each module passed in. Nothing here caches the result.
     */
    override fun createCallsComponent(module: CallsModule): CallsComponent {
      return CallsComponentImpl(appComponentImpl, userComponentImpl, module)
    }

    override fun injectDialPadSearchFragment(dialPadSearchFragment: DialPadSearchFragment) {
      dialPadSearchFragment.regexpHelper = appComponentImpl.regexpHelperProvider.get() as RegexpHelper
    }

    /**
     * Except for callsConnectionActions and callsDataMapper, every value here comes from the application
     * component.
     */
    override fun injectBaseCallActivity(baseCallActivity: BaseCallActivity) {
      // The assignments from here through the createLogoutAnalyticsHelper() call match
      // injectConversationsActivity line for line. A change to one of these shared fields needs
      // the same change in both methods.
      baseCallActivity.userSessionManager = appComponentImpl.providesUserSessionManagerProvider.get() as UserSessionManager
      baseCallActivity.globalStorage = appComponentImpl.provideGlobalStorageProvider.get() as IGlobalStorage
      // Obtained through a method call on the application component instead of a provider, so no
      // cast is applied.
      baseCallActivity.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      baseCallActivity.appStateRepository = appComponentImpl.provideAppStateRepositoryProvider.get() as IAppStateRepository
      baseCallActivity.permissionsManager = appComponentImpl.permissionsManager.get() as PermissionsManager
      baseCallActivity.appConfigRepository = appComponentImpl.appConfigRepositoryProvider.get() as IAppConfigRepository
      baseCallActivity.messagingDispatcherManager = appComponentImpl.messagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
      baseCallActivity.logoutHelper = appComponentImpl.logoutHelperProvider.get() as ILogoutHelper
      baseCallActivity.dialogsToShowStorage = appComponentImpl.defaultDialogsToShowStorage.get() as DialogsToShowStorage
      appComponentImpl.createLogoutAnalyticsHelper()
      baseCallActivity.callConnectionActions = callsConnectionActionsProvider.get() as ICallsConnectionActions
      baseCallActivity.callsDataMapper = callsDataMapperProvider.get() as CallsDataMapper
    }

    override fun injectIncomingCallFragment(incomingCallFragment: IncomingCallFragment) {
      // Sets values through IncomingCallFragment_MembersInjector instead of assigning properties
      // directly.
      IncomingCallFragment_MembersInjector.injectGlideRequests(incomingCallFragment, glideRequestsProvider.get() as GlideRequests)
      IncomingCallFragment_MembersInjector.injectCallContactsInteractor(incomingCallFragment, callContactsInteractorProvider.get() as ICallContactsInteractor)
      // A new CallForwardingMapper is constructed for every fragment injected, so fragments never
      // share one.
      IncomingCallFragment_MembersInjector.injectCallForwardingMapper(incomingCallFragment, CallForwardingMapper())
    }

    /**
     * Only the two fields below are assigned on the presenter.
     */
    override fun injectPresencePresenter(presencePresenter: PresencePresenter) {
      presencePresenter.teleAgentInteractor = teleAgentInteractorProvider.get()
      presencePresenter.contactCenterInteractor = contactCenterInteractorProvider.get()
      presencePresenter.presenceInteractor = presenceInteractorProvider.get() as IPresenceInteractor
      presencePresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      presencePresenter.presenceRefresher = presenceRefresherProvider.get()
    }

    override fun getFeatureTogglesInteractor(): IFeatureTogglesInteractor {
      return featureTogglesInteractorProvider.get() as IFeatureTogglesInteractor
    }

    override fun injectChannelPropertiesPresenter(
        channelPropertiesPresenter: ChannelPropertiesPresenter) {
      // Assigns only chatFeaturesHelper. Any other dependency of the presenter is not set by this
      // method.
      channelPropertiesPresenter.chatFeaturesHelper = chatFeaturesHelperProvider.get() as ChatFeaturesHelper
    }

    override fun injectDnDCallInterceptor(dnDCallInterceptor: DnDCallInterceptor) {
      dnDCallInterceptor.silentModeRepository = silentModeRepositoryProvider.get() as ISilentModeRepository
    }

    override fun injectRefreshSipConfigWorkerFactoryDelegate(
        refreshSipConfigWorkerFactoryDelegate: RefreshSipConfigWorkerFactoryDelegate) {
      // The configuration repository is user-scoped here. A delegate injected by one user's
      // component keeps that user's repository.
      refreshSipConfigWorkerFactoryDelegate.configurationRepository = configurationRepositoryProvider.get() as IConfigurationRepository
      refreshSipConfigWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Returns a builder rather than a built component. The caller completes the
     * ManageChatComponent.
     */
    override val manageChatComponentBuilder: ManageChatComponent.Builder
      get() = ManageChatComponentBuilder(appComponentImpl, userComponentImpl)

    fun injectChatAttachmentViewHolder(
        chatAttachmentViewHolder: ChatAttachmentViewHolder) {
      // Receives the same three dependencies, from the same providers, as
      // injectBaseChatItemViewHolder. Keep the two methods in step.
      chatAttachmentViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      chatAttachmentViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      chatAttachmentViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun injectChatUploadsAdapter(chatUploadsAdapter: ChatUploadsAdapter) {
      // The adapter receives the same filePreviewInteractorProvider value as the view holders.
      chatUploadsAdapter.filePreviewInteractor =
          filePreviewInteractorProvider.get() as IFilePreviewInteractor
    }

    override fun injectSipManager(sipManager: SipManager) {
      // The receiving SipManager's sipEngine field gets whatever sipManagerProvider yields. The
      // current-user delegate also comes from this user's providers.
      sipManager.sipEngine = sipManagerProvider.get() as ISipManager
      sipManager.currentUserRepo = currentUserRepoDelegateProvider.get() as ICurrentUserRepoDelegate
      // Only the statistics repository is taken from the application component.
      sipManager.callStatisticsRepository = appComponentImpl.sipCallStatisticsRepositoryProvider.get() as SipCallStatisticsRepository
      sipManager.rejectedCallsRepository = rejectedCallsRepositoryProvider.get()
    }

    override fun getRefreshTokensInteractor(): IRefreshTokensInteractor {
      return refreshTokensInteractorProvider.get() as IRefreshTokensInteractor
    }

    override fun createCasComponent(module: CasModule): CasComponent {
      return CasComponentImpl(appComponentImpl, userComponentImpl, module)
    }

    /**
     * Sets only the interactor. The sync adapter gets nothing from the application component here.
     */
    override fun injectSyncAdapter(syncAdapter: SyncAdapter) {
      syncAdapter.syncAdapterInteractor = syncAdapterInteractorProvider.get() as ISyncAdapterInteractor
    }

    override fun injectBaseChatItemViewHolder(baseChatItemViewHolder: BaseChatItemViewHolder) {
      baseChatItemViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      baseChatItemViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      baseChatItemViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun inject(baseChatItemViewHolder: net.evvotec.sip.ui.adapters.chat.viewholders.BaseChatItemViewHolder) {
      baseChatItemViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      baseChatItemViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      baseChatItemViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun injectDialPadSearchFragmentPresenter(
        dialPadSearchFragmentPresenter: DialPadSearchFragmentPresenter) {
      // Same four providers, in the same order, as injectContactsSearchFragmentPresenter. Only the
      // presenter type differs.
      dialPadSearchFragmentPresenter.contactsSearchInteractor = contactsSearchInteractorProvider.get() as IContactsSearchInteractor
      dialPadSearchFragmentPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      dialPadSearchFragmentPresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      dialPadSearchFragmentPresenter.contactSearchUiHelper = contactSearchUiHelperProvider.get() as ContactSearchUiHelper
      dialPadSearchFragmentPresenter.analyticsParametersStorageHelper = analyticsParametersStorageHelper()
    }

    override fun getCountryCodeChangeInteractor(): ICountryCodeChangeInteractor {
      return countryCodeChangeInteractorProvider.get() as ICountryCodeChangeInteractor
    }

    override fun injectPresenceListPresenter(presenceListPresenter: PresenceListPresenter) {
      presenceListPresenter.interactor = presenceListInteractorProvider.get() as IPresenceListInteractor
      presenceListPresenter.dataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
    }

    override fun injectCallThroughPresenter(callThroughPresenter: CallThroughPresenter) {
      // Mixes both levels. Global storage and calling-network storage come from the application
      // component; the softphone controller and calling utils come from this user component.
      callThroughPresenter.globalStorage = appComponentImpl.provideGlobalStorageProvider.get() as IGlobalStorage
      callThroughPresenter.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      callThroughPresenter.softphoneController = softphoneControllerProvider.get() as ISoftphoneController
      callThroughPresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      callThroughPresenter.sipAnalyticsHelper = sipAnalyticsHelperFactory.get()
      callThroughPresenter.connectionStateService = connectionStateServiceProvider.get()
      callThroughPresenter.networkRepository = appComponentImpl.networkRepositoryProvider.get() as INetworkRepository
    }

    override fun injectContactsSearchFragment(contactsSearchFragment: ContactsSearchFragment) {
      contactsSearchFragment.regexpHelper = appComponentImpl.regexpHelperProvider.get() as RegexpHelper
    }

    override fun onBeforeSipRegistration() {
    }

    /**
     * Builds a new ForwardVoicemailComponentImpl for each module passed in, sharing this user's
     * providers.
     */
    override fun createForwardVoicemailComponent(module: ForwardVoicemailModule): ForwardVoicemailComponent {
      return ForwardVoicemailComponentImpl(appComponentImpl, userComponentImpl, module)
    }

    fun release() {
    }

    override fun injectPresenceStatusSelectionPresenter(
        presenceStatusSelectionPresenter: PresenceStatusSelectionPresenter) {
      // The Context assigned here is the application component's, not an Activity's.
      presenceStatusSelectionPresenter.context = appComponentImpl.provideContextProvider.get() as Context
      presenceStatusSelectionPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      presenceStatusSelectionPresenter.presenceStatusSelectionInteractor = presenceStatusSelectionInteractorProvider.get() as IPresenceStatusSelectionInteractor
    }

    override fun getSoftphoneController(): ISoftphoneController {
      return softphoneControllerProvider.get() as ISoftphoneController
    }

    override fun sessionFinisher(): SessionFinisher =
        SessionFinisher(appComponentImpl.provideWorkManagerProvider.get(), getSoftphoneController())

    override fun userDatabase(): RoomDatabase = contactsAppDatabase.get()

    /**
     * User-scoped: one interactor per user component, built on first use from the app's shared
     * prefs and remote config.
     */
    val upcomingDialogsInteractorProvider: Provider<UpcomingDialogsInteractor> by lazy {
      doubleCheck(
          UpcomingDialogsInteractor_Factory(
              UtilsModule_ProvideDialogsPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs),
              IsCallQualityFeedbackEnabledImpl_Factory(appComponentImpl.remoteConfig).asProvider()))
    }

    override fun getUpcomingDialogsInteractor(): IUpcomingDialogsInteractor =
        upcomingDialogsInteractorProvider.get()

    /**
     * User-scoped: one feedback interactor, shared by the softphone dispatcher and the feedback
     * dialog.
     */
    val callQualityFeedbackInteractorProvider: Provider<ICallQualityFeedbackInteractor> by lazy {
      doubleCheck(CallQualityFeedbackInteractor_Factory(
          IsCallQualityFeedbackEnabledImpl_Factory(appComponentImpl.remoteConfig) as Provider<IsCallQualityFeedbackEnabled>,
          callAnalyticsRepository as Provider<ICallAnalyticsRepository>,
          appComponentImpl.appConfigRepository,
          UtilsModule_ProvideCallQualityFeedbackPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs),
          appComponentImpl.time)) as Provider<ICallQualityFeedbackInteractor>
    }

    /**
     * User-scoped, with one report counter for the session.
     */
    val reportCallIssueInteractorProvider: Provider<IReportCallIssueInteractor> by lazy {
      doubleCheck(SoftphoneModule_ProvideReportCallIssueInteractorFactory(SoftphoneModule(),
          IsCallQualityFeedbackEnabledImpl_Factory(appComponentImpl.remoteConfig) as Provider<IsCallQualityFeedbackEnabled>,
          sipAnalyticsHelperFactory,
          doubleCheck(RepositoryModule_ProvideReportCountPerCallRepositoryFactory())))
    }

    /**
     * User-scoped: the message notifications shown for this user, also cleared through
     * getMessageNotificationsCleaner().
     */
    internal val addContactsAndRestrictionsToChatUseCaseProvider: Provider<AddContactsAndRestrictionsToChatUseCase> by lazy {
      doubleCheck(AddContactsAndRestrictionsToChatUseCaseImpl_Factory(contactRepository as Provider<IContactRepository>, getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>, ApplyParticipantRestrictionsToChatUseCaseImpl_Factory.create().asProvider())) as Provider<AddContactsAndRestrictionsToChatUseCase>
    }

    internal val processChatDeletedEventUseCaseProvider: Provider<ProcessChatDeletedEventUseCase> by lazy {
      doubleCheck(ProcessChatDeletedEventUseCaseImpl_Factory(addContactsToChatUseCase, chatMuteStatusRepository, isSmsConfiguredUseCase)) as Provider<ProcessChatDeletedEventUseCase>
    }

    /** The chat's history chunks: database rows behind a cache, wrapped in the proxy the chat interactor reads. */
    internal val chatChunksRepositoryProxyProvider: Provider<IChatChunksRepositoryProxy> by lazy {
      ChatChunksRepositoryProxy_Factory(doubleCheck(ChatChunksRepository_Factory(
          DataManagerChatChunks_Factory(ChatsTableHelper_Factory(appComponentImpl.provideContextProvider) as Provider<IChatsTableHelper>,
              ChatChunksTableHelper_Factory(appComponentImpl.provideContextProvider) as Provider<IChatChunksTableHelper>,
              ChatBoundariesTableHelper_Factory(appComponentImpl.provideContextProvider) as Provider<IChatBoundariesTableHelper>,
              dbChatChunksDataMapper) as Provider<IDataManagerChatChunks>,
          doubleCheck(ChunksCache_Factory(dbChatChunksDataMapper)) as Provider<IChunksCache>))) as Provider<IChatChunksRepositoryProxy>
    }

    internal val requestForPresenceDurationUseCaseProvider: Provider<RequestForPresenceDurationUseCase> by lazy {
      doubleCheck(RequestForPresenceDurationUseCaseImpl_Factory(contactsDataSource, observeXmppAuthenticationChangesUseCase as Provider<ObserveXmppAuthenticationChangesUseCase>)) as Provider<RequestForPresenceDurationUseCase>
    }

    internal val notificationsMapperProvider: Provider<NotificationsMapper> by lazy {
      doubleCheck(NotificationsMapper_Factory(appComponentImpl.applicationContextProvider, logoutProvider,
          SipManagerModule_ProvideCallForwardingMapperFactory(sipManagerModule)))
    }

    /** Acknowledges delivered messages for MessageAckWorker. */
    internal val messageAckInteractorProvider: Provider<IMessageAckInteractor> by lazy {
      doubleCheck(MessagingModule_ProvideMessageAckInteractorFactory(MessagingModule(), messagingConnectionRepositoryProvider as Provider<IMessagingConnectionRepository>,
          doubleCheck(xmppMessagesRepositoryFactory), contactsProvider))
    }

    /** The system's notification settings, read by the push analytics. */
    internal val notificationsSystemSettingsRepositoryProvider: Provider<INotificationsSystemSettingsRepository> by lazy {
      doubleCheck(UtilsModule_ProvideNotificationsSystemSettingsRepositoryFactory(UtilsModule(), appComponentImpl.provideContextProvider,
          Provider<NotificationManagerCompat> { NotificationManagerCompat.from(appComponentImpl.provideContextProvider.get()) },
          appComponentImpl.providePermissionsManagerProvider))
    }

    /** The ringtones the user can pick and the call sound manager plays. */
    internal val ringtonesRepositoryProvider: Provider<IRingtonesRepository> by lazy {
      val ringtonesStorage = doubleCheck(RingtonesStorage_Factory(appComponentImpl.provideContextProvider,
          UtilsModule_ProvideRingtonePrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs) as Provider<IRingtonePrefs>))
      doubleCheck(RepositoryModule_ProvideRingtonesRepositoryFactory(ringtonesStorage,
          RingtonesMapper_Factory(appComponentImpl.provideContextProvider, ringtonesStorage as Provider<IRingtonesStorage>,
              RingtoneHelper_Factory(appComponentImpl.provideContextProvider)) as Provider<RingtonesMapper>))
    }

    internal val messageNotificationsRepositoryProvider: Provider<MessageNotificationsRepository> by lazy {
      doubleCheck(RepositoryModule_ProvideMessageNotificationsRepositoryFactory(RepositoryModule(),
          appComponentImpl.provideContextProvider,
          UtilsModule_ProvideNotificationManagerWrapperFactory(UtilsModule(),
              UtilsModule_ProvideNotificationManagerFactory(UtilsModule(), appComponentImpl.provideContextProvider)),
          appComponentImpl.provideGlobalStorageProvider,
          interactingChatsCache as Provider<IInteractingChatsCache>,
          doubleCheck(MessageNotificationsCache_Factory.create()) as Provider<IMessageNotificationsCache>,
          MessageNotificationsBuilder_Factory(appComponentImpl.provideContextProvider, logoutProvider,
              chatDisplayOptions, countryCodeRepository as Provider<ICountryCodeRepository>),
          RepositoryModule_ProvideINotificationsAvatarRepositoryFactory(RepositoryModule(),
              appComponentImpl.provideContextProvider,
              ThemeModule_ProvideAndroidThemeMapperFactory(ThemeModule(), appComponentImpl.provideContextProvider),
              ImageLoaderModule_ProvideGlideRequestManagerFactory(null, appComponentImpl.provideContextProvider)),
          dataManagerMessages,
          appComponentImpl.provideAppStateRepositoryProvider))
    }

    /**
     * User-scoped: the TeleAgent keep-alive repository, over its own TeleAgent API client (XML
     * responses, RxJava3 calls).
     */
    val teleAgentApiProvider: Provider<TeleAgentApi> by lazy {
      val restApiModule = RestApiModule()
      val xmlFactory = UtilsModule_ProvideXmlFactory(UtilsModule())
      val converterFactory = RestApiModule_ProvideTeleAgentConverterFactoryFactory(restApiModule,
          SessionResponseParser_Factory(xmlFactory), CommonResponseParser_Factory(xmlFactory),
          StatusAvailabilityInfoParser_Factory(xmlFactory))
      val generator = RestApiModule_ProvideTeleAgentRestApiServiceGeneratorFactory(restApiModule,
          RestApiModule_ProvideTeleAgentRetrofitBuilderFactory(restApiModule, appComponentImpl.callAdapterFactory,
              converterFactory),
          appComponentImpl.cleanOkHttpClientBuilderFactory)
      doubleCheck(RestApiModule_ProvideTeleAgentApiFactory(restApiModule,
          appComponentImpl.cleanOkHttpClientBuilderFactory, appComponentImpl.apiTokenAuthenticationInterceptor,
          generator))
    }

    val teleAgentKeepAliveRepositoryProvider: Provider<ITeleAgentKeepAliveRepository> by lazy {
      val teleAgentApi = teleAgentApiProvider
      doubleCheck(RepositoryModule_ProvideTeleAgentKeepAliveRepositoryFactory(teleAgentApi,
          UtilsModule_ProvideTeleAgentPrefsFactory(UtilsModule(), appComponentImpl.provideContextProvider,
              appComponentImpl.prefGroupNamesProvider),
          UtilsModule_ProvideContactCenterPrefsFactory(UtilsModule(), appComponentImpl.provideContextProvider,
              appComponentImpl.prefGroupNamesProvider)))
    }

    /**
     * User-scoped agent, contact-center and about repositories; the profile interactor reads them.
     */
    val teleAgentRepositoryProvider: Provider<ITeleAgentRepository> by lazy {
      doubleCheck(RepositoryModule_ProvideTeleAgentRepositoryFactory(teleAgentApiProvider,
          UtilsModule_ProvideTeleAgentPrefsFactory(UtilsModule(), appComponentImpl.provideContextProvider,
              appComponentImpl.prefGroupNamesProvider),
          UtilsModule_ProvideContactCenterPrefsFactory(UtilsModule(), appComponentImpl.provideContextProvider,
              appComponentImpl.prefGroupNamesProvider)))
    }

    /** A new interactor on every get(), for the presenters that show the contact center and the agent state. */
    val contactCenterInteractorProvider: Provider<IContactCenterInteractor> by lazy {
      Provider<IContactCenterInteractor> {
        ContactCenterInteractor(contactCenterRepositoryProvider.get(), featureStorage2.get() as IFeaturesRepository)
      }
    }

    val teleAgentInteractorProvider: Provider<ITeleAgentInteractor> by lazy {
      Provider<ITeleAgentInteractor> {
        TeleAgentInteractor(
            appComponentImpl.provideContextProvider.get() as Context,
            teleAgentRepositoryProvider.get(),
            contactRepository.get() as IContactRepository,
            appComponentImpl.refreshTokenRepository.get(),
            appComponentImpl.systemSettingsRepository.get(),
            featureStorage2.get() as IFeaturesRepository,
            contactCenterRepositoryProvider.get(),
            appComponentImpl.appConfigRepository.get()
        )
      }
    }

    /** One refresher per user session, shared by the presenters that publish and observe presence. */
    val presenceRefresherProvider: Provider<IPresenceRefresher> by lazy {
      doubleCheck(MessagingModule_ProvidePresenceRefresherFactory())
    }

    val contactCenterRepositoryProvider: Provider<IContactCenterRepository> by lazy {
      val restApiModule = RestApiModule()
      doubleCheck(RepositoryModule_ProvideContactCenterRepositoryFactory(
          doubleCheck(RestApiModule_ProvideContactCenterApiFactory(restApiModule,
              RestApiModule_ProvideContactCenterApiBaseUrlFactory(restApiModule),
              appComponentImpl.apiTokenAuthenticationInterceptor, appComponentImpl.restApiServiceGenerator)),
          UtilsModule_ProvideContactCenterPrefsFactory(UtilsModule(), appComponentImpl.provideContextProvider,
              appComponentImpl.prefGroupNamesProvider)))
    }

    val aboutRepositoryProvider: Provider<IAboutRepository> by lazy {
      doubleCheck(RepositoryModule_ProvideAboutRepositoryFactory(
          doubleCheck(RestApiModule_ProvideAccountV3ApiFactory(RestApiModule(), appComponentImpl.apiBaseUrl,
              appComponentImpl.stsApiTokenAuthenticationInterceptor, appComponentImpl.restApiServiceGenerator)),
          AboutStorage_Factory(UtilsModule_ProvideAboutPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs)) as Provider<IAboutStorage>))
    }

    /**
     * User-scoped: the state of the call connections, shared by the calls screens.
     */
    val callConnectionRepositoryProvider: Provider<ICallConnectionRepository> by lazy {
      doubleCheck(RepositoryModule_ProvideCallConnectionRepositoryFactory(RepositoryModule()))
    }

    /**
     * User-scoped: the connection state, read from the softphone dispatcher.
     */
    val connectionStateServiceProvider: Provider<IConnectionStateService> by lazy {
      doubleCheck(SoftphoneModule_ProvideConnectionStateServiceFactory(SoftphoneModule(), softphoneDispatcher))
    }

    override fun getMessageNotificationsCleaner(): IMessageNotificationsCleaner =
        messageNotificationsRepositoryProvider.get()

    override fun injectCallQualityFeedbackDialogViewModelFactory(factory: CallQualityFeedbackDialogViewModelFactory) {
      factory.callQualityFeedbackInteractor = callQualityFeedbackInteractorProvider.get()
    }

    override fun injectReportCallIssueViewModelFactory(factory: ReportCallIssueViewModelFactory) {
      factory.reportCallIssueInteractor = reportCallIssueInteractorProvider.get()
    }

    override fun injectAgentKeepAliveWorkerFactoryDelegate(delegate: AgentKeepAliveWorkerFactoryDelegate) {
      delegate.repository = teleAgentKeepAliveRepositoryProvider.get()
      delegate.workerAnalytics = createWorkerAnalyticsHelper()
    }

    /**
     * User-scoped: the calls rejected in this session, shared by every incoming call screen.
     */
    val rejectedCallsRepositoryProvider: Provider<IRejectedCallsRepository> by lazy {
      doubleCheck(RepositoryModule_ProvideRejectedCallsRepositoryFactory(RepositoryModule()))
    }

    override fun injectIncomingCallFragmentPresenter(incomingCallFragmentPresenter: IncomingCallFragmentPresenter) {
      incomingCallFragmentPresenter.rejectedCallsRepository = rejectedCallsRepositoryProvider.get()
    }

    override fun injectIncomingAttachmentViewHolder(incomingAttachmentViewHolder: IncomingAttachmentViewHolder) {
      incomingAttachmentViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      incomingAttachmentViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      incomingAttachmentViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun injectIncomingAttachmentPreviewViewHolder(incomingAttachmentPreviewViewHolder: IncomingAttachmentPreviewViewHolder) {
      incomingAttachmentPreviewViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      incomingAttachmentPreviewViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      incomingAttachmentPreviewViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    /**
     * The shortcut configurator gets the chooser interactor of this user, a Glide request manager
     * and a theme mapper over the application context.
     */
    override fun injectShortcutConfigurator(shortcutConfigurator: ShortcutConfigurator) {
      shortcutConfigurator.interactor = chooserServiceInteractor.get() as IChooserServiceInteractor
      shortcutConfigurator.glideRequestManager =
          ImageLoaderModule_ProvideGlideRequestManagerFactory(null, appComponentImpl.provideContextProvider).get()
      shortcutConfigurator.themeMapper =
          ThemeModule_ProvideAndroidThemeMapperFactory(ThemeModule(), appComponentImpl.provideContextProvider).get()
    }

    override fun getCurrentUserCleaner(): ICurrentUserCleaner = currentUserRepoDelegateProvider.get()

    override fun injectCallStatisticsDialog(callStatisticsDialog: CallStatisticsDialog) {
      callStatisticsDialog.callStatisticsInteractor = callStatisticsInteractorProvider.get() as ICallStatisticsInteractor
      callStatisticsDialog.reportCallIssueInteractor = reportCallIssueInteractorProvider.get()
    }

    fun injectCallFragmentPresenter(callFragmentPresenter: CallFragmentPresenter) {
      // Constructs a new ActiveCallAnalyticsHelper per injected presenter. It wraps the
      // application-level analytics instance.
      callFragmentPresenter.activeCallAnalyticsHelper = ActiveCallAnalyticsHelper(appComponentImpl.provideAnalyticsProvider.get() as IAnalytics)
      callFragmentPresenter.sipAnalyticsHelper = sipAnalyticsHelperFactory.get()
      callFragmentPresenter.sipPermissionChecker = appComponentImpl.sipPermissionChecker.get()
      callFragmentPresenter.callMessageMediator = callMessageMediatorProvider.get()
      callFragmentPresenter.getGsmNumberInteractor = GetMobileNumberInteractor(contactRepositoryProvider.get())
    }

    /** One mediator per user session, shared by the call screens' presenters. */
    val callMessageMediatorProvider: Provider<CallMessageMediator> = doubleCheck(CallMessageMediator_Factory.create())

    /**
     * The first nine assignments match injectBaseCallActivity. This method differs in adding
     * the connection state service, calls data mapper and remoteConfig instead of
     * callsConnectionActions.
     */
    override fun injectConversationsActivity(conversationsActivity: ConversationsActivity) {
      conversationsActivity.userSessionManager = appComponentImpl.providesUserSessionManagerProvider.get() as UserSessionManager
      conversationsActivity.globalStorage = appComponentImpl.provideGlobalStorageProvider.get() as IGlobalStorage
      conversationsActivity.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      conversationsActivity.appStateRepository = appComponentImpl.provideAppStateRepositoryProvider.get() as IAppStateRepository
      conversationsActivity.permissionsManager = appComponentImpl.permissionsManager.get() as PermissionsManager
      conversationsActivity.appConfigRepository = appComponentImpl.appConfigRepositoryProvider.get() as IAppConfigRepository
      conversationsActivity.messagingDispatcherManager = appComponentImpl.messagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
      conversationsActivity.logoutHelper = appComponentImpl.logoutHelperProvider.get() as ILogoutHelper
      conversationsActivity.dialogsToShowStorage = appComponentImpl.defaultDialogsToShowStorage.get() as DialogsToShowStorage
      appComponentImpl.createLogoutAnalyticsHelper()
      conversationsActivity.connectionStateService = connectionStateServiceProvider.get()
      conversationsActivity.callsDataMapper = callsDataMapperProvider.get() as CallsDataMapper
      // Remote config is read from the application component, so it does not change when the user
      // component is replaced.
      conversationsActivity.remoteConfig = appComponentImpl.remoteConfigProvider.get() as IRemoteConfig
    }

    override fun injectContactsSearchFragmentPresenter(
        contactsSearchFragmentPresenter: ContactsSearchFragmentPresenter) {
      contactsSearchFragmentPresenter.contactsSearchInteractor = contactsSearchInteractorProvider.get() as IContactsSearchInteractor
      contactsSearchFragmentPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      contactsSearchFragmentPresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      contactsSearchFragmentPresenter.contactSearchUiHelper = contactSearchUiHelperProvider.get() as ContactSearchUiHelper
      contactsSearchFragmentPresenter.analyticsParametersStorage = analyticsParametersStorageHelper()
    }

    override fun injectSendCallRatingWorkerFactoryDelegate(
        sendCallRatingWorkerFactoryDelegate: SendCallRatingWorkerFactoryDelegate) {
      // The mapper comes from the application component. The rating interactor comes from this
      // user component.
      sendCallRatingWorkerFactoryDelegate.callQualityFeedbackInteractor = callQualityFeedbackInteractorProvider.get()
      sendCallRatingWorkerFactoryDelegate.sipAnalyticsMapper = appComponentImpl.sipAnalyticsMapperProvider.get() as SipAnalyticsMapper
      sendCallRatingWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    override fun injectSearchOverChannelsFragment(
        searchOverChannelsFragment: SearchOverChannelsFragment) {
      searchOverChannelsFragment.searchOverChannelsSections = searchOverChannelsSectionsProvider.get() as SearchOverChannelsSections
    }

    /**
     * Builds a new MeetingComponentImpl on each call. No module is passed.
     */
    override fun getMeetingComponent(): MeetingComponent {
      return MeetingComponentImpl(appComponentImpl, userComponentImpl)
    }

    override fun injectSearchOverChannelsPresenter(
        searchOverChannelsPresenter: SearchOverChannelsPresenter) {
      searchOverChannelsPresenter.searchOverChannelsInteractor = searchOverChannelsInteractorProvider.get() as ISearchOverChannelsInteractor
      searchOverChannelsPresenter.searchOverChannelsAnalyticsHelper = searchOverChannelsAnalyticsHelperProvider.get() as SearchOverChannelsAnalyticsHelper
    }

    override fun injectMobileContactsSyncAdapter(
        mobileContactsSyncAdapter: MobileContactsSyncAdapter) {
      mobileContactsSyncAdapter.mobileContactsSyncInteractor = mobileContactsSyncInteractorProvider.get() as IMobileContactsSyncInteractor
    }

    override fun injectGetBlockedPhoneNumbersWorkerFactoryDelegate(
        getBlockedPhoneNumbersWorkerFactoryDelegate: GetBlockedPhoneNumbersWorkerFactoryDelegate) {
      getBlockedPhoneNumbersWorkerFactoryDelegate.blockedNumberRepository = blockedNumberRepositoryProvider.get() as IBlockedNumberRepository
      getBlockedPhoneNumbersWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Only the Glide requests are injected, through ChatFragment_MembersInjector.
     */
    override fun injectChatFragment(chatFragment: ChatFragment) {
      ChatFragment_MembersInjector.injectGlideRequests(chatFragment, glideRequestsProvider.get() as GlideRequests)
    }

    override fun injectChatTitlePresenter(chatTitlePresenter: ChatTitlePresenter) {
      // The widest injection in this class. Ten dependencies come from providers or helper methods
      // of this component, and only the Context comes from the application component.
      chatTitlePresenter.context = appComponentImpl.provideContextProvider.get() as Context
      chatTitlePresenter.contactItemsMapper = contactItemsDataMapperProvider.get() as ContactItemsDataMapper
      chatTitlePresenter.chatInteractor = chatInteractorProvider.get() as IChatInteractor
      chatTitlePresenter.chatTitleInteractor = chatTitleInteractorProvider.get() as IChatTitleInteractor
      chatTitlePresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      chatTitlePresenter.uiContactsMapper = uiContactsDataMapperProvider.get() as UiContactsDataMapper
      chatTitlePresenter.presenceMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      // Obtained through a method call on this component rather than a provider, so no cast is
      // applied.
      chatTitlePresenter.channelContactMapper = createChannelContactMapper()
      chatTitlePresenter.featureChecker = featureCheckerInteractorProvider.get() as IFeatureCheckerInteractor
      chatTitlePresenter.chatFeaturesHelper = chatFeaturesHelperProvider.get() as ChatFeaturesHelper
      chatTitlePresenter.analyticsHelper = analyticsParametersStorageHelper()
    }

    /**
     * Returns whatever baseActivityInteractorProvider yields on each call. Whether repeated calls
     * give the same instance depends on that provider.
     */
    override fun getBaseActivityInteractor(): IBaseActivityInteractor {
      return baseActivityInteractorProvider.get() as IBaseActivityInteractor
    }
    fun injectConversationsFragment(fragment: ConversationsFragment): Unit {
      // The fragment's fields are assigned in this order. Any provider failing part-way leaves the
      // remaining fields unset.
      ConversationsFragment_MembersInjector.injectMGlideRequestManager(fragment, glideRequestsProvider.get() as GlideRequests)
      ConversationsFragment_MembersInjector.injectMCallContactsInteractor(fragment, callContactsInteractorProvider.get() as ICallContactsInteractor)
      ConversationsFragment_MembersInjector.injectMLogoutHelper(fragment, appComponentImpl.logoutHelper.get() as ILogoutHelper)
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

    fun doNothing(): Unit {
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
      delegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Each call returns a new MainComponentImpl bound to the given module. Callers keep the
     * instance if they need the same graph twice.
     */
    override fun createMainComponent(screenModule: MainModule): MainComponent = MainComponentImpl(appComponentImpl,
        userComponentImpl, screenModule)

    /**
     * Only the global storage is assigned to the activity here.
     */
    override fun injectRouterActivity(activity: RouterActivity): Unit {
      activity.globalStorage = appComponentImpl.provideGlobalStorageProvider.get() as IGlobalStorage
      // The mapper is resolved but not assigned.
      callsDataMapperProvider.get() as CallsDataMapper
    }

    override fun injectIpsConnectionPresenter(presenter: IpsConnectionPresenter): Unit {
      presenter.mChatInteractor = chatInteractor.get() as IChatInteractor
    }

    /**
     * Each call creates a separate ChatComponentImpl sharing this user scope.
     */
    override val chatComponent: ChatComponent
      get() = ChatComponentImpl(appComponentImpl, userComponentImpl)

    override fun injectFastReplyWorkerFactoryDelegate(delegate: FastReplyWorkerFactoryDelegate): Unit {
      delegate.fastReplyInteractor = fastReplyInteractorProvider.get() as IFastReplyInteractor
      // The delegate takes an info-notifications builder; UtilsModule supplies one per injection.
      delegate.infoNotificationsMapper =
          UtilsModule_ProvideInfoNotificationsBuilderFactory(UtilsModule(), appComponentImpl.provideContextProvider).get()
      delegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    override fun injectPendoDeepLinkActivity(activity: PendoDeepLinkActivity): Unit {
      activity.userSessionManager = appComponentImpl.providesUserSessionManagerProvider.get() as UserSessionManager
      activity.globalStorage = appComponentImpl.provideGlobalStorageProvider.get() as IGlobalStorage
      // The calling network storage is created directly on every injection, not read from a
      // provider.
      activity.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      activity.appStateRepository = appComponentImpl.provideAppStateRepositoryProvider.get() as IAppStateRepository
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

    override fun getRecentRequestsManager(): IRecentRequestsManager =
        provideRecentRequestsManagerProvider.get() as IRecentRequestsManager

    override fun createProfileComponent(screenModule: ProfileModule): ProfileComponent =
        ProfileComponentImpl(appComponentImpl, userComponentImpl, screenModule)

    override fun injectChooserTargetServiceImpl(impl: ChooserTargetServiceImpl): Unit {
      // The chooser service and the conversations fragment share the same GlideRequests provider.
      impl.mInteractor = chooserServiceInteractor.get() as IChooserServiceInteractor
      impl.mGlideRequests = glideRequestsProvider.get() as GlideRequests
    }

    /**
     * Child graph of the messaging service; its interactor is scoped to one component instance.
     */
    override fun plus(module: MessagingServiceModule): MessagingServiceComponent = object : MessagingServiceComponent {
      val serviceMessagingInteractor: Provider<Any> = doubleCheck(MessagingServiceModule_ProvideMessagingInteractorFactory(module,
          configurationRepository.asProvider(), contactsDataSource,
          Provider<ServiceMessagingInteractor.IMessagingEventsSupplier> { messagingRepositoryImpl.get() }, presenceRepository,
          addContactsToChatUseCase, contactsProvider, contactRepository.asProvider(), appComponentImpl.accountRepositoryInterface,
          appComponentImpl.systemSettingsRepository, silentModeRepository.asProvider(), chatMuteStatusRepository,
          isSmsConfiguredUseCase, dbMessageDataMapper, appComponentImpl.provideAppStateRepositoryProvider,
          showMessageNotificationUseCase.asProvider(), getSingleContactByJidUseCase.asProvider(),
          appComponentImpl.workManagerProvider) as Provider<Any>)

      override fun inject(messagingService: MessagingService) {
        messagingService.networkUtils = appComponentImpl.networkUtils.get()
        messagingService.serviceMessagingInteractor = serviceMessagingInteractor.get() as IServiceMessagingInteractor
      }

      override fun inject(chooserTargetService: ChooserTargetServiceImpl) = injectChooserTargetServiceImpl(chooserTargetService)
    }

    /**
     * Child graph of the softphone service; every member it injects comes from this component.
     */
    override fun plus(module: SoftphoneModule): net.evvotec.sip.di.application.user.softphone.SoftphoneComponent =
        object : net.evvotec.sip.di.application.user.softphone.SoftphoneComponent {
      override fun inject(service: net.evvotec.sip.ui.service.SoftphoneService) {
        service.softphoneInteractor = softphoneInteractor.get()
        service.notificationsRepository = contactsProvider.get()
        service.callHistoryStorage = callHistoryStorage.get()
        service.contactRepository = contactRepository.get()
        service.callsDataMapper = callingPreferences.get()
        service.filesUtil = appComponentImpl.filesUtilProvider.get()
        service.loggerStorage = appComponentImpl.provideLoggerStorageProvider.get()
        service.callRatingInteractor = callRatingInteractor.get()
        service.callHistoryRepository = callHistoryRepository.get()
        service.wakeLockAnalyticsHelper = wakeLockAnalyticsHelper.get()
      }
    }

    override fun injectMessageClickOptionDialog(dialog: MessageClickOptionDialog): Unit {
      dialog.reactionsMapper = reactionsMapperProvider.get() as ReactionsMapper
    }

    override fun getMessagingDispatcher(): MessagingDispatcher = messagesService.get()

    /**
     * A new helper is built on every call, wrapping the storage taken from the application
     * component.
     */
    fun analyticsParametersStorageHelper(): AnalyticsParametersStorageHelper =
        AnalyticsParametersStorageHelper(
            appComponentImpl.analyticsParametersStorage.get() as IAnalyticsParametersStorage)

    override fun createContactComponent(screenModule: ContactModule): ContactComponent =
        ContactComponentImpl(appComponentImpl, userComponentImpl, screenModule)

    override fun contactComponent(screenModule: ContactModule): ContactComponent =
        createContactComponent(screenModule)
        fun injectChatAttachmentPreviewViewHolder(holder: ChatAttachmentPreviewViewHolder) {
            holder.filePreviewInteractor = filePreviewInteractor.get() as IFilePreviewInteractor
            holder.attachmentUtils = attachmentUtils.get() as AttachmentUtils
            holder.messageStatusMapper = messageStatusMapper.get() as MessageStatusMapper
        }

        /**
         * Returns a new mapper on each call. The ContactDetailsPreparer inside it comes from the
         * shared provider.
         */
        fun createChannelContactMapper(): UiChannelContactMapper {
            return UiChannelContactMapper(contactDetailsPreparer.get() as ContactDetailsPreparer)
        }

        override fun getCacheCleaner(): ICacheCleaner {
            return cacheCleaner.get() as ICacheCleaner
        }

        /**
         * Not scoped. Each call builds a new helper, so two worker delegates never share one.
         */
        fun createWorkerAnalyticsHelper(): WorkerAnalyticsHelper {
            return WorkerAnalyticsHelper(
                appComponent.analytics.get(),
                appComponent.provideAppStateRepositoryProvider.get()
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
            dialog.statisticsInteractor = callStatisticsInteractor.get() as ICallStatisticsInteractor
            dialog.reportIssueInteractor = reportCallIssueInteractorProvider.get()
        }

        override fun injectResendMessagesWorkerFactoryDelegate(delegate: ResendMessagesWorkerFactoryDelegate) {
            delegate.resendMessagesInteractor = resendMessagesInteractor.get() as IResendMessagesInteractor
            delegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
        }

        /**
         * A new NotificationsComponentImpl is built on every call. Its memoized interactor is
         * therefore only reused within one returned component, not across calls.
         */
        override fun getNotificationsComponent(): NotificationsComponent {
            return NotificationsComponentImpl(appComponent, userComponent)
        }

        override fun mediaServiceComponent(module: MediaServiceModule): MediaServiceComponent {
            return MediaServiceComponentImpl(module)
        }

        override fun injectMessageAckWorkerFactoryDelegate(messageAckWorkerFactoryDelegate: MessageAckWorkerFactoryDelegate) {
            messageAckWorkerFactoryDelegate.messageAckInteractor = messageAckInteractorProvider.get()
            messageAckWorkerFactoryDelegate.notificationsMapper = notificationsMapperProvider.get()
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
        override fun inject(meetingActivity: MeetingActivity) {
            meetingActivity.userSessionManager = appComponent.providesUserSessionManagerProvider.get()
            meetingActivity.globalStorage = appComponent.provideGlobalStorageProvider.get()
            // createCallingNetworkStorage is a factory call, so each activity gets its own storage
            // instead of a shared singleton.
            meetingActivity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            meetingActivity.appStateRepository = appComponent.provideAppStateRepositoryProvider.get()
            meetingActivity.permissionsManager = appComponent.permissionsManager.get()
            meetingActivity.appConfigRepository = appComponent.appConfigRepository.get()
            meetingActivity.messagingDispatcherManager = appComponent.messagingDispatcherManager.get()
            meetingActivity.logoutHelper = appComponent.logoutHelper.get()
            meetingActivity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get()
            // The created helper is not stored on the activity.
            appComponent.createLogoutAnalyticsHelper()
            meetingActivity.meetingsDependenciesProvider = MeetingsDependenciesProvider(
                appComponent.refreshTokenRepository.get(),
                appComponent.systemSettingsRepository.get(),
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(
                    appComponent.httpClientModule
                ),
                appComponent.httpLoggingInterceptor.get(),
                userComponent.contactRepository.get(),
                appComponent.provideContextProvider.get(),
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

        lateinit var chatSmartRouter: Provider<ChatSmartRouter>

        lateinit var navigatorHolder: Provider<NavigatorHolder>

        lateinit var reactionsInteractor: Provider<ReactionsInteractor>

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
            val router = doubleCheck(
                ChatNavigationModule_ProvideRouterFactory(
                    chatNavigationModule,
                    appComponent.cicerone
                )
            )
            this.chatRouter = router
            this.chatSmartRouter = doubleCheck(
                ChatNavigationModule_ProvideSmartRouterFactory(
                    chatNavigationModule,
                    router
                )
            )
            // The navigator holder and the router come from the same appComponent.cicerone, which
            // in Cicerone is what lets commands sent through the router reach a navigator set on
            // this holder.
            this.navigatorHolder = doubleCheck(
                ChatNavigationModule_ProvideNavigatorHolderFactory(
                    chatNavigationModule,
                    appComponent.cicerone
                )
            )
            // The user-scope providers are passed unresolved, so the user-scope objects are looked
            // up only when the interactor is first requested.
            this.reactionsInteractor = doubleCheck(
                ReactionsInteractor_Factory(
                    userComponent.messagingEventsSupplier,
                    userComponent.contactsDataSource,
                    userComponent.provideChatRepositoryProvider,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>,
                    userComponent.chatChunksRepositoryProxyProvider
                )
            )
        }

        fun inject() {}

        /**
         * Each view-model factory gets new smart-replies objects; the provider inside them is
         * built on first use.
         */
        override fun injectSmartRepliesChatViewModelFactory(factory: SmartRepliesChatViewModelFactory) {
            val module = SmartRepliesChatModule()
            val smartRepliesProvider = doubleCheck(SmartRepliesChatModule_ProvideSmartRepliesProviderFactory())
            val loadCountUseCase = SmartRepliesMessagesLoadCountUseCaseImpl_Factory(appComponent.remoteConfig)
            factory.interactor = SmartRepliesChatModule_ProvideSmartRepliesInteractorFactory(module,
                SmartRepliesChatModule_ProvideSmartRepliesGetParamMessagesUseCaseFactory(module,
                    loadCountUseCase as Provider<SmartRepliesMessagesLoadCountUseCase>),
                SmartRepliesChatModule_ProvideSmartRepliesLoadUseCaseFactory(module, smartRepliesProvider),
                SmartRepliesChatModule_ProvideSmartRepliesCloseUseCaseFactory(module, smartRepliesProvider)).get()
            factory.configInteractor = SmartRepliesConfigInteractorImpl(
                SmartRepliesAvailableUseCaseImpl_Factory(appComponent.remoteConfig).get(),
                loadCountUseCase.get(),
                UtilsModule_ProvideSmartRepliesPrefsFactory(UtilsModule(), appComponent.sharedPrefs).get())
            factory.analyticsHelper =
                SmartRepliesChatModule_ProvideSmartRepliesAnalyticsHelperFactory(module, appComponent.analytics).get()
            factory.requestFilter = SmartRepliesChatModule_ProvideSmartRepliesRequestFilterFactory().get()
        }

        override fun injectReactionsAuthorsPresenter(presenter: ReactionsAuthorsPresenter) {
            presenter.reactionsInteractor = reactionsInteractor.get() as IReactionsInteractor
            presenter.reactionsMapper = userComponent.reactionsMapper.get()
        }

        override fun injectReactionAuthorsPresenter(presenter: ReactionAuthorsPresenter) {
            presenter.reactionsInteractor = reactionsInteractor.get() as IReactionsInteractor
            presenter.reactionAuthorsMapper = userComponent.reactionAuthorsMapper.get()
            // Both fields receive the same object, because reactionsInteractor is memoized per
            // component.
            presenter.reactionsInteractorAlt = reactionsInteractor.get() as IReactionsInteractor
        }

        override fun injectChatPresenter(chatPresenter: ChatPresenter) {
            chatPresenter.context = appComponent.provideContextProvider.get()
            chatPresenter.interactingChatsCache = userComponent.interactingChatsCache.get()
            chatPresenter.chatInteractor = userComponent.chatInteractor.get()
            chatPresenter.featureCheckerInteractor = userComponent.featureCheckerInteractor.get()
            chatPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get()
            chatPresenter.chatItemsMapper = userComponent.chatItemsMapper.get()
            chatPresenter.uiChatContactsMapper = userComponent.chatDisplayOptions.get()
            chatPresenter.uiContactsDataMapper = userComponent.uiContactsDataMapper.get()
            // The subject update mapper is a shared object; the mention mapper below is created
            // per presenter.
            chatPresenter.subjectUpdateMapper = SubjectUpdateMapper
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
            chatMentionsPresenter.context = appComponent.provideContextProvider.get()
            chatMentionsPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get()
            chatMentionsPresenter.contactsMapper = userComponent.chatDisplayOptions.get()
            chatMentionsPresenter.chatInteractor = userComponent.chatInteractor.get()
        }

        override fun injectChatActivity(chatActivity: ChatActivity) {
            chatActivity.userSessionManager = appComponent.providesUserSessionManagerProvider.get()
            chatActivity.globalStorage = appComponent.provideGlobalStorageProvider.get()
            chatActivity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            chatActivity.appStateRepository = appComponent.provideAppStateRepositoryProvider.get()
            chatActivity.permissionsManager = appComponent.permissionsManager.get()
            chatActivity.appConfigRepository = appComponent.appConfigRepository.get()
            chatActivity.messagingDispatcherManager = appComponent.messagingDispatcherManager.get()
            chatActivity.logoutHelper = appComponent.logoutHelper.get()
            chatActivity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get()
            // The created helper is not stored on the activity.
            appComponent.createLogoutAnalyticsHelper()
            chatActivity.router = chatSmartRouter.get() as ChatSmartRouter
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
        var notificationsBroadcastInteractor = doubleCheck(
            NotificationsBroadcastInteractor_Factory(
                appComponent.provideContextProvider,
                appComponent.workManager,
                appComponent.provideGlobalStorageProvider,
                appComponent.logoutHelperProvider,
                userComponent.contactsProvider,
                userComponent.callingPreferences,
                userComponent.callHistoryRepository.asProvider(),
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

        override fun inject(activity: NotificationTrampolineActivity) {
            activity.mInteractor = notificationsBroadcastInteractor.get() as INotificationsBroadcastInteractor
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
        var fcmAnalyticsHelper = doubleCheck(
            FcmAnalyticsHelper_Factory(appComponent.analytics, userComponent.notificationsSystemSettingsRepositoryProvider, appComponent.systemSettingsRepository)
        )

        var incomingCallNotificationProcessor = doubleCheck(
            IncomingCallNotificationProcessor_Factory(
                userComponent.softphoneController,
                appComponent.provideAppStateRepositoryProvider
            )
        )

        /**
         * One memoized instance is passed to the SIP, voicemail and messaging processors and to
         * the listener interactor. All of them share the same result provider within this
         * component.
         */
        var noUserFacingPushProcessingResultProvider = doubleCheck(
            NoUserFacingPushProcessingResultProvider_Factory(
                appComponent.provideAppStateRepositoryProvider
            )
        )

        var sipConfigurationUpdateNotificationProcessor = doubleCheck(
            SipConfigurationUpdateNotificationProcessor_Factory(
                userComponent.softphoneController, noUserFacingPushProcessingResultProvider.asProvider()
            )
        )

        var voicemailNotificationProcessor = doubleCheck(
            VoicemailNotificationProcessor_Factory(
                appComponent.provideGlobalStorageProvider,
                userComponent.contactRepository.asProvider(),
                userComponent.notificationsRepository,
                userComponent.contactsProvider,
                userComponent.voicemailsRepository.asProvider(),
                userComponent.silentModeRepository2,
                noUserFacingPushProcessingResultProvider.asProvider()
            )
        )

        var messagingNotificationsProcessor = doubleCheck(
            MessagingNotificationsProcessor_Factory(
                userComponent.chatRepository,
                userComponent.chatMuteStatusRepository,
                Provider<IMessageNotificationsRepository> { userComponent.messageNotificationsRepositoryProvider.get() },
                userComponent.silentModeRepository2,
                userComponent.featureStorage2.asProvider(),
                userComponent.contactRepository.asProvider(),
                userComponent.dbMessageDataMapper,
                userComponent.showMessageNotificationUseCase.asProvider(),
                noUserFacingPushProcessingResultProvider.asProvider()
            )
        )

        var fcmListenerServiceInteractor = doubleCheck(
            FcmListenerServiceInteractor_Factory(
                appComponent.provideGlobalStorageProvider,
                fcmAnalyticsHelper.asProvider(),
                incomingCallNotificationProcessor.asProvider(),
                sipConfigurationUpdateNotificationProcessor.asProvider(),
                userComponent.missedCallNotificationsProcessor.asProvider(),
                voicemailNotificationProcessor.asProvider(),
                messagingNotificationsProcessor.asProvider(),
                CancelCallNotificationProcessor_Factory(userComponent.rejectedCallsRepositoryProvider as Provider<RejectedCallsRepository>),
                noUserFacingPushProcessingResultProvider.asProvider()
            )
        )

        override fun inject(fcmListenerService: FcmListenerService) {
            fcmListenerService.workManager = appComponent.workManager.get()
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
        var provideDownloadProgressSupplierProvider = doubleCheck(
            CasModule_ProvideDownloadProgressSupplierFactory(
                casModule,
                appComponent.downloadProgressProxy
            )
        )

        override fun injectCasGatewayService(gatewayService: CasGatewayService) {
            val context = appComponent.provideContextProvider.get()
            gatewayService.casApi = appComponent.casApi.get()
            gatewayService.downloadProgress = provideDownloadProgressSupplierProvider.get()
            gatewayService.notificationRepository = userComponent.contactsProvider.get()
        }
    }

    /**
     * Bindings that live as long as one calls component. Shared graphs come in through
     * appComponent and userComponent. Call-scoped singletons are the DoubleCheck fields declared
     * below.
     */
    class CallsComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        val callsModule: CallsModule
    ) : CallsComponent {
        /**
         * These providers have no assignments in this class. Each must be set before it is read,
         * or it throws UninitializedPropertyAccessException.
         */

        lateinit var context: Provider<*>

        lateinit var callsRepository: Provider<*>

        lateinit var southCallMapper: Provider<*>

        lateinit var notificationsRepository: Provider<*>

        lateinit var callStateBroadcastReceiver: Provider<*>

        lateinit var contactRepository: Provider<*>
        /**
         * Each DoubleCheck wrapper builds its value lazily on the first get() and then returns
         * that same instance. So every binding wrapped this way exists once per CallsComponentImpl
         * and is shared by everything injected through it.
         */
        var callsInteractor = doubleCheck(
            CallsModule_ProvideCallsInteractorFactory(
                callsModule,
                appComponent.globalStorageProvider,
                userComponent.contactRepositoryProvider.asProvider(),
                appComponent.networkRepositoryProvider as Provider<INetworkRepository>,
                userComponent.callConnectionRepositoryProvider,
                userComponent.connectionStateServiceProvider,
                userComponent.softphoneService
            )
        )
        var networkQualityInteractor = doubleCheck(
            CallsModule_ProvideNetworkQualityInteractorFactory(callsModule, appComponent.vibrator)
        )
        var callSoundManager = doubleCheck(
            CallsModule_ProvideCallSoundManagerFactory(callsModule, appComponent.provideContextProvider, userComponent.ringtonesRepositoryProvider)
        )
        /**
         * Must stay declared after callSoundManager, because that field is passed in while this
         * one is being initialized. The CallFragment and both connection services get the same
         * sound repository instance.
         */
        var callSoundRepository = doubleCheck(
            CallsModule_ProvideCallSoundRepositoryFactory(
                callsModule,
                callSoundManager,
                appComponent.audioStreamManager
            )
        )
        /**
         * The calls module's GSM calls monitor. Neither service's interactor takes it, and because
         * DoubleCheck is lazy it is never constructed unless asked for.
         */
        var gsmCallsMonitorPreOreo = doubleCheck(
            CallsModule_ProvideGsmCallsMonitorPreOreoFactory(
                callsModule,
                appComponent.contextProvider,
                appComponent.permissionsManager
            )
        )
        var provideSoftphoneServiceConnectionProvider = doubleCheck(
            CallsModule_ProvideSoftphoneServiceConnectionFactory(
                callsModule,
                appComponent.networkRepository as Provider<INetworkRepository>,
                userComponent.softphoneServiceProvider
            )
        )
        var registrationBroadcastReceiverProvider = doubleCheck(
            CallsModule_ProvideRegistrationBroadcastReceiverFactory(callsModule)
        )
        var callStateBroadcastReceiverProvider = doubleCheck(
            CallsModule_ProvideCallStateBroadcastReceiverFactory(callsModule)
        )
        /**
         * Depends on registrationBroadcastReceiverProvider and callSoundRepository, so it has to
         * remain the last field initialized. The receiver it is given is the same memoized one
         * handed to the connection interactors.
         */
        var registrationToneSwitcherProvider = doubleCheck(
            CallsModule_ProvideRegistrationToneSwitcherFactory(
                callsModule,
                appComponent.contextProvider,
                registrationBroadcastReceiverProvider,
                appComponent.networkRepository as Provider<INetworkRepository>,
                callSoundRepository
            )
        )

        /**
         * Fills both members of the Oreo service: interactor and actionsProxy. Everything is
         * resolved first, then passed positionally, so the argument order must match the
         * NativeCallConnectionInteractor constructor.
         */
        override fun injectNativeCallConnectionService(pushService: NativeCallConnectionService) {
            // The provider types are erased, so each value is cast to the type the interactor
            // expects. A mismatch surfaces here as a ClassCastException at injection time, not at
            // compile time.
            val context = appComponent.contextProvider.get() as Context
            val notificationsRepository = userComponent.contactsProvider.get() as INotificationsRepository
            val soundRepository = callSoundRepository.get()
            val dataMapper = userComponent.callingPreferencesProvider.get() as CallsDataMapper
            val connection = provideSoftphoneServiceConnectionProvider.get()
            val registrationStateReceiver = registrationBroadcastReceiverProvider.get()
            val callStateReceiver = callStateBroadcastReceiverProvider.get()
            val contactRepository = userComponent.contactRepositoryProvider.get() as IContactRepository
            val globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            val softphoneController = userComponent.softphoneControllerProvider.get() as ISoftphoneController
            // Not memoized: a new helper is built for every injection. It wraps whatever
            // IAnalytics instance the app component returns.
            val analyticsHelper = CallAudioAnalyticsHelper(appComponent.analyticsProvider.get() as IAnalytics)
            val toneSwitcher = registrationToneSwitcherProvider.get()
            val phoneParser = userComponent.notificationsRepositoryProvider.get() as IPhoneParser
            val callConnectionRepository = userComponent.callConnectionRepositoryProvider.get()
            pushService.interactor = NativeCallConnectionInteractor(
                context,
                dataMapper,
                callConnectionRepository,
                userComponent.rejectedCallsRepositoryProvider.get(),
                soundRepository,
                notificationsRepository,
                connection,
                userComponent.deepLinkProvider.get(),
                registrationStateReceiver,
                callStateReceiver,
                contactRepository,
                globalStorage,
                softphoneController,
                analyticsHelper,
                toneSwitcher,
                phoneParser,
                CallNotificationsManager(context, connection, callConnectionRepository, notificationsRepository,
                    userComponent.logoutProvider.get(), dataMapper),
                WakeLockManager(context, userComponent.wakeLockAnalyticsHelper.get()),
                RepositoryModule_ProvideINotificationsAvatarRepositoryFactory(RepositoryModule(),
                    appComponent.provideContextProvider,
                    ThemeModule_ProvideAndroidThemeMapperFactory(ThemeModule(), appComponent.provideContextProvider),
                    ImageLoaderModule_ProvideGlideRequestManagerFactory(null, appComponent.provideContextProvider)).get(),
                appComponent.sipPermissionChecker.get(),
                CallsModule_ProvideDnDManagerFactory(callsModule, appComponent.provideContextProvider,
                    appComponent.permissionsManager).get(),
                AppTasksRepository(appComponent.provideAppStateRepositoryProvider.get(),
                    UtilsModule_ProvideActivityManagerFactory(UtilsModule(), appComponent.provideContextProvider).get()),
                ReportCountPerCallSessionRepository(),
                userComponent.callingUtilsProvider.get()
            )
            // Only the Oreo service gets an actions proxy. The pre-Oreo inject below leaves it
            // unset.
            pushService.actionsProxy =
                userComponent.callsConnectionActionsProxyProvider.get() as ICallsConnectionActionsProxy
        }

        /**
         * Calls-scoped values come from this component's DoubleCheck fields, so the fragment
         * shares them with the connection service. The rest come straight from the user or app
         * component providers.
         */
        override fun injectCallFragment(callFragment: CallFragment) {
            CallFragment_MembersInjector.injectMCallingUtils(
                callFragment,
                userComponent.callingUtilsProvider.get() as CallingUtils
            )
            CallFragment_MembersInjector.injectGlideRequestManager(
                callFragment,
                userComponent.glideRequestsProvider.get() as GlideRequests
            )
            CallFragment_MembersInjector.injectMCallContactsInteractor(
                callFragment,
                userComponent.callContactsInteractorProvider.get() as ICallContactsInteractor
            )
            CallFragment_MembersInjector.injectMAnalytics(
                callFragment,
                appComponent.analyticsProvider.get() as IAnalytics
            )
            CallFragment_MembersInjector.injectMGlobalStorage(
                callFragment,
                appComponent.globalStorageProvider.get() as IGlobalStorage
            )
            CallFragment_MembersInjector.injectMSipSettingsStorage(
                callFragment,
                appComponent.preferencesSipSettingsStorageProvider.get() as ISipSettingsStorage
            )
            CallFragment_MembersInjector.injectNetworkQualityInteractor(
                callFragment,
                networkQualityInteractor.get()
            )
            CallFragment_MembersInjector.injectMRemoteConfig(
                callFragment,
                appComponent.remoteConfigProvider.get() as IRemoteConfig
            )
            // A new mapper per fragment, as for IncomingCallFragment.
            CallFragment_MembersInjector.injectMCallForwardingMapper(callFragment, CallForwardingMapper())
            CallFragment_MembersInjector.injectMLocaleUtils(callFragment, appComponent.localeUtils.get())
        }

        /**
         * Same dependencies as the Oreo variant, less the notifications repository argument (the
         * interactor class the service runs is SimpleCallConnectionInteractor).
         */
        override fun injectSimpleCallConnectionService(pushService: SimpleCallConnectionService) {
            pushService.interactor = createSimpleCallConnectionInteractor()
            pushService.actionsProxy =
                userComponent.callsConnectionActionsProxyProvider.get() as ICallsConnectionActionsProxy
        }

        /**
         * The older calls service runs the same interactor as the simple service.
         */
        override fun inject(callsConnectionService: CallsConnectionService) {
            callsConnectionService.mInteractor = createSimpleCallConnectionInteractor()
        }

        private fun createSimpleCallConnectionInteractor(): SimpleCallConnectionInteractor {
            val context = appComponent.contextProvider.get() as Context
            val notificationsRepository = userComponent.contactsProvider.get() as INotificationsRepository
            val soundRepository = callSoundRepository.get()
            val dataMapper = userComponent.callingPreferencesProvider.get() as CallsDataMapper
            val connection = provideSoftphoneServiceConnectionProvider.get()
            val registrationStateReceiver = registrationBroadcastReceiverProvider.get()
            val callStateReceiver = callStateBroadcastReceiverProvider.get()
            val contactRepository = userComponent.contactRepositoryProvider.get() as IContactRepository
            val globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            val softphoneController = userComponent.softphoneControllerProvider.get() as ISoftphoneController
            val analyticsHelper = CallAudioAnalyticsHelper(appComponent.analyticsProvider.get() as IAnalytics)
            val toneSwitcher = registrationToneSwitcherProvider.get()
            val phoneParser = userComponent.notificationsRepositoryProvider.get() as IPhoneParser
            val callConnectionRepository = userComponent.callConnectionRepositoryProvider.get()
            // Arguments are positional, in the SimpleCallConnectionInteractor constructor's order.
            return SimpleCallConnectionInteractor(
                context,
                dataMapper,
                callConnectionRepository,
                userComponent.rejectedCallsRepositoryProvider.get(),
                soundRepository,
                connection,
                userComponent.deepLinkProvider.get(),
                registrationStateReceiver,
                callStateReceiver,
                contactRepository,
                globalStorage,
                softphoneController,
                analyticsHelper,
                toneSwitcher,
                phoneParser,
                CallNotificationsManager(context, connection, callConnectionRepository, notificationsRepository,
                    userComponent.logoutProvider.get(), dataMapper),
                WakeLockManager(context, userComponent.wakeLockAnalyticsHelper.get()),
                RepositoryModule_ProvideINotificationsAvatarRepositoryFactory(RepositoryModule(),
                    appComponent.provideContextProvider,
                    ThemeModule_ProvideAndroidThemeMapperFactory(ThemeModule(), appComponent.provideContextProvider),
                    ImageLoaderModule_ProvideGlideRequestManagerFactory(null, appComponent.provideContextProvider)).get(),
                appComponent.sipPermissionChecker.get(),
                CallsModule_ProvideDnDManagerFactory(callsModule, appComponent.provideContextProvider,
                    appComponent.permissionsManager).get(),
                AppTasksRepository(appComponent.provideAppStateRepositoryProvider.get(),
                    UtilsModule_ProvideActivityManagerFactory(UtilsModule(), appComponent.provideContextProvider).get()),
                ReportCountPerCallSessionRepository(),
                userComponent.callingUtilsProvider.get()
            )
        }

        /**
         * The call screen gets the base call activity's members from the user component, then its
         * own permission checker and app link store.
         */
        override fun injectCallActivity(activity: CallActivity) {
            userComponent.injectBaseCallActivity(activity)
            activity.sipPermissionChecker = appComponent.sipPermissionChecker.get()
            activity.postponedAppLinkStore = appComponent.postponedAppLinkStoreProvider.get()
        }

        override fun injectCallFragmentPresenter(fragmentPresenter: CallFragmentPresenter) {
            fragmentPresenter.callsInteractor = callsInteractor.get()
            userComponent.injectCallFragmentPresenter(fragmentPresenter)
        }

        override fun injectConversationsFragment(conversationsFragment: ConversationsFragment) {
            userComponent.injectConversationsFragment(conversationsFragment)
        }

        override fun injectConversationsPresenter(conversationsPresenter: ConversationsPresenter) {
            conversationsPresenter.callInteractor = callsInteractor.get()
        }
    }

    /**
     * The constructor parameters are not stored. They are used only to build the memoized
     * forward-voicemail interactor, so they are reachable only during construction.
     */
    class ForwardVoicemailComponentImpl(
        appComponent: AppComponentImpl,
        userComponent: UserComponentImpl,
        forwardVoicemailModule: ForwardVoicemailModule
    ) : ForwardVoicemailComponent {
        /**
         * One interactor per component instance. Every presenter injected through this component
         * receives the same object.
         */
        var forwardVoicemailInteractor = doubleCheck(
            ForwardVoicemailModule_ProvideForwardVoicemailInteractorFactory(
                forwardVoicemailModule,
                userComponent.voicemailsRepositoryProvider as Provider<IVoicemailsRepository>,
                userComponent.contactRepository as Provider<IContactRepository>,
                userComponent.contactsFilterFactoryProvider,
                appComponent.provideAppConfigRepositoryProvider,
                userComponent.phoneParser
            )
        )

        fun initialize() {
        }

        override fun injectForwardVoicemailPresenter(
            forwardVoicemailPresenter: ForwardVoicemailPresenter
        ) {
            // Calling get() triggers creation on first use. Later presenters reuse that instance.
            forwardVoicemailPresenter.forwardVoicemailInteractor = forwardVoicemailInteractor.get()
        }
    }

  // Profile subcomponent: builds its scoped providers and injects the profile presenters.
  /**
   * Holds no eagerly built bindings; every provider is a lateinit field.
   *
   * Implements ProfileComponent by drawing each dependency from one of three places: its own
   * Provider fields, the userComponent it was built with, or the appComponent. Some objects,
   * such as analytics helpers, mappers and deep-link handlers, are instead constructed on the
   * spot in each inject method.
   *
   * Nothing in this class assigns these providers, so they stay null until they are set from
   * outside. injectVoicemailSettingsFragment relies on voicemailGreetingProviderInteractor being
   * set first.
   */
  class ProfileComponentImpl(
    appComponentImpl: AppComponentImpl,
    userComponentImpl: UserComponentImpl,
    profileModule: ProfileModule,
  ) : ProfileComponent {
    /**
     * Kept so inject methods can reach app-level bindings, such as storages and analytics, that
     * this component does not wrap itself.
     */
    val appComponentImpl: AppComponentImpl

    /**
     * Kept so inject methods can reach user-level bindings, such as features and the feature
     * checker, directly.
     */
    val userComponentImpl: UserComponentImpl

    /**
     * The two parents under the names the injectors below use for them.
     */
    val appComponent: AppComponentImpl = appComponentImpl

    val userComponent: UserComponentImpl = userComponentImpl

    /**
     * Declared lateinit and typed as Provider<*>. Every one of these fields is assigned in init,
     * so nothing reads them uninitialized after construction. Callers cast the result of get() to
     * the expected type, and a mismatched binding fails with ClassCastException at injection time.
     */
    lateinit var navigatorHolderProvider: Provider<NavigatorHolder>

    lateinit var providesRouterProvider: Provider<*>

    lateinit var profileSmartRouterProvider: Provider<*>

    lateinit var profileInteractorProvider: Provider<*>

    lateinit var provideDefaultProfileItemsClickListenerProvider: Provider<IDefaultProfileItemsClickListener>

    lateinit var provideGeneralSettingsInteractorProvider: Provider<IGeneralSettingsInteractor>

    lateinit var provideScreenTransitionProvider: Provider<ProfileScreenTransitions>

    lateinit var provideHuntGroupsInteractorProvider: Provider<HuntGroupsInteractor>

    lateinit var provideCallerIdInteractorProvider: Provider<CallerIdInteractor>

    lateinit var provideVoicemailGreetingProviderInteractorProvider: Provider<IVoicemailGreetingProviderInteractor>

    lateinit var provideVoicemailSettingsInteractorProvider: Provider<IVoicemailSettingsInteractor>

    lateinit var provideVoicemailSettingsScreenTransitionsProvider: Provider<ProfileVoicemailSettingsScreenTransitions>

    lateinit var provideVoicemailPinSettingInteractorProvider: Provider<IVoicemailPinSettingInteractor>

    lateinit var provideVoicemailPinSettingScreenTransitionsProvider: Provider<ProfileVoicemailPinSettingScreenTransitions>

    lateinit var provideVoicemailGreetingInteractorProvider: Provider<IVoicemailGreetingInteractor>

    lateinit var provideVoicemailGreetingScreenTransitionsProvider: Provider<ProfileVoicemailGreetingScreenTransitions>

    lateinit var provideVoicemailAddressesInteractorProvider: Provider<IVoicemailAddressesInteractor>

    lateinit var provideVoicemailAddressesScreenTransitionsProvider: Provider<ProfileVoicemailAddressesScreenTransitions>

    lateinit var provideFmFmSettingsInteractorProvider: Provider<IFmFmSettingsInteractor>

    lateinit var provideFmFmSettingsScreenTransitionsProvider: Provider<ProfileFmFmSettingsScreenTransitions>

    lateinit var provideFmFmEditRuleInteractorProvider: Provider<IFmFmEditRuleInteractor>

    lateinit var provideFmFmEditRuleScreenTransitionsProvider: Provider<ProfileFmFmEditRuleScreenTransitions>

    lateinit var provideFmFmRulesListInteractorProvider: Provider<IFmFmRulesListInteractor>

    lateinit var provideFmFmRulesListScreenTransitionsProvider: Provider<ProfileFmFmRulesListScreenTransitions>

    lateinit var provideFmFmRingSettingsInteractorProvider: Provider<IFmFmRingSettingsInteractor>

    lateinit var provideFmFmRingSettingsScreenTransitionsProvider: Provider<ProfileFmFmRingSettingsScreenTransitions>

    lateinit var provideSettingsInteractorProvider: Provider<ISettingsInteractor>

    lateinit var provideChatSettingsInteractorProvider: Provider<IChatSettingsInteractor>

    lateinit var provideSilentModeSettingsInteractorProvider: Provider<ISilentModeSettingsInteractor>

    lateinit var provideSettingsDataMapperProvider: Provider<SettingsDataMapper>

    lateinit var provideSilentModeSettingsTransitionsProvider: Provider<SilentModeSettingsTransitions>

    lateinit var provideSilentModeScheduleSettingsInteractorProvider: Provider<ISilentModeScheduleSettingsInteractor>

    lateinit var provideSilentModeScheduleSettingsTransitionsProvider: Provider<SilentModeScheduleSettingsTransitions>

    lateinit var provideProfileSelectPresenceTransitionProvider: Provider<SelectPresenceStatusScreenTransitions>

    lateinit var provideProfileEditStatusMessageTransitionProvider: Provider<EditStatusMessageTransitions>

    lateinit var provideCallThroughInteractorProvider: Provider<ICallThroughInteractor>

    lateinit var provideCallingNetworkSettingScreenTransitionsProvider: Provider<NetworkCallingSettingScreenTransitions>

    lateinit var provideCallingNetworkScreenTransitionsProvider: Provider<NetworkCallingScreenTransitions>

    lateinit var provideE911PortalInteractorProvider: Provider<IE911PortalInteractor>

    lateinit var provideCallSettingsScreenTransitionsProvider: Provider<CallSettingsScreenTransitions>

    lateinit var providesSipSettingsInteractorProvider: Provider<SipSettingsInteractor>

    lateinit var provideHuntGroupsScreenTransitionsProvider: Provider<HuntGroupsScreenTransitions>

    lateinit var provideCallBlockingsInteractorProvider: Provider<ICallBlockingsInteractor>

    lateinit var callForwardingInteractorProvider: Provider<CallForwardingInteractor>

    lateinit var provideMeetingSettingsScreenTransitionsProvider: Provider<ProfileMeetingSettingsScreenTransitions>

        /**
         * Each lateinit provider must be assigned before it is first read. Reading it earlier
         * throws UninitializedPropertyAccessException rather than returning null.
         */
        lateinit var profileProvider: Provider<*>
        val networkUtilsProvider get() = appComponent.networkUtils
        lateinit var defaultProfileItemsClickListenerProvider: Provider<*>
        lateinit var generalSettingsInteractorProvider: Provider<*>
        lateinit var huntGroupsProfileItemsClickListenerProvider: Provider<*>
        lateinit var callerIdInteractorProvider: Provider<*>
        val networkRepositoryProvider get() = appComponent.networkRepository
        lateinit var softphoneServiceProvider: Provider<*>
        lateinit var profileProvider2: Provider<*>
        lateinit var buildInfoProvider: Provider<*>
        lateinit var configurationRepositoryProvider: Provider<*>
        lateinit var editStatusMessageInteractorProvider: Provider<*>
        lateinit var settingsTransitionsProvider: Provider<*>
        lateinit var fmFmSettingsInteractorProvider: Provider<*>
        lateinit var fmFmSettingsScreenTransitionsProvider: Provider<*>
        lateinit var fmFmEditRuleInteractorProvider: Provider<*>
        lateinit var fmFmEditRuleScreenTransitionsProvider: Provider<*>
        lateinit var fmFmRulesListInteractorProvider: Provider<*>
        lateinit var fmFmRulesListScreenTransitionsProvider: Provider<*>
        lateinit var fmFmRingSettingsInteractorProvider: Provider<*>
        lateinit var fmFmRingSettingsScreenTransitionsProvider: Provider<*>
        lateinit var smsTemplatesProfileItemsClickListenerProvider: Provider<*>
        lateinit var callBlockingsInteractorProvider: Provider<*>
        lateinit var voicemailSettingsInteractorProvider: Provider<*>
        lateinit var deleteVoicemailConfirmInteractorProvider: Provider<*>
        lateinit var recorderInteractorProvider7: Provider<*>
        lateinit var contactsFilterFactoryProvider: Provider<*>
        lateinit var contactRepositoryProvider2: Provider<*>
        lateinit var personalInfoInteractorProvider: Provider<*>
        lateinit var callSessionRepositoryProvider: Provider<*>
        lateinit var twoFactorAuthTransitionsProvider: Provider<*>
        lateinit var disableTwoFactorAuthInteractorProvider: Provider<*>
        val globalStorageProvider get() = appComponent.provideGlobalStorageProvider
        lateinit var callSettingsInteractorProvider: Provider<*>
        lateinit var callingNetworkInteractorProvider: Provider<*>
        lateinit var softphoneControllerProvider: Provider<*>
        lateinit var e911PortalInteractorProvider: Provider<*>
        lateinit var callThroughInteractorProvider: Provider<*>
        lateinit var callingNetworkSettingScreenTransitionsProvider: Provider<*>
        lateinit var callingNetworkScreenTransitionsProvider: Provider<*>
        lateinit var callSettingsScreenTransitionsProvider: Provider<*>
        lateinit var softphoneManagerProvider: Provider<*>
        /**
         * All Provider fields are lateinit and star-projected. Every one must be assigned before
         * the first inject call, or Kotlin throws UninitializedPropertyAccessException. A provider
         * that yields the wrong type is only caught by the cast at get() time, as a
         * ClassCastException inside the inject method.
         */
        lateinit var navigatorHolder: Provider<NavigatorHolder>
        
        lateinit var profileNavigation: Provider<*>
        
        lateinit var profileSmartRouter: Provider<*>
        
        lateinit var profileInteractor: Provider<*>
        
        lateinit var defaultProfileItemsClickListener: Provider<IDefaultProfileItemsClickListener>
        
        lateinit var generalSettingsInteractor: Provider<IGeneralSettingsInteractor>
        
        lateinit var profileScreenTransitions: Provider<ProfileScreenTransitions>
        
        lateinit var huntGroupsInteractor: Provider<HuntGroupsInteractor>
        
        lateinit var callerIdInteractor: Provider<CallerIdInteractor>
        
        lateinit var voicemailGreetingProviderInteractor: Provider<IVoicemailGreetingProviderInteractor>
        
        lateinit var voicemailSettingsInteractor: Provider<IVoicemailSettingsInteractor>
        
        lateinit var voicemailSettingsScreenTransitions: Provider<ProfileVoicemailSettingsScreenTransitions>
        
        lateinit var voicemailPinSettingInteractor: Provider<IVoicemailPinSettingInteractor>
        
        lateinit var voicemailPinSettingScreenTransitions: Provider<ProfileVoicemailPinSettingScreenTransitions>
        
        lateinit var voicemailGreetingInteractor: Provider<IVoicemailGreetingInteractor>
        
        lateinit var voicemailGreetingScreenTransitions: Provider<ProfileVoicemailGreetingScreenTransitions>
        
        lateinit var voicemailAddressesInteractor: Provider<IVoicemailAddressesInteractor>
        
        lateinit var voicemailAddressesScreenTransitions: Provider<ProfileVoicemailAddressesScreenTransitions>
        
        lateinit var fmFmSettingsInteractor: Provider<IFmFmSettingsInteractor>
        
        lateinit var fmFmSettingsScreenTransitions: Provider<ProfileFmFmSettingsScreenTransitions>
        
        lateinit var fmFmEditRuleInteractor: Provider<IFmFmEditRuleInteractor>
        
        lateinit var fmFmEditRuleScreenTransitions: Provider<ProfileFmFmEditRuleScreenTransitions>
        
        lateinit var fmFmRulesListInteractor: Provider<IFmFmRulesListInteractor>
        
        lateinit var fmFmRulesListScreenTransitions: Provider<ProfileFmFmRulesListScreenTransitions>
        
        lateinit var fmFmRingSettingsInteractor: Provider<IFmFmRingSettingsInteractor>
        
        lateinit var fmFmRingSettingsScreenTransitions: Provider<ProfileFmFmRingSettingsScreenTransitions>
        
        lateinit var settingsInteractor: Provider<ISettingsInteractor>
        
        lateinit var chatSettingsInteractor: Provider<IChatSettingsInteractor>
        
        lateinit var silentModeSettingsInteractor: Provider<ISilentModeSettingsInteractor>
        
        lateinit var settingsDataMapper: Provider<SettingsDataMapper>
        
        lateinit var silentModeSettingsTransitions: Provider<SilentModeSettingsTransitions>
        
        lateinit var silentModeScheduleSettingsInteractor: Provider<ISilentModeScheduleSettingsInteractor>
        
        lateinit var silentModeScheduleSettingsTransitions: Provider<SilentModeScheduleSettingsTransitions>
        
        lateinit var selectPresenceStatusScreenTransitions: Provider<SelectPresenceStatusScreenTransitions>
        
        lateinit var editStatusMessageTransitions: Provider<EditStatusMessageTransitions>
        
        lateinit var callThroughInteractor: Provider<ICallThroughInteractor>
        
        lateinit var callingNetworkSettingScreenTransitions: Provider<NetworkCallingSettingScreenTransitions>
        
        lateinit var callingNetworkScreenTransitions: Provider<NetworkCallingScreenTransitions>
        
        lateinit var e911PortalInteractor: Provider<IE911PortalInteractor>
        
        lateinit var sipSettingsInteractor: Provider<SipSettingsInteractor>
        
        lateinit var huntGroupsScreenTransitions: Provider<HuntGroupsScreenTransitions>
        
        lateinit var callBlockingsInteractor: Provider<ICallBlockingsInteractor>
        
        lateinit var callForwardingInteractor: Provider<CallForwardingInteractor>
        
        lateinit var meetingSettingsScreenTransitions: Provider<ProfileMeetingSettingsScreenTransitions>
        
    /**
     * Assignment order only matters where a later factory reads an earlier local or field.
     * DoubleCheck.provider is lazy, so no get() runs during construction and no binding is created
     * until an inject method asks for it.
     */
    init {
      this.appComponentImpl = appComponentImpl
      this.userComponentImpl = userComponentImpl
      // One navigation module instance is created here and passed to every navigation factory
      // below. It is not a constructor argument, unlike profileModule, so callers cannot supply
      // their own.
      val profileNavigationModule = ProfileNavigationModule()
      // The navigator holder and the router are both built from the app-level cicerone provider.
      // They only talk to each other if that provider hands out one shared cicerone.
      this.navigatorHolderProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideNavigatorHolderFactory(
                  profileNavigationModule,
                  appComponentImpl.ciceroneProvider,
                )
          )
      // The router is held in a local because it feeds both the stored field and the smart router.
      // Both must see the same DoubleCheck, or the smart router would wrap a second router
      // instance.
      val router =
          doubleCheck(
              ProfileNavigationModule_ProvideRouterFactory(
                  profileNavigationModule,
                  appComponentImpl.ciceroneProvider,
                )
          )
      // Exposed as a field as well, so the router handed out by this component is the very
      // instance the smart router wraps.
      this.providesRouterProvider = router
      // Keep the smart router in a local so every screen-transition provider below receives this
      // one memoized instance. Wrapping the factory again per transition would give each
      // transition its own router.
      val profileSmartRouter = doubleCheck(ProfileSmartRouter_Factory(router))
      this.profileSmartRouterProvider = profileSmartRouter
      // Every binding in this component is wrapped in DoubleCheck. Each is created at most once
      // per ProfileComponentImpl and then reused by all presenters injected through it. A new
      // ProfileComponentImpl starts with fresh instances.
      this.profileInteractorProvider =
          doubleCheck(
              ProfileInteractor_Factory(
                appComponentImpl.provideContextProvider,
                userComponentImpl.contactRepositoryProvider as Provider<IContactRepository>,
                userComponentImpl.contactRepositoryProvider as Provider<IContactRepository>,
                userComponentImpl.callHistoryRepository as Provider<ICallHistoryRepository>,
                userComponentImpl.voicemailsRepository as Provider<IVoicemailsRepository>,
                appComponentImpl.agreementRepository as Provider<IAgreementRepository>,
                appComponentImpl.emergencySettingsRepository as Provider<IEmergencySettingsRepository>,
                userComponentImpl.presenceRepository,
                appComponentImpl.provideGlobalStorageProvider,
                appComponentImpl.providesCrashlyticsRepositoryProvider,
                appComponentImpl.sipSettingsStorage,
                appComponentImpl.sipCallStatisticsRepository as Provider<SipCallStatisticsRepository>,
                userComponentImpl.chatStorage,
                appComponentImpl.analytics,
                userComponentImpl.appStateRepository,
                userComponentImpl.diskCache,
                UtilsModule_ProvideDialogsPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs),
                userComponentImpl.configurationRepository as Provider<IConfigurationRepository>,
                userComponentImpl.blockedNumberRepositoryProvider as Provider<IBlockedNumberRepository>,
                appComponentImpl.logoutAnalyticsHelper,
                userComponentImpl.silentModeRepository2,
                appComponentImpl.loginPrefs,
                userComponentImpl.featureCheckerInteractorProvider,
                appComponentImpl.callingNetworkStorage as Provider<ICallingNetworkStorage>,
                userComponentImpl.teleAgentRepositoryProvider,
                userComponentImpl.contactCenterRepositoryProvider,
                appComponentImpl.loggerRepository as Provider<ILoggerRepository>,
                userComponentImpl.aboutRepositoryProvider,
                UtilsModule_ProvideCallQualityFeedbackPrefsFactory(UtilsModule(), appComponentImpl.sharedPrefs),
              )
          )
      // This provider depends only on profileModule and is still memoized, so one click listener
      // exists per component.
      this.provideDefaultProfileItemsClickListenerProvider =
          doubleCheck(
              ProfileModule_ProvideDefaultProfileItemsClickListenerFactory(profileModule)
          )
      this.provideGeneralSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideGeneralSettingsInteractorFactory(
                  profileModule,
                  userComponent.mobileContactsStatusRepository,
                )
          )
      this.provideScreenTransitionProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileScreenTransitionFactory(
                profileNavigationModule,
                profileSmartRouter,
              )
          )
      this.provideHuntGroupsInteractorProvider =
          doubleCheck(
              HuntGroupsInteractor_Factory(
                userComponentImpl.huntGroupsRepositoryProvider,
                userComponentImpl.silentModeRepositoryProvider,
              )
          )
      this.provideCallerIdInteractorProvider =
          doubleCheck(
              CallerIdInteractor_Factory(userComponentImpl.callerIdRepositoryProvider)
          )
      // Four voicemail interactors below read the same voicemail settings repository provider.
      // Each is memoized separately, so they are distinct objects that share only that repository.
      this.provideVoicemailGreetingProviderInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideVoicemailGreetingProviderInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider.asProvider(),
                )
          )
      this.provideVoicemailSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideVoicemailSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider.asProvider(),
                )
          )
      this.provideVoicemailSettingsScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileVoicemailSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideVoicemailPinSettingInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideVoicemailPinSettingInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider.asProvider(),
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideVoicemailPinSettingScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileVoicemailPinSettingScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideVoicemailGreetingInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideVoicemailGreetingInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider.asProvider(),
                )
          )
      this.provideVoicemailGreetingScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileVoicemailGreetingScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideVoicemailAddressesInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideVoicemailAddressesInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider.asProvider(),
                  userComponentImpl.contactRepositoryProvider.asProvider(),
                  userComponentImpl.contactsFilterFactoryProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideVoicemailAddressesScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileVoicemailAddressesScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      // The settings interactor and the rules-list interactor further down take the same three
      // inputs but are separate DoubleCheck instances. They are therefore never the same object.
      this.provideFmFmSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideFmFmSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider.asProvider(),
                  appComponentImpl.appConfigRepositoryProvider,
                  userComponentImpl.fmFmRuleNameAssignerProvider,
                )
          )
      // This and every transition provider below receive the shared smart router from the local
      // above. All profile screens built from one component navigate through that single router.
      this.provideFmFmSettingsScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileFmFmSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideFmFmEditRuleInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideFmFmEditRuleInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider.asProvider(),
                  userComponentImpl.fmFmRuleContactsProviderProvider,
                  userComponentImpl.fmFmRuleValidatorProvider,
                )
          )
      this.provideFmFmEditRuleScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileFmFmEditRuleScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideFmFmRulesListInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideFmFmRulesListInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider.asProvider(),
                  appComponentImpl.appConfigRepositoryProvider,
                  userComponentImpl.fmFmRuleNameAssignerProvider,
                )
          )
      this.provideFmFmRulesListScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileFmFmRulesListScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideFmFmRingSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideFmFmRingSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider.asProvider(),
                )
          )
      this.provideFmFmRingSettingsScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileFmFmRingSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider.asProvider(),
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideChatSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideChatSettingsInteractorFactory(
                  profileModule,
                  userComponent.provideAnalyticsHelperProvider2 as Provider<IAttachmentsRepository>,
                  userComponentImpl.chatStorageProvider.asProvider(),
                )
          )
      this.provideSilentModeSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideSilentModeSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.silentModeSettingsRepositoryProvider,
                  userComponentImpl.huntGroupsRepositoryProvider,
                  userComponentImpl.appAdministrationRepositoryProvider,
                )
          )
      this.provideSettingsDataMapperProvider =
          doubleCheck(
              ProfileModule_ProvideSettingsDataMapperFactory(
                  profileModule,
                  appComponentImpl.contextProvider,
                )
          )
      this.provideSilentModeSettingsTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideSilentModeSettingsTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideSilentModeScheduleSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideSilentModeScheduleSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.silentModeSettingsRepositoryProvider,
                )
          )
      this.provideSilentModeScheduleSettingsTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideSilentModeScheduleSettingsTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideProfileSelectPresenceTransitionProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileSelectPresenceTransitionFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideProfileEditStatusMessageTransitionProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideProfileEditStatusMessageTransitionFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideCallThroughInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideCallThroughInteractorFactory(
                  profileModule,
                  userComponent.devicePstnSettingsRepositoryProvider,
                  appComponent.networkRepository as Provider<INetworkRepository>,
                  userComponentImpl.countryCodeRepositoryProvider as Provider<ICountryCodeRepository>,
                  appComponentImpl.globalStorageProvider,
                  appComponentImpl.provideAccountRepositoryProvider,
                  appComponentImpl.mobileContactsSyncManager,
                )
          )
      this.provideCallingNetworkSettingScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideCallingNetworkSettingScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideCallingNetworkScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideCallingNetworkScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      // This interactor combines user-level storage and features with app-level client, SIP
      // settings, emergency and location bindings. It can only be created while both parent
      // components are alive.
      this.provideE911PortalInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideE911PortalInteractorFactory(
                  profileModule,
                  userComponent.configurationRepository as Provider<IConfigurationRepository>,
                  appComponentImpl.clientInstanceStorageProvider,
                  appComponentImpl.clientInstanceRepositoryProvider,
                  appComponent.refreshTokenRepository,
                  appComponent.emergencySettingsRepository as Provider<IEmergencySettingsRepository>,
                  appComponent.systemSettingsRepository,
                  userComponentImpl.featuresRepositoryProvider.asProvider(),
                )
          )
      this.provideCallSettingsScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideCallSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.providesSipSettingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvidesSipSettingsInteractorFactory(
                  profileModule,
                  appComponentImpl.sipSettingsStorageProvider as Provider<ISipSettingsStorage>,
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideHuntGroupsScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideHuntGroupsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideCallBlockingsInteractorProvider =
          doubleCheck(
              ProfileModule_ProvideCallBlockingsInteractorFactory(
                  profileModule,
                  userComponentImpl.blockedNumberRepositoryProvider.asProvider(),
                  userComponentImpl.contactRepositoryProvider.asProvider(),
                  userComponentImpl.contactsDataSourceProvider,
                  userComponentImpl.phoneParser,
                )
          )
      this.callForwardingInteractorProvider =
          doubleCheck(
              CallForwardingInteractor_Factory(appComponentImpl.refreshTokenRepository)
          )
      this.provideMeetingSettingsScreenTransitionsProvider =
          doubleCheck(
              ProfileNavigationModule_ProvideMeetingSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      // The injectors read the same providers under shorter names.
      this.navigatorHolder = this.navigatorHolderProvider
      this.profileSmartRouter = this.profileSmartRouterProvider
      this.profileInteractor = this.profileInteractorProvider
      this.defaultProfileItemsClickListener = this.provideDefaultProfileItemsClickListenerProvider
      this.generalSettingsInteractor = this.provideGeneralSettingsInteractorProvider
      this.profileScreenTransitions = this.provideScreenTransitionProvider
      this.huntGroupsInteractor = this.provideHuntGroupsInteractorProvider
      this.callerIdInteractor = this.provideCallerIdInteractorProvider
      this.voicemailGreetingProviderInteractor = this.provideVoicemailGreetingProviderInteractorProvider
      this.voicemailSettingsInteractor = this.provideVoicemailSettingsInteractorProvider
      this.voicemailSettingsScreenTransitions = this.provideVoicemailSettingsScreenTransitionsProvider
      this.voicemailPinSettingInteractor = this.provideVoicemailPinSettingInteractorProvider
      this.voicemailPinSettingScreenTransitions = this.provideVoicemailPinSettingScreenTransitionsProvider
      this.voicemailGreetingInteractor = this.provideVoicemailGreetingInteractorProvider
      this.voicemailGreetingScreenTransitions = this.provideVoicemailGreetingScreenTransitionsProvider
      this.voicemailAddressesInteractor = this.provideVoicemailAddressesInteractorProvider
      this.voicemailAddressesScreenTransitions = this.provideVoicemailAddressesScreenTransitionsProvider
      this.fmFmSettingsInteractor = this.provideFmFmSettingsInteractorProvider
      this.fmFmSettingsScreenTransitions = this.provideFmFmSettingsScreenTransitionsProvider
      this.fmFmEditRuleInteractor = this.provideFmFmEditRuleInteractorProvider
      this.fmFmEditRuleScreenTransitions = this.provideFmFmEditRuleScreenTransitionsProvider
      this.fmFmRulesListInteractor = this.provideFmFmRulesListInteractorProvider
      this.fmFmRulesListScreenTransitions = this.provideFmFmRulesListScreenTransitionsProvider
      this.fmFmRingSettingsInteractor = this.provideFmFmRingSettingsInteractorProvider
      this.fmFmRingSettingsScreenTransitions = this.provideFmFmRingSettingsScreenTransitionsProvider
      this.settingsInteractor = this.provideSettingsInteractorProvider
      this.chatSettingsInteractor = this.provideChatSettingsInteractorProvider
      this.silentModeSettingsInteractor = this.provideSilentModeSettingsInteractorProvider
      this.settingsDataMapper = this.provideSettingsDataMapperProvider
      this.silentModeSettingsTransitions = this.provideSilentModeSettingsTransitionsProvider
      this.silentModeScheduleSettingsInteractor = this.provideSilentModeScheduleSettingsInteractorProvider
      this.silentModeScheduleSettingsTransitions = this.provideSilentModeScheduleSettingsTransitionsProvider
      this.selectPresenceStatusScreenTransitions = this.provideProfileSelectPresenceTransitionProvider
      this.editStatusMessageTransitions = this.provideProfileEditStatusMessageTransitionProvider
      this.callThroughInteractor = this.provideCallThroughInteractorProvider
      this.callingNetworkSettingScreenTransitions = this.provideCallingNetworkSettingScreenTransitionsProvider
      this.callingNetworkScreenTransitions = this.provideCallingNetworkScreenTransitionsProvider
      this.e911PortalInteractor = this.provideE911PortalInteractorProvider
      this.sipSettingsInteractor = this.providesSipSettingsInteractorProvider
      this.huntGroupsScreenTransitions = this.provideHuntGroupsScreenTransitionsProvider
      this.callBlockingsInteractor = this.provideCallBlockingsInteractorProvider
      this.callForwardingInteractor = this.callForwardingInteractorProvider
      this.meetingSettingsScreenTransitions = this.provideMeetingSettingsScreenTransitionsProvider
    }

    override fun injectProfileActivityPresenter(presenter: ProfileActivityPresenter) {
      // The profile activity presenter receives only the caller ID interactor from this component.
      presenter.callerIdInteractor = provideCallerIdInteractorProvider.get() as ICallerIdInteractor
    }

    /**
     * Both members come from memoized providers, so repeated injections through this component set
     * the same interactor and transitions objects.
     */
    override fun injectFmFmSettingsPresenter(presenter: FmFmSettingsPresenter) {
      presenter.fmfmSettingsInteractor =
          provideFmFmSettingsInteractorProvider.get() as IFmFmSettingsInteractor
      presenter.transitions =
          provideFmFmSettingsScreenTransitionsProvider.get() as ProfileFmFmSettingsScreenTransitions
    }

    /**
     * Assigns every dependency of the settings presenter. A field left out here stays unset on the
     * presenter and is never injected elsewhere in this class.
     */
    override fun injectSettingsPresenter(presenter: SettingsPresenter) {
      // The SIP settings storage is taken directly from the app component. The SIP settings
      // interactor built above wraps the same provider and is not used here.
      presenter.sipSettingsStorage =
          appComponentImpl.sipSettingsStorageProvider.get() as ISipSettingsStorage
      presenter.featureCheckerInteractor =
          userComponentImpl.featureCheckerInteractorProvider.get() as IFeatureCheckerInteractor
      // The three analytics helpers in this method are constructed anew on every call, unlike the
      // interactors, which come from memoized providers. Each receives whatever the analytics
      // provider returns at that moment.
      presenter.emergencyPortalAnalyticsHelper =
          EmergencyPortalAnalyticsHelper(appComponentImpl.analyticsProvider.get() as IAnalytics)
      presenter.emergencyPortalInteractor =
          provideE911PortalInteractorProvider.get() as IE911PortalInteractor
      // This is the same memoized caller ID interactor that injectProfileActivity hands out. The
      // profile activity and settings presenters therefore share one instance per component.
      presenter.callerIdInteractor = provideCallerIdInteractorProvider.get() as ICallerIdInteractor
      presenter.profileInteractor = profileInteractorProvider.get() as IProfileInteractor
      presenter.networkRepository = appComponentImpl.networkRepositoryProvider.get() as INetworkRepository
      presenter.callRoutingPortalAnalyticsHelper =
          CallRoutingPortalAnalyticsHelper(appComponentImpl.analyticsProvider.get() as IAnalytics)
      presenter.callThroughAnalyticsHelper =
          CallThroughAnalyticsHelper(appComponentImpl.analyticsProvider.get() as IAnalytics)
      presenter.globalStorage = appComponentImpl.globalStorageProvider.get() as IGlobalStorage
      // This value comes from a method on the app component, not from a provider held here.
      // Whether it is shared across calls is decided there.
      presenter.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      presenter.transitions =
          provideCallSettingsScreenTransitionsProvider.get() as CallSettingsScreenTransitions
      presenter.router = (profileSmartRouterProvider.get() as ProfileSmartRouter).callSettingsRouter
      presenter.context = appComponentImpl.provideContextProvider.get()
      presenter.ringtonesInteractor = RingtonesInteractor(userComponentImpl.ringtonesRepositoryProvider.get())
      presenter.ringtoneHelper = RingtoneHelper(appComponentImpl.provideContextProvider.get())
      presenter.callQualityFeedbackInteractor = userComponentImpl.callQualityFeedbackInteractorProvider.get()
      presenter.connectionStateService = userComponentImpl.connectionStateServiceProvider.get()
    }

    /**
     * Injects the voicemail settings interactor and transitions from this component's memoized
     * providers, and the features repository from the user component.
     */
    override fun injectVoicemailSettingsPresenter(presenter: VoicemailSettingsPresenter) {
      presenter.voicemailSettingsInteractor =
          provideVoicemailSettingsInteractorProvider.get() as IVoicemailSettingsInteractor
      presenter.transitions =
          provideVoicemailSettingsScreenTransitionsProvider.get()
              as ProfileVoicemailSettingsScreenTransitions
      // This is the same user-level features repository provider that feeds the E911 portal
      // interactor. Whether the instance is shared depends on that provider's scope.
      presenter.featuresRepository =
          userComponentImpl.featuresRepositoryProvider.get() as FeaturesRepository
    }
        /**
         * Each inject method assigns its fields anew on every call. Injecting the same presenter
         * twice replaces its previous references with fresh get() results.
         */
        override fun injectSilentModeSchedulePresenter(presenter: SilentModeSchedulePresenter) {
            presenter.silentModeScheduleSettingsInteractor = silentModeScheduleSettingsInteractor.get() as ISilentModeScheduleSettingsInteractor
            // settingsDataMapper is the same Provider used by injectSilentModeSettingsPresenter.
            // Whether both presenters end up with one mapper instance depends on that Provider,
            // not on this method.
            presenter.dataMapper = settingsDataMapper.get() as SettingsDataMapper
            presenter.transitions = silentModeScheduleSettingsTransitions.get() as SilentModeScheduleSettingsTransitions
        }
        
        override fun injectCallingNetworkFragmentPresenter(presenter: CallingNetworkFragmentPresenter) {
            // createCallingNetworkStorage() is called separately by each injecting method: here,
            // in injectProfileActivity and in injectCallingNetworkSettingFragmentPresenter. No
            // reference is passed between them by this class.
            presenter.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            // A new CallThroughAnalyticsHelper is built per injection around the shared analytics
            // provider's current value. It is never reused across presenters.
            presenter.analyticsHelper = CallThroughAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            presenter.callThroughInteractor = callThroughInteractor.get() as ICallThroughInteractor
            // The field is named networkCallingScreenTransitions, but it is filled from
            // callingNetworkScreenTransitions. The setting-screen variant goes to
            // CallingNetworkSettingFragmentPresenter instead.
            presenter.screenTransitions = callingNetworkScreenTransitions.get() as NetworkCallingScreenTransitions
        }
        
        override fun injectSwitchToCarrierSettingFragmentPresenter(presenter: SwitchToCarrierSettingFragmentPresenter) {
            presenter.globalStorage = appComponent.provideGlobalStorageProvider.get() as IGlobalStorage
            presenter.transitions = callingNetworkSettingScreenTransitions.get() as NetworkCallingSettingScreenTransitions
        }
        
        fun injectSipSettingsPresenter(presenter: SipSettingsPresenter) {
            presenter.sipSettingsInteractor = sipSettingsInteractor.get() as SipSettingsInteractor
        }

        override fun injectSipSettingsViewModelFactory(factory: SipSettingsViewModelFactory) {
            factory.sipSettingsInteractor = sipSettingsInteractor.get() as SipSettingsInteractor
        }

        /**
         * The settings screen and the feedback dialog share the user's feedback interactor.
         */
        override fun injectCallQualityFeedbackSettingsViewModelFactory(factory: CallQualityFeedbackSettingsViewModelFactory) {
            factory.callQualityFeedbackInteractor = userComponentImpl.callQualityFeedbackInteractorProvider.get()
        }
        
        /**
         * ProfileActivity receives app-wide dependencies first, then its navigation pieces from
         * this component's own providers. navigatorHolder and profileSmartRouter come from
         * separate Provider fields, so any pairing between them relies on how those providers were
         * set up.
         */
        override fun injectProfileActivity(activity: ProfileActivity) {
            activity.userSessionManager = appComponent.providesUserSessionManagerProvider.get() as UserSessionManager
            activity.globalStorage = appComponent.provideGlobalStorageProvider.get() as IGlobalStorage
            activity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            activity.appStateRepository = appComponent.provideAppStateRepositoryProvider.get() as IAppStateRepository
            activity.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            activity.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            activity.messagingDispatcherManager = appComponent.messagingDispatcherManager.get() as IMessagingDispatcherManager
            activity.logoutHelper = appComponent.logoutHelper.get() as ILogoutHelper
            activity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get() as DialogsToShowStorage
            appComponent.createLogoutAnalyticsHelper()
            val mapper = userComponent.callsDataMapper.get() as CallsDataMapper
            activity.navigatorHolder = navigatorHolder.get() as NavigatorHolder
            activity.smartRouter = profileSmartRouter.get() as ProfileSmartRouter
            activity.profileInteractor = profileInteractor.get() as IProfileInteractor
            // A new PendoDeepLinkHandler is created for each ProfileActivity injection, and
            // likewise for SettingsFragment. The two never share one.
            activity.deepLinkHandler = PendoDeepLinkHandler()
        }
        
        fun injectEmptyA() {
        }
        
        override fun injectFmFmRulesListPresenter(presenter: FmFmRulesListPresenter) {
            presenter.fmfmRulesListInteractor = fmFmRulesListInteractor.get() as IFmFmRulesListInteractor
            presenter.transitions = fmFmRulesListScreenTransitions.get() as ProfileFmFmRulesListScreenTransitions
        }
        
        fun injectEmptyB() {
        }
        
        override fun injectFmFmRingSettingsPresenter(presenter: FmFmRingSettingsPresenter) {
            presenter.fmfmRingSettingsInteractor = fmFmRingSettingsInteractor.get() as IFmFmRingSettingsInteractor
            presenter.transitions = fmFmRingSettingsScreenTransitions.get() as ProfileFmFmRingSettingsScreenTransitions
        }
        
        override fun injectFmFmEditRulePresenter(presenter: FmFmEditRulePresenter) {
            presenter.fmfmEditRuleInteractor = fmFmEditRuleInteractor.get() as IFmFmEditRuleInteractor
            presenter.transitions = fmFmEditRuleScreenTransitions.get() as ProfileFmFmEditRuleScreenTransitions
        }
        
        override fun injectVoicemailAddressesPresenter(presenter: VoicemailAddressesPresenter) {
            presenter.voicemailAddressesInteractor = voicemailAddressesInteractor.get() as IVoicemailAddressesInteractor
            presenter.screenTransitions = voicemailAddressesScreenTransitions.get() as ProfileVoicemailAddressesScreenTransitions
        }
        
        override fun injectVoicemailPinSettingPresenter(presenter: VoicemailPinSettingPresenter) {
            presenter.voicemailPinSettingInteractor = voicemailPinSettingInteractor.get() as IVoicemailPinSettingInteractor
            presenter.transitions = voicemailPinSettingScreenTransitions.get() as ProfileVoicemailPinSettingScreenTransitions
        }
        
        override fun injectChatSettingsPresenter(presenter: ChatSettingsPresenter) {
            presenter.context = appComponent.provideContextProvider.get() as Context
            presenter.globalStorage = appComponent.provideGlobalStorageProvider.get() as IGlobalStorage
            presenter.chatSettingsInteractor = chatSettingsInteractor.get() as IChatSettingsInteractor
            // filePreviewInteractor and attachmentUtils come from userComponent, whereas context
            // and globalStorage come from appComponent. Moving one of these to the other component
            // changes whose instance the presenter sees.
            presenter.filePreviewInteractor = userComponent.filePreviewInteractor.get() as IFilePreviewInteractor
            presenter.attachmentUtils = userComponent.attachmentUtils.get() as AttachmentUtils
            presenter.smartRepliesConfigInteractor = SmartRepliesConfigInteractorImpl(
                SmartRepliesAvailableUseCaseImpl_Factory(appComponent.remoteConfig).get(),
                SmartRepliesMessagesLoadCountUseCaseImpl_Factory(appComponent.remoteConfig).get(),
                UtilsModule_ProvideSmartRepliesPrefsFactory(UtilsModule(), appComponent.sharedPrefs).get())
            presenter.smartRepliesAnalyticsHelper =
                net.evvotec.sip.domain.analytics.smartreplies.SmartRepliesSettingsAnalyticsHelper(appComponent.analytics.get())
        }
        
        override fun injectMeetingSettingsFragment(fragment: MeetingSettingsFragment) {
            // A fresh MeetingsDependenciesProvider is assembled on each injection. It gets an
            // OkHttp builder obtained from the HTTP client module at that moment, so the fragment
            // never shares a builder object handed out here.
            fragment.meetingsDependenciesProvider = MeetingsDependenciesProvider(
                    appComponent.refreshTokenRepository.get() as IRefreshTokenRepository,
                    appComponent.systemSettingsRepository.get(),
                    HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(appComponent.httpClientModule),
                    appComponent.httpLoggingInterceptor.get() as HttpLoggingInterceptorExt,
                    userComponent.contactRepository.get() as IContactRepository,
                    appComponent.provideContextProvider.get() as Context,
                    appComponent.meetingAnalytics.get() as net.evvotec.logger.IAnalytics)
        }
        
        override fun injectHuntGroupsPresenter(presenter: HuntGroupsPresenter) {
            presenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
            presenter.huntGroupsScreenTransitions = huntGroupsScreenTransitions.get() as HuntGroupsScreenTransitions
        }
        
        /**
         * networkUtils is app-wide, while callForwardingInteractor comes from this component's
         * providers.
         */
        override fun injectCallForwardingPresenter(presenter: CallForwardingPresenter) {
            presenter.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            presenter.callForwardingInteractor = callForwardingInteractor.get() as ICallForwardingInteractor
        }
        
        override fun injectCallerIdPresenter(presenter: CallerIdPresenter) {
            presenter.callerIdInteractor = callerIdInteractor.get() as ICallerIdInteractor
        }
        
        override fun injectPresenceStatusSelectionFragment(fragment: PresenceStatusSelectionFragment) {
            // The field is named presenceStatusScreenTransitions, but it is filled from the
            // selectPresenceStatusScreenTransitions provider.
            fragment.presenceStatusScreenTransitions = selectPresenceStatusScreenTransitions.get() as SelectPresenceStatusScreenTransitions
        }
        
        /**
         * This mirrors injectCallingNetworkFragmentPresenter, except it takes the setting-screen
         * transitions. Both build their own CallThroughAnalyticsHelper and storage.
         */
        override fun injectCallingNetworkSettingFragmentPresenter(presenter: CallingNetworkSettingFragmentPresenter) {
            presenter.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            presenter.callThroughAnalyticsHelper = CallThroughAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            presenter.callThroughInteractor = callThroughInteractor.get() as ICallThroughInteractor
            presenter.transitions = callingNetworkSettingScreenTransitions.get() as NetworkCallingSettingScreenTransitions
        }
        
        override fun injectSilentModeSettingsPresenter(presenter: SilentModeSettingsPresenter) {
            presenter.silentModeSettingsInteractor = silentModeSettingsInteractor.get() as ISilentModeSettingsInteractor
            presenter.dataMapper = settingsDataMapper.get() as SettingsDataMapper
            presenter.transitions = silentModeSettingsTransitions.get() as SilentModeSettingsTransitions
        }
        
        override fun injectVoicemailGreetingFragment(fragment: VoicemailGreetingFragment) {
            // VoicemailGreetingFragment is given the provider interactor.
            // VoicemailGreetingPresenter gets the separate voicemailGreetingInteractor.
            fragment.voicemailGreetingProviderInteractor = voicemailGreetingProviderInteractor.get() as IVoicemailGreetingProviderInteractor
        }
        
        override fun injectVoicemailGreetingPresenter(presenter: VoicemailGreetingPresenter) {
            presenter.voicemailGreetingInteractor = voicemailGreetingInteractor.get() as IVoicemailGreetingInteractor
            presenter.transitions = voicemailGreetingScreenTransitions.get() as ProfileVoicemailGreetingScreenTransitions
        }
        
        override fun injectEditStatusMessageFragment(fragment: EditStatusMessageFragment) {
            fragment.transitions = editStatusMessageTransitions.get() as EditStatusMessageTransitions
        }
        
        /**
         * Unlike CallBlockingsPresenter, the search presenter also receives appConfigRepository.
         * Both get a new BlockedPhoneNumberMapper built from Resources on every injection.
         */
        override fun injectSearchCallBlockingPresenter(presenter: SearchCallBlockingPresenter) {
            presenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            presenter.interactor = callBlockingsInteractor.get() as ICallBlockingsInteractor
            // Resources is reached through userComponent.appComponent, not through this class's
            // own appComponent field.
            presenter.mapper = BlockedPhoneNumberMapper(userComponent.appComponent.resources.get() as Resources)
        }
        
        override fun injectCallBlockingsPresenter(presenter: CallBlockingsPresenter) {
            presenter.interactor = callBlockingsInteractor.get() as ICallBlockingsInteractor
            presenter.mapper = BlockedPhoneNumberMapper(userComponent.appComponent.resources.get() as Resources)
        }
        
        override fun injectProfilePresenter(presenter: ProfilePresenter) {
            // ProfilePresenter and HuntGroupsPresenter read the same huntGroupsInteractor
            // Provider. Any sharing of state between them depends on what that Provider returns.
            presenter.featureCheckerInteractor = userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            presenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
            presenter.context = appComponent.provideContextProvider.get() as Context
            presenter.generalSettingsInteractor = generalSettingsInteractor.get()
            presenter.profileInteractor = profileInteractor.get() as IProfileInteractor
            presenter.loggerInteractor = appComponent.createLoggerInteractor()
            presenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            presenter.themeInteractor = appComponent.provideThemeInteractorProvider.get()
            presenter.filesUtil = appComponent.filesUtil.get() as IFilesUtil
            presenter.syncStatusMapper = userComponent.mobileContactsSyncStatusMapper.get() as SyncStatusMapper
            presenter.chatFeatureHelper = userComponent.chatFeaturesHelperProvider.get()
            presenter.presenceRefresher = userComponent.presenceRefresherProvider.get()
        }
        
        override fun injectMeetingSettingsPresenter(presenter: MeetingSettingsPresenter) {
            presenter.transitions = meetingSettingsScreenTransitions.get() as ProfileMeetingSettingsScreenTransitions
        }
        
        override fun injectMobileContactsSyncSettingsPresenter(presenter: MobileContactsSyncSettingsPresenter) {
            val context = appComponent.provideContextProvider.get() as Context
            presenter.mobileContactsSyncInteractor = userComponent.mobileContactsSyncInteractor.get() as IMobileContactsSyncInteractor
            presenter.syncStatusMapper = userComponent.mobileContactsSyncStatusMapper.get() as SyncStatusMapper
        }
        
        /**
         * SettingsFragment is filled through its MembersInjector helpers rather than by direct
         * property assignment. A new dependency on the fragment needs a matching helper call here.
         */
        override fun injectSettingsFragment(fragment: SettingsFragment) {
            SettingsFragment_MembersInjector.injectMGlobalStorage(fragment, appComponent.provideGlobalStorageProvider.get() as IGlobalStorage)
            SettingsFragment_MembersInjector.injectMAppConfigRepository(fragment, appComponent.appConfigRepository.get() as IAppConfigRepository)
            SettingsFragment_MembersInjector.injectMConfigurationRepository(fragment,
                    userComponent.configurationRepository.get() as IConfigurationRepository)
            SettingsFragment_MembersInjector.injectMFilesUtil(fragment, appComponent.filesUtil.get() as IFilesUtil)
            SettingsFragment_MembersInjector.injectMSettingsInteractor(fragment,
                    settingsInteractor.get() as ISettingsInteractor)
            // callsDataMapper, configurationRepository and softphoneController are taken from
            // userComponent, so they follow the user component's lifetime rather than the app's.
            SettingsFragment_MembersInjector.injectMCallsDataMapper(fragment, userComponent.callsDataMapper.get() as CallsDataMapper)
            SettingsFragment_MembersInjector.injectMSoftphoneController(fragment,
                    userComponent.softphoneController.get() as ISoftphoneController)
            SettingsFragment_MembersInjector.injectMPendoDeepLinkHandler(fragment, PendoDeepLinkHandler())
            SettingsFragment_MembersInjector.injectMCountryCodeInteractor(fragment,
                    CountryCodeInteractor(userComponent.countryCodeRepositoryProvider.get() as ICountryCodeRepository))
        }
        
        override fun injectE911PortalPresenter(presenter: E911PortalPresenter) {
            presenter.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            presenter.eIE911PortalInteractor = e911PortalInteractor.get() as IE911PortalInteractor
        }
        
        /**
         * The about screen's factory gets app resources, the clipboard, analytics and a new about
         * interactor over the user's about and features repositories.
         */
        override fun injectAboutViewModelFactory(aboutViewModelFactory: AboutViewModelFactory) {
            val context = appComponent.provideContextProvider.get()
            aboutViewModelFactory.resources = context.resources
            aboutViewModelFactory.clipboardManager = context.getSystemService(ClipboardManager::class.java)
            aboutViewModelFactory.analytics = appComponent.analyticsProvider.get()
            aboutViewModelFactory.aboutInteractor =
                AboutInteractor(userComponent.aboutRepositoryProvider.get(), userComponent.featureStorage2.get())
        }

        /**
         * The ringtone picker's factory: ringtones interactor and mapper over the ringtone storage,
         * the profile router's ringtone transitions, and the connection state service.
         */
        override fun injectSelectRingtoneViewModelFactory(selectRingtoneViewModelFactory: SelectRingtoneViewModelFactory) {
            val ringtonesStorage = RingtonesStorage_Factory(appComponent.provideContextProvider,
                UtilsModule_ProvideRingtonePrefsFactory(UtilsModule(), appComponent.sharedPrefs) as Provider<IRingtonePrefs>)
            selectRingtoneViewModelFactory.ringtonesInteractor =
                RingtonesInteractor(userComponent.ringtonesRepositoryProvider.get())
            selectRingtoneViewModelFactory.selectRingtoneScreenTransitions =
                ProfileNavigationModule_ProvideSelectRingtoneScreenTransitionsFactory(ProfileNavigationModule(),
                    profileSmartRouterProvider.asProvider()).get()
            selectRingtoneViewModelFactory.ringtonesMapper = RingtonesMapper_Factory(appComponent.provideContextProvider,
                ringtonesStorage as Provider<IRingtonesStorage>, RingtoneHelper_Factory(appComponent.provideContextProvider)).get()
            selectRingtoneViewModelFactory.ringtoneHelper = RingtoneHelper(appComponent.provideContextProvider.get())
            selectRingtoneViewModelFactory.connectionStateService = userComponent.connectionStateServiceProvider.get()
            selectRingtoneViewModelFactory.ringtonesAnalyticsHelper = RingtonesAnalyticsHelper(appComponent.analyticsProvider.get())
        }

        /**
         * ProfileFragment takes the glide requests from userComponent and its screen transitions
         * from this component.
         */
        override fun injectProfileFragment(fragment: ProfileFragment) {
            // The fragment declares two injected members; its presenters get the rest.
            fragment.glideRequestManager = userComponent.glideRequests.get() as RequestManager
            fragment.transitions = profileScreenTransitions.get() as ProfileScreenTransitions
        }

        /**
         * If the provider is still null, the safe call yields null and the cast to a non-null type
         * throws. Injection then fails at this point instead of leaving the fragment's field
         * unset.
         */
        override fun injectVoicemailSettingsFragment(instance: VoicemailSettingsFragment) {
            instance.voicemailGreetingProviderInteractor =
                voicemailGreetingProviderInteractor?.get() as IVoicemailGreetingProviderInteractor
        }
  }

    /**
     * Only ContactModule comes from the caller. ContactNavigationModule is created fresh in init
     * for each component instance.
     */
    class ContactComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        module: ContactModule
    ) : ContactComponent {
        lateinit var cropPhotoInteractor: Provider<ICropPhotoInteractor>
        lateinit var conferenceBridgeEditInteractor: Provider<IConferenceBridgeEditInteractor>
        lateinit var personalContactEditInteractor: Provider<IPersonalContactEditInteractor>
        lateinit var editedPersonalContactDataMapper: Provider<EditedPersonalContactDataMapper>
        lateinit var contactCardInteractor: Provider<IContactCardInteractor>
        lateinit var contactCardRouter: Provider<Router>
        lateinit var contactCardSmartRouter: Provider<ContactCardSmartRouter>
        lateinit var contactCardScreenTransitions: Provider<ContactCardScreenTransitions>
        lateinit var navigatorHolder: Provider<NavigatorHolder>
        lateinit var profileSelectPresenceTransitions: Provider<SelectPresenceStatusScreenTransitions>
        lateinit var profileEditStatusMessageTransitions: Provider<EditStatusMessageTransitions>

        /**
         * The Provider fields above are declared with "= null" initializers before this init
         * block. Kotlin runs property initializers and init blocks in declaration order. If those
         * declarations were moved below this block, they would reset every provider to null after
         * initialize had filled it.
         */
        init {
            initialize(
                module,
                ContactNavigationModule(),
            )
        }

        /**
         * Each factory is given the Provider object a field holds at the moment the factory is
         * built, not the field itself. So a field must be assigned before any factory that takes
         * it. contactCardRouter comes before contactCardSmartRouter, and the smart router comes
         * before the three transition providers. Reordering would hand a factory null.
         */
        private fun initialize(
            contactModule: ContactModule,
            contactNavigationModule: ContactNavigationModule,
        ) {
            // DoubleCheck.provider keeps the result of the first get() and returns it on every
            // later call. Each binding here therefore yields one instance per
            // ContactComponentImpl. Another ContactComponentImpl builds its own interactors,
            // mappers and routers. Objects read from userComponent or appComponent are shared or
            // not as those providers decide.
            cropPhotoInteractor = doubleCheck(
                ContactModule_ProvideCropPhotoInteractorFactory(
                    contactModule,
                    userComponent.analyticsHelperProvider2.asProvider(),
                    userComponent.chatStorage.asProvider(),
                    userComponent.glideRequests as Provider<RequestManager>
                )
            )
            conferenceBridgeEditInteractor = doubleCheck(
                ContactModule_ProvideConferenceBridgeEditInteractorFactory(
                    contactModule,
                    userComponent.contactRepository.asProvider(),
                    userComponent.notificationsRepository
                )
            )
            personalContactEditInteractor = doubleCheck(
                ContactModule_ProvidePersonalContactEditInteractorFactory(
                    contactModule,
                    userComponent.contactRepository.asProvider(),
                    userComponent.configurationRepository.asProvider(),
                    userComponent.updatePpnUseCase.asProvider()
                )
            )
            // This mapper depends only on userComponent.notificationsRepository, so its order
            // among the other bindings does not matter.
            editedPersonalContactDataMapper = doubleCheck(
                EditedPersonalContactDataMapper_Factory(userComponent.notificationsRepository)
            )
            contactCardInteractor = doubleCheck(
                ContactModule_ProvideContactCardInteractorFactory(
                    contactModule,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.userAvatarRepositoryProvider as Provider<IUserAvatarRepository>,
                    userComponent.callHistoryRepository as Provider<ICallHistoryRepository>,
                    appComponent.accountInfoRepository,
                    userComponent.blockedNumberRepositoryProvider as Provider<IBlockedNumberRepository>,
                    appComponent.networkRepositoryProvider as Provider<INetworkRepository>,
                    userComponent.observePresenceUseCase as Provider<ObservePresenceUseCase>,
                    userComponent.requestForPresenceDurationUseCaseProvider,
                    userComponent.updatePPNUseCaseImplProvider as Provider<UpdatePPNUseCase>,
                    userComponent.getUserMessagingStateUseCase2 as Provider<GetUserMessagingStateUseCase>,
                    userComponent.phoneParser,
                    appComponent.remoteConfig,
                    userComponent.connectionStateServiceProvider,
                    userComponent.featureStorage2 as Provider<IFeaturesRepository>,
                    userComponent.createSmsJidUseCaseImplProvider as Provider<CreateSmsJidUseCase>
                )
            )
            // The router here and navigatorHolder below are both built from appComponent.cicerone.
            // Cicerone pairs a router with the holder of the same Cicerone instance, so keep these
            // two on the same source.
            contactCardRouter = doubleCheck(
                ContactNavigationModule_ProvideRouterFactory(contactNavigationModule,
                    appComponent.cicerone)
            )
            // This single memoized smart router is shared by the contact card, presence selection
            // and status message transitions. All three therefore navigate through the same router
            // instance.
            contactCardSmartRouter = doubleCheck(
                ContactCardSmartRouter_Factory(contactCardRouter)
            )
            contactCardScreenTransitions = doubleCheck(
                ContactNavigationModule_ProvideContactCardScreenTransitionsFactory(
                    contactNavigationModule,
                    contactCardSmartRouter
                )
            )
            // This holder comes from the same appComponent.cicerone as contactCardRouter above.
            // Commands from the smart router are expected to reach the navigator registered on
            // this holder.
            navigatorHolder = doubleCheck(
                ContactNavigationModule_ProvideNavigatorHolderFactory(
                    contactNavigationModule,
                    appComponent.cicerone
                )
            )
            profileSelectPresenceTransitions = doubleCheck(
                ContactNavigationModule_ProvideProfileSelectPresenceTransitionFactory(
                    contactNavigationModule,
                    contactCardSmartRouter
                )
            )
            profileEditStatusMessageTransitions = doubleCheck(
                ContactNavigationModule_ProvideProfileEditStatusMessageTransitionFactory(
                    contactNavigationModule,
                    contactCardSmartRouter
                )
            )
        }

        /**
         * The providers are typed Provider<*>, so the cast is the only type check. A binding of
         * the wrong type surfaces as a ClassCastException here, when the fragment is injected, not
         * when the component is built. A null provider makes the cast throw as well.
         */
        override fun injectPresenceStatusSelectionFragment(instance: PresenceStatusSelectionFragment) {
            instance.presenceStatusScreenTransitions =
                profileSelectPresenceTransitions?.get() as SelectPresenceStatusScreenTransitions
        }

        override fun injectEditStatusMessageFragment(instance: EditStatusMessageFragment) {
            instance.transitions = profileEditStatusMessageTransitions?.get() as EditStatusMessageTransitions
        }

        /**
         * The assignments read memoized providers where available. The contact card interactor and
         * transitions come from this component, and the mappers, filter and feature checker come
         * from userComponent.
         */
        override fun injectContactCardFragmentPresenter(instance: ContactCardFragmentPresenter) {
            instance.uiPresenceDataMapper = userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            instance.contactCardInteractor = contactCardInteractor?.get() as IContactCardInteractor
            instance.sipAnalyticsHelper = userComponent.sipAnalyticsHelperFactory.get()
            // Resolved but not assigned to the presenter
            userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            instance.transitions =
                contactCardScreenTransitions?.get() as ContactCardScreenTransitions
            instance.smsSuitablePhonesFilter = userComponent.smsSuitablePhonesFilter.get() as SmsSuitablePhonesFilter
            instance.contactItemsDataMapper = userComponent.contactItemsDataMapper.get() as ContactItemsDataMapper
            instance.featureCheckerInteractor =
                userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            // This is a direct method call on userComponent rather than a Provider lookup, so it
            // is evaluated on every injection.
            instance.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectContactCardFragment(instance: ContactCardFragment) {
            instance.glideRequestManager = userComponent.glideRequests.get() as GlideRequests
        }

        override fun injectConferenceBridgeEditPresenter(instance: ConferenceBridgeEditPresenter) {
            instance.conferenceBridgeEditInteractor =
                conferenceBridgeEditInteractor?.get() as IConferenceBridgeEditInteractor
        }

        override fun injectContactCardActivity(instance: ContactCardActivity) {
            instance.userSessionManager = appComponent.providesUserSessionManagerProvider.get() as UserSessionManager
            instance.globalStorage = appComponent.provideGlobalStorageProvider.get() as IGlobalStorage
            // Unlike the neighbouring fields, this value comes from a method call on appComponent
            // on every injection, not from a Provider, so no cast is applied.
            instance.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            instance.appStateRepository = appComponent.provideAppStateRepositoryProvider.get() as IAppStateRepository
            instance.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            instance.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            instance.messagingDispatcherManager =
                appComponent.messagingDispatcherManager.get() as IMessagingDispatcherManager
            instance.logoutHelper = appComponent.logoutHelper.get() as ILogoutHelper
            instance.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get() as DialogsToShowStorage
            // Created but not assigned to the activity
            appComponent.createLogoutAnalyticsHelper()
            // The holder and smart router come from this component's memoized providers. The
            // activity therefore gets the same smart router that the contact card, presence and
            // status message transitions wrap.
            instance.navigatorHolder = navigatorHolder?.get() as NavigatorHolder
            instance.contactCardSmartRouter = contactCardSmartRouter?.get() as ContactCardSmartRouter
            instance.callingUtils = userComponent.callingUtils.get() as CallingUtils
        }

        /**
         * The interactor and mapper come from this component's memoized providers, so repeated
         * injections of presenters share the same instances.
         */
        override fun injectPersonalContactEditPresenter(instance: PersonalContactEditPresenter) {
            // Resolved but not assigned to the presenter
            appComponent.provideContextProvider.get() as Context
            instance.personalContactEditInteractor =
                personalContactEditInteractor?.get() as IPersonalContactEditInteractor
            instance.dataMapper = editedPersonalContactDataMapper?.get() as EditedPersonalContactDataMapper
        }

        override fun injectCropPhotoActivityPresenter(instance: CropPhotoActivityPresenter) {
            instance.cropPhotoInteractor = cropPhotoInteractor?.get() as ICropPhotoInteractor
        }
    }

    /**
     * Only MainModule comes from the caller. MainNavigationModule is created fresh in init for
     * each component instance.
     *
     * Dagger component for the main screens: fills the main activity, fragments and presenters
     * with their dependencies and builds a few of those dependencies.
     */
    class MainComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        module: MainModule
    ) : MainComponent {
        lateinit var suggestionsRepository: Provider<ISuggestionsRepository>
        lateinit var routerProvider: Provider<Router>

        /**
         * Every lateinit provider below must be assigned before any inject or create method that
         * reads it runs. Reading one that was never set throws
         * UninitializedPropertyAccessException, so the failure shows up at injection time, not at
         * construction. Each field is typed Provider<*>, so its type is checked only by the cast
         * at the point of use. A wrong binding fails with ClassCastException on the first
         * injection that reads it.
         */
        lateinit var contextProvider: Provider<*>

        lateinit var suggestionsInteractor: Provider<ISuggestionsInteractor>

        lateinit var uiSuggestionsMapper: Provider<UiSuggestionsMapper>

        lateinit var chatsChooserInteractor: Provider<IChatsChooserInteractor>

        lateinit var contactsListInteractor: Provider<*>

        lateinit var mainSectionsProvider: Provider<MainSections>

        lateinit var interactorProvider: Provider<*>

        lateinit var messagingSmartRouterProvider: Provider<MessagingSmartRouter>

        lateinit var callerIdInteractor: Provider<ICallerIdInteractor>

        lateinit var huntGroupsInteractor: Provider<IHuntGroupsInteractor>

        lateinit var mainInteractor: Provider<IMainInteractor>

        lateinit var contactsPagerInteractor: Provider<IContactsPagerInteractor>

        lateinit var companySmsGroupProvider: Provider<ICompanySmsGroupProvider>

        lateinit var meetingsInteractor: Provider<IMeetingsInteractor>

        lateinit var callHistoryInteractor: Provider<ICallHistoryInteractor>

        lateinit var releaseNotesInteractor: Provider<IReleaseNotesInteractor>

        lateinit var companySmsGroupEventsProcessor: Provider<ICompanySmsGroupEventsProcessor>

        lateinit var chatsHistoryInteractor: Provider<*>

        lateinit var chatsHistoryProviderInteractor: Provider<ChatsHistoryProviderInteractor>

        lateinit var chatsAnalyticsHelper: Provider<ChatsAnalyticsHelper>

        lateinit var voicemailsInteractor: Provider<IVoicemailsInteractor>

        lateinit var e911PortalInteractor: Provider<IE911PortalInteractor>

        lateinit var navigatorHolder: Provider<NavigatorHolder>


        lateinit var provideChatsChooserInteractorProvider: Provider<IChatsChooserInteractor>

        lateinit var provideNavigatorHolderProvider: Provider<NavigatorHolder>

        /**
         * The same declaration order rule applies here. The "= null" Provider fields must stay
         * above this init block, or their initializers would run after initialize and wipe the
         * providers it assigned.
         */
        init {
            initialize(
                module,
                MainNavigationModule(),
            )
        }

        /**
         * The same ordering rule applies to these dependencies. suggestionsRepository must precede
         * suggestionsInteractor, and routerProvider must precede messagingSmartRouterProvider.
         * Both companySmsGroupProvider and companySmsGroupEventsProcessor must be assigned before
         * chatsHistoryInteractor is built.
         */
        private fun initialize(
            mainModule: MainModule,
            mainNavigationModule: MainNavigationModule,
        ) {
            // As in ContactComponentImpl, every DoubleCheck provider here returns one instance for
            // the life of this MainComponentImpl. A new component instance creates fresh
            // interactors.
            suggestionsRepository = doubleCheck(
                MainModule_ProvideSuggestionsRepositoryFactory(mainModule,
                    appComponent.sharedPrefs)
            )
            suggestionsInteractor = doubleCheck(
                MainModule_ProvideSuggestionsInteractorFactory(mainModule, suggestionsRepository)
            )
            uiSuggestionsMapper = doubleCheck(
                MainModule_ProvideUiSuggestionsMapperFactory(
                    mainModule,
                    appComponent.provideContextProvider,
                    appComponent.provideGlobalStorageProvider
                )
            )
            chatsChooserInteractor = doubleCheck(
                MainModule_ProvideChatsChooserInteractorFactory(
                    mainModule,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.provideChatRepositoryProvider,
                    userComponent.contactsFilterFactoryProvider,
                    userComponent.getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>,
                    userComponent.getAllChatMessageDraftsUseCase as Provider<GetAllChatMessageDraftsUseCase>
                )
            )
            contactsListInteractor = doubleCheck(
                MainModule_ProvideContactsListInteractorFactory(
                    mainModule,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.chatRepository,
                    userComponent.presenceRepository
                )
            )
            // This depends only on userComponent.featureStorage2, so it has no ordering constraint
            // against the other bindings in this method.
            mainSectionsProvider = doubleCheck(
                MainSections_Factory(userComponent.featureStorage2.asProvider())
            )
            // routerProvider and navigatorHolder at the end of this method are both derived from
            // appComponent.cicerone. ContactComponentImpl uses the same provider for its own
            // router and holder.
            routerProvider = doubleCheck(
                MainNavigationModule_ProvideRouterFactory(
                    mainNavigationModule,
                    appComponent.cicerone
                )
            )
            // This provider wraps the memoized router above, so every get() returns a smart router
            // over that one router instance.
            messagingSmartRouterProvider = doubleCheck(
                MainNavigationModule_ProvideSmartRouterFactory(mainNavigationModule,
                    routerProvider)
            )
            callerIdInteractor = doubleCheck(
                MainModule_ProvideCallerIdInteractorFactory(
                    mainModule,
                    userComponent.callerIdRepository
                )
            )
            huntGroupsInteractor = doubleCheck(
                MainModule_ProvideHuntGroupsInteractorFactory(
                    mainModule,
                    userComponent.huntGroupsRepository,
                    userComponent.silentModeRepository2
                )
            )
            mainInteractor = doubleCheck(
                MainModule_ProvideMainInteractorFactory(
                    mainModule,
                    appComponent.provideGlobalStorageProvider,
                    appComponent.remoteConfig,
                    appComponent.accountRepositoryInterface,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    appComponent.mobileContactsSyncManager,
                    userComponent.appAdministrationRepositoryProvider,
                    appComponent.systemSettingsRepository,
                    appComponent.clientInstanceRepository,
                    appComponent.providesUserSessionManagerProvider,
                    userComponent.configurationRepository as Provider<IConfigurationRepository>,
                    appComponent.providesCrashlyticsRepositoryProvider,
                    userComponent.createSmsJidUseCaseImplProvider as Provider<CreateSmsJidUseCase>,
                    userComponent.mainAnalyticsHelperProvider,
                    appComponent.analytics,
                    appComponent.workManager,
                    appComponent.networkRepository as Provider<INetworkRepository>,
                    userComponent.featureStorage2 as Provider<IFeaturesRepository>,
                    appComponent.themeRepository
                )
            )
            contactsPagerInteractor = doubleCheck(
                MainModule_ProvideContactsPagerInteractorFactory(
                    mainModule,
                    appComponent.provideGlobalStorageProvider,
                    userComponent.voicemailsRepositoryProvider as Provider<IVoicemailsRepository>,
                    userComponent.provideChatRepositoryProvider,
                    userComponent.contactsDataSource,
                    userComponent.presenceRepository,
                    userComponent.callHistoryRepository as Provider<ICallHistoryRepository>,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.isSmsEnabledUseCase as Provider<IsSmsEnabledUseCase>,
                    userComponent.silentModeRepository2,
                    appComponent.systemSettingsRepository,
                    userComponent.notificationsSystemSettingsRepositoryProvider,
                    doubleCheck(PowerRepository_Factory(UtilsModule_ProvidePowerManagerFactory(UtilsModule(), appComponent.provideContextProvider))) as Provider<IPowerRepository>,
                    appComponent.provideAppConfigRepositoryProvider,
                    userComponent.observePresenceUseCase as Provider<ObservePresenceUseCase>
                )
            )
            companySmsGroupProvider = doubleCheck(
                MainModule_ProvideCompanySmsGroupProviderFactory(
                    mainModule,
                    userComponent.contactsDataSource,
                    userComponent.chatRepository,
                    userComponent.contactRepository.asProvider(),
                    userComponent.requestAndSaveCompanySmsGroupsUseCase.asProvider()
                )
            )
            meetingsInteractor = doubleCheck(
                MainModule_ProvideMeetingsInteractorFactory(
                    mainModule,
                    appComponent.provideContextProvider,
                    userComponent.contactRepository.asProvider(),
                    appComponent.firebaseDynamicLinks
                )
            )
            callHistoryInteractor = doubleCheck(
                MainModule_ProvideCallHistoryInteractorFactory(
                    mainModule,
                    userComponent.callHistoryRepository as Provider<ICallHistoryRepository>,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.observePresenceUseCase as Provider<ObservePresenceUseCase>,
                    appComponent.appConfigRepository,
                    userComponent.contactsProvider as Provider<INotificationsRepository>,
                    userComponent.phoneParser,
                    userComponent.featureStorage2 as Provider<IFeaturesRepository>
                )
            )
            releaseNotesInteractor = doubleCheck(
                MainModule_ProvideReleaseNotesInteractorFactory(mainModule,
                    appComponent.systemSettingsRepository, appComponent.provideGlobalStorageProvider)
            )
            companySmsGroupEventsProcessor = doubleCheck(
                MainModule_ProvideCompanySmsGroupEventsProcessorFactory(
                    mainModule,
                    userComponent.contactsDataSource,
                    userComponent.chatRepository,
                    userComponent.chatMuteStatusRepository,
                    userComponent.contactRepository.asProvider(),
                    userComponent.observeCompanySmsGroupUpdatedUseCase.asProvider()
                )
            )
            // This factory receives this component's memoized companySmsGroupProvider and
            // companySmsGroupEventsProcessor. The interactor shares those instances with anything
            // else that reads the two fields.
            chatsHistoryInteractor = doubleCheck(
                MainModule_ProvideChatsHistoryInteractorFactory(
                    mainModule,
                    userComponent.chatRepository,
                    userComponent.contactRepository,
                    userComponent.contactsStorage,
                    userComponent.contactsDataSource,
                    userComponent.featureStorage2,
                    userComponent.contactsProvider,
                    userComponent.chatMuteStatusRepository,
                    userComponent.chatHistoryStorage,
                    userComponent.observeXmppAuthenticationChangesUseCase,
                    companySmsGroupProvider,
                    companySmsGroupEventsProcessor,
                    userComponent.chatPinStatusRepository,
                    userComponent.chatMessagesStorage,
                    userComponent.chatSearchProvider,
                    userComponent.channelSearchProvider
                )
            )
            chatsHistoryProviderInteractor = doubleCheck(
                ChatsHistoryProviderInteractor_Factory(
                    userComponent.chatRecentRequestsManager as Provider<IRecentRequestsManager>,
                    userComponent.chatMessagesPreloaderProvider,
                    userComponent.chatsHistoryPostProcessorProvider,
                    userComponent.contactsCacheProvider
                )
            )
            chatsAnalyticsHelper = doubleCheck(
                ChatsAnalyticsHelper_Factory(
                    appComponent.analytics,
                    appComponent.provideAppStateRepositoryProvider
                )
            )
            voicemailsInteractor = doubleCheck(
                MainModule_ProvideVoicemailsInteractorFactory(
                    mainModule,
                    appComponent.provideGlobalStorageProvider,
                    userComponent.voicemailsRepositoryProvider as Provider<IVoicemailsRepository>,
                    userComponent.contactsProvider as Provider<INotificationsRepository>,
                    userComponent.contactRepository as Provider<IContactRepository>,
                    userComponent.blockedNumberRepositoryProvider as Provider<IBlockedNumberRepository>,
                    userComponent.voicemailSettingsRepositoryProvider as Provider<IVoicemailSettingsRepository>,
                    userComponent.phoneParser,
                    appComponent.remoteConfig
                )
            )
            e911PortalInteractor = doubleCheck(
                MainModule_ProvideE911PortalInteractorFactory(
                    mainModule,
                    userComponent.configurationRepository.asProvider(),
                    appComponent.clientInstanceStorageProvider,
                    appComponent.clientInstanceRepository,
                    appComponent.refreshTokenRepository,
                    appComponent.emergencySettingsRepository as Provider<IEmergencySettingsRepository>,
                    appComponent.systemSettingsRepository,
                    userComponent.featureStorage2.asProvider()
                )
            )
            navigatorHolder = doubleCheck(
                MainNavigationModule_ProvideNavigatorHolderFactory(
                    mainNavigationModule,
                    appComponent.cicerone
                )
            )
            // Names the inject methods read for two of the providers above.
            provideChatsChooserInteractorProvider = chatsChooserInteractor
            provideNavigatorHolderProvider = navigatorHolder
        }

        /**
         * The dialog gets a new EmergencyPortalAnalyticsHelper on every injection. Only the
         * IAnalytics it wraps comes from a provider, so that part is shared or not according to
         * how appComponent.analytics is scoped.
         */
        override fun injectEmergencyServiceDialog(emergencyServiceDialog: EmergencyServiceDialog) {
            // A get() that returns null fails the cast with a NullPointerException, because the
            // target type is non-null. The same applies to every "get() as T" in this class.
            emergencyServiceDialog.settingsRepository =
                appComponent.emergencySettingsRepository.get() as IEmergencySettingsRepository
            emergencyServiceDialog.emergencyPortalAnalyticsHelper =
                EmergencyPortalAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
        }

        override fun injectMobileContactsSyncPresenter(mobileContactsSyncPresenter: MobileContactsSyncPresenter) {
            mobileContactsSyncPresenter.mobileContactsSyncInteractor =
                userComponent.mobileContactsSyncInteractor.get() as IMobileContactsSyncInteractor
        }

        /**
         * Release notes come from this component's own provider, not from userComponent, so
         * releaseNotesInteractor has to be set on this instance first.
         */
        override fun injectReleaseNotesPresenter(releaseNotesPresenter: ReleaseNotesPresenter) {
            releaseNotesPresenter.interactor = releaseNotesInteractor.get() as IReleaseNotesInteractor
        }

        /**
         * FoundTopChannelsPresenter, FoundContactsChannelsPresenter and FoundChannelsPresenter
         * read the same seven search dependencies from the same providers. A change to one usually
         * has to be made to all three. Only the contacts variant gets no FoundChannelsSubscriber.
         */
        override fun injectFoundTopChannelsPresenter(foundTopChannelsPresenter: FoundTopChannelsPresenter) {
            foundTopChannelsPresenter.channelSearchInteractor =
                userComponent.channelSearchInteractor.get() as IChannelSearchInteractor
            foundTopChannelsPresenter.contentRequestProcessorProvider =
                userComponent.contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
            foundTopChannelsPresenter.foundChannelsMapper =
                userComponent.foundChannelsMapper.get() as FoundChannelsMapper
            foundTopChannelsPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            foundTopChannelsPresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            foundTopChannelsPresenter.searchOverChannelsAnalyticsHelper =
                userComponent.searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
            foundTopChannelsPresenter.analyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
            foundTopChannelsPresenter.foundChannelsSubscriber =
                appComponent.foundChannelsSubscriber.get() as FoundChannelsSubscriber
        }

        override fun injectVoicemailFragment(voicemailFragment: VoicemailFragment) {
            voicemailFragment.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            voicemailFragment.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectCallHistoryPresenter(callHistoryPresenter: CallHistoryPresenter) {
            callHistoryPresenter.callHistoryInteractor = callHistoryInteractor.get() as ICallHistoryInteractor
            callHistoryPresenter.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            callHistoryPresenter.contactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            callHistoryPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            callHistoryPresenter.callingUtils = userComponent.callingUtils.get() as CallingUtils
            callHistoryPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
            callHistoryPresenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
            callHistoryPresenter.connectionStateService = userComponent.connectionStateServiceProvider.get()
            callHistoryPresenter.callsDataMapper = userComponent.callsDataMapper.get() as CallsDataMapper
        }

        /**
         * This presenter takes its interactor from userComponent but builds its mapper here. It
         * gets a CompanySmsMapper of its own, while its interactor is whatever that provider hands
         * out.
         */
        override fun injectCompanySmsRecentPresenter(companySmsRecentPresenter: CompanySmsRecentPresenter) {
            companySmsRecentPresenter.interactor =
                userComponent.companySmsRecentInteractor.get() as ICompanySmsRecentInteractor
            companySmsRecentPresenter.mapper = createCompanySmsMapper()
            companySmsRecentPresenter.contactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            companySmsRecentPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        /**
         * Builds a new CompanySmsMapper on every call, so two callers never share one. It combines
         * a user-level ChatItemsMapper with the application Context.
         */
        fun createCompanySmsMapper(): CompanySmsMapper =
            CompanySmsMapper(
                userComponent.chatItemsMapper.get() as ChatItemsMapper,
                appComponent.provideContextProvider.get() as Context
            )

        /**
         * Builds a new MeetingsDependenciesProvider on every call. MainActivity and
         * MeetingsFragment each get a separate one, even when they are injected one after the
         * other. Its inputs come from both parents: token refresh, HTTP client pieces, analytics
         * and Context from appComponent, and contacts from userComponent.
         */
        fun createMeetingsDependenciesProvider(): MeetingsDependenciesProvider =
            MeetingsDependenciesProvider(
                appComponent.refreshTokenRepository.get() as IRefreshTokenRepository,
                appComponent.systemSettingsRepository.get(),
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(
                    appComponent.httpClientModule
                ),
                appComponent.httpLoggingInterceptor.get() as HttpLoggingInterceptorExt,
                userComponent.contactRepository.get() as IContactRepository,
                appComponent.provideContextProvider.get() as Context,
                appComponent.meetingAnalytics.get() as net.evvotec.logger.IAnalytics
            )

        fun initialize() {
        }

        fun release() {
        }

        /**
         * E911PortalPresenter takes its interactor from the e911PortalInteractor provider.
         * MainActivityPresenter instead gets one built inline, so the two do not share an instance
         * through this component.
         */
        override fun injectE911PortalPresenter(e911PortalPresenter: E911PortalPresenter) {
            e911PortalPresenter.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            e911PortalPresenter.eIE911PortalInteractor = e911PortalInteractor.get() as IE911PortalInteractor
        }

        /**
         * MessagingFragment, SearchCompanySmsChatsFragment, ChatsHistoryFragment and
         * CompanySmsRecentFragment all read the router from messagingSmartRouterProvider and the
         * history from appComponent.messagingNavigationHistory. Whether they see the same router
         * and history is decided by how those providers are scoped. Only MessagingFragment also
         * receives the NavigatorHolder.
         */
        override fun injectMessagingFragment(messagingFragment: MessagingFragment) {
            messagingFragment.navigatorHolder = navigatorHolder.get() as NavigatorHolder
            messagingFragment.messagingSmartRouter = messagingSmartRouterProvider.get() as MessagingSmartRouter
            messagingFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
        }

        override fun injectFoundTopChannelsFragment(foundTopChannelsFragment: FoundTopChannelsFragment) {
            foundTopChannelsFragment.searchOverChannelsSections =
                userComponent.searchOverChannelsSections.get() as SearchOverChannelsSections
        }

        override fun injectCallRatingPresenter(callRatingPresenter: CallRatingPresenter) {
            callRatingPresenter.callQualityFeedbackInteractor = userComponent.callQualityFeedbackInteractorProvider.get()
        }

        /**
         * MainActivity draws from all three sources: application-level storages and repositories
         * from appComponent, calling and softphone pieces from userComponent, and a
         * MeetingsDependenciesProvider built here. None of these assignments reads another
         * injected field, so reordering them only changes when each provider first builds its
         * value.
         */
        override fun injectAppRatingDialog(dialog: AppRatingDialog) {
            dialog.globalStorage = appComponent.provideGlobalStorageProvider.get()
            dialog.contactRepository = userComponent.contactRepositoryProvider.get() as IContactRepository
            dialog.analyticsHelper = FeedbackAnalyticsHelper(appComponent.provideAnalyticsProvider.get())
        }

        override fun injectMainActivity(mainActivity: MainActivity) {
            mainActivity.userSessionManager = appComponent.providesUserSessionManagerProvider.get() as UserSessionManager
            mainActivity.globalStorage = appComponent.provideGlobalStorageProvider.get() as IGlobalStorage
            mainActivity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            mainActivity.appStateRepository = appComponent.provideAppStateRepositoryProvider.get() as IAppStateRepository
            mainActivity.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            mainActivity.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            mainActivity.messagingDispatcherManager =
                appComponent.messagingDispatcherManager.get() as IMessagingDispatcherManager
            mainActivity.logoutHelper = appComponent.logoutHelper.get() as ILogoutHelper
            mainActivity.dialogsToShowStorage =
                appComponent.defaultDialogsToShowStorage.get() as DialogsToShowStorage
            appComponent.createLogoutAnalyticsHelper()
            mainActivity.callingUtils = userComponent.callingUtils.get() as CallingUtils
            mainActivity.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            mainActivity.callsDataMapper = userComponent.callsDataMapper.get() as CallsDataMapper
            val links = appComponent.firebaseDynamicLinks.get() as FirebaseDynamicLinks
            mainActivity.agreementRepository = appComponent.agreementRepository.get() as IAgreementRepository
            EmergencyPortalAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            mainActivity.connectionStateService = userComponent.connectionStateServiceProvider.get()
            // This is a fresh provider, separate from the one MeetingsFragment receives.
            mainActivity.meetingsDependenciesProvider = createMeetingsDependenciesProvider()
            mainActivity.remoteConfig = appComponent.remoteConfig.get() as IRemoteConfig
        }

        override fun injectSearchCompanySmsChatsFragment(searchCompanySmsChatsFragment: SearchCompanySmsChatsFragment) {
            searchCompanySmsChatsFragment.router = messagingSmartRouterProvider.get() as MessagingSmartRouter
            searchCompanySmsChatsFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
            searchCompanySmsChatsFragment.analyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
        }

        override fun injectMessagingFragmentPresenter(messagingFragmentPresenter: MessagingFragmentPresenter) {
            // The presenter declares no injected members; being called tells it a component exists.
        }

        override fun injectFoundContactsChannelsPresenter(foundContactsChannelsPresenter: FoundContactsChannelsPresenter) {
            foundContactsChannelsPresenter.channelSearchInteractor =
                userComponent.channelSearchInteractor.get() as IChannelSearchInteractor
            foundContactsChannelsPresenter.contentRequestProcessorProvider =
                userComponent.contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
            foundContactsChannelsPresenter.foundChannelsMapper =
                userComponent.foundChannelsMapper.get() as FoundChannelsMapper
            foundContactsChannelsPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            foundContactsChannelsPresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            foundContactsChannelsPresenter.searchOverChannelsAnalyticsHelper =
                userComponent.searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
            foundContactsChannelsPresenter.analyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
        }

        override fun injectChatsHistoryFragment(chatsHistoryFragment: ChatsHistoryFragment) {
            chatsHistoryFragment.glideRequestManager = userComponent.glideRequests.get() as GlideRequests
            chatsHistoryFragment.router = messagingSmartRouterProvider.get() as MessagingSmartRouter
            chatsHistoryFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
        }

        /**
         * Sections, the pager interactor and the company SMS group provider come from this
         * component's own providers. Chat feature checks come from userComponent and app config
         * from appComponent.
         */
        override fun injectMainFragmentPresenter(mainFragmentPresenter: MainFragmentPresenter) {
            mainFragmentPresenter.interactor = contactsPagerInteractor.get() as IContactsPagerInteractor
            mainFragmentPresenter.mainSections = mainSectionsProvider.get() as MainSections
            mainFragmentPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            mainFragmentPresenter.featureCheckerInteractor =
                userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            mainFragmentPresenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            mainFragmentPresenter.companySmsGroupProvider = companySmsGroupProvider.get() as ICompanySmsGroupProvider
            mainFragmentPresenter.sipPermissionChecker = appComponent.sipPermissionChecker.get()
        }

        /**
         * The fragment only receives the dependency bundle. It builds nothing further from this
         * component.
         */
        override fun injectMeetingsFragment(meetingsFragment: MeetingsFragment) {
            meetingsFragment.meetingsDependenciesProvider = createMeetingsDependenciesProvider()
        }

        override fun injectFoundChannelsPresenter(foundChannelsPresenter: FoundChannelsPresenter) {
            foundChannelsPresenter.channelSearchInteractor =
                userComponent.channelSearchInteractor.get() as IChannelSearchInteractor
            foundChannelsPresenter.contentRequestProcessorProvider =
                userComponent.contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
            foundChannelsPresenter.foundChannelsMapper = userComponent.foundChannelsMapper.get() as FoundChannelsMapper
            foundChannelsPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            foundChannelsPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            foundChannelsPresenter.searchOverChannelsAnalyticsHelper =
                userComponent.searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
            foundChannelsPresenter.analyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
            foundChannelsPresenter.foundChannelsSubscriber =
                appComponent.foundChannelsSubscriber.get() as FoundChannelsSubscriber
        }

        override fun injectSuggestionsPresenter(suggestionsPresenter: SuggestionsPresenter) {
            suggestionsPresenter.mSuggestionsInteractor = suggestionsInteractor.get() as ISuggestionsInteractor
            suggestionsPresenter.mMapper = uiSuggestionsMapper.get() as UiSuggestionsMapper
        }

        override fun injectCompanySmsRecentFragment(companySmsRecentFragment: CompanySmsRecentFragment) {
            companySmsRecentFragment.router = messagingSmartRouterProvider.get() as MessagingSmartRouter
            companySmsRecentFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
        }

        /**
         * Caller ID, hunt groups and the main interactor must be set on this component's providers
         * before the activity presenter is injected.
         */
        override fun injectMainActivityPresenter(mainActivityPresenter: MainActivityPresenter) {
            mainActivityPresenter.callerIdInteractor = callerIdInteractor.get() as ICallerIdInteractor
            mainActivityPresenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
            mainActivityPresenter.mainInteractor = mainInteractor.get() as IMainInteractor
            // Built directly rather than taken from the e911PortalInteractor provider, so every
            // injection creates a new interactor. Its seven inputs mix user-level configuration
            // and features with application-level client instance, token, emergency and system
            // settings.
            mainActivityPresenter.e911PortalInteractor = E911PortalInteractor(
                userComponent.configurationRepository.get() as IConfigurationRepository,
                appComponent.clientInstanceStorageProvider.get() as IClientInstanceStorage,
                appComponent.clientInstanceRepository.get() as IClientInstanceRepository,
                appComponent.refreshTokenRepository.get() as IRefreshTokenRepository,
                appComponent.emergencySettingsRepository.get() as IEmergencySettingsRepository,
                appComponent.systemSettingsRepository.get() as ISystemSettingsRepository,
                userComponent.featureStorage2.get() as IFeaturesRepository
            )
            mainActivityPresenter.notificationsDataMapper = userComponent.logoutProvider.get() as NotificationsDataMapper
            mainActivityPresenter.globalStorage = appComponent.provideGlobalStorageProvider.get() as IGlobalStorage
            mainActivityPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
            // A new AccessibilityAnalyticsHelper is made on every injection from the application
            // Context and analytics.
            mainActivityPresenter.accessibilityAnalyticsHelper = AccessibilityAnalyticsHelper(
                appComponent.provideContextProvider.get() as Context,
                appComponent.analytics.get() as IAnalytics
            )
            mainActivityPresenter.countryCodeInteractor =
                CountryCodeInteractor(userComponent.countryCodeRepository.get() as ICountryCodeRepository)
            mainActivityPresenter.contactRepository = userComponent.contactRepository.get() as IContactRepository
            mainActivityPresenter.postponedAppLinkStore = appComponent.postponedAppLinkStoreProvider.get()
            mainActivityPresenter.context = appComponent.provideContextProvider.get() as Context
            mainActivityPresenter.contactCenterInteractor = userComponent.contactCenterInteractorProvider.get()
            mainActivityPresenter.teleAgentInteractor = userComponent.teleAgentInteractorProvider.get()
            mainActivityPresenter.sipAnalyticsHelper = userComponent.sipAnalyticsHelperFactory.get()
            mainActivityPresenter.featureCheckerInteractor = userComponent.featureCheckerInteractorProvider.get()
            mainActivityPresenter.shortcutConfigurator = appComponent.shortcutConfigurator
            mainActivityPresenter.systemSettingsRepository = appComponent.systemSettingsRepository.get()
        }

        /**
         * MeetingsPresenter and DummyMeetingsPresenter read the same meetingsInteractor provider,
         * so both see whatever instance that provider returns.
         */
        override fun injectMeetingsPresenter(meetingsPresenter: MeetingsPresenter) {
            meetingsPresenter.meetingsInteractor = meetingsInteractor.get() as IMeetingsInteractor
        }

        /**
         * The presenter receives the application Context, not an activity one, so it can hold it
         * beyond a single screen.
         */
        override fun injectContactsFragmentPresenter(contactsFragmentPresenter: ContactsFragmentPresenter) {
            contactsFragmentPresenter.context = appComponent.provideContextProvider.get() as Context
            contactsFragmentPresenter.contactsListInteractor = contactsListInteractor.get() as IContactsListInteractor
            contactsFragmentPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            contactsFragmentPresenter.uiContactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            contactsFragmentPresenter.mobileContactsSyncInteractor =
                userComponent.mobileContactsSyncInteractor.get() as IMobileContactsSyncInteractor
            contactsFragmentPresenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            contactsFragmentPresenter.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            contactsFragmentPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            contactsFragmentPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectDummyMeetingsPresenter(dummyMeetingsPresenter: DummyMeetingsPresenter) {
            dummyMeetingsPresenter.meetingsInteractor = meetingsInteractor.get() as IMeetingsInteractor
        }

        override fun injectSearchCompanySmsChatsPresenter(searchCompanySmsChatsPresenter: SearchCompanySmsChatsPresenter) {
            searchCompanySmsChatsPresenter.interactor =
                userComponent.companySmsRecentInteractor.get() as ICompanySmsRecentInteractor
            createCompanySmsMapper()
            val contactsDataMapper = userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            searchCompanySmsChatsPresenter.appConfigRepository =
                appComponent.appConfigRepository.get() as IAppConfigRepository
            createCompanySmsMapper()
            searchCompanySmsChatsPresenter.foundChannelsMapper =
                userComponent.foundChannelsMapper.get() as FoundChannelsMapper
        }

        /**
         * The chats list presenter uses two interactors from this component, history and history
         * provider, plus mappers from userComponent. userContactsMapper is built by userComponent
         * on each injection rather than read from a provider.
         */
        override fun injectChatsHistoryPresenter(chatsHistoryPresenter: ChatsHistoryPresenter) {
            chatsHistoryPresenter.context = appComponent.provideContextProvider.get() as Context
            chatsHistoryPresenter.chatsHistoryInteractor = chatsHistoryInteractor.get() as IChatsHistoryInteractor
            chatsHistoryPresenter.chatsHistoryProviderInteractor =
                chatsHistoryProviderInteractor.get() as IChatsHistoryProviderInteractor
            chatsHistoryPresenter.uiChatMapper = userComponent.uiChatMapper.get() as UiChatMapper
            chatsHistoryPresenter.userContactsMapper = userComponent.createChannelContactMapper()
            chatsHistoryPresenter.uiContactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            chatsHistoryPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            chatsHistoryPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            chatsHistoryPresenter.contactRepository = userComponent.contactRepository.get() as IContactRepository
            val callingUtils = userComponent.callingUtils.get() as CallingUtils
            chatsHistoryPresenter.chatsAnalyticsHelper = chatsAnalyticsHelper.get() as ChatsAnalyticsHelper
            chatsHistoryPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        /**
         * The action-mode presenter shares the chatsHistoryInteractor provider with
         * ChatsHistoryPresenter and MessagingFragmentPresenter.
         */
        override fun injectChatsHistoryActionModePresenter(chatsHistoryActionModePresenter: ChatsHistoryActionModePresenter) {
            chatsHistoryActionModePresenter.chatsHistoryInteractor = chatsHistoryInteractor.get() as IChatsHistoryInteractor
            chatsHistoryActionModePresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            val context = appComponent.provideContextProvider.get() as Context
        }

        /**
         * Voicemail playback and calls go through the same userComponent softphone provider that
         * MainActivity uses.
         */
        override fun injectVoicemailPresenter(voicemailPresenter: VoicemailPresenter) {
            voicemailPresenter.voiceMailInteractor = voicemailsInteractor.get() as IVoicemailsInteractor
            voicemailPresenter.contactsDataMapper = userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            voicemailPresenter.networkRepository = appComponent.networkRepositoryProvider.get() as INetworkRepository
            voicemailPresenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            voicemailPresenter.featureCheckerInteractor =
                userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            voicemailPresenter.connectionStateService = userComponent.connectionStateServiceProvider.get()
            voicemailPresenter.analyticsHelper = VoiceMailAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            voicemailPresenter.context = appComponent.provideContextProvider.get() as Context
        }
        override fun injectMainFragment(mainFragment: MainFragment) {
            mainFragment.mainSections = mainSectionsProvider.get() as MainSections
            mainFragment.glideRequestManager = userComponent.provideGlideRequestsProvider.get() as GlideRequests
            mainFragment.messagingSmartRouter = messagingSmartRouterProvider.get() as MessagingSmartRouter
        }

        override fun injectChatsChooserPresenter(chatsChooserPresenter: ChatsChooserPresenter) {
            chatsChooserPresenter.context = appComponent.contextProvider.get() as Context
            chatsChooserPresenter.mInteractor = provideChatsChooserInteractorProvider.get() as IChatsChooserInteractor
            chatsChooserPresenter.mChatDisplayInfoMapper = userComponent.provideChatDisplayInfoMapperProvider.get() as ChatDisplayInfoMapper
        }
    }

    /**
     * Scoped graph for the create/manage chat screens. Every provider below is built from the app
     * and user components plus the builder inputs, and must be assigned before any inject method
     * runs.
     */
    class ManageChatComponentImpl private constructor(
        val appComponent: DaggerAppComponent.AppComponentImpl,
        val userComponent: DaggerAppComponent.UserComponentImpl
    ) : ManageChatComponent {

        /**
         * The providers are untyped, so each get() in the inject methods is cast. A provider bound
         * to the wrong type fails with ClassCastException when that screen is injected, not when
         * the component is built.
         */
        lateinit var provideNavigatorHolderProvider: Provider<NavigatorHolder>

        lateinit var provideManageChatSmartRouterProvider: Provider<ManageChannelSmartRouter>

        lateinit var provideManageChatInteractorProvider: Provider<IManageChatInteractor>

        lateinit var provideSmsContactsScreenTransitionsProvider: Provider<SmsContactsScreenTransitions>

        lateinit var provideChatParticipantsScreenTransitionsProvider: Provider<ManageChatParticipantsScreenTransitions>

        lateinit var provideChatNameScreenTransitionsProvider: Provider<ManageChatNameScreenTransitions>

        lateinit var provideChatModeScreenTransitionsProvider: Provider<NewMessageScreenTransitions>

        lateinit var provideManageChatCacheProvider: Provider<IManageChatCache>

        lateinit var provideManageChatRepositoryProvider: Provider<IManageChatRepository>

        lateinit var provideRouterProvider: Provider<Router>

        lateinit var provideSmsRecipientsInteractorProvider: Provider<ISmsRecipientsInteractor>

        lateinit var provideManageChatScreenTransitionsProvider: Provider<ChannelPropertiesScreenTransitions>

        lateinit var provideCompanySmsContactsScreenTransitionsProvider: Provider<CompanySmsContactsScreenTransitions>

        lateinit var activityInstanceFactory: InstanceFactory<*>

        /**
         * The only public way to create the component. The private primary constructor just stores
         * the parent components; this constructor then runs the wiring, so no inject call can see
         * an unassigned provider.
         */
        constructor(
            appComponent: DaggerAppComponent.AppComponentImpl,
            userComponent: DaggerAppComponent.UserComponentImpl,
            manageChatModule: ManageChatModule,
            manageChatNavigationModule: ManageChatNavigationModule,
            chatName: String?,
            skipChatCreation: Boolean?,
            activity: Activity?
        ) : this(
            appComponent,
            userComponent
        ) {
            initialize(manageChatModule, manageChatNavigationModule, chatName, skipChatCreation, activity)
        }

        /**
         * Empty on purpose. All wiring happens in the private overload below, called from the
         * constructor, so calling this does nothing.
         */
        fun initialize() {
        }

        /**
         * Order matters. Each provider passed as a dependency must already be assigned, because
         * reading an unassigned lateinit property throws UninitializedPropertyAccessException. The
         * router comes before the smart router, the cache before the repository, and the
         * repository before the interactor. The activity factory comes before every transitions
         * provider that takes it.
         */
        private fun initialize(manageChatModule: ManageChatModule, manageChatNavigationModule: ManageChatNavigationModule, chatName: String?, skipChatCreation: Boolean?, activity: Activity?) {
            // The navigator holder and the router both come from the same app-level cicerone
            // provider. The holder set on the activity and the router behind the smart router
            // therefore share one source.
            provideNavigatorHolderProvider = doubleCheck(ManageChatNavigationModule_ProvideNavigatorHolderFactory(manageChatNavigationModule, appComponent.ciceroneProvider))
            provideRouterProvider = doubleCheck(ManageChatNavigationModule_ProvideRouterFactory(manageChatNavigationModule, appComponent.ciceroneProvider))
            // The smart router depends on the router assigned just above and on the user-level
            // cache of interacting chats. Most transitions providers below take it as their
            // navigation target.
            provideManageChatSmartRouterProvider = doubleCheck(ManageChatModule_ProvideManageChatSmartRouterFactory(manageChatModule, userComponent.interactingChatsCacheProvider as Provider<IInteractingChatsCache>, provideRouterProvider))
            provideChatModeScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideChatModeScreenTransitionsFactory(manageChatModule, provideManageChatSmartRouterProvider))
            provideManageChatCacheProvider = doubleCheck(ManageChatModule_ProvideManageChatCacheFactory())
            // Uses the user-level chats cache together with the component's own manage-chat cache.
            // The cache provider must be assigned first.
            provideManageChatRepositoryProvider = doubleCheck(ManageChatModule_ProvideManageChatRepositoryFactory(manageChatModule, userComponent.interactingChatsCacheProvider, provideManageChatCacheProvider))
            provideManageChatInteractorProvider = doubleCheck(ManageChatModule_ProvideManageChatInteractorFactory(manageChatModule, userComponent.contactsDataSourceProvider, userComponent.provideChatRepositoryProvider, provideManageChatRepositoryProvider, userComponent.contactRepository as Provider<IContactRepository>, appComponent.provideAppConfigRepositoryProvider, userComponent.chatMuteStatusRepositoryProvider, userComponent.contactsFilterFactoryProvider, userComponent.chatMessagesStorage2 as Provider<GetOrCreateChatUseCase>, userComponent.addContactsAndRestrictionsToChatUseCaseProvider, userComponent.chatPinStatusRepositoryProvider as Provider<IChatPinStatusRepository>, userComponent.isSmsEnabledUseCase as Provider<IsSmsEnabledUseCase>, userComponent.getSingleContactByJidUseCase as Provider<GetSingleContactByJidUseCase>, userComponent.requestAndSaveCompanySmsGroupUseCaseProvider as Provider<RequestAndSaveCompanySmsGroupUseCase>, userComponent.requestAndSaveChannelUseCaseProvider as Provider<RequestAndSaveChannelUseCase>, userComponent.observeCompanySmsGroupRemovedUseCaseImplProvider as Provider<ObserveCompanySmsGroupRemovedUseCase>, userComponent.setMuteChatUseCase as Provider<SetMuteChatUseCase>, userComponent.countryCodeRepository as Provider<ICountryCodeRepository>, userComponent.observeCompanySmsGroupUpdatedUseCaseImplProvider as Provider<ObserveCompanySmsGroupUpdatedUseCase>, appComponent.networkRepositoryProvider as Provider<INetworkRepository>, userComponent.connectionStateServiceProvider, userComponent.processChatDeletedEventUseCaseProvider, userComponent.setMarkAsUnreadSignUseCase as Provider<SetMarkAsUnreadSignUseCase>))
            // The activity is wrapped once and reused by the screen, participants and name
            // transitions.
            activityInstanceFactory = InstanceFactory.create(activity!!) as InstanceFactory<*>
            provideManageChatScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideManageChatScreenTransitionsFactory(activityInstanceFactory, provideManageChatSmartRouterProvider, manageChatModule))
            provideSmsRecipientsInteractorProvider = doubleCheck(ManageChatModule_ProvideSmsRecipientsInteractorFactory(manageChatModule, userComponent.contactRepositoryProvider as Provider<IContactRepository>, userComponent.getContactsFilterFactoryProvider, userComponent.createSmsJidUseCaseProvider as Provider<CreateSmsJidUseCase>, userComponent.chatRepositoryProvider, userComponent.contactsDataSourceProvider, provideManageChatRepositoryProvider, appComponent.appConfigRepositoryProvider, userComponent.configurationRepositoryProvider as Provider<IConfigurationRepository>, userComponent.countryCodeRepositoryProvider as Provider<ICountryCodeRepository>))
            // skipChatCreation is wrapped inline because only the SMS contacts transitions take it.
            provideSmsContactsScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideSmsContactsScreenTransitionsFactory(InstanceFactory.create(skipChatCreation!!) as InstanceFactory<*>, provideManageChatSmartRouterProvider, manageChatModule))
            provideChatParticipantsScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideChatParticipantsScreenTransitionsFactory(activityInstanceFactory, provideManageChatSmartRouterProvider, manageChatModule))
            // The chat name is optional; a missing one is provided through the shared null factory
            val chatNameFactory: InstanceFactory<*> = InstanceFactory.createNullable(chatName) as InstanceFactory<*>
            provideChatNameScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideChatNameScreenTransitionsFactory(manageChatModule, activityInstanceFactory, chatNameFactory, provideManageChatSmartRouterProvider))
            // Company SMS contacts transitions take only the smart router, with no activity or
            // flags.
            provideCompanySmsContactsScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideCompanySmsContactsScreenTransitionsFactory(manageChatModule, provideManageChatSmartRouterProvider))
            // The new SMS channel screens take the same smart router; the participants screen
            // also gets the builder's flag.
            provideNewSmsChannelParticipantsScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideNewSmsChannelParticipantsScreenTransitionsFactory(InstanceFactory.create(skipChatCreation!!) as InstanceFactory<*>, provideManageChatSmartRouterProvider, manageChatModule))
            provideNewSmsChannelNameScreenTransitionsProvider = doubleCheck(ManageChatModule_ProvideNewSmsChannelNameScreenTransitionsFactory(manageChatModule, provideManageChatSmartRouterProvider))
        }

        lateinit var provideNewSmsChannelParticipantsScreenTransitionsProvider: Provider<NewSmsChannelParticipantsScreenTransitions>

        lateinit var provideNewSmsChannelNameScreenTransitionsProvider: Provider<NewSmsChannelNameScreenTransitions>

        override fun injectNewMessagePresenter(newMessagePresenter: NewMessagePresenter) {
            newMessagePresenter.chatFeaturesHelper = userComponent.chatFeaturesHelperProvider.get()
        }

        override fun injectNewSmsChannelParticipantsPresenter(smsChannelParticipantsPresenter: NewSmsChannelParticipantsPresenter) {
            smsChannelParticipantsPresenter.smsRecipientsInteractor = provideSmsRecipientsInteractorProvider.get()
            smsChannelParticipantsPresenter.contactsDataMapper = userComponent.provideUiContactsDataMapperProvider.get() as UiContactsDataMapper
            smsChannelParticipantsPresenter.screenTransitions = provideNewSmsChannelParticipantsScreenTransitionsProvider.get()
        }

        override fun injectNewSmsChannelNameFragment(smsChannelNameFragment: NewSmsChannelNameFragment) {
            smsChannelNameFragment.newSmsChannelNameScreenTransitions = provideNewSmsChannelNameScreenTransitionsProvider.get()
            smsChannelNameFragment.smsRecipientsInteractor = provideSmsRecipientsInteractorProvider.get()
        }

        /**
         * Same host wiring as injectManageChatActivity, except that the manage-chat activity also
         * receives a calls data mapper.
         */
        override fun injectCreateChatActivity(activity: CreateChatActivity) {
            activity.userSessionManager = appComponent.userSessionManagerProvider.get() as UserSessionManager
            activity.globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            activity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            activity.appStateRepository = appComponent.appStateRepositoryProvider.get() as IAppStateRepository
            activity.permissionsManager = appComponent.permissionsManagerProvider.get() as PermissionsManager
            activity.appConfigRepository = appComponent.appConfigRepositoryProvider.get() as IAppConfigRepository
            activity.messagingDispatcherManager = appComponent.provideMessagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
            activity.logoutHelper = appComponent.logoutHelperProvider.get() as ILogoutHelper
            activity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorageProvider.get() as DialogsToShowStorage
            // The returned helper is not assigned to any field of the activity.
            appComponent.createLogoutAnalyticsHelper()
            // The navigator holder and smart router are the component's own instances, shared with
            // every fragment injected from this component.
            activity.navigatorHolder = provideNavigatorHolderProvider.get() as NavigatorHolder
            activity.manageChannelSmartRouter = provideManageChatSmartRouterProvider.get() as ManageChannelSmartRouter
        }

        override fun injectManageChatActivity(activity: ManageChatActivity) {
            activity.userSessionManager = appComponent.userSessionManagerProvider.get() as UserSessionManager
            activity.globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            activity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            activity.appStateRepository = appComponent.appStateRepositoryProvider.get() as IAppStateRepository
            activity.permissionsManager = appComponent.permissionsManagerProvider.get() as PermissionsManager
            activity.appConfigRepository = appComponent.appConfigRepositoryProvider.get() as IAppConfigRepository
            activity.messagingDispatcherManager = appComponent.provideMessagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
            activity.logoutHelper = appComponent.logoutHelperProvider.get() as ILogoutHelper
            activity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorageProvider.get() as DialogsToShowStorage
            appComponent.createLogoutAnalyticsHelper()
            activity.navigatorHolder = provideNavigatorHolderProvider.get() as NavigatorHolder
            activity.manageChannelSmartRouter = provideManageChatSmartRouterProvider.get() as ManageChannelSmartRouter
            activity.callingUtils = userComponent.callingUtilsProvider.get() as CallingUtils
        }

        override fun injectEditChannelInfoFragment(editChannelInfoFragment: EditChannelInfoFragment) {
            editChannelInfoFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            // EditChannelInfoFragment and NewChannelNameFragment read the same name transitions
            // provider, so both see the chat name given to the builder, which may be null.
            editChannelInfoFragment.manageChatNameScreenTransitions = provideChatNameScreenTransitionsProvider.get() as ManageChatNameScreenTransitions
        }

        override fun injectEditChannelParticipantsFragment(editChannelParticipantsFragment: EditChannelParticipantsFragment) {
            // Edit and new participant fragments share one participants transitions provider and
            // one interactor provider.
            editChannelParticipantsFragment.manageChatParticipantsScreenTransitions = provideChatParticipantsScreenTransitionsProvider.get() as ManageChatParticipantsScreenTransitions
            editChannelParticipantsFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            editChannelParticipantsFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectChannelPropertiesFragment(channelPropertiesFragment: ChannelPropertiesFragment) {
            // ChannelPropertiesFragment gets the manage-chat screen transitions, which are built
            // with the activity and the smart router.
            channelPropertiesFragment.channelPropertiesScreenTransitions = provideManageChatScreenTransitionsProvider.get() as ChannelPropertiesScreenTransitions
            channelPropertiesFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            channelPropertiesFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectNewChannelNameFragment(newChannelNameFragment: NewChannelNameFragment) {
            newChannelNameFragment.manageChannelNameScreenTransitions = provideChatNameScreenTransitionsProvider.get() as ManageChatNameScreenTransitions
            newChannelNameFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
        }

        override fun injectNewMessageFragment(newMessageFragment: NewMessageFragment) {
            // The new-message screen uses the chat mode transitions, which depend only on the
            // smart router.
            newMessageFragment.newMessageScreenTransitions = provideChatModeScreenTransitionsProvider.get() as NewMessageScreenTransitions
            newMessageFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            newMessageFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectNewChannelParticipantsFragment(newChannelParticipantsFragment: NewChannelParticipantsFragment) {
            newChannelParticipantsFragment.manageChatParticipantsScreenTransitions = provideChatParticipantsScreenTransitionsProvider.get() as ManageChatParticipantsScreenTransitions
            newChannelParticipantsFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            newChannelParticipantsFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectSearchSmsRecipientsPresenter(searchSmsRecipientsPresenter: SearchSmsRecipientsPresenter) {
            // Both SMS search presenters read one SMS recipients interactor provider but take
            // different transitions.
            searchSmsRecipientsPresenter.smsRecipientsInteractor = provideSmsRecipientsInteractorProvider.get() as ISmsRecipientsInteractor
            searchSmsRecipientsPresenter.contactsDataMapper = userComponent.provideUiContactsDataMapperProvider.get() as UiContactsDataMapper
            searchSmsRecipientsPresenter.smsContactsScreenTransitions = provideSmsContactsScreenTransitionsProvider.get() as SmsContactsScreenTransitions
            searchSmsRecipientsPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectSearchCompanySmsContactsPresenter(searchCompanySmsRecipientsPresenter: SearchCompanySmsContactsPresenter) {
            searchCompanySmsRecipientsPresenter.smsRecipientsInteractor = provideSmsRecipientsInteractorProvider.get() as ISmsRecipientsInteractor
            searchCompanySmsRecipientsPresenter.contactsDataMapper = userComponent.provideUiContactsDataMapperProvider.get() as UiContactsDataMapper
            searchCompanySmsRecipientsPresenter.companySmsContactsScreenTransitions = provideCompanySmsContactsScreenTransitionsProvider.get() as CompanySmsContactsScreenTransitions
            // A new CompanySmsMapper is constructed on every injection, from the user-level chat
            // items mapper and the app context.
            searchCompanySmsRecipientsPresenter.companySmsMapper = CompanySmsMapper(userComponent.provideChatItemsMapperProvider.get() as ChatItemsMapper, appComponent.contextProvider.get() as Context)
            searchCompanySmsRecipientsPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }
    }

    /**
     * Collects the per-flow inputs. skipChatCreation and activity go through a check in build();
     * chatName does not and may stay null.
     */
    class ManageChatComponentBuilder(
        val appComponent: DaggerAppComponent.AppComponentImpl,
        val userComponent: DaggerAppComponent.UserComponentImpl
    ) : ManageChatComponent.Builder {
        var chatName: String? = null

        /**
         * Nullable only to mark "not set yet". The setter takes a non-null Boolean.
         */
        var skipChatCreation: Boolean? = null

        var activity: Activity? = null

        override fun chatId(chatId: String?): ManageChatComponent.Builder {
            this.chatName = chatId
            return this
        }

        override fun setSkipChatCreation(skipChatCreation: Boolean): ManageChatComponent.Builder {
            this.skipChatCreation = skipChatCreation
            return this
        }

        override fun activity(activity: BaseActivity): ManageChatComponent.Builder {
            this.activity = activity
            return this
        }

        /**
         * skipChatCreation and activity are checked before the component is created. The manage-chat and
         * navigation modules are always new instances and cannot be supplied by the caller.
         */
        override fun build(): ManageChatComponent {
            checkNotNull(skipChatCreation) { Boolean::class.javaObjectType.canonicalName + " must be set" }
            checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
            return ManageChatComponentImpl(appComponent, userComponent, ManageChatModule(), ManageChatNavigationModule(), chatName, skipChatCreation, activity)
        }
    }

    /**
     * Only the contacts loader and image loader modules can be supplied. Every other user-level
     * module is constructed fresh in build().
     */
    class UserComponentBuilder(
        val appComponent: DaggerAppComponent.AppComponentImpl
    ) : UserComponent.Builder {
        var filteredNamesJidsLoaderModule: ContactsLoaderModule? = null

        var imageLoaderModule: ImageLoaderModule? = null

        /**
         * The passed module is not stored, and build() never receives a SessionModule.
         */
        override fun sessionModule(sessionModule: SessionModule?): UserComponent.Builder {
            return this
        }

        override fun contactsLoaderModule(filteredNamesJidsLoaderModule: ContactsLoaderModule?): UserComponent.Builder {
            this.filteredNamesJidsLoaderModule = filteredNamesJidsLoaderModule
            return this
        }

        override fun imageLoaderModule(imageLoaderModule: ImageLoaderModule?): UserComponent.Builder {
            this.imageLoaderModule = imageLoaderModule
            return this
        }

        /**
         * A null or unset loader module falls back to a default instance. Passing null therefore
         * behaves like not calling the setter.
         */
        override fun build(): UserComponent {
            if (filteredNamesJidsLoaderModule == null) {
                filteredNamesJidsLoaderModule = ContactsLoaderModule()
            }
            if (imageLoaderModule == null) {
                imageLoaderModule = ImageLoaderModule()
            }
            return UserComponentImpl(appComponent, filteredNamesJidsLoaderModule!!, imageLoaderModule!!, MessagingModule(), MobileContactsModule(), SipManagerModule(), SearchOverChannelsModule(), ConditionEventsProviderModule(), SoftphoneModule())
        }
    }
    /**
     * App-level builder. The fields are set directly. contextModule is the only one without a
     * default.
     */
    class Builder {
        @JvmField
        var contextModule: ContextModule? = null

        @JvmField
        var utilsModule: UtilsModule? = null

        @JvmField
        var firebaseRemoteConfigModule: FirebaseRemoteConfigModule? = null

        @JvmField
        var amFirebaseRemoteConfigModule: AMFirebaseRemoteConfigModule? = null

        @JvmField
        var pushModule: PushModule? = null

        @JvmField
        var networkModule: OkHttpInterceptorsModule? = null

        @JvmField
        var httpClientModule: HttpClientModule? = null

        @JvmField
        var restApiModule: RestApiModule? = null

        @JvmField
        var refreshTokenRepositoryModule: RefreshTokenRepositoryModule? = null

        @JvmField
        var restApiGatewaysModule: RestApiGatewaysModule? = null

        @JvmField
        var fireFlowModule: FireFlowModule? = null

        @JvmField
        var authModule: AuthModule? = null

        @JvmField
        var appResourcesModule: AppResourcesModule? = null

        @JvmField
        var developerSettingsModule: DeveloperSettingsModule? = null

        @JvmField
        var appConfigModule: AppConfigModule? = null

        @JvmField
        var analyticsModule: AnalyticsModule? = null

        @JvmField
        var navigationModule: NavigationModule? = null

        @JvmField
        var dispatcherManagersModule: DispatcherManagersModule? = null

        fun build(): AppComponent {
            // The context module is checked before any defaults are filled in. A missing context
            // module is reported before any other module is created.
            checkNotNull(contextModule) { ContextModule::class.java.canonicalName + " must be set" }
            // Every other module left null is replaced with a default instance. A module set by
            // the caller is kept as is.
            if (utilsModule == null) {
                utilsModule = UtilsModule()
            }
            if (firebaseRemoteConfigModule == null) {
                firebaseRemoteConfigModule = FirebaseRemoteConfigModule()
            }
            if (amFirebaseRemoteConfigModule == null) {
                amFirebaseRemoteConfigModule = AMFirebaseRemoteConfigModule()
            }
            if (pushModule == null) {
                pushModule = PushModule()
            }
            if (networkModule == null) {
                networkModule = OkHttpInterceptorsModule()
            }
            if (httpClientModule == null) {
                httpClientModule = HttpClientModule()
            }
            if (restApiModule == null) {
                restApiModule = RestApiModule()
            }
            if (refreshTokenRepositoryModule == null) {
                refreshTokenRepositoryModule = RefreshTokenRepositoryModule()
            }
            if (restApiGatewaysModule == null) {
                restApiGatewaysModule = RestApiGatewaysModule()
            }
            if (fireFlowModule == null) {
                fireFlowModule = FireFlowModule()
            }
            if (authModule == null) {
                authModule = AuthModule()
            }
            if (appResourcesModule == null) {
                appResourcesModule = AppResourcesModule()
            }
            if (developerSettingsModule == null) {
                developerSettingsModule = DeveloperSettingsModule()
            }
            if (appConfigModule == null) {
                appConfigModule = AppConfigModule()
            }
            if (analyticsModule == null) {
                analyticsModule = AnalyticsModule()
            }
            if (navigationModule == null) {
                navigationModule = NavigationModule()
            }
            if (dispatcherManagersModule == null) {
                dispatcherManagersModule = DispatcherManagersModule()
            }
            // The argument order must match the AppComponentImpl constructor. networkModule is
            // passed in the position of the interceptors module, matching its declared type
            // OkHttpInterceptorsModule.
            return AppComponentImpl(contextModule!!, utilsModule!!, firebaseRemoteConfigModule!!, amFirebaseRemoteConfigModule!!, pushModule!!, networkModule!!, httpClientModule!!, restApiModule!!, refreshTokenRepositoryModule!!, restApiGatewaysModule!!, fireFlowModule!!, authModule!!, appResourcesModule!!, developerSettingsModule!!, appConfigModule!!, analyticsModule!!, navigationModule!!, dispatcherManagersModule!!)
        }
    }
}

// DoubleCheck.provider has a second, javax-typed overload; Kotlin needs the type argument to pick the Dagger one.
private fun <T> doubleCheck(delegate: Provider<out T>): Provider<T> = DoubleCheck.provider<T>(delegate as Provider<T>)

/**
 * The provider as the type the receiving factory asks for (its implementation's interface). Dagger's
 * own Java output passes these providers raw; Kotlin needs the unchecked cast spelled out.
 */
@Suppress("UNCHECKED_CAST")
private fun <P> Any?.asProvider(): P = this as P
