/*
 * Function with two behaviours chosen by variant. Variant 0 ignores its argument and reports the
 * first and last visible item positions from the stored listener's layout manager; any other
 * variant runs the stored Function0 and returns Unit.
 */
package net.evvotec.sip.utils.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrollVisibilityMapper implements Function1 {
    // Selects which function body invoke() executes
    public final int variant;
    public final Object arg1;

    public ScrollVisibilityMapper(Object obj, int variant) {
        this.variant = variant;
        this.arg1 = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LinearLayoutManager linearLayoutManager = ((RecycleViewScrollAndItemsVisibilityListener) this.arg1).layoutManager;
                // Both positions are RecyclerView.NO_POSITION when nothing is visible, as with an
                // empty list.
                return new RecycleViewScrollAndItemsVisibilityListener.VisibleState(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
            default:
                ((Function0) this.arg1).invoke();
                return Unit.INSTANCE;
        }
    }
}
