/*
 * Supplies the main contacts pager screen with user, chat, voicemail, presence, call history and
 * settings data drawn from many repositories and use cases. Many repository streams are RxJava 3
 * and are bridged to RxJava 1 through RxExtensions, each with a chosen backpressure mode, while
 * simple getters read storage or settings directly. Voicemail info emits stored counts first and
 * then fetched ones, writing the fetched values back to global storage. RxMapper, PresenceCallable
 * and GlobalStorageConsumer hold the callbacks, each chosen by a kind number.
 */
package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate;
import net.evvotec.sip.domain.model.contact.ProfileData;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent;
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.device.IPowerRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.extensions.RxSourceCreator;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import rx.Completable;
import rx.Emitter;
import rx.Single;
import rx.internal.operators.OnSubscribeDefer;
import rx.internal.operators.OnSubscribeFlatMapSingle;
import rx.functions.Func2;

public class ContactsPagerInteractor implements IContactsPagerInteractor {
    public final IGlobalStorage globalStorage;
    public final IVoicemailsRepository voicemailsRepository;
    public final IChatRepository chatRepository;
    public final IMessagingRepository messagingRepository;
    public final IPresenceRepository presenceRepository;
    public final ICallHistoryRepository callHistoryRepository;
    public final IContactRepository contactRepository;
    public final IsSmsEnabledUseCase isSmsEnabledUseCase;
    public final ISilentModeRepository silentModeRepository;
    public final ISystemSettingsRepository systemSettingsRepository;
    public final INotificationsSystemSettingsRepository notificationsSettingsRepository;
    public final IPowerRepository powerRepository;
    public final IAppConfigRepository appConfigRepository;
    public final ObservePresenceUseCase observePresenceUseCase;
    /**
     * Logs under the domain level and the voicemail feature; only the voicemail path writes to it
     * here.
     */
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.Domain.INSTANCE, AppFeature.User.Calls.VoiceMail.INSTANCE);

    public ContactsPagerInteractor(IGlobalStorage iGlobalStorage, IVoicemailsRepository iVoicemailsRepository, IChatRepository iChatRepository, IMessagingRepository iMessagingRepository, IPresenceRepository iPresenceRepository, ICallHistoryRepository iCallHistoryRepository, IContactRepository iContactRepository, IsSmsEnabledUseCase isSmsEnabledUseCase, ISilentModeRepository iSilentModeRepository, ISystemSettingsRepository iSystemSettingsRepository, INotificationsSystemSettingsRepository iNotificationsSystemSettingsRepository, IPowerRepository iPowerRepository, IAppConfigRepository iAppConfigRepository, ObservePresenceUseCase observePresenceUseCase) {
        this.globalStorage = iGlobalStorage;
        this.voicemailsRepository = iVoicemailsRepository;
        this.chatRepository = iChatRepository;
        this.messagingRepository = iMessagingRepository;
        this.presenceRepository = iPresenceRepository;
        this.callHistoryRepository = iCallHistoryRepository;
        this.contactRepository = iContactRepository;
        this.isSmsEnabledUseCase = isSmsEnabledUseCase;
        this.silentModeRepository = iSilentModeRepository;
        this.systemSettingsRepository = iSystemSettingsRepository;
        this.notificationsSettingsRepository = iNotificationsSystemSettingsRepository;
        this.powerRepository = iPowerRepository;
        this.appConfigRepository = iAppConfigRepository;
        this.observePresenceUseCase = observePresenceUseCase;
    }

    @Override
    public String getDisplayName() {
        return contactRepository.getCurrentUserDelegate().getDisplayName();
    }

    @Override
    public Observable<SilentModeEvent> observeSilentMode() {
        // The cast only changes the static type; the silent-mode stream is returned as the
        // repository emits it.
        return (Observable<SilentModeEvent>) this.silentModeRepository.observeSilentModeEvents();
    }

    @Override
    public SilentModeEvent getCurrentSilentModeEvent() {
        // Synchronous counterpart of observeSilentMode, reading the repository's last event.
        return this.silentModeRepository.getLastEvent();
    }

    @Override
    public String getAppPackage() {
        // The system settings repository reports the package name under this name.
        return this.systemSettingsRepository.getSipDomain();
    }

    @Override
    public boolean isNotificationsEnabled() {
        // Answers whether notification policy access is granted, not whether notifications are
        // posted.
        return this.notificationsSettingsRepository.isNotificationPolicyAccessGranted();
    }

    @Override
    public rx.Observable<VoicemailsServiceInfo> observeVoicemailsServiceInfo() {
        // Cached values come from getVoicemailUnreadCount() and getVoicemailUsedPercent(). The fresh
        // values are stored through GlobalStorageConsumer kind 0 (setPriority) and kind 1
        // (setVoicemailUsedPercent).
        int cachedUnreadCount = this.globalStorage.getVoicemailUnreadCount();
        int cachedUsage = this.globalStorage.getVoicemailUsedPercent();
        Logger logger = this.logger;
        // The log lines here run once when the chain is built, not on each subscription.
        logger.info("[ContactsPagerInteractor.convert]");
        // Emits the stored values first, then the freshly loaded ones
        rx.Observable<VoicemailsServiceInfo> cachedInfo = rx.Observable.just(new VoicemailsServiceInfo(cachedUnreadCount, cachedUsage));
        logger.info("[ContactsPagerInteractor.getNewVoicemailsServiceInfo]");
        logger.info("[ContactsPagerInteractor.getUnreadVoicemailsCount]");
        // doOnSuccess writes only on success, so a failed fetch leaves the stored count as it was.
        Single<Integer> unreadCount = RxExtensions.toRxJava1Single((io.reactivex.rxjava3.core.Single<Integer>) voicemailsRepository.getUnreadCount()).doOnSuccess(new GlobalStorageConsumer(this.globalStorage, 0));
        logger.info("[ContactsPagerInteractor.getVoicemailUsage]");
        Single<Integer> usage = RxExtensions.toRxJava1Single((io.reactivex.rxjava3.core.Single<Integer>) voicemailsRepository.getVoicemailUsage()).doOnSuccess(new GlobalStorageConsumer(this.globalStorage, 1));
        // concat emits the cached pair at once and subscribes to zip only afterwards; zip waits
        // for both fetches and emits one combined value. With stored 3 unread and 40 percent and
        // fetched 5 and 42, subscribers see (3, 40) then (5, 42); if either fetch fails, the error
        // follows the cached value.
        return rx.Observable.concat(cachedInfo, Single.zip(unreadCount, usage, (Func2<Integer, Integer, VoicemailsServiceInfo>) new RxMapper(this, 1)).toObservable());
    }

    @Override
    public rx.Observable<Boolean> observeUnreadCompanySmsChats() {
        // Each item from the message stream is only a trigger; RxMapper kind 0 ignores it and
        // fetches the whole chat list.
        rx.Observable messages = RxExtensions.toRxJava1Observable(this.chatRepository.observeMessages(null), Emitter.BackpressureMode.BUFFER);
        RxMapper flatMapSingle = new RxMapper(this, 0);
        // delayErrors false ends the stream on the first failed fetch, and maxConcurrency
        // Integer.MAX_VALUE lets chat-list fetches overlap, so lists may arrive out of order when
        // events come quickly.
        rx.Observable<List<Chat>> chats = rx.Observable.create(new OnSubscribeFlatMapSingle<>(messages, flatMapSingle, false, Integer.MAX_VALUE));
        return chats.map(ContactsPagerInteractor::hasUnreadCompanyChats);
    }

    /**
     * Returns true at the first company-number chat with unread messages and false for an empty
     * list. For a personal chat with 2 unread and a company chat with 0, it returns false.
     */
    static Boolean hasUnreadCompanyChats(List<Chat> chats) {
        for (Chat chat : chats) {
            if (chat.isCompanyNumber() && chat.getUnreadCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Single getContactsInfo() {
        return RxExtensions.toRxJava1Single(contactRepository.observeContactsReady());
    }

    @Override
    public rx.Observable<Boolean> observeSmsEnabled() {
        // DROP discards SMS-enabled values that arrive while downstream has no demand.
        return RxExtensions.toRxJava1Observable(isSmsEnabledUseCase.invoke(), Emitter.BackpressureMode.DROP);
    }

    @Override
    public rx.Observable<UnreadCounterUpdate> getMessagesUnreadCount(String chatJid) {
        // BUFFER mode as in observeUnreadCompanySmsChats, and the counter updates are passed
        // through unmapped.
        return RxExtensions.toRxJava1Observable(this.chatRepository.observeUnreadCounter(chatJid), Emitter.BackpressureMode.BUFFER);
    }

    @Override
    public boolean isOptionEnabled() {
        // The SIP domain is passed as the package name, so the domain setting must be present
        // first.
        String sipDomain = this.systemSettingsRepository.getSipDomain();
        return this.powerRepository.isIgnoringBatteryOptimizations(sipDomain);
    }

    @Override
    public void saveSetting(String str) {
        // The string is stored unchanged as the call history tab state.
        this.globalStorage.setCallHistoryTabState(str);
    }

    @Override
    public Completable clearStatus() {
        // fromCallable reads the current presence only on subscription; RxMapper kind 2 then sends
        // it to the messaging repository with NONE, and toCompletable drops the update's result.
        return Single.fromCallable(new PresenceCallable(this.presenceRepository, 0)).flatMap(new RxMapper(this, 2)).toCompletable();
    }

    @Override
    public rx.Observable observeContacts() {
        // observeAllContacts runs when this method is called, while OnSubscribeDefer asks
        // RxSourceCreator for a fresh RxJava 1 source on each subscription.
        return rx.Observable.create(new OnSubscribeDefer<>(new RxSourceCreator(contactRepository.observeAllContacts(), 1)));
    }

    @Override
    public String getDeviceId() {
        // Returns the stored push token as the device id.
        return this.globalStorage.getPushToken();
    }

    @Override
    public rx.Observable observeCallHistory() {
        // LATEST keeps only the newest history list when downstream lags.
        return RxExtensions.toRxJava1Observable(this.callHistoryRepository.observeHistory(), Emitter.BackpressureMode.LATEST);
    }

    @Override
    public String getLastNavigationItemTag() {
        return this.globalStorage.getLastNavigationItemTag();
    }

    @Override
    public rx.Observable<ProfileData> getCurrentUserData() {
        // LATEST: only the newest profile matters to the screen.
        return RxExtensions.toRxJava1Observable(contactRepository.getCachedAndRequestUserProfile().toObservable(), Emitter.BackpressureMode.LATEST);
    }

    @Override
    public Single<String> getCurrentUserJid() {
        return RxExtensions.toRxJava1Single(contactRepository.getOrRequestCurrentUserJid());
    }

    @Override
    public rx.Observable<Integer> getMissedCallsCount() {
        // LATEST keeps only the newest count when downstream lags.
        return RxExtensions.toRxJava1Observable(this.callHistoryRepository.queryMissedCallsCount(), Emitter.BackpressureMode.LATEST);
    }
}
