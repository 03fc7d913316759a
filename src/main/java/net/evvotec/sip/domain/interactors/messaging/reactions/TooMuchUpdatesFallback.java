/*
 * An RxJava 1 error handler for reaction sync. On TooMuchReactionUpdatesException it deletes the
 * chat's chunks and then sets the reactions timestamp to the stored value, returning that as a
 * Completable. Any other error is re-emitted unchanged through Completable.error.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.model.messaging.exceptions.TooMuchReactionUpdatesException;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;

public final class TooMuchUpdatesFallback implements Function1 {
    public final ReactionsInteractor interactor;
    public final String chatJid;
    public final long timestamp;

    public TooMuchUpdatesFallback(ReactionsInteractor reactionsInteractor, String str, long j) {
        this.interactor = reactionsInteractor;
        this.chatJid = str;
        this.timestamp = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable it2 = (Throwable) obj;
        return (it2 instanceof TooMuchReactionUpdatesException) ? RxExtensions.toV1Completable(this.interactor.chatChunksRepository.deleteChunks(this.chatJid).andThen(this.interactor.chatRepository.updateReactionsTimestamp(this.timestamp, this.chatJid))) : Completable.error(it2);
    }
}
