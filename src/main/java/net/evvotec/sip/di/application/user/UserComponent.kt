/*
 * Declares the per-user object graph that the rest of the app reaches once a user session exists.
 * Getters hand out session-wide services and cleaners. Inject methods fill the injectable members
 * of objects that already exist, such as activities, fragments, presenters, view holders, worker
 * delegates, sync adapters and services. Create and plus methods open child graphs from a module
 * argument. A caller first gives the nested Builder the session, contacts-loader and image-loader
 * modules and calls build(); every other member is reachable only on the instance this returns.
 */
package net.evvotec.sip.di.application.user

import androidx.room.RoomDatabase
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.di.application.user.cas.CasComponent
import net.evvotec.sip.di.application.user.cas.CasModule
import net.evvotec.sip.di.application.user.chat.ChatComponent
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.contact.ContactModule
import net.evvotec.sip.di.application.user.fcm.FcmComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.di.application.user.meeting.MeetingComponent
import net.evvotec.sip.di.application.user.notifications.NotificationsComponent
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.di.application.user.profile.ProfileModule
import net.evvotec.sip.domain.interactors.auth.IRefreshTokensInteractor
import net.evvotec.sip.domain.interactors.base.IBaseActivityInteractor
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.chatshistory.IRecentRequestsManager
import net.evvotec.sip.domain.interactors.contactsearch.ICountryCodeChangeInteractor
import net.evvotec.sip.domain.interactors.dialogs.IUpcomingDialogsInteractor
import net.evvotec.sip.domain.interactors.features.IFeatureTogglesInteractor
import net.evvotec.sip.domain.interactors.main.ICacheCleaner
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcher
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserCleaner
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsCleaner
import net.evvotec.sip.sip.SipManager
import net.evvotec.sip.sip.callhandlers.DnDCallInterceptor
import net.evvotec.sip.sync.SyncAdapter
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncAdapter
import net.evvotec.sip.ui.BaseCallActivity
import net.evvotec.sip.ui.ConversationsActivity
import net.evvotec.sip.ui.PendoDeepLinkActivity
import net.evvotec.sip.ui.RouterActivity
import net.evvotec.sip.ui.component.adapters.chat.ChatUploadsAdapter
import net.evvotec.sip.ui.component.adapters.chat.viewholders.AffiliationUpdateViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseChatItemViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.IncomingAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingAttachmentPreviewViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.OutgoingAttachmentViewHolder
import net.evvotec.sip.ui.dialogs.ActiveCallStatisticsDialog
import net.evvotec.sip.ui.dialogs.CallStatisticsDialog
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog
import net.evvotec.sip.ui.fragments.IncomingCallFragment
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter
import net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModelFactory
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewModelFactory
import net.evvotec.sip.ui.service.ShortcutConfigurator
import net.evvotec.sip.ui.service.ChooserTargetServiceImpl
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceComponent
import net.evvotec.sip.di.application.user.messagingservice.MessagingServiceModule
import net.evvotec.sip.utils.glide.GlideInitializer
import net.evvotec.sip.workers.delegates.AgentKeepAliveWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.CountryCodeChangeProcessingWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.FastReplyWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.MessageAckWorkerFactoryDelegate
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceComponent
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceModule
import net.evvotec.sip.workers.delegates.GetBlockedPhoneNumbersWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.RefreshSipConfigWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.RefreshTokenWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.ResendMessagesWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.SendCallRatingWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.SubscribePushTokenWorkerFactoryDelegate

/**
 * Holds no state; apart from the two members with default bodies further down, every member is
 * abstract and must come from the implementing class.
 */
interface UserComponent {

    /**
     * Plain accessors for session collaborators; whether repeated calls return the same instance
     * depends on how the implementation scopes them, which this interface does not fix.
     */
    fun getRecentRequestsManager(): IRecentRequestsManager
    fun getCountryCodeChangeInteractor(): ICountryCodeChangeInteractor
    fun getMessageNotificationsCleaner(): IMessageNotificationsCleaner
    fun getMessagingDispatcher(): MessagingDispatcher
    fun getUpcomingDialogsInteractor(): IUpcomingDialogsInteractor
    fun glideInitializer(): GlideInitializer
    fun getFeatureTogglesInteractor(): IFeatureTogglesInteractor
    fun getCacheCleaner(): ICacheCleaner
    fun getRefreshTokensInteractor(): IRefreshTokensInteractor
    fun getAppConfigRepository(): IAppConfigRepository
    fun getCurrentUserCleaner(): ICurrentUserCleaner
    fun getBaseActivityInteractor(): IBaseActivityInteractor

    /**
     * Returned as the interface type, so callers stay independent of whichever softphone
     * implementation the graph binds.
     */
    fun getSoftphoneController(): ISoftphoneController

    /**
     * SessionFinisher comes from this same package, which is why it needs no import.
     */
    fun sessionFinisher(): SessionFinisher

    /**
     * The user's contacts database; logout closes it once the session's data is cleared.
     */
    fun userDatabase(): RoomDatabase

    /**
     * Called by the SIP manager each time before it registers the account.
     */
    fun onBeforeSipRegistration()

    /**
     * Returns a builder rather than a finished FCM graph, so the caller must complete it and call
     * its build step itself.
     */
    fun getFcmComponentBuilder(): FcmComponent.Builder

    /**
     * Fills an already-constructed SipManager; because that manager calls onBeforeSipRegistration
     * on this graph, the graph has to be built before the manager starts registering.
     */
    fun injectSipManager(sipManager: SipManager)

    /**
     * The Android framework instantiates activities, so the graph cannot construct them and
     * instead fills their members through calls like this one.
     */
    fun injectRouterActivity(activity: RouterActivity)

    fun injectPendoDeepLinkActivity(activity: PendoDeepLinkActivity)

    fun injectConversationsActivity(activity: ConversationsActivity)

    /**
     * Declared as a read-only property rather than a function, so Java callers and implementers
     * see it as getManageChatComponentBuilder().
     */
    val manageChatComponentBuilder: ManageChatComponent.Builder

    // Presenters
    fun injectIpsConnectionPresenter(ipsConnectionPresenter: IpsConnectionPresenter)
    /**
     * Each presenter has its own named method; the presenter must already exist, and only the
     * members declared for that exact parameter type are filled.
     */
    fun injectChannelPropertiesPresenter(channelPropertiesPresenter: ChannelPropertiesPresenter)
    fun injectChatTitlePresenter(chatTitlePresenter: ChatTitlePresenter)
    fun injectDialPadPresenter(dialPadPresenter: DialPadPresenter)
    fun injectEditStatusMessagePresenter(editStatusMessagePresenter: EditStatusMessagePresenter)
    fun injectPresencePresenter(presencePresenter: PresencePresenter)
    fun injectPresenceStatusSelectionPresenter(presenceStatusSelectionPresenter: PresenceStatusSelectionPresenter)
    fun injectPresenceListPresenter(presenceListPresenter: PresenceListPresenter)
    fun injectContactsSearchFragmentPresenter(contactsSearchFragmentPresenter: ContactsSearchFragmentPresenter)
    fun injectDialPadSearchFragmentPresenter(dialPadSearchFragmentPresenter: DialPadSearchFragmentPresenter)
    fun injectSearchOverChannelsPresenter(searchOverChannelsPresenter: SearchOverChannelsPresenter)
    fun injectCallThroughPresenter(callThroughPresenter: CallThroughPresenter)
    fun injectIncomingCallFragmentPresenter(incomingCallFragmentPresenter: IncomingCallFragmentPresenter)

    // Activities
    fun injectBaseCallActivity(baseCallActivity: BaseCallActivity)

    // Fragments
    fun injectChatFragment(chatFragment: ChatFragment)
    /**
     * The system creates fragments and can create them again, so injection has to be repeated for
     * each new fragment instance.
     */
    fun injectDialPadSearchFragment(dialPadSearchFragment: DialPadSearchFragment)
    fun injectContactsSearchFragment(contactsSearchFragment: ContactsSearchFragment)
    fun injectIncomingCallFragment(incomingCallFragment: IncomingCallFragment)
    fun injectSearchOverChannelsFragment(searchOverChannelsFragment: SearchOverChannelsFragment)

    // Dialogs
    fun injectActiveCallStatisticsDialog(dialog: ActiveCallStatisticsDialog)
    fun injectCallStatisticsDialog(dialog: CallStatisticsDialog)
    fun injectMessageClickOptionDialog(dialog: MessageClickOptionDialog)

    // Adapters
    fun injectChatUploadsAdapter(adapter: ChatUploadsAdapter)

    // ViewHolders
    fun injectBaseChatItemViewHolder(baseChatItemViewHolder: BaseChatItemViewHolder)
    /**
     * Each attachment view-holder variant has its own method; passing one to
     * injectBaseChatItemViewHolder instead would leave the members its subclass declares unset.
     */
    fun injectOutgoingAttachmentViewHolder(outgoingAttachmentViewHolder: OutgoingAttachmentViewHolder)
    fun injectOutgoingAttachmentPreviewViewHolder(outgoingAttachmentPreviewViewHolder: OutgoingAttachmentPreviewViewHolder)
    fun injectIncomingAttachmentViewHolder(incomingAttachmentViewHolder: IncomingAttachmentViewHolder)
    fun injectIncomingAttachmentPreviewViewHolder(incomingAttachmentPreviewViewHolder: IncomingAttachmentPreviewViewHolder)
    // Declares no injected members of its own; only those of BaseChatItemViewHolder are filled.
    fun inject(affiliationUpdateViewHolder: AffiliationUpdateViewHolder) = injectBaseChatItemViewHolder(affiliationUpdateViewHolder)
    /**
     * This overload takes a different BaseChatItemViewHolder, from
     * net.evvotec.sip.ui.adapters.chat.viewholders rather than ui.component.adapters. It needs the
     * fully qualified name because the imported class already uses the short one, and Kotlin picks
     * between the inject overloads by parameter type.
     */
    fun inject(baseChatItemViewHolder: net.evvotec.sip.ui.adapters.chat.viewholders.BaseChatItemViewHolder)

    // Workers
    fun injectMessageAckWorkerFactoryDelegate(messageAckWorkerFactoryDelegate: MessageAckWorkerFactoryDelegate)
    /**
     * Each worker factory delegate type has its own entry; a new delegate class needs a matching
     * method here, or its injected members stay unset.
     */
    fun injectSendCallRatingWorkerFactoryDelegate(sendCallRatingWorkerFactoryDelegate: SendCallRatingWorkerFactoryDelegate)
    fun injectSubscribePushTokenWorkerFactoryDelegate(subscribePushTokenWorkerFactoryDelegate: SubscribePushTokenWorkerFactoryDelegate)
    fun injectCountryCodeChangeProcessingWorkerFactoryDelegate(countryCodeChangeProcessingWorkerFactoryDelegate: CountryCodeChangeProcessingWorkerFactoryDelegate)
    fun injectFastReplyWorkerFactoryDelegate(fastReplyWorkerFactoryDelegate: FastReplyWorkerFactoryDelegate)
    fun injectRefreshSipConfigWorkerFactoryDelegate(refreshSipConfigWorkerFactoryDelegate: RefreshSipConfigWorkerFactoryDelegate)
    fun injectGetBlockedPhoneNumbersWorkerFactoryDelegate(getBlockedPhoneNumbersWorkerFactoryDelegate: GetBlockedPhoneNumbersWorkerFactoryDelegate)
    fun injectResendMessagesWorkerFactoryDelegate(resendMessagesWorkerFactoryDelegate: ResendMessagesWorkerFactoryDelegate)
    fun injectAgentKeepAliveWorkerFactoryDelegate(agentKeepAliveWorkerFactoryDelegate: AgentKeepAliveWorkerFactoryDelegate)
    fun injectRefreshTokenWorkerFactoryDelegate(refreshTokenWorkerFactoryDelegate: RefreshTokenWorkerFactoryDelegate)

    // ViewModels
    fun injectCallQualityFeedbackDialogViewModelFactory(callQualityFeedbackDialogViewModelFactory: CallQualityFeedbackDialogViewModelFactory)
    /**
     * The view-model factories are member-injected like the other objects here, so they must go
     * through these calls before their injected members are used.
     */
    fun injectReportCallIssueViewModelFactory(reportCallIssueViewModelFactory: ReportCallIssueViewModelFactory)

    // Sync Adapters
    fun injectSyncAdapter(syncAdapter: SyncAdapter)
    /**
     * Sync adapters are filled from the user graph, so they can be injected only while a user
     * session and its component exist.
     */
    fun injectMobileContactsSyncAdapter(mobileContactsSyncAdapter: MobileContactsSyncAdapter)

    // Services
    fun injectShortcutConfigurator(shortcutConfigurator: ShortcutConfigurator)
    fun injectChooserTargetServiceImpl(impl: ChooserTargetServiceImpl)
    /**
     * The two plus overloads differ only in the module argument's type; each returns the child
     * component that matches its module.
     */
    fun plus(module: MessagingServiceModule): MessagingServiceComponent
    /**
     * Written with full package names because SoftphoneModule and SoftphoneComponent are not
     * imported at the top.
     */
    fun plus(module: net.evvotec.sip.di.application.user.softphone.SoftphoneModule): net.evvotec.sip.di.application.user.softphone.SoftphoneComponent

    // Calls
    fun injectDnDCallInterceptor(dnDCallInterceptor: DnDCallInterceptor)

    // Subcomponents
    val chatComponent: ChatComponent
    /**
     * These create methods take the child graph's module as an argument, so the caller supplies
     * that module instance, and any values it carries, when creating the child.
     */
    fun createCallsComponent(module: CallsModule): CallsComponent
    fun createProfileComponent(module: ProfileModule): ProfileComponent
    /**
     * Has the same parameter and return types as contactComponent on the next line, so callers can
     * reach a ContactComponent under either name.
     */
    fun createContactComponent(contactModule: ContactModule): net.evvotec.sip.di.application.user.contact.ContactComponent
    fun contactComponent(contactModule: ContactModule): net.evvotec.sip.di.application.user.contact.ContactComponent
    fun createForwardVoicemailComponent(module: ForwardVoicemailModule): net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
    fun createCasComponent(module: CasModule): net.evvotec.sip.di.application.user.cas.CasComponent
    /**
     * Unlike the create methods, the meeting and notifications child graphs take no module
     * argument, so the caller passes nothing to obtain them.
     */
    fun getMeetingComponent(): MeetingComponent
    fun getNotificationsComponent(): NotificationsComponent
    // The notification trampoline activity is filled from the notifications graph.
    fun activityComponent(): NotificationsComponent = getNotificationsComponent()
    /**
     * Named like a getter, but like the create methods it needs a MediaServiceModule instance from
     * the caller.
     */
    fun mediaServiceComponent(module: MediaServiceModule): MediaServiceComponent
    fun createMainComponent(module: MainModule): MainComponent

    /**
     * Each setter returns the Builder itself, so the calls chain, and build() ends the chain with
     * the finished UserComponent.
     */
    interface Builder {
        /**
         * The parameters are nullable, so a caller can pass null; what build() does about a module
         * that is missing is left to the implementation.
         */
        fun sessionModule(sessionModule: SessionModule?): Builder
        /**
         * The parameter name differs from the method name; Kotlin callers that use named arguments
         * must write filteredNamesJidsLoaderModule.
         */
        fun contactsLoaderModule(filteredNamesJidsLoaderModule: ContactsLoaderModule?): Builder
        fun imageLoaderModule(imageLoaderModule: ImageLoaderModule?): Builder
        fun build(): UserComponent
    }
}
