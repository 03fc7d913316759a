package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.core.Observable;

import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent;

import rx.Completable;
import rx.Single;

/**
 * Mixed RxJava versions: only observeSilentMode returns an RxJava 3 Observable; every other stream
 * is RxJava 1.
 */
public interface IContactsPagerInteractor {
    rx.Observable observeChats();
    
    String getDisplayName();
    
    Single getContactsInfo();
    
    String getSystemSettingValue();
    
    rx.Observable observeSmsEnabled();
    
    rx.Observable observeMessages();
    
    boolean isOptionEnabled();
    
    void saveSetting(String str);
    
    Completable updatePresence();
    
    rx.Observable observeContacts();
    
    Observable observeSilentMode();
    
    SilentModeEvent getSilentModeEvent();
    
    String getDeviceId();
    
    boolean isNotificationsEnabled();
    
    rx.Observable observeVoicemailsServiceInfo();
    
    rx.Observable observeCallHistory();
}
