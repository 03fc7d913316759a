/*
 * Attaches stored attachments to each chat message draft in a list and emits the updated drafts as
 * one RxJava 1 Single. An instance with index 0 fans the list out, and each draft goes to a second
 * mapper built with index 1, which takes the default branch.
 */
package net.evvotec.sip.domain.usecase.impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Observable;
import rx.internal.operators.OnSubscribeFlatMapSingle;

public final class DraftMessagesMapper implements Function1 {
    /**
     * Picks the branch in invoke: 0 expects a List of drafts, and any other value expects a single
     * ChatMessageDraft.
     */
    public final int caseIndex;
    public final GetAllChatMessageDraftsUseCaseImpl impl;

    public DraftMessagesMapper(GetAllChatMessageDraftsUseCaseImpl getAllChatMessageDraftsUseCaseImpl, int i) {
        this.caseIndex = i;
        this.impl = getAllChatMessageDraftsUseCaseImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Every draft is subscribed at once with no concurrency cap. The first failure
                // fails the whole Single, results come in completion order rather than input
                // order, and an empty list yields an empty list.
                Iterable listInvoke = (List) obj;
                // Maps every draft to a single that attaches its attachments, then collects the results
                return Observable.unsafeCreate(new OnSubscribeFlatMapSingle<>(Observable.from(listInvoke), new SwitchingFunctionAdapter(new DraftMessagesMapper(this.impl, 1), 1), false, Integer.MAX_VALUE)).toList().toSingle();
            default:
                ChatMessageDraft chatMessageDraft = (ChatMessageDraft) obj;
                // Fetches attachments by the draft's chat JID, then adapter index 2 passes the
                // list to ChatMessageDraftSetter (index 0), which returns the ChatMessageDraft for
                // this draft.
                return RxExtensions.toRxJava1Single(this.impl.attachmentsRepository.getAttachments(chatMessageDraft.getChatJid())).map(new SwitchingFunctionAdapter(new ChatMessageDraftSetter(chatMessageDraft, 0), 2));
        }
    }
}
