package net.evvotec.sip.ui.component.adapters.messagehistory;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Diffs the shared CompanySmsItemAdapter items, read when call() runs, against the given
 * list.
 */
public final class ItemDiffCallable implements Callable {
    public final List items;

    public ItemDiffCallable(List list) {
        this.items = list;
    }
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return DiffUtil.calculateDiff(new DiffUtilItemCallback(CompanySmsItemAdapter.INSTANCE.getItems(), this.items));
    }
}
