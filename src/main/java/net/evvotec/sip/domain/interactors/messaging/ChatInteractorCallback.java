/*
 * Dispatches on a kind number to act as one of several ChatInteractor callbacks. As an rx Func1 it
 * builds rxjava1 Completables that upload upload records or delete their local files. As an
 * rxjava3 Consumer it logs errors, sends a message with its attachment, or re-checks a chat's
 * participants. The kind is fixed at construction, so each instance performs one branch for its
 * whole life. Kind 5 fans records out to a new kind 8 instance, which uploads records without an
 * error and pushes the others into the interactor's upload record subject.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.attachments.Slot;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.utils.log.AppFeature;

import rx.Completable;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.internal.operators.CompletableOnSubscribeConcatIterable;
import rx.internal.operators.OnSubscribeFlatMapCompletable;

public final class ChatInteractorCallback implements Consumer, Func1 {
    // Selects which of the ChatInteractor callbacks this instance performs.
    public final int kind;
    public final ChatInteractor interactor;

    public ChatInteractorCallback(ChatInteractor chatInteractor, int i) {
        this.kind = i;
        this.interactor = chatInteractor;
    }

    /**
     * Kinds 4, 5 and 8 have their own branches; any other kind falls to the default, which deletes
     * a single record's local file.
     */
    @Override // rx.functions.Func1
    public Object call(Object obj) {
        switch (this.kind) {
            case 4:
                List list = (List) obj;
                ChatInteractor chatInteractor = this.interactor;
                chatInteractor.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    UploadFileRecord uploadFileRecord = (UploadFileRecord) it.next();
                    Slot slot = uploadFileRecord != null ? uploadFileRecord.slot : null;
                    // A null record, or one without a slot, passes null to deleteLocalFile rather
                    // than being skipped, so the list holds one Completable per input entry.
                    arrayList.add(RxExtensions.toRxJava1Completable(chatInteractor.localFilesRepository.deleteLocalFile(slot != null ? slot.downloadUrl.toString() : null)));
                }
                // The deletions run one after another in list order, each subscribed after the
                // previous completes; an empty list gives a Completable that completes at once.
                return Completable.create(new CompletableOnSubscribeConcatIterable(arrayList));
            case 5:
                List list2 = (List) obj;
                ChatInteractor chatInteractor2 = this.interactor;
                chatInteractor2.getClass();
                // Records are handled concurrently with no limit (Integer.MAX_VALUE) and errors
                // are not delayed, so the first failing record fails the Single; the list is
                // collected only after every record's Completable completes.
                Observable observable = Observable.from(list2);
                // Every record goes through kind 8 of this class. The original list then goes to
                // AvatarPlaceholderCallable mode 4.
                return Observable.unsafeCreate(new OnSubscribeFlatMapCompletable(observable, new ChatInteractorCallback(chatInteractor2, 8), false, Integer.MAX_VALUE)).toList().toSingle()
                        .map(new AvatarPlaceholderCallable(list2, 4));
            case 8:
                UploadFileRecord uploadFileRecord2 = (UploadFileRecord) obj;
                ChatInteractor chatInteractor3 = this.interactor;
                chatInteractor3.getClass();
                // A record that already carries an error is not uploaded; it is announced on the
                // subject and counted as done, so it does not fail a batch run through kind 5.
                if (uploadFileRecord2.error == null) {
                    Completable uploadCompletable = RxExtensions.toRxJava1Completable(chatInteractor3.attachmentsRepository.uploadFile(uploadFileRecord2));
                    UploadRecordAction action0 = new UploadRecordAction(chatInteractor3, uploadFileRecord2, 1);
                    // UploadRecordAction mode 1 runs only after a successful upload, not when the
                    // upload fails.
                    return uploadCompletable.doOnCompleted(action0);
                }
                chatInteractor3.uploadRecordSubject.onNext(uploadFileRecord2);
                return Completable.complete();
            default:
                UploadFileRecord uploadFileRecord3 = (UploadFileRecord) obj;
                ChatInteractor chatInteractor4 = this.interactor;
                chatInteractor4.getClass();
                // Unlike kind 4, the slot is read without a null check, so records given to this
                // branch must carry a slot.
                return RxExtensions.toRxJava1Completable(chatInteractor4.localFilesRepository.deleteLocalFile(uploadFileRecord3.slot.downloadUrl.toString()));
        }
    }

    /**
     * Kinds 0, 2, 9 and 10 log the Throwable with no feature, 3 and 6 tag it as messaging search,
     * and 1 writes a subscription debug line; any kind not listed, including 4, 5 and 8, takes the
     * default and is treated as a Chat.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.interactor.logger.logError((Throwable) obj, null);
                return;
            case 1:
                this.interactor.logger.logDebug("[ChatInteractor.checkNotSentMessages$doOnSubscribe]", null);
                return;
            case 2:
                this.interactor.logger.logError((Throwable) obj, null);
                return;
            case 3:
                this.interactor.logger.logError((Throwable) obj, AppFeature.User.Messaging.Search.INSTANCE);
                return;
            case 6:
                this.interactor.logger.logError((Throwable) obj, AppFeature.User.Messaging.Search.INSTANCE);
                return;
            case 7:
                Message message = (Message) obj;
                ChatInteractor chatInteractor = this.interactor;
                chatInteractor.getClass();
                // The send is a direct call whose result is not kept; whether the message's chat
                // subtype is a group chat supplies the first argument, followed by the message's
                // own fields.
                chatInteractor.messagingRepository.sendMessageWithAttachment(message.getChatSubType().isGroupChat(), message.getId(), message.getChatJid(), message.getBody(), message.getTimestamp(), message.getAttachment(), message.getReply(), message.getMentions(), message.getFormatDeltaOps());
                return;
            case 9:
                this.interactor.logger.logError((Throwable) obj, null);
                return;
            case 10:
                this.interactor.logger.logError((Throwable) obj, null);
                return;
            case 11:
                // Kinds 11, 12, 13 and the default differ only in the label string passed to
                // checkParticipants.
                this.interactor.checkParticipants((Chat) obj, "getSubjectChanges");
                return;
            case 12:
                this.interactor.checkParticipants((Chat) obj, "getAffiliationChanges");
                return;
            case 13:
                this.interactor.checkParticipants((Chat) obj, "getChatMuteStatusChanges");
                return;
            default:
                this.interactor.checkParticipants((Chat) obj, "getChatReactionsTagChanges");
                return;
        }
    }

    // The error-logging form, passed where an rx Action1 is taken (as a method reference).
    public void c(Object obj) {
        // Does the same as accept kinds 0, 2, 9 and 10, whatever this instance's kind is.
        this.interactor.logger.logError((Throwable) obj, null);
    }
}
