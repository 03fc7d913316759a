/*
 * Adapts a Kotlin Function2 to java.util.Comparator by calling it with both arguments and taking
 * the int value of the Number it returns; both type values behave the same.
 */
package net.evvotec.sip.ui.mvp.presenters;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {

    public final int type;
    public final Function2 comparison;

    public ComparatorAdapter(int type, Function2 comparison) {
        this.type = type;
        this.comparison = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // A null or non-Number result fails at the cast or at intValue(), and a Long
                // outside the int range is truncated by intValue().
                return ((Number) this.comparison.invoke(obj, obj2)).intValue();
            default:
                return ((Number) this.comparison.invoke(obj, obj2)).intValue();
        }
    }
}
