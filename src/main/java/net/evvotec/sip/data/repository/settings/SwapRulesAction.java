/*
 * Swaps two FmFmSettings rules in place when run as an RxJava Action, working on the list getRules
 * returns without copying it or calling setRules.
 */
package net.evvotec.sip.data.repository.settings;

import io.reactivex.rxjava3.functions.Action;

import java.util.Collections;
import java.util.List;

import net.evvotec.sip.domain.model.settings.FmFmSettings;

public final class SwapRulesAction implements Action {
    public final FmFmSettings settings;
    public final int fromIndex;
    public final int toIndex;

    public SwapRulesAction(FmFmSettings fmFmSettings, int fromIndex, int toIndex) {
        this.settings = fmFmSettings;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Both indices must be in range or IndexOutOfBoundsException is thrown, and the list must
        // allow set, which Collections.swap uses; equal indices leave it unchanged.
        Collections.swap((List) this.settings.getRules(), this.fromIndex, this.toIndex);
    }
}
