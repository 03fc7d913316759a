/*
 * Turns an optional Kotlin no-argument function into a click listener that runs the function on
 * each click.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final Function0<?> callback;

    public InvokeOnClickListener(Function0<?> chatsHistorySupplier) {
        this.callback = chatsHistorySupplier;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initialValue = CompanySmsItemViewHolder.initialValue;
        Function0<?> chatsHistorySupplier = this.callback;
        // A null callback is accepted and makes clicks do nothing.
        if (chatsHistorySupplier != null) {
            chatsHistorySupplier.invoke();
        }
    }
}
