package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.core.Observable;

import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate;
import net.evvotec.sip.domain.model.contact.ProfileData;
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent;
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo;

import rx.Completable;
import rx.Single;

/**
 * Mixed RxJava versions: only observeSilentMode returns an RxJava 3 Observable; every other stream
 * is RxJava 1.
 */
public interface IContactsPagerInteractor {
    /** True while at least one company SMS chat has unread messages. */
    rx.Observable<Boolean> observeUnreadCompanySmsChats();
    
    String getDisplayName();
    
    Single getContactsInfo();
    
    /** The app's package name, for the system settings screens the top bars open. */
    String getAppPackage();
    
    rx.Observable<Boolean> observeSmsEnabled();
    
    /** Unread counter updates of one chat, or of all chats for a null jid. */
    rx.Observable<UnreadCounterUpdate> getMessagesUnreadCount(String chatJid);
    
    boolean isOptionEnabled();
    
    void saveSetting(String str);
    
    /** Clears the own DND/away status. */
    Completable clearStatus();
    
    rx.Observable observeContacts();
    
    Observable<SilentModeEvent> observeSilentMode();
    
    SilentModeEvent getCurrentSilentModeEvent();
    
    String getDeviceId();
    
    boolean isNotificationsEnabled();
    
    rx.Observable<VoicemailsServiceInfo> observeVoicemailsServiceInfo();
    
    rx.Observable observeCallHistory();

    /** The tag of the section shown last, or "" when none was stored. */
    String getLastNavigationItemTag();

    /** The cached profile first, then the requested one and later avatar updates. */
    rx.Observable<ProfileData> getCurrentUserData();

    Single<String> getCurrentUserJid();

    rx.Observable<Integer> getMissedCallsCount();
}
