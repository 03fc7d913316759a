/*
 * Declares the voicemail operations for the voicemail screens: continuous lists as Flowables,
 * paged loads as Observables, single queries and edits as Singles, and number blocking as
 * Completables, plus a few synchronous getters.
 */
package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import net.evvotec.sip.domain.model.block.BlockedPhoneNumber;
import net.evvotec.sip.domain.model.voicemail.Voicemail;
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords;
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo;
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState;

/**
 * Voicemail operations. The bulk methods take arrays of ids, and the changes answer with the
 * refreshed VoicemailsServiceInfo.
 */
public interface IVoicemailsInteractor {
    Flowable<?> observeVoicemails();
    
    Observable<VoicemailRecords> loadMoreVoicemails(int offset);
    
    /**
     * The caller supplies the transcription flag; getTranscriptionConfig is the member here that
     * yields such a flag.
     */
    Single<TranscriptionState> loadTranscription(int voicemailId, boolean isTranscriptionEnabled);
    
    Single<VoicemailsServiceInfo> deleteVoicemails(int[] ids);
    
    Single<VoicemailsServiceInfo> getVoicemailUsage();
    
    Single<VoicemailsServiceInfo> getVoicemailsServiceInfo();
    
    /**
     * isAudioPlayerEnabled, getNewVoicemailsCount and getCachedVoicemailsServiceInfo return their
     * value directly on the caller's thread, unlike the reactive members.
     */
    boolean isAudioPlayerEnabled();
    
    Single<VoicemailsServiceInfo> deleteAllVoicemails();
    
    int getNewVoicemailsCount();

    /**
     * One read flag applies to every id in the array.
     */
    Single<VoicemailsServiceInfo> setVoicemailsRead(int[] ids, boolean read);
    
    Observable<VoicemailRecords> observeVoicemailsPage(int page, boolean reload, Integer num);
    
    Single<VoicemailsServiceInfo> deleteAllReadVoicemails();
    
    Completable blockNumber(BlockedPhoneNumber blockedPhoneNumber);
    
    Flowable<?> observeVoicemailsByIds(List<Integer> list);
    
    void refresh();
    
    VoicemailsServiceInfo getCachedVoicemailsServiceInfo();
    
    Completable unblockNumber(BlockedPhoneNumber blockedPhoneNumber);

    /**
     * Answers with a Boolean for a raw phone number, while blockNumber and unblockNumber take a
     * BlockedPhoneNumber.
     */
    Single<Boolean> blockNumberCheck(String phoneNumber);
    
    Single<?> searchVoicemails(String str);

    Single<Boolean> getTranscriptionConfig();

    Single<?> getTranscription(Voicemail voicemail);
}
