/*
 * Keeps a list of strings that callers record and later test for membership. Both add and contains
 * ignore null, and clear empties the list.
 */
package net.evvotec.sip.db.contacts;

import java.util.ArrayList;

public class EmptyUriHolder implements IEmptyUriHolder {
    /**
     * A list, not a set: adding the same string twice stores it twice, and contains scans it
     * linearly.
     */
    public final ArrayList<String> uris = new ArrayList<>();

    @Override // net.evvotec.sip.db.contacts.IEmptyUriHolder
    public final boolean contains(String str) {
        return str != null && this.uris.contains(str);
    }

    @Override // net.evvotec.sip.db.contacts.IEmptyUriHolder
    public final void add(String str) {
        if (str != null) {
            this.uris.add(str);
        }
    }

    @Override // net.evvotec.sip.db.contacts.IEmptyUriHolder
    public final void clear() {
        this.uris.clear();
    }
}
