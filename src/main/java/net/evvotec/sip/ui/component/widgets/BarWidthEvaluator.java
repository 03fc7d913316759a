/*
 * Animates the fast-scroll bar width by interpolating linearly between two numbers. Each step is
 * pushed into the RecycleViewFastScroll as a side effect, and the width the view now holds is
 * returned.
 */
package net.evvotec.sip.ui.component.widgets;

import android.animation.TypeEvaluator;

import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;

public final class BarWidthEvaluator implements TypeEvaluator {
    public final RecycleViewFastScroll fastScroll;

    public BarWidthEvaluator(RecycleViewFastScroll recycleViewFastScroll) {
        this.fastScroll = recycleViewFastScroll;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object obj, Object obj2) {
        RecycleViewFastScroll recycleViewFastScroll = this.fastScroll;
        float floatValue = ((Number) obj).floatValue();
        // Example: from 10 to 30 at fraction 0.25 gives 10 + 20 * 0.25 = 15; the int cast
        // truncates toward zero, so 15.9 becomes 15.
        recycleViewFastScroll.setAnimatedBarWidth((int) (((((Number) obj2).floatValue() - floatValue) * fraction) + floatValue));
        // Returns the field read back after the setter rather than the computed value, so whatever
        // the setter stores is what the animator sees.
        return recycleViewFastScroll.animatedBarWidth;
    }
}
