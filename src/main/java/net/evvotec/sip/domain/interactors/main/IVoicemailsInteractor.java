package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import net.evvotec.sip.domain.model.block.BlockedPhoneNumber;
import net.evvotec.sip.domain.model.voicemail.Voicemail;
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo;

/**
 * Voicemail operations. The bulk methods take arrays of ids, and several return concrete RxJava 3
 * operator classes.
 */
public interface IVoicemailsInteractor {
    Flowable observeVoicemails();
    
    Observable observeVoicemail(int id);
    
    Single deleteVoicemail(Voicemail voicemail);
    
    SingleDelayWithCompletable deleteVoicemails(int[] ids);
    
    SingleMap getVoicemailUsage();
    
    Single getVoicemailsCount();
    
    boolean hasUnreadVoicemails();
    
    SingleDelayWithCompletable markAllAsRead();
    
    int getNewVoicemailsCount();

    /**
     * The one flag applies to every id in the array.
     */
    SingleDelayWithCompletable setVoicemailsRead(int[] ids, boolean read);
    
    Observable observeVoicemailsPage(int page, boolean reload, Integer num);
    
    SingleDelayWithCompletable clearCache();
    
    Completable blockNumber(BlockedPhoneNumber blockedPhoneNumber);
    
    Flowable observeVoicemailsByIds(List list);
    
    void refresh();
    
    VoicemailsServiceInfo getServiceInfo();
    
    Completable unblockNumber(BlockedPhoneNumber blockedPhoneNumber);
    
    Single searchVoicemails(String str);
}
