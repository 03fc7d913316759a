/*
 * Declares voicemail storage. The two reads return a SingleObserveOn, a Single already routed
 * through observeOn, while every write returns void and gives the caller no stream to observe.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;

import net.evvotec.sip.data.model.voicemail.VoicemailDbEntity;

public interface IDataManagerVoicemails {
    SingleObserveOn getVoicemail(long id);

    void saveVoicemails(VoicemailDbEntity[] voicemails, boolean replace);

    void setAllVoicemailsRead(boolean read);

    void updateVoicemailTranscription(int id, String transcription);

    /**
     * Voicemails are addressed by int ids here and in markVoicemailsRead, but getVoicemail takes a
     * long.
     */
    void deleteVoicemails(int[] ids);

    SingleObserveOn getVoicemails();

    void clearVoicemailCache();

    void markVoicemailsRead(int[] ids, boolean read);

    void deleteReadVoicemails();
}
