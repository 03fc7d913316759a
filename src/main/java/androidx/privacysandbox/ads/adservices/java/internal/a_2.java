/*
 * Bridges a coroutine Deferred to a CallbackToFutureAdapter completer by registering a completion
 * handler on the deferred job, so the completer is settled with the job's outcome.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobSupport;

public final class a_2 implements CallbackToFutureAdapter.Resolver {
    public final Deferred a;

    public a_2(Deferred deferred) {
        this.a = deferred;
    }

    public final Object a(CallbackToFutureAdapter.Completer completer) {
        Deferred deferred = this.a;
        CoroutineAdapterKt$asListenableFuture$1$1 completionHandler = new CoroutineAdapterKt$asListenableFuture$1$1(completer, deferred);
        ((JobSupport) deferred).u(completionHandler);
        // The returned string serves only as the future's debug label.
        return "Deferred.asListenableFuture";
    }
}
