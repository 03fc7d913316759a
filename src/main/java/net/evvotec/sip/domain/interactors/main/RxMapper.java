/*
 * Holds several Rx callbacks in one class. The RxJava 3 BiFunction builds VoicemailsServiceInfo
 * for a VoicemailsInteractor target and the RxJava 1 two-argument call does the same for a
 * ContactsPagerInteractor, each logging first; both ignore kind. The one-argument call uses kind:
 * 0 fetches the chat list, any other value asks the messaging repository to update presence with
 * NONE.
 */
package net.evvotec.sip.domain.interactors.main;

import io.reactivex.rxjava3.functions.BiFunction;

import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.functions.Func1;
import rx.functions.Func2;

public final class RxMapper implements Func1, Func2, BiFunction {
    public final int kind;
    public final Object target;

    public RxMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Integer unreadCount = (Integer) obj;
        Integer usage = (Integer) obj2;
        ((VoicemailsInteractor) target).getLogger().info("[VoicemailsInteractor.convert]");
        return new VoicemailsServiceInfo(unreadCount, usage);
    }

    @Override
    public Object call(Object obj) {
        switch (kind) {
            case 0:
                UnreadCounterUpdate update = (UnreadCounterUpdate) obj;
                // The counter update is not used; every event leads to a full chat-list fetch.
                return RxExtensions.toRxJava1Single(((ContactsPagerInteractor) target).chatRepository.getChats());
            default:
                Presence presence = (Presence) obj;
                ContactsPagerInteractor contactsPagerInteractor = (ContactsPagerInteractor) target;
                Presence.PersistentState persistentState = presence.getPersistentState();
                Presence.PersistentState state = Presence.PersistentState.NONE;
                // Passes the presence's current persistent state together with NONE to the
                // messaging repository, bridged to an RxJava 1 Single for the flatMap in
                // clearStatus.
                return RxExtensions.toRxJava1Single(contactsPagerInteractor.messagingRepository.updatePresence(persistentState, state));
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        Integer unreadCount = (Integer) obj;
        Integer usage = (Integer) obj2;
        ((ContactsPagerInteractor) target).logger.info("[ContactsPagerInteractor.convert]");
        return new VoicemailsServiceInfo(unreadCount, usage);
    }
}
