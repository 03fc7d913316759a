/*
 * Handles the result of a chat history load for ChatPresenter, with caseId choosing the role: 0
 * treats the value as a Throwable and any other id treats it as the loaded list. The error path
 * logs the error and shows the history loading error on the view. For cached history it also ends
 * the cached-history open trace with false. The list path hands the items and the cached flag to
 * updateUploadUi.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.daldevo.uanalytics.Params;
import net.evvotec.sip.domain.analytics.Traces;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import net.evvotec.sip.ui.mvp.views.IChatView;

public final class ChatHistoryConsumer implements Consumer<Object> {
    public final int caseId;
    public final ChatPresenter chatPresenter;
    public final boolean isCachedHistory;

    public ChatHistoryConsumer(ChatPresenter chatPresenter, boolean isCachedHistory, int caseId) {
        this.caseId = caseId;
        this.chatPresenter = chatPresenter;
        this.isCachedHistory = isCachedHistory;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.caseId;
        ChatPresenter chatPresenter = this.chatPresenter;
        boolean isCachedHistory = this.isCachedHistory;
        // The cast in each case must match the caseId given at construction; a mismatch fails with
        // a ClassCastException.
        switch (i) {
            case 0:
                Throwable throwable = (Throwable) obj;
                chatPresenter.logger.logError(throwable, null);
                ((IChatView) chatPresenter.getViewState()).showItemHistoryLoadingError(throwable);
                if (isCachedHistory) {
                    chatPresenter.analyticsHelper.endTrace(
                        Traces.UI_OPEN_CHAT_SHOW_CACHED_HISTORY, Params.EMPTY, false
                    );
                    return;
                }
                return;
            default:
                chatPresenter.updateUploadUi((List) obj, isCachedHistory);
                return;
        }
    }
}
