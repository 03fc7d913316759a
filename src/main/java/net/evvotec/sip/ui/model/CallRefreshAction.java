/*
 * Rebuilds a merged call's title and subtitle from its current call states, then tells its loading
 * listener, if one is set, that the data is loaded.
 */
package net.evvotec.sip.ui.model;

import io.reactivex.rxjava3.functions.Action;

public final class CallRefreshAction implements Action {
    public final UiMergedCall call;

    public CallRefreshAction(UiMergedCall uiMergedCall) {
        this.call = uiMergedCall;
    }

    @Override
    public final void run() {
        UiMergedCall uiMergedCall = this.call;
        uiMergedCall.title = uiMergedCall.buildTitle();
        uiMergedCall.subtitle = uiMergedCall.buildSubtitle();
        UiCall.ICallDataLoadingListener loadingListener = uiMergedCall.loadingListener;
        if (loadingListener != null) {
            loadingListener.onDataLoaded(uiMergedCall);
        }
    }
}
