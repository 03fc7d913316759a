/*
 * Runs one of two presenter follow-ups chosen by variant. Variant 0 ends the cached-history
 * opening trace and rechecks unsent messages, but only when flag is true. Any other variant resets
 * chat-marker loading with flag and then asks the view for its visibility state.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.daldevo.uanalytics.Params;
import net.evvotec.sip.domain.analytics.Traces;

import net.evvotec.sip.domain.analytics.AnalyticsHelper;
import net.evvotec.sip.ui.mvp.views.IChatView;

public final class ChatCacheVisibilityRunnable implements Runnable {

    public final int variant;
    public final ChatPresenter presenter;
    public final boolean flag;

    public ChatCacheVisibilityRunnable(ChatPresenter presenter, boolean flag, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is special; every other value, such as 1 or 5, takes the default branch.
        switch (this.variant) {
            case 0:
                ChatPresenter chatPresenter = this.presenter;
                boolean showCached = this.flag;
                if (showCached) {
                    AnalyticsHelper analyticsHelper = chatPresenter.analyticsHelper;
                    // The trace ends with empty parameters before the unsent-message check runs.
                    analyticsHelper.endTrace(Traces.UI_OPEN_CHAT_SHOW_CACHED_HISTORY, Params.EMPTY, true);
                    chatPresenter.checkNotSentMessages();
                }
                return;
            default:
                ChatPresenter visiblePresenter = this.presenter;
                visiblePresenter.resetChatMarkersLoading(this.flag);
                ((IChatView) visiblePresenter.getViewState()).requestVisibilityState();
                return;
        }
    }
}
