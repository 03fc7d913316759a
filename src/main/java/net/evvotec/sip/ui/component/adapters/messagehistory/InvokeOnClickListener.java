package net.evvotec.sip.ui.component.adapters.messagehistory;

import android.view.View;

import net.evvotec.sip.ui.fragments.main.ChatsHistorySupplier;

/**
 * Forwards a click to the supplied callback. A null callback makes the click a no-op.
 */
public final class InvokeOnClickListener implements View.OnClickListener {
    public final ChatsHistorySupplier callback;

    public InvokeOnClickListener(ChatsHistorySupplier chatsHistorySupplier) {
        this.callback = chatsHistorySupplier;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initialValue = CompanySmsItemViewHolder.initialValue;
        ChatsHistorySupplier chatsHistorySupplier = this.callback;
        if (chatsHistorySupplier != null) {
            chatsHistorySupplier.invoke();
        }
    }
}
