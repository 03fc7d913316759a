package app.actions

import android.content.Intent
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Action
import java.io.File
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.broadcast.BaseBroadcastReceiver
import net.evvotec.sip.data.datasource.db.IDataManagerVoicemails
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.repository.block.BlockedNumberRepository
import net.evvotec.sip.data.repository.configuration.ConfigurationRepository
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.interactors.contactedit.ConferenceBridgeEditInteractor
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.interactors.messaging.search.SearchOverChannelsInteractor
import net.evvotec.sip.domain.interactors.settings.CallerIdInteractor
import net.evvotec.sip.domain.interactors.softphone.SoftphoneStateManager
import net.evvotec.sip.domain.model.contact.newcontact.InvalidPhoneNumber
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.sip.usip.USipManager
import net.evvotec.sip.sync.SyncAdapter
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter
import net.evvotec.sip.ui.mvp.viewmodels.SmartRepliesChatViewModel
import net.evvotec.sip.ui.mvp.views.channels.EditChannelInfoView
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmSettingsView
import net.evvotec.sip.ui.service.messaging.FastReplyWorker
import net.evvotec.sip.ui.viewmodel.callstatistics.DefaultCallStatisticsViewModel
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sip.workers.SendCallRatingWorker
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.phone.PhoneUtils
import app.messaging.mentions.CallbackDispatcher

/**
 * Rx [Action] that runs one of several tasks, selected by [kind], on [target].
 */
class MixedTaskAction(private val target: Any?, private val kind: Int) : Action {

    /**
     * Only kind 12 throws. The annotation exposes InvalidPhoneNumber to Java callers of run().
     */
    @Throws(InvalidPhoneNumber::class)
    override fun run() {
        when (kind) {
            0 -> {
                val repo = target as IDataManagerVoicemails
                repo.clearVoicemailCache()
            }
            1 -> (target as VoicemailsRepository).dataManager.syncVoicemails()
            2 -> (target as UserSessionManager).pendingRequest = null
            3 -> {
                val interactor = target as LoginInteractor
                // Registration is enqueued and the logged-in state is set before the user
                // component is built from the account name.
                FcmRegistrationWorker.enqueueRegistration(interactor.workManager)
                interactor.logger.e("[User logged in successfully]", null)
                CallScapeApp.setLoggedOut(false)
                interactor.appStateRepository.onLoggedIn()
                val accountName = interactor.accountRepository.getAccount().name
                interactor.userSessionManager.initUserComponent(accountName)
            }
            4 -> {
                val adapter = target as SyncAdapter
                BaseBroadcastReceiver.sendLocalBroadcast(
                    adapter.context,
                    Intent("net.evvotec.sip.ACTION_SYNC_FINISHED")
                )
            }
            5 -> (target as FlowableEmitter<*>).onComplete()
            6 -> {
                val gateway = target as MultiUserChatGateway
                val wrapper = gateway.mucWrapper
                // Resend message statuses that were queued while offline
                synchronized(wrapper.pendingStatuses) {
                    if (wrapper.pendingStatuses.size > 0) {
                        val list = ArrayList<MessageStatusEntity>(wrapper.pendingStatuses)
                        wrapper.pendingStatuses.clear()
                        wrapper.logger.d(
                            "[Resending count:" + list.size + "]",
                            AppFeature.User.Messaging.MessageStatus
                        )
                        for (entity in list) {
                            wrapper.sendMessageStatus(entity.jid, entity.messageId, entity.status)
                        }
                    }
                }
                // A failure to bind listeners is logged and not rethrown, so the action still
                // completes normally.
                try {
                    gateway.mucWrapper.connectionGuard.execute(
                        "bindGlobalListeners()",
                        CallbackDispatcher(gateway.mucWrapper, 5)
                    )
                } catch (e: XmppOperationException) {
                    gateway.mucWrapper.logger.logException(e, null)
                }
            }
            7 -> {
                val gateway = target as SingleUserChatGateway
                // CONNECTING is emitted before initConnection so observers see the state before
                // the attempt starts.
                gateway.connectionStatusSubject.onNext(ConnectionStatus(ConnectionStatus.Status.CONNECTING))
                gateway.initConnection(true)
            }
            8 -> (target as BlockedNumberRepository).blockedNumbersSubject.onNext(true)
            9 -> (target as ConfigurationRepository).storage.clear()
            // The boolean result is ignored, so a missing or undeletable file does not fail the
            // action.
            10 ->(target as File).delete()
            11 ->{
                val extended = target as FmFmSettingsRepository
                // With no cached settings, localFmFmSettings is left unchanged.
                extended.cachedFmFmSettings?.run {
                    val ringSettings = this.ringSettings
                    val rules = this.rules
                    val ringTimeout = this.ringTimeout
                    // The rules are copied into a new mutable list, so adding or removing local
                    // rules does not change the cached list.
                    extended.localFmFmSettings = FmFmSettings(ringSettings, rules.toMutableList(), ringTimeout)
                }
            }
            12 ->{
                val pattern = ConferenceBridgeEditInteractor.PHONE_NUMBER_PATTERN
                val stripped = PhoneUtils.stripSeparators((target as String))
                // Separators are stripped before matching, and an input that is empty after
                // stripping is rejected even if the pattern would accept an empty string.
                if (stripped.isEmpty() || !pattern.matcher(stripped).matches()) {
                    throw InvalidPhoneNumber()
                }
            }
            13 ->(target as SearchOverChannelsInteractor).stopSearch()
            14 -> {
                val logger = (target as CallerIdInteractor).logger.value
                logger.d("New caller id successfully set", null)
            }
            15 ->{
                val manager = target as SoftphoneStateManager
                // The background state is rechecked when the action runs, so the disconnect is
                // skipped if the app has returned to the foreground.
                if (manager.appStateRepository.getAppState().isBackground()) {
                    manager.logger.d(
                        "Move to disconnected state, because we spent 5 seconds in a background without active calls.",
                        null
                    )
                    manager.disconnect()
                }
            }
            16 -> {
                val manager = target as USipManager
                manager.logResult("rejectCallMethodName", null)
            }
            17 -> {
                val activity = target as BaseActivity<*, *>
                val isFinishing = activity.isFinishing
                val isCallServiceForeground = activity.globalStorage.isCallServiceForeground()
                var logMessage = "[${activity.activityName}.startConnectionServices(), " +
                        "isFinishing:${isFinishing}, " +
                        "isCallServiceForeground:${isCallServiceForeground}]"
                var logger = activity.logger
                logger.d(logMessage, null)
                // Services start only when the activity is not finishing and the call service is
                // not already marked foreground.
                if (!isFinishing && !isCallServiceForeground) {
                    logMessage = "[${activity.activityName}.startConnectionServices(), " +
                            "Start SoftphoneService]"
                    logger.d(logMessage, null)
                    activity.softphoneController.start()
                    // Marked right after the softphone start, so a later run takes the else branch
                    // instead of starting the services again.
                    activity.globalStorage.setCallServiceForeground(true)
                    logMessage = "[${activity.activityName}.startConnectionServices(), " +
                            "Start MessagingService]"
                    logger.d(logMessage, null)
                    activity.messagingDispatcherManager.start()
                } else {
                    logMessage = "[${activity.activityName}.startConnectionServices(), " +
                            "Activity is finishing or service already in foreground state, " +
                            "do not start services]"
                    logger.d(logMessage, null)
                }
            }
            18 -> {
                val presenter = target as EditChannelInfoPresenter
                presenter.transitions.complete()
                (presenter.view as EditChannelInfoView).hideProgressDialog()
                (presenter.view as EditChannelInfoView).closeKeyboard()
            }
            19 -> (target as ChatsHistoryPresenter).logger.d("[reQueryUnreads completed]", null)
            20 -> ((target as FmFmSettingsPresenter).view as IFmFmSettingsView).hideSavingProgressDialog()
            21 -> {
                val viewModel = target as SmartRepliesChatViewModel
                // The reference is cleared after disposing, so a second run finds null and does
                // nothing.
                viewModel.pendingObserver?.dispose()
                viewModel.pendingObserver = null
            }
            22 -> (target as FastReplyWorker).logger.value.e("Sending fast reply successfully completed.", null)
            23 ->{
                val viewModel = target as DefaultCallStatisticsViewModel
                // Terminal is published before the observer is disposed, so observers still
                // receive the final state.
                viewModel.statisticsLiveData.value = CallStatisticsState.Terminal
                viewModel.statisticsObserver?.dispose()
            }
            else -> (target as SendCallRatingWorker).logger.value.e("Sending call rating successfully completed", null)
        }
    }
}
