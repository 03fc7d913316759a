/*
 * Appends a fixed string to a fixed list when run as an rx Action0; the type code picks a branch,
 * but both branches perform the same add, so any type value behaves the same.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.ArrayList;

import rx.functions.Action0;

public final class AddToListAction implements Action0 {
    public final int type;
    public final ArrayList list;

    public final String value;

    public AddToListAction(int i, String str, ArrayList arrayList) {
        this.type = i;
        this.list = arrayList;
        this.value = str;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0:
                this.list.add(this.value);
                return;
            default:
                this.list.add(this.value);
                return;
        }
    }
}
