package app.actions

import android.accounts.Account
import android.provider.ContactsContract
import android.widget.EditText
import com.auth0.android.jwt.JWT
import com.daldevo.uanalytics.AnalyticsType
import com.daldevo.uanalytics.user.AppInfo
import com.daldevo.uanalytics.user.Configuration
import com.daldevo.uanalytics.user.DeviceInfo
import com.daldevo.uanalytics.user.EnvInfo
import com.daldevo.uanalytics.user.UserInfo
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper
import app.callbacks.LambdaDispatcher
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookWriter
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper
import net.evvotec.sip.data.datasource.storages.LicenseStorage
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.wrappers.RecentQuery
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State
import net.evvotec.sip.data.model.licence.UserLicenses
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.voicemail.VoicemailEntity
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactRepository
import net.evvotec.sip.data.repository.contacts.newcontacts.SaveUserIdentityAction
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository
import net.evvotec.sip.data.repository.messaging.ChatPinStatusRepository
import net.evvotec.sip.data.repository.settings.CallerIdRepository
import net.evvotec.sip.data.repository.settings.VoicemailSettingsRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.interactors.contactcard.ContactCardInteractor
import net.evvotec.sip.domain.interactors.fcm.MessagingNotificationsProcessor
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.interactors.main.MainInteractor
import net.evvotec.sip.domain.interactors.sync.MobileContactsSyncInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.main.UserServicesInfo
import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.usecase.impl.SetMarkAsUnreadSignUseCaseImpl
import net.evvotec.sip.gcm.FcmProcessingResult
import net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundChannelsView
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundTopChannelsView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher
import java.io.File
import java.io.IOException

/** Runs one of several deferred actions, selected by [opcode], on [target] with [payload]. */
class ActionRunner(val opcode: Int, val target: Any?, val payload: Any?) : Action {
    /**
     * IOException can escape from the license branch, which writes licenses.json.
     */
    @Throws(IOException::class)
    override fun run() {
        // The opcode picks the branch, and each branch casts target and payload without checking,
        // so a mismatched pair throws ClassCastException here. Any opcode other than 0 to 26 falls
        // through to the final branch, which logs payload as a cancellation message.
        when (opcode) {
            0 -> (target as VoicemailsRepository).updatesProcessor.onNext(payload as VoicemailEntity)
            1 -> (target as VoicemailsRepository).dataManager.deleteVoicemails(payload as IntArray)
            2 -> storeToken(target as LoginInteractor, payload as Token)
            3 -> {
                val writer = (target as MobileContactsSyncHelper).phoneBookWriter
                val rawContacts = payload as List<RawContact>
                writer.logger.value.d("[rawContacts.size:" + rawContacts.size + "]", null)
                // The authority is that of the system contacts provider, and all operations below
                // go to it in one batch.
                val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
                for (contact in rawContacts) {
                    val id = contact.id
                    if (contact.state == State.NEED_DELETE) {
                        writer.deleteRawContact(operation, true, id)
                    } else {
                        writer.logger.value.trace("[AndroidPhoneBookWriter.completeRawContactSync]")
                        // Clears the dirty flag and stores the source id of the synced raw contact
                        val builder = AndroidPhoneBookWriter.newUpdateBuilder(
                            writer,
                            ContactsContract.RawContacts.CONTENT_URI,
                            true
                        )
                            .withSelection("_id=?", arrayOf(id.toString()))
                            .withValue("dirty", "0")
                            .withValue("sourceid", contact.sourceId)
                        operation.add(builder.build())
                    }
                    // flushIfNeeded is called after every contact, so a long list may be applied
                    // in several steps. The execute after the loop applies whatever is left, and
                    // it still runs when the list is empty.
                    operation.flushIfNeeded()
                }
                operation.execute()
            }
            // The subscription is cancelled before the emitter completes, so the subscriber is
            // detached by the time completion is signalled.
            4 -> {
                SubscriptionHelper.cancel(target as LambdaSubscriber<*>)
                (payload as FlowableEmitter<*>).onComplete()
            }
            5 -> {
                val storage = target as LicenseStorage
                val updated = storage.gson.value.toJsonTree(payload as UserLicenses)
                val defaults = storage.gson.value.toJsonTree(storage.defaultLicenses.value)
                // Only updated is serialized afterwards, so defaults reach the stored licenses
                // only through changes mergeJson makes to that tree.
                LicenseStorage.mergeJson(updated, defaults)
                val json = updated.toString()
                // The in-memory licenses are parsed from the same JSON that is written to the
                // file. They are set first, so if the write throws, memory already holds the new
                // value while the file keeps the old one.
                storage.licenses = storage.gson.value.fromJson(json, UserLicenses::class.java)
                File(storage.fileStorage.context.filesDir, "licenses.json").writeText(json)
            }
            6 -> {
                val collection = payload as Collection<String>
                val gateway = target as SingleUserChatGateway
                try {
                    // An empty collection sends no request.
                    if (!collection.isEmpty()) {
                        val wrapper = gateway.xmppWrapper
                        // This IllegalStateException is not caught here. Only
                        // XmppOperationException is logged and swallowed.
                        if (wrapper.recentManager == null) {
                            throw IllegalStateException("mRecentManager is null")
                        }
                        val query = RecentQuery(wrapper, collection, 1)
                        wrapper.operationRunner.execute("requestFederatedRecent()", query)
                    }
                } catch (e: XmppOperationException) {
                    gateway.logger.error(e, "requestFederatedRecent() failed", null)
                }
            }
            7 -> {
                val storage = (target as ContactRepository).globalStorage
                val contact = payload as ActiveDirectoryContact
                storage.saveUserContact(contact.jid, contact.id, contact.email)
            }
            8 -> {
                val delegate = (target as ContactRepository).currentUserDelegate
                RxExtensions.subscribeSafely(
                    CompletableFromAction(SaveUserIdentityAction(delegate, payload as String, 0))
                )
            }
            9 -> {
                val attachment = payload as MessageAttachment
                (target as AttachmentsRepository).attachmentsCache.put(attachment.id, attachment)
            }
            10 -> {
                val repository = target as AttachmentsRepository
                val record = payload as UploadFileRecord
                repository.logger.value.d("[uploadFileRecord:" + record + "]", null)
                // Pending uploads are grouped by chat id and then keyed by the upload id as a
                // string. If either lookup misses, nothing is cancelled. Otherwise the entry is
                // removed and disposed in one step, so no stale entry is left behind.
                val requests = repository.pendingRequests[record.chatId]
                if (requests != null) {
                    val disposable = requests.remove(record.uploadId.toString())
                    disposable?.dispose()
                }
            }
            11 -> (target as ChatPinStatusRepository).pinStatusSubject.onNext(Pair(payload as String, 0L))
            12 -> (target as CallerIdRepository).callerIdStorage.setCallerId(payload as CallerId)
            13 -> {
                (target as FmFmSettings).ringSettings.ringOrder = payload as FmFmRingSettings.RingOrder
            }
            14 -> {
                (target as FmFmSettings).ringSettings = payload as FmFmRingSettings
            }
            15 -> {
                (target as VoicemailSettingsRepository).voicemailSettings.pin = payload as String
            }
            16 -> (target as ContactCardInteractor).phoneBlockSubject.onNext(payload as BlockedPhoneNumber)
            17 -> {
                val processor = target as MessagingNotificationsProcessor
                processor.logger.d("OutgoingMessageNotification processed", null)
                val result: FcmProcessingResult = processor.resultFactory.processed()
                (payload as LambdaDispatcher).invoke(result)
            }
            18 -> {
                val interactor = target as MainInteractor
                val crashlytics = interactor.crashlyticsRepository
                val info = payload as UserServicesInfo
                val accountId = info.accountId
                crashlytics.setUserIds(info.userId, accountId)
                val stsToken = interactor.tokenStorage.getToken("scope.sts")
                // The subject is taken from the token only when a non-empty token is stored;
                // otherwise it stays null.
                val subject = if (!TextUtil.isEmpty(stsToken)) JWT(stsToken).b().asString() else null
                val firstName = info.firstName
                val lastName = info.lastName
                val userInfo = UserInfo(info.userId, accountId, firstName, lastName, info.email, info.services, subject)
                val settings = interactor.systemSettings
                val appInfo = AppInfo(settings.appName(), "2.54.0.175076053", "prod")
                // For example, an osVersion of "14" becomes "Android 14".
                val deviceInfo = DeviceInfo(settings.deviceModel(), "Android " + settings.osVersion())
                val envInfo = EnvInfo(
                    settings.language(),
                    interactor.environmentRepository.currentEnvironment().name.toString(),
                    if (interactor.themeRepository.isDarkTheme()) "DARK" else "LIGHT"
                )
                val configuration = Configuration(userInfo, appInfo, deviceInfo, envInfo)
                val analytics = interactor.analytics
                analytics.configure(configuration)
                val userId = info.userId
                val analyticsHelper = interactor.analyticsHelper
                val services = info.services
                // With an empty user id, one analytics type is switched off and the helper's
                // enabled flag is left as it was. Otherwise the helper is enabled only when at
                // least one service is listed.
                if (userId.length == 0) {
                    analytics.disable(AnalyticsType.PENDO)
                } else {
                    analyticsHelper.isEnabled = !services.isEmpty()
                }
                val storage = interactor.globalStorage
                // User data is reported at most once, and only if at least one field is non-empty.
                // The flag is set after report() returns, so if report() throws, the next session
                // tries again.
                if (!storage.isUserDataReported() && (userId.length != 0 || accountId.length != 0 ||
                            firstName.length != 0 || lastName.length != 0 || info.email.length != 0 ||
                            !services.isEmpty())
                ) {
                    interactor.userDataReporter.report()
                    storage.setUserDataReported(true)
                }
                // Both databases are reported on every session start, whatever the reported flag
                // says.
                analyticsHelper.reportDatabase("softphone_poc.db")
                analyticsHelper.reportDatabase("CONTACT_DB")
                interactor.logger.d("user session started " + info, AppFeature.Common)
            }
            19 -> {
                val interactor = target as MainInteractor
                val services = payload as List<String>
                interactor.analytics.setEnabledServices(services)
                // This follows the same rule as the session start: the helper is enabled only when
                // the service list is non-empty.
                interactor.analyticsHelper.isEnabled = !services.isEmpty()
            }
            20 -> (target as MobileContactsSyncInteractor).syncManager.stopSync(payload as Account)
            21 -> {
                val repository = (target as SetMarkAsUnreadSignUseCaseImpl).messagingRepository
                val info = payload as ChatLastItemInfo
                repository.setMarkAsUnread(info.chatJid, info.messageId, info.isMarkedAsUnread)
            }
            22 -> PersonalContactEditFragment.attachFormattingWatcher(
                target as EditText,
                payload as PhoneNumberFormattingTextWatcher
            )
            23 -> FoundChannelsPresenter.handleChannelJoin(
                target as FoundChannelsPresenter,
                payload as UiFoundChannelItem.FoundChannel
            )
            24 -> {
                val presenter = target as FoundChannelsPresenter
                val view: IFoundChannelsView? = presenter.viewState
                view?.setChannelJoined(payload as String, true)
                presenter.viewState.hideProgressDialog()
            }
            25 -> FoundTopChannelsPresenter.handleChannelJoin(
                target as FoundTopChannelsPresenter,
                payload as UiFoundChannelItem.FoundChannel
            )
            26 -> {
                val presenter = target as FoundTopChannelsPresenter
                val view: IFoundTopChannelsView? = presenter.viewState
                view?.setChannelJoined(payload as String, true)
                presenter.viewState.hideProgressDialog()
            }
            else -> (target as LogHelper).logCancelled(payload as String, null)
        }
    }

    // target = interactor, payload = token
    private fun storeToken(interactor: LoginInteractor, token: Token) {
        // The account repository's own account is tried first, then a lookup by the account type
        // from resources. createAccount is called only when one of these is found; otherwise
        // IllegalArgumentException is thrown.
        val am = interactor.accountRepository
        if ((am.account
                ?: am.findAccount(interactor.context.getString(R.string.account_type))) == null
        ) {
            throw IllegalArgumentException("Account creation failed")
        } else {
            am.createAccount(token)
        }
    }
}
