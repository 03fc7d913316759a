/*
 * Defers a presenter call that needs one argument, typed by variant. Variants 0 and 1 expect a
 * String message id and scroll to that message with highlighting. Every other variant expects a
 * Message and selects it as a search result.
 */
package net.evvotec.sip.ui.mvp.presenters;

import net.evvotec.sip.domain.model.messaging.Message;

public final class ChatRetryRunnable implements Runnable {

    public final int variant;
    public final ChatPresenter presenter;
    /**
     * Held as Object so one class can carry either type; a wrong type for the variant throws
     * ClassCastException only when run is called.
     */
    public final Object argument;

    public ChatRetryRunnable(ChatPresenter presenter, Object obj, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.argument = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                String messageId = (String) this.argument;
                this.presenter.scrollToMessageAndHighlight(messageId, true);
                return;
            case 1:
                String retryMessageId = (String) this.argument;
                this.presenter.scrollToMessageAndHighlight(retryMessageId, true);
                return;
            default:
                Message message = (Message) this.argument;
                this.presenter.selectSearchMessage(message);
                return;
        }
    }
}
