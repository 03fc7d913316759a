/*
 * Bundles small callbacks for several repositories into one class that serves as an rx Func1, an
 * RxJava 3 Consumer and an RxJava 3 Predicate, with target holding whatever object the type code
 * expects. The no-argument constructor sets type 0 with MuteStatus::isMuted as target, so call
 * turns a MuteStatus into its muted flag; the two-argument constructor takes any target and type.
 * Each method casts target to the class its branch needs, so pairing a type with the wrong target
 * fails with a ClassCastException on first use.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage;
import net.evvotec.sip.domain.model.messaging.ConnectionStatus;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent;

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction;

import rx.functions.Action1;
import rx.functions.Func1;

public final class MessagingCallbacks implements Func1, Consumer, Predicate {
    public final int type;
    public final Object target;

    public MessagingCallbacks() {
        this.type = 0;
        Function1<MuteStatus, Boolean> chatMuteStatusRepository$isChatMuted$2 = MuteStatus::isMuted;
        this.target = chatMuteStatusRepository$isChatMuted$2;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // Type 9 publishes the message as a SIMPLE UpdateMessageEvent on the ChatRepository's
        // messageEventsSubject; any other type stores the received string as the SMS domain in the
        // IIpsDomainStorage target.
        switch (this.type) {
            case 9:
                Message message = (Message) obj;
                ChatRepository chatRepository = (ChatRepository) this.target;
                chatRepository.getClass();
                chatRepository.messageEventsSubject.onNext(new UpdateMessageEvent(message, UpdateMessageEvent.UpdateMessageType.SIMPLE));
                return;
            default:
                ((IIpsDomainStorage) this.target).setSmsDomain((String) obj);
                return;
        }
    }

    // The action form, passed where an rx Action1 is taken (as a method reference).
    public final void c(Object obj) {
        // Every branch invokes the target as a Function1 and drops its return value.
        switch (this.type) {
            case 12:
                Presence presence = PresenceRepository.defaultPresence;
                ((Function1) this.target).invoke(obj);
                return;
            case 13:
                Presence presence2 = PresenceRepository.defaultPresence;
                ((Function1) this.target).invoke(obj);
                return;
            default:
                Presence presence3 = PresenceRepository.defaultPresence;
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object result;
        Object obj2 = this.target;
        // Types 0 to 3 and 14 invoke a Function1, 4 to 6 a ChatMessageDraftFunction, 7 and 8 a
        // ChatMuteStatusSyncFunction, and any other type a ContactMapperFunction; the branch's
        // result is returned as is.
        switch (this.type) {
            case 0:
                result = ((Function1) obj2).invoke(obj);
                break;
            case 1:
                result = ((Function1) obj2).invoke(obj);
                break;
            case 2:
                result = ((Function1) obj2).invoke(obj);
                break;
            case 3:
                result = ((Function1) obj2).invoke(obj);
                break;
            case 4:
                result = ((ChatMessageDraftFunction) obj2).invoke(obj);
                break;
            case 5:
                result = ((ChatMessageDraftFunction) obj2).invoke(obj);
                break;
            case 6:
                result = ((ChatMessageDraftFunction) obj2).invoke(obj);
                break;
            case 7:
                result = ((ChatMuteStatusSyncFunction) obj2).invoke(obj);
                break;
            case 8:
                result = ((ChatMuteStatusSyncFunction) obj2).invoke(obj);
                break;
            case 14:
                Presence presence = PresenceRepository.defaultPresence;
                result = ((Function1) obj2).invoke(obj);
                break;
            default:
                Presence presence2 = PresenceRepository.defaultPresence;
                result = ((ContactMapperFunction) obj2).invoke(obj);
                break;
        }
        return result;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        // The type code plays no part here; the target must be a MessagingRepository, whose logger
        // records each status before the check.
        ConnectionStatus connectionStatus = (ConnectionStatus) obj;
        ((MessagingRepository) this.target).logger.d("[status:" + connectionStatus.status + "]", null);
        int ordinal = connectionStatus.status.ordinal();
        // A status passes only when its ordinal is 1, 2 or 3; ordinal 0 and any higher ordinal are
        // filtered out.
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    public MessagingCallbacks(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
