package app.messaging.mentions

import am.webrtc.MediaStreamTrack
import am.webrtc.RtpReceiver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.compose.f
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.lang.ref.WeakReference
import app.callbacks.LambdaDispatcher
import net.evvotec.anymeeting.common.ui.dialog.onDialogResult
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.RtcPeer
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfig
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.muclisteners.AffiliationsChangeListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.ChannelInfoChangeListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.CompanySmsGroupListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.MessagesGlobalListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.MucInvitationListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.SubjectUpdatedListener
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.settings.SystemRingtone
import net.evvotec.sip.data.repository.settings.FcmTokenCompleteListener
import net.evvotec.sip.data.repository.settings.PushTokenRepository
import net.evvotec.sip.di.application.OkHttpInterceptorsModule
import net.evvotec.sip.domain.interactors.call.CallsInteractor
import net.evvotec.sip.domain.interactors.call.ListenerCancellable
import net.evvotec.sip.domain.interactors.contact.CropPhotoMapper
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.interactors.softphone.SoftphoneDispatcher
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.component.adapters.chat.ChatProvisionalContactsAvatarsAdapter
import net.evvotec.sip.ui.component.adapters.chat.ChatSearchContactsAdapter
import net.evvotec.sip.ui.component.adapters.smschannel.SmsChannelProvisionalContactsAdapter
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.fragments.DialPadFragment
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment
import net.evvotec.sip.ui.fragments.channels.NewMessageFragment
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.SelectRingtoneFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmEditRuleFragment
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmRingSettingsFragment
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher
import okhttp3.logging.HttpLoggingInterceptor
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smackx.carbons.CarbonManager
import org.jivesoftware.smackx.muc.MultiUserChatManager
import rx.Single
import rx.functions.Action1
import rx.functions.Func1

// Forwards callbacks to [target]; [kind] selects the handler where several targets share one callback.
class CallbackDispatcher constructor(
        target: Any,
        kind: Int,
) : Action1<Any?>, FragmentResultListener, RtpReceiver.Observer, SuccessContinuation<Void, Boolean>,
    XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Unit>, SingleOnSubscribe<Any>, HttpLoggingInterceptor.Logger,
    ObservableOnSubscribe<Any>, Func1<Any?, Any?>, ActivityResultCallback<ActivityResult>,
    ChatProvisionalContactsAvatarsAdapter.IDeleteBtnClickListener, ChatSearchContactsAdapter.IContactClickListener,
    TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, DialPadFragment.TextChangeListener,
    BottomNavigationView.OnNavigationItemSelectedListener, PhoneNumberFormattingTextWatcher.OnPhoneChangedListener,
    DurationPickerDialog.ICallback {

    /**
     * The target is stored untyped, and each callback casts it to the type it expects. A target of
     * the wrong type fails with ClassCastException only when the callback fires.
     */
    val target: Any = target
    val kind: Int = kind

    /**
     * The kind selects the target type and the result cast. Kinds 9, 12 and the default all use
     * CropPhotoMapper, but only kind 9 expects a Bitmap back.
     */
    override fun call(o: Any?): Any? {
        return when (kind) {
            9 -> (target as CropPhotoMapper).invoke(o) as Bitmap
            10 -> (target as LambdaDispatcher).invoke(o) as Single<*>
            12 -> (target as CropPhotoMapper).invoke(o) as Single<*>
            else -> (target as CropPhotoMapper).invoke(o) as Single<*>
        }
    }

    /**
     * Kinds 1, 14 and the default treat the value as a Throwable and log it with a null message.
     * Any other value there throws ClassCastException.
     */
    override fun call(o: Any?) {
        when (kind) {
            0 -> (target as LambdaDispatcher).invoke(o)
            1 -> {
                val e = o as Throwable
                val value = (target as SmsChannelProvisionalContactsAdapter).logger
                value.error(e, null)
            }
            11 -> (target as f).invoke(o)
            14 -> {
                val e = o as Throwable
                val logger = (target as SoftphoneDispatcher).logger
                logger.error(e, null)
            }
            15 -> (target as ISoftphoneStateManager).onError(o as Throwable)
            17 -> (target as LambdaDispatcher).invoke(o)
            else -> {
                val e = o as Throwable
                (target as ILogger).error(e, null)
            }
        }
    }

    /**
     * The same interactor and callback that were added are handed to ListenerCancellable, which
     * runs when the subscriber disposes.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val listener = f(emitter, 16)
        val interactor = target as CallsInteractor
        val callback = interactor.createCallback(listener)
        interactor.callSource.addCallback(callback)
        emitter.setCancellable(ListenerCancellable(interactor, callback))
    }

    override fun onDeleteBtnClicked(s: String) {
        NewMessageFragment.onContactDeleted(target as NewMessageFragment, s)
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            16 -> {
                val activity = target as MainActivity
                // -1 is Activity.RESULT_OK. Any other result code leaves the activity untouched.
                if (result.resultCode == -1) {
                    activity.resultListener.onResultOk()
                }
            }
            else -> {
                // Only RESULT_OK with the picked-URI extra present changes anything. A cancelled
                // pick keeps the current ringtone.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null && data.hasExtra("android.intent.extra.ringtone.PICKED_URI")) {
                        // API 33 added the class-typed getParcelableExtra, and older releases need
                        // the untyped form.
                        val uri: Uri? = if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri::class.java)
                        } else {
                            data.getParcelableExtra<Uri>("android.intent.extra.ringtone.PICKED_URI")
                        }
                        val model = (target as SelectRingtoneFragment).viewModel
                        // The uri can be null here, and it is passed on unchanged to the ringtone
                        // and title lookup.
                        val ringtone = SystemRingtone(uri)
                        // The ringtone is persisted before the in-memory selection and the UI
                        // state are updated.
                        model.ringtoneRepository.saveRingtone(ringtone)
                        model.selectedRingtone = ringtone
                        val state = model.state
                        // The system ringtone is flagged as selected, and the app ringtone
                        // selection is cleared, so only one is ever marked.
                        state.value = state.value.copy(
                            selectedAppRingtone = null,
                            isAppRingtoneSelected = false,
                            systemRingtoneTitle = model.ringtoneTitleProvider.getTitle(uri),
                            isSystemRingtoneSelected = true
                        )
                    }
                }
            }
        }
    }

    override fun onPhoneChanged(s: String) {
        SwitchToCarrierSettingFragment.onPhoneNumberChanged(target as SwitchToCarrierSettingFragment, s)
    }

    override fun onContactClickListener(s: String) {
        ChannelPropertiesFragment.onContactClicked(target as ChannelPropertiesFragment, s)
    }

    /**
     * This can run again on every connection. Each listener is unregistered before its replacement
     * is stored and registered, so a reconnect never leaves two attached.
     */
    override fun apply(connection: AbstractXMPPConnection) {
        val wrapper = target as MucXmppLibWrapper
        val commonWrapper = wrapper.commonXmppLibWrapper
        val userJid = commonWrapper.getUserJid()
        // Without a user JID, nothing is replaced and the previous listeners stay as they were.
        if (userJid != null) {
            wrapper.subjectUpdatedListener?.unregister()
            val mapper = wrapper.messageDataMapper
            val subjectListener = SubjectUpdatedListener(mapper, userJid, wrapper.multiUserChatGateway)
            wrapper.subjectUpdatedListener = subjectListener
            val serverTimeManager = commonWrapper.serverTimeManager
            subjectListener.register(connection, serverTimeManager)

            wrapper.channelInfoChangeListener?.unregister()
            val channelInfoListener = ChannelInfoChangeListener(mapper, userJid, wrapper.multiUserChatGateway)
            wrapper.channelInfoChangeListener = channelInfoListener
            channelInfoListener.register(connection, serverTimeManager)

            wrapper.companySmsGroupListener?.unregister()
            val smsGroupListener = CompanySmsGroupListener(mapper, wrapper.multiUserChatGateway)
            wrapper.companySmsGroupListener = smsGroupListener
            smsGroupListener.register(connection, serverTimeManager)

            wrapper.affiliationsChangeListener?.unregister()
            val affiliationsListener = AffiliationsChangeListener(mapper, userJid, wrapper.multiUserChatGateway)
            wrapper.affiliationsChangeListener = affiliationsListener
            affiliationsListener.register(connection, serverTimeManager)

            // The invitation listener is attached through the managers' collections, not through
            // register(). The old one is detached through its weak references.
            val oldInvitationListener = wrapper.mucInvitationListener
            var manager: MultiUserChatManager? = null
            if (oldInvitationListener != null) {
                // mucManagerRef may be unset, and get() returns null once the manager has been
                // collected. In that case there is nothing to remove.
                val oldManager = oldInvitationListener.mucManagerRef?.get()
                if (oldManager != null) {
                    oldManager.b.remove(oldInvitationListener)
                    // The carbon manager is detached only when the old MUC manager is still alive.
                    val oldCarbonManager = oldInvitationListener.carbonManagerRef.get()
                    if (oldCarbonManager != null) {
                        oldCarbonManager.b.remove(oldInvitationListener)
                        oldInvitationListener.carbonManagerRef.clear()
                    }
                }
            }
            val invitationListener = MucInvitationListener(wrapper)
            wrapper.mucInvitationListener = invitationListener
            try {
                manager = wrapper.connectionGuard.execute(
                    "getMultiUserChatManager()",
                    com.google.firebase.remoteconfig.a_2(8)
                ) as MultiUserChatManager?
            } catch (e: XmppOperationException) {
                // without a manager the invitation listener stays detached
            }
            if (manager != null) {
                // Weak references let both managers be collected even while the listener holds
                // them. Later removal checks each one for null.
                invitationListener.mucManagerRef = WeakReference(manager)
                val carbonManager = CarbonManager.e(connection)
                invitationListener.carbonManagerRef = WeakReference(carbonManager)
                manager.b.add(invitationListener)
                // The carbon manager is re-read through the weak reference, which may already be
                // cleared.
                val attachedCarbonManager = invitationListener.carbonManagerRef.get()
                if (attachedCarbonManager != null) {
                    attachedCarbonManager.b.add(invitationListener)
                }
            }

            wrapper.messagesGlobalListener?.unregister()
            val gateway = commonWrapper.singleUserChatGateway
            val sender = commonWrapper.messageSender
            val messagesListener = MessagesGlobalListener(mapper, userJid, gateway, sender)
            wrapper.messagesGlobalListener = messagesListener
            messagesListener.register(connection, serverTimeManager)
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val repository = target as PushTokenRepository
        // The emitter is completed or failed by FcmTokenCompleteListener once the token task
        // finishes.
        repository.firebaseMessaging.getToken().addOnCompleteListener(FcmTokenCompleteListener(repository, emitter))
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return MainFragment.selectNavigationItem(target as MainFragment, item)
    }

    override fun onTextChanged(s: String) {
        DialPadSearchFragment.onDialPadTextChanged(target as DialPadSearchFragment, s)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        SearchOverChannelsFragment.setupTab(target as SearchOverChannelsFragment, tab, position)
    }

    override fun log(message: String) {
        (target as OkHttpInterceptorsModule).logger.d(message, AppFeature.User.Session)
    }

    override fun onDurationSet(duration: Int) {
        when (kind) {
            // Kind 28 goes to FmFmEditRuleFragment, and every other kind goes to
            // FmFmRingSettingsFragment.
            28 -> FmFmEditRuleFragment.onDurationPicked(target as FmFmEditRuleFragment, duration)
            else -> FmFmRingSettingsFragment.onDurationPicked(target as FmFmRingSettingsFragment, duration)
        }
    }

    override fun onFirstPacketReceived(type: MediaStreamTrack.MediaType) {
        val peer = target as RtcPeer
        peer.logger.d("First packet received: " + type.name)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onDialogResult(target as Fragment, requestKey, result)
    }

    override fun onRefresh() {
        when (kind) {
            // Kind 22 goes to ContactsSearchFragment, and every other kind goes to
            // ChatsHistoryFragment.
            22 -> ContactsSearchFragment.onSwipeRefresh(target as ContactsSearchFragment)
            else -> ChatsHistoryFragment.onSwipeRefresh(target as ChatsHistoryFragment)
        }
    }

    /**
     * As a SuccessContinuation, this runs only after the preceding task succeeds. Its Void result
     * is ignored.
     */
    override fun then(result: Void?): Task<Boolean> {
        return (target as RemoteConfig).firebaseRemoteConfig.activate()
    }
}
