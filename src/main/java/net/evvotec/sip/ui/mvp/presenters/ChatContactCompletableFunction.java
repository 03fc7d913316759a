/*
 * Turns a loaded MessageHistoryContextWithContact into a finished Completable. apply merges the
 * context into the presenter with the captured runnable, synchronously, and returns the
 * already-completed empty Completable, so the next stage continues as soon as the merge returns.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import net.evvotec.sip.domain.model.messaging.MessageHistoryContextWithContact;

public final class ChatContactCompletableFunction implements Function {

    public final int variant;
    public final ChatPresenter presenter;
    public final Runnable runnable;

    public ChatContactCompletableFunction(ChatPresenter presenter, Runnable runnable, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.runnable = runnable;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        Object result;
        int variant = this.variant;
        // The cast comes before the switch, so a value of another type fails for every variant.
        MessageHistoryContextWithContact historyContext = (MessageHistoryContextWithContact) obj;
        switch (variant) {
            case 0:
                // Variant 0 requires a ChatRetryRunnable and throws ClassCastException for any
                // other Runnable; other variants take any Runnable.
                ChatRetryRunnable retryRunnable = (ChatRetryRunnable) this.runnable;
                this.presenter.mergeHistoryContext(historyContext, retryRunnable);
                result = CompletableEmpty.INSTANCE;
                break;
            default:
                Runnable runnable = this.runnable;
                this.presenter.mergeHistoryContext(historyContext, runnable);
                result = CompletableEmpty.INSTANCE;
                break;
        }
        return result;
    }
}
