package net.evvotec.sip.domain.repository.voicemail;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Observable;

/**
 * Return types are concrete RxJava operator classes used raw, so element types are unchecked. Each
 * is still a Single, Completable or Flowable.
 */
public interface IVoicemailsRepository {
    void resetState();

    Single fetchVoicemailById(long voicemailId);

    Completable deleteVoicemail(int voicemailId);

    Completable syncVoicemails();

    Completable deleteVoicemails(int[] voicemailIds);

    Completable updateReadStatus(int[] voicemailIds, boolean isRead);

    Completable markAllAsRead();

    Single loadVoicemailSummary();

    Completable updateVoicemailFolders(int[] voicemailIds, String[] folders);

    Flowable observeVoicemails();

    /**
     * limit is a boxed Integer, so callers may pass null here.
     */
    Observable observeVoicemailPage(int offset, boolean isFolderMode, Integer limit);

    Single getUnreadCount();
}
