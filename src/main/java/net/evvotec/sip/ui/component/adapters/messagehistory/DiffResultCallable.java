/*
 * Computes a DiffUtil result from the chat history adapter's items to a new list when call() runs,
 * so the adapter list used is the one current at that moment, not at construction.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class DiffResultCallable implements Callable {
    public final ChatsHistoryAdapter adapter;
    public final List items;

    public DiffResultCallable(ChatsHistoryAdapter chatsHistoryAdapter, List items) {
        this.adapter = chatsHistoryAdapter;
        this.items = items;
    }
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return DiffUtil.calculateDiff(new ChatsHistoryAdapter.DiffUtilCallback(this.adapter.items, this.items));
    }
}
