/*
 * Returns, as a Kotlin Function0, the result of one of three CallFragment factory methods chosen
 * by kind. Each invoke calls the factory again, so any caching rests with the caller.
 */
package net.evvotec.sip.ui.fragments;

import kotlin.jvm.functions.Function0;

public final class CallFragmentSupplier implements Function0 {

    public final int kind;
    public final CallFragment fragment;

    public CallFragmentSupplier(CallFragment callFragment, int i) {
        this.kind = i;
        this.fragment = callFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 gives call controls and kind 1 gives call info; any other value gives the call
        // timer.
        switch (this.kind) {
            case 0:
                return CallFragment.lazyCallControls(this.fragment);
            case 1:
                return CallFragment.lazyCallInfo(this.fragment);
            default:
                return CallFragment.lazyCallTimer(this.fragment);
        }
    }
}
