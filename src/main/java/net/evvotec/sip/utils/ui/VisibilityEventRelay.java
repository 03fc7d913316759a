/*
 * Wraps one stored object as an RxJava Action1 whose behaviour depends on variant. Variant 1
 * forwards each value to a Kotlin Function1. Every other variant treats the value as a Throwable
 * and passes it to the listener's offset callback.
 */
package net.evvotec.sip.utils.ui;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

public final class VisibilityEventRelay implements Action1 {
    // Selects which callback this instance performs in the Action1 method.
    public final int variant;
    /**
     * Its runtime type must match the variant, because each branch casts it without a check.
     */
    public final Object source;

    public VisibilityEventRelay(Object obj, int i2) {
        this.variant = i2;
        this.source = obj;
    }

    /**
     * Casts source to ScrollVisibilityMapper, invokes it with obj and casts the result to
     * VisibleState; any other source type throws ClassCastException.
     */
    public final Object c_4(Object obj) {
        return (RecycleViewScrollAndItemsVisibilityListener.VisibleState) ((ScrollVisibilityMapper) this.source).invoke(obj);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        switch (this.variant) {
            case 1:
                ((Function1) this.source).invoke(obj);
                break;
            default:
                Throwable th = (Throwable) obj;
                Function1 function1 = ((RecycleViewScrollAndItemsVisibilityListener) this.source).getOnOffsetChanged();
                if (function1 != null) {
                    function1.invoke(th);
                    break;
                }
                break;
        }
    }
}
