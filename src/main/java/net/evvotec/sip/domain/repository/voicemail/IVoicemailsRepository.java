/*
 * Declares voicemail operations as RxJava types: Completable for actions such as fetching,
 * deleting, marking read or unread and forwarding; Single for one-off lookups such as
 * transcription, usage and unread count; Flowable and Observable for streams of voicemails and
 * pages. resetState is the only synchronous call.
 */
package net.evvotec.sip.domain.repository.voicemail;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Observable;

public interface IVoicemailsRepository {
    void resetState();

    Single getVoicemailTranscription(long voicemailId);

    Completable fetchVoicemail(int voicemailId);

    Completable deleteAllRecordsWithReadStatus();

    Completable deleteVoicemails(int[] voicemailIds);

    Completable updateReadStatus(int[] voicemailIds, boolean isRead);

    Completable deleteAllRecords();

    Single getVoicemailUsage();

    Completable forwardVoicemails(int[] voicemailIds, String[] recipients);

    Flowable observeVoicemails();

    /**
     * limit is a boxed Integer, so a caller may pass null here.
     */
    Observable observeVoicemailPage(int offset, boolean reload, Integer limit);

    Single getUnreadCount();
}
