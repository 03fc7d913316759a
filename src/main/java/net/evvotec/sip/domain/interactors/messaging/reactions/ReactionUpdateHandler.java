/*
 * A Kotlin function that runs one of three reaction-sync steps for a fixed chat, chosen by kind.
 * Kind 0 loads the chat's stored reactions as an RxJava 1 Single. Kind 1 saves a reaction update
 * under the own contact's jid and then moves the chat's reactions timestamp. Any other kind pushes
 * the chat jid into the interactor's reactions subject and returns Unit.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate;
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;
import rx.Single;

public final class ReactionUpdateHandler implements Function1 {
    public final int kind;
    public final ReactionsInteractor interactor;
    public final String chatJid;

    public ReactionUpdateHandler(ReactionsInteractor reactionsInteractor, String str, int i) {
        this.kind = i;
        this.interactor = reactionsInteractor;
        this.chatJid = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The string argument is unused; the load always uses the stored chatJid.
                String str = (String) obj;
                String str2 = this.chatJid;
                return Single.a(RxExtensions.toRxJava1Single(this.interactor.chatRepository.loadChatReactions(str2)));
            case 1:
                MessageReactionUpdate reactionUpdates = (MessageReactionUpdate) obj;
                String str3 = this.chatJid;
                // An update with no reactions completes at once, so neither the save nor the
                // timestamp write runs.
                if (reactionUpdates.getReactions().isEmpty()) {
                    return Completable.complete();
                }
                ReactionsInteractor reactionsInteractor = this.interactor;
                // andThen orders the writes: the timestamp moves to the update's value only after
                // the save completes, and a failed save skips it.
                return RxExtensions.toV1Completable(reactionsInteractor.chatRepository.saveReactionUpdate(reactionUpdates, reactionsInteractor.contactRepository.getOwnContact().getJid()).andThen(reactionsInteractor.chatRepository.updateReactionsTimestamp(reactionUpdates.getTimestamp(), str3)));
            default:
                ReactionsAuthors it2 = (ReactionsAuthors) obj;
                this.interactor.reactionsSubject.onNext(this.chatJid);
                return Unit.INSTANCE;
        }
    }
}
