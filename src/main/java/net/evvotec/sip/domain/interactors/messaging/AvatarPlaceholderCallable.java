/*
 * Adapts one stored target object to several RxJava 1 and RxJava 3 callback shapes, so a single
 * class can stand in for many small lambdas. The two apply methods pair a stored subject or
 * affiliation update with contacts that arrive as Optionals. The three-argument call merges two
 * collections and a list through a CompanySmsChatMerger. The one-argument call and the action
 * method c dispatch on mode to the stored function or value. Each branch casts target to the type
 * it needs, so a holder must be built with the target and mode pair its caller expects.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.data.datasource.db.ChatDataFilter;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdateWithContact;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate;
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdateWithContact;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;

import rx.CompletableEmitter;
import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

// Shared callback holder; the mode selects which wrapped function or value is used.
public final class AvatarPlaceholderCallable implements BiFunction, Function3, Func1, Func3 {

    /**
     * Only c and the one-argument call read this. Both apply methods and the three-argument call
     * never look at it, so holders used only through those can carry any mode.
     */
    public final int mode;
    /**
     * Typed as Object because each branch casts it differently. A mismatched target fails with
     * ClassCastException only when that branch runs, for example mode 3 in c with anything other
     * than an IGlobalStorage.
     */
    public final Object target;

    // The action form, passed where an rx Action1 is taken (as a method reference).
    public final void c(Object obj) {
        // Mode 3 stores the flag and mode 5 forwards the error to the emitter. Every other mode
        // needs an CompanySmsRecentFunction target.
        switch (this.mode) {
            case 3:
                // Because of unboxing, a null flag throws NullPointerException here instead of
                // storing false.
                Boolean bool = (Boolean) obj;
                ((IGlobalStorage) this.target).setCallingNetworkEnabled(bool.booleanValue());
                break;
            case 5:
                ((CompletableEmitter) this.target).onError((Throwable) obj);
                break;
            default:
                ((CompanySmsRecentFunction) this.target).invoke(obj);
                break;
        }
    }

    @Override // io.reactivex.rxjava3.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Both Optionals must be non-null. An empty one becomes a null contact, so an unresolved
        // sender yields MessageSubjectUpdateWithContact(target, null, to).
        Optional fromContact = (Optional) obj;
        Optional toContact = (Optional) obj2;
        return new MessageSubjectUpdateWithContact((MessageSubjectUpdate) this.target, (Contact) fromContact.orElse(null), (Contact) toContact.orElse(null));
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // Modes without a case, such as 0, 1, 3, 5, 9, 18 or anything above 28, reach the default
        // branch and need a CompanySmsRecentsErrorHandler target.
        switch (this.mode) {
            case 2:
                UploadFileRecord it = (UploadFileRecord) obj;
                // The incoming record is ignored, so every emission maps to the same stored
                // record.
                return (UploadFileRecord) this.target;
            case 4:
                List recentChats = (List) obj;
                // The incoming list is also ignored. On every call the stored list is filtered
                // with ChatDataFilter(1) into a new list, and the stored list itself is left
                // unchanged.
                return (List) ((List) this.target).stream().filter(new ChatDataFilter(1)).collect(Collectors.toList());
            case 6:
                return (CompanySmsGroup) ((ChatLookupFunction) this.target).invoke(obj);
            case 7:
                return (Optional) ((ContactMapperFunction) this.target).invoke(obj);
            case 8:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 10:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 11:
                return (List) ((ContactMapperFunction) this.target).invoke(obj);
            case 12:
                return (Observable) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 13:
                return (List) ((ContactMapperFunction) this.target).invoke(obj);
            case 14:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 15:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 16:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 17:
                return (List) ((ContactMapperFunction) this.target).invoke(obj);
            case 19:
                return (Collection) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 20:
                return (Collection) ((CompanySmsRecentsErrorHandler) this.target).invoke(obj);
            case 21:
                return (CompanySmsGroup) ((ChatLookupFunction) this.target).invoke(obj);
            case 22:
                List list = (List) obj;
                // Returns the target's collection field without invoking anything; the list
                // argument is not read.
                return (Collection) ((CollectionReturningFunction) this.target).collection;
            case 23:
                return (Map) ((ContactMapperFunction) this.target).invoke(obj);
            case 24:
                return (Single) ((CompanySmsRecentsErrorHandler) this.target).invoke(obj);
            case 25:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 26:
                // Mode 26 accepts any Kotlin Function1 target, not only the app's own function
                // classes.
                return (Single) ((Function1) this.target).invoke(obj);
            case 27:
                return (Single) ((CompanySmsRecentFunction) this.target).invoke(obj);
            case 28:
                return (Map) ((ContactMapperFunction) this.target).invoke(obj);
            default:
                return (Single) ((CompanySmsRecentsErrorHandler) this.target).invoke(obj);
        }
    }

    @Override // io.reactivex.rxjava3.functions.Function3
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // The arguments arrive as actor, from, to, while the result constructor takes from, to,
        // actor. Callers combining three sources must keep that order.
        Optional actorContact = (Optional) obj;
        Optional fromContact = (Optional) obj2;
        Optional toContact = (Optional) obj3;
        Contact from = (Contact) fromContact.orElse(null);
        Contact to = (Contact) toContact.orElse(null);
        Contact actor = (Contact) actorContact.orElse(null);
        return new MessageAffiliationUpdateWithContact((MessageAffiliationUpdate) this.target, from, to, actor);
    }

    @Override // rx.functions.Func3
    public final Object call(Object obj, Object obj2, Object obj3) {
        // The first two arguments must be Collections and the third a List, matching the casts
        // passed to the merger.
        return (Collection) ((CompanySmsChatMerger) this.target).invoke((Collection) obj, (Collection) obj2, (List) obj3);
    }

    public AvatarPlaceholderCallable(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }
}
