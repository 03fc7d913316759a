/*
 * Kotlin function that, when invoked, returns a SingleDefer over a CallCommandSupplier built from
 * the stored provider, number and definer. The command is built only when the returned Single is
 * subscribed, and each invoke yields a new, independent SingleDefer.
 */
package net.evvotec.sip.utils.ui;

import io.reactivex.rxjava3.internal.operators.single.SingleDefer;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.ICallingFeatureProvider;

public final class DeferredCallInvoker implements Function0 {
    public final CallCommandDefiner definer;
    public final ICallingFeatureProvider provider;
    public final String number;

    public DeferredCallInvoker(ICallingFeatureProvider iCallingFeatureProvider, String number, CallCommandDefiner callCommandDefiner) {
        this.definer = callCommandDefiner;
        this.provider = iCallingFeatureProvider;
        this.number = number;
    }

    @Override
    public final Object invoke() {
        CallCommandDefiner callCommandDefiner = this.definer;
        return new SingleDefer(new CallCommandSupplier(this.provider, this.number, callCommandDefiner));
    }
}
