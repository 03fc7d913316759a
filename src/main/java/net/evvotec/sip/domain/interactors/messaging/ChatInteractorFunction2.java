/*
 * Binds a ChatInteractor and one chat jid into callbacks for that chat's attachment flow. The
 * consumer form logs upload records or downloaded attachments and publishes them to the
 * interactor's subjects. The three-argument function checks a combined file limit before handing
 * each record to an AttachmentUploadConsumer. The one-argument function restarts an upload, and
 * the predicate picks affiliation updates in this chat.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.Affiliation;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.FilesCountLimitException;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.utils.messaging.JidUtils;

import rx.Completable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func3;

// Chat-bound callbacks for uploads, downloads and affiliation updates of one chat.
public final class ChatInteractorFunction2 implements Predicate, Consumer, Func3, Func1 {

    /**
     * Only accept branches on this; the other three methods behave the same for any mode.
     */
    public final int mode;
    public final ChatInteractor chatInteractor;
    public final String chatJid;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        ChatInteractor chatInteractor = this.chatInteractor;
        String str = this.chatJid;
        switch (this.mode) {
            case 1:
                UploadFileRecord item = (UploadFileRecord) obj;
                chatInteractor.logger.d("[chatJid:" + str + ",\nUploading: uploadingFileRecord:" + item + "]", null);
                chatInteractor.uploadRecordSubject.onNext(item);
                break;
            default:
                // Any mode other than 1, including 0, expects a MessageAttachment here.
                MessageAttachment item2 = (MessageAttachment) obj;
                chatInteractor.logger.d("[chatJid:" + str + ",\nDownloading: downloadingMessageAttachment:" + item2.toString() + "]", null);
                chatInteractor.attachmentSubject.onNext(item2);
                break;
        }
    }

    @Override // rx.functions.Func3
    public final Object call(Object obj, Object obj2, Object obj3) {
        List fileRecords = (List) obj;
        List list = (List) obj2;
        Boolean finished = (Boolean) obj3;
        ChatInteractor chatInteractor = this.chatInteractor;
        int size = list.size();
        // The limit counts both lists together: 7 records plus 4 in the second list gives 11 and
        // throws, while 6 plus 4 gives 10 and passes. Throwing here errors the surrounding rx
        // stream instead of returning a value.
        if (fileRecords.size() + size > 10L) {
            throw Exceptions.propagate(new FilesCountLimitException("Tried to upload more than 10"));
        }
        // Every record shares the same finished flag and second list. The input list itself is
        // returned, so downstream sees the same records.
        fileRecords.forEach(new AttachmentUploadConsumer(chatInteractor, finished, list, this.chatJid));
        return fileRecords;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        UploadFileRecord it = (UploadFileRecord) obj;
        ChatInteractor chatInteractor = this.chatInteractor;
        // Clearing the previous error first means the record goes back into uploadFile without a
        // stale failure attached.
        it.error = null;
        chatInteractor.uploadFile(this.chatJid, it);
        return Completable.complete();
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        MessageAffiliationUpdate it = (MessageAffiliationUpdate) obj;
        ChatInteractor chatInteractor = this.chatInteractor;
        // The current chat id is read each time test runs, not at construction. The match
        // therefore follows whichever chat the interactor reports at that moment.
        return JidUtils.isSameBareJid(it.getChatJid(), this.chatJid) && JidUtils.isSameBareJid(it.getSubject(), chatInteractor.getCurrentChatId()) && it.getAffiliation() == Affiliation.NONE;
    }

    public ChatInteractorFunction2(ChatInteractor chatInteractor, String str, int i2) {
        this.mode = i2;
        this.chatInteractor = chatInteractor;
        this.chatJid = str;
    }
}
