/*
 * Holds one of two deferred actions, picked by kind and run on call. Kind 0 tells a chat state
 * manager's listeners that a sender went inactive. Any other kind waits on a latch and then
 * settles a completable emitter.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smackx.chatstates.ChatState;
import org.jxmpp.jid.EntityBareJid;

import rx.CompletableEmitter;
import rx.functions.Action0;

public final class ChatStateAction implements Action0 {

    /**
     * Any value other than 0 takes the latch branch, and the meaning of the three Object fields
     * depends on it.
     */
    public final int kind;

    public final Object target;
    public final Serializable value;
    public final Object payload;

    public ChatStateAction(Object target, Serializable value, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void call() {
        int kind = this.kind;
        Object target = this.target;
        Serializable value = this.value;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                XmppManagersFactory factory = ChatStateManager.factory;
                ChatState inactive = ChatState.inactive;
                ((ChatStateManager) target).notifyChatStateListeners((EntityBareJid)value, (EntityBareJid)payload, inactive);
                break;
            default:
                // The calling thread blocks until the latch reaches zero. The emitter completes
                // only if the flag is false. If the flag is true, it neither completes nor errors.
                // A failed or interrupted wait goes to onError.
                CountDownLatch countDownLatch = (CountDownLatch)target;
                try {
                    countDownLatch.await();
                    if (!((AtomicBoolean) value).get()) {
                        ((CompletableEmitter)payload).onCompleted();
                    }
                } catch (Throwable th) {
                    ((CompletableEmitter)payload).onError(th);
                }
        }
    }
}
