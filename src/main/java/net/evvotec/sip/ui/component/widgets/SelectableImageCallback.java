/*
 * Adapts a Boolean callback into a call to SelectableImageView's static superSetActivated for the
 * stored view, returning Unit as Kotlin function types expect.
 */
package net.evvotec.sip.ui.component.widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableImageCallback implements Function1 {
    public final SelectableImageView imageView;

    public SelectableImageCallback(SelectableImageView selectableImageView) {
        this.imageView = selectableImageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean one.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SelectableImageView.superSetActivated(this.imageView, booleanValue);
        return Unit.INSTANCE;
    }
}
