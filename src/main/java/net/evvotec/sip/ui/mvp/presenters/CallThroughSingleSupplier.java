/*
 * Defers building a Single until subscription: each get call wraps a new PresenterCallbacks, made
 * from selector 1, the captured presenter and the captured string, as the Single's on-subscribe
 * source.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

public final class CallThroughSingleSupplier implements Supplier<SingleSource<Object>> {
    public final CallThroughPresenter presenter;
    public final String value;

    public CallThroughSingleSupplier(CallThroughPresenter callThroughPresenter, String str) {
        this.presenter = callThroughPresenter;
        this.value = str;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final SingleSource<Object> get() {
        // A fresh Single and callback object are created on every call, so no subscriber shares
        // state with another.
        return Single.create(new PresenterCallbacks(1, this.presenter, this.value));
    }
}
