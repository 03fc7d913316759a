/*
 * Produces, as a Kotlin Function0, one object from a static CallingNetworkFragment factory: an
 * item group adapter or one of two item listeners. Kind picks the factory, and each invoke builds
 * anew.
 */
package net.evvotec.sip.ui.fragments;

import kotlin.jvm.functions.Function0;

public final class CallingNetworkSupplier implements Function0 {

    public final int kind;
    public final CallingNetworkFragment fragment;

    public CallingNetworkSupplier(CallingNetworkFragment callingNetworkFragment, int i) {
        this.kind = i;
        this.fragment = callingNetworkFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 or 1 yields the sound effects listener.
        switch (this.kind) {
            case 0:
                return CallingNetworkFragment.createItemGroupAdapter(this.fragment);
            case 1:
                return CallingNetworkFragment.createTwitterServiceItemListener(this.fragment);
            default:
                return CallingNetworkFragment.createSoundEffectsItemListener(this.fragment);
        }
    }
}
