/*
 * Carries out one of three deferred chat writes as an RxJava Action, chosen by kind. Kind 0 fills
 * one batch on a DataManagerMessages from two lists and commits it once. Kind 1 has the
 * ChatInteractor's repository send a removal for a message. Any other kind forwards an interaction
 * status change. The untyped target and argument fields are cast per kind, so a caller must pair
 * each kind with matching argument types or run() fails with ClassCastException.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.interactors.messaging.ChatInteractor;
import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.utils.extensions.CollectionsExtensions;
import net.evvotec.sipdata.db.platform.BatchOperation;

public final class ChatActionRunnable implements Action {
    // Selects which operation run() performs
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final String key;
    public final Object secondArg;

    /**
     * Argument order differs from field order: the string goes to key and the three objects fill
     * target, firstArg and secondArg in turn.
     */
    public ChatActionRunnable(int i, String str, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.key = str;
        this.secondArg = obj3;
    }

    /**
     * Fixes kind to 1, so run() sends a removal built from key, the second string and the message.
     */
    public ChatActionRunnable(ChatInteractor chatInteractor, String str, String str2, Message message) {
        this.kind = 1;
        this.target = chatInteractor;
        this.key = str;
        this.firstArg = str2;
        this.secondArg = message;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                BatchOperation batchOperation = ((DataManagerMessages) this.target).createBatchOperation();
                List list = (List) this.firstArg;
                // An empty first list skips chunking. Otherwise DbBatchFunction gets the list 500
                // elements at a time, all into the same batch, which is committed once below after
                // the second list's rows are added.
                if (!list.isEmpty()) {
                    CollectionsExtensions.forEachChunked(list, 500, (Function1) new DbBatchFunction(0, this.key, batchOperation));
                }
                ((List) this.secondArg).forEach(new BatchRowConsumer(batchOperation, this.key, 0));
                batchOperation.executeBatch();
                break;
            case 1:
                ChatInteractor chatInteractor = (ChatInteractor) this.target;
                chatInteractor.getClass();
                Message message = (Message) this.secondArg;
                chatInteractor.messagingRepository.sendRemovingMessage(message.getLatestUpdateVersion(), this.key, (String) this.firstArg, message.getChatSubType().isGroup());
                break;
            default:
                ChatInteractor chatInteractor2 = (ChatInteractor) this.target;
                chatInteractor2.getClass();
                ChatMode chatMode = ChatMode.SMS;
                String str = this.key;
                ChatMode chatMode2 = (ChatMode) this.firstArg;
                // SMS chats send no status update. The flag is true for PUBLIC, PRIVATE,
                // COMPANY_NUMBER and GROUP_MMS and false for any other non-SMS mode.
                if (chatMode2 != chatMode) {
                    chatInteractor2.messagingRepository.updateInteractionStatus(chatMode2 == ChatMode.PUBLIC || chatMode2 == ChatMode.PRIVATE || chatMode2 == ChatMode.COMPANY_NUMBER || chatMode2 == ChatMode.GROUP_MMS, str, (ChatInteraction.Status) this.secondArg);
                    break;
                }
                break;
        }
    }
}
