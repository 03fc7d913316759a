/*
 * Bundles four separate chat steps behind one RxJava Function; mode picks the step, and target and
 * argument hold the objects that step casts them to. Mode 0 turns an optional contact into a draft
 * with contact, and mode 1 runs history deletion and then stores the read time. Mode 2 saves an
 * attachment's local path and starts its download, and any other mode syncs a chat member. Each
 * mode must be paired with matching target and argument types or the casts throw
 * ClassCastException.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import java.io.File;
import java.util.Optional;

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCacheProvider;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraftWithContact;
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate;
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment;

public final class ChatOperationFunction implements Function {
    public final int mode;
    public final Object target;
    public final Object argument;

    public ChatOperationFunction(int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                ChatMessageDraft chatMessageDraft = (ChatMessageDraft) this.argument;
                // An empty Optional still yields a value, pairing the draft with
                // ContactsCacheProvider.emptyCache; a present value is turned into the result by
                // ChatDraftMapper2 in mode 2.
                return (ChatMessageDraftWithContact) ((Optional) obj).map(new ChatDraftMapper2(chatMessageDraft, 2)).orElse(new ChatMessageDraftWithContact(chatMessageDraft, ContactsCacheProvider.emptyCache));
            }
            case 1: {
                ChatInteractor chatInteractor = (ChatInteractor) this.target;
                Chat chat = (Chat) this.argument;
                // A history clear time of 0 means there is nothing to delete, so an already
                // completed Completable is used; otherwise deleteOldMessages runs first with that
                // time and the chat's jid.
                Completable completable = chat.getHistoryClearTime() == 0 ? Completable.complete() : chatInteractor.messagingRepository.deleteOldMessages(chat.getHistoryClearTime(), chat.getJid());
                long longValue = ((Long) obj).longValue();
                // The incoming Long is the read time; it is stored only after the deletion step
                // completes, so a failed deletion means the read time is never written.
                return completable.andThen(chatInteractor.chatRepository.updateLastReadTime(longValue, chat.getJid()));
            }
            case 2: {
                File file = (File) obj;
                ChatInteractor chatInteractor2 = (ChatInteractor) this.target;
                MessageAttachment messageAttachment = (MessageAttachment) this.argument;
                String absolutePath = file.getAbsolutePath();
                // The attachment URL is mapped to the file's absolute path before the download
                // starts, so the path stays saved even if the download fails later, and a failed
                // save keeps the download from starting.
                return chatInteractor2.localFilesRepository.saveFilePath(messageAttachment.url, absolutePath).andThen(chatInteractor2.attachmentsRepository.startDownload(messageAttachment, file));
            }
            default: {
                String str = (String) obj;
                MessagingDispatcherInteractor messagingDispatcherInteractor = (MessagingDispatcherInteractor) this.target;
                // The incoming String goes as the second argument, next to the chat jid taken from
                // the MessageAffiliationUpdate.
                return messagingDispatcherInteractor.chatRepository.syncChatMember(((MessageAffiliationUpdate) this.argument).getChatJid(), str);
            }
        }
    }
}
