/*
 * Kotlin no-argument callback that rebinds the switch of the hunt-group holder it was built with
 * and returns Unit.
 */
package net.evvotec.sip.ui.component.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HuntGroupViewHolderAction implements Function0<Unit> {

    public final HuntGroupsAdapter.ViewHolder holder;

    public HuntGroupViewHolderAction(HuntGroupsAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final Unit invoke() {
        holder.bindSwitch();
        return Unit.INSTANCE;
    }
}
