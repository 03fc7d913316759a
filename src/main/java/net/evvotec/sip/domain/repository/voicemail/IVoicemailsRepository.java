package net.evvotec.sip.domain.repository.voicemail;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

/**
 * Return types are concrete RxJava operator classes used raw, so element types are unchecked. Each
 * is still a Single, Completable or Flowable.
 */
public interface IVoicemailsRepository {
    void resetState();

    SingleSubscribeOn fetchVoicemailById(long voicemailId);

    SingleFlatMapCompletable deleteVoicemail(int voicemailId);

    CompletableSubscribeOn syncVoicemails();

    CompletableSubscribeOn deleteVoicemails(int[] voicemailIds);

    CompletablePeek updateReadStatus(int[] voicemailIds, boolean isRead);

    CompletableSubscribeOn markAllAsRead();

    SingleSubscribeOn loadVoicemailSummary();

    CompletableSubscribeOn updateVoicemailFolders(int[] voicemailIds, String[] folders);

    FlowableMap observeVoicemails();

    /**
     * limit is a boxed Integer, so callers may pass null here.
     */
    Observable observeVoicemailPage(int offset, boolean isFolderMode, Integer limit);

    SingleSubscribeOn getUnreadCount();
}
