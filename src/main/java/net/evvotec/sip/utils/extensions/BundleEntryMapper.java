/*
 * Kotlin Function1 whose kind picks one of two jobs for the captured target. Kind 0 formats one
 * Bundle entry as text. Any other kind forwards a Throwable to a CompletableEmitter.
 */
package net.evvotec.sip.utils.extensions;

import android.os.Bundle;

import io.reactivex.rxjava3.core.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BundleEntryMapper implements Function1 {
    public final int kind;
    public final Object target;

    public BundleEntryMapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String key = (String) obj;
                // For example, key "id" mapped to 5 yields "id: 5". A key missing from the Bundle
                // yields "id: null", because Bundle.get returns null.
                return key + ": " + ((Bundle) this.target).get(key);
            default:
                // The error goes to the emitter's onError, and Unit is returned so the function
                // has a value.
                Throwable throwable = (Throwable) obj;
                ((CompletableEmitter) this.target).onError(throwable);
                return Unit.INSTANCE;
        }
    }
}
