/*
 * Supplies, on each invoke, one of three dimension resources from the decorator's context as a
 * boxed Float, chosen by the type fixed at construction.
 */
package net.evvotec.sip.ui.component.adapters.channels.search;

import kotlin.jvm.functions.Function0;

public final class DecoratorDimensionSupplier implements Function0 {
    public final int type;
    public final FoundChannelsItemDecorator decorator;

    public DecoratorDimensionSupplier(FoundChannelsItemDecorator foundChannelsItemDecorator, int i) {
        this.type = i;
        this.decorator = foundChannelsItemDecorator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Types 0 and 1 each pick their own resource; any other value, negative ones included,
        // falls to the default branch.
        switch (this.type) {
            case 0:
                return Float.valueOf(this.decorator.context.getResources().getDimension(2131166348));
            case 1:
                return Float.valueOf(this.decorator.context.getResources().getDimension(2131166322));
            default:
                return Float.valueOf(this.decorator.context.getResources().getDimension(2131166328));
        }
    }
}
