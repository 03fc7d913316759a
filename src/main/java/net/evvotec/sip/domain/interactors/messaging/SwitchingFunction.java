/*
 * RxJava 1 function object whose one-argument call does one of three things by kind. Kinds 0 to 13
 * forward to a wrapped Kotlin Function1 and cast the result, kind 14 sets presence online state,
 * and any other kind mutes a collection of chats. Its two-argument call merges two lists into a
 * target ArrayList. What target must be depends on kind and on which call is used, so the
 * constructor's object and kind have to agree.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;

import rx.Single;
import rx.functions.Func1;
import rx.functions.Func2;

public final class SwitchingFunction implements Func1, Func2 {

    public final int kind;
    public final Object target;

    public SwitchingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object call(Object obj) {
        // Kinds 0 to 13 differ only in the cast; a result of another type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return (Chat) ((Function1) this.target).invoke(obj);
            case 1:
                return (List) ((Function1) this.target).invoke(obj);
            case 2:
                return (Single) ((Function1) this.target).invoke(obj);
            case 3:
                return (Single) ((Function1) this.target).invoke(obj);
            case 4:
                return (Single) ((Function1) this.target).invoke(obj);
            case 5:
                return (ChatWithContact) ((Function1) this.target).invoke(obj);
            case 6:
                return (Pair) ((Function1) this.target).invoke(obj);
            case 7:
                return (ChatWithContact) ((Function1) this.target).invoke(obj);
            case 8:
                return (Pair) ((Function1) this.target).invoke(obj);
            case 9:
                return (Single) ((Function1) this.target).invoke(obj);
            case 10:
                return (Single) ((Function1) this.target).invoke(obj);
            case 11:
                return (Boolean) ((Function1) this.target).invoke(obj);
            case 12:
                return (Boolean) ((Function1) this.target).invoke(obj);
            case 13:
                return (Chat) ((Function1) this.target).invoke(obj);
            case 14:
                IPresenceRepository iPresenceRepository = (IPresenceRepository) this.target;
                // Unboxing a null Boolean here throws NullPointerException.
                boolean available = (Boolean) obj;
                return iPresenceRepository.setOnline(available);
            default:
                // Every kind above 14, and any negative kind, lands here and needs target to be an
                // IChatMuteStatusRepository.
                return ((IChatMuteStatusRepository) this.target).muteChats((Collection) obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Appends to the captured list and returns that same instance, so the list accumulates
        // over calls. Starting empty, call([a],[b,c]) gives [a,b,c], and a later call([d],[])
        // gives [a,b,c,d].
        ArrayList arrayList = (ArrayList) this.target;
        arrayList.addAll((List) obj);
        arrayList.addAll((List) obj2);
        return arrayList;
    }
}
