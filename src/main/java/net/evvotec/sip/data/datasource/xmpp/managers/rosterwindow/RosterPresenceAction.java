/*
 * Adjusts a per-JID usage count kept in RosterWindowHolder: mode 0 increments it and any other
 * mode decrements it. The JID is first reduced to its bare entity form, so full JIDs that differ
 * only by resource share one counter. A null JID, or one that fails stringprep, changes nothing.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow;

import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import rx.functions.Action0;

public final class RosterPresenceAction implements Action0 {
    public final int mode;

    public RosterPresenceAction(RosterWindowHolder rosterWindowHolder, String str, int i2) {
        this.mode = i2;
        this.holder = rosterWindowHolder;
        this.jid = str;
    }

    @Override
    public final void call() {
        String str;
        switch (this.mode) {
            case 0:
                RosterWindowHolder rosterWindowHolder = this.holder;
                String str2 = this.jid;
                if (str2 != null) {
                    try {
                        str2 = JidCreate.entityBareFrom(str2).toString();
                    } catch (XmppStringprepException unused) {
                        str2 = null;
                    }
                }
                if (str2 != null) {
                    rosterWindowHolder.incrementCount(str2);
                    return;
                }
                return;
            default:
                RosterWindowHolder rosterWindowHolder2 = this.holder;
                String str3 = this.jid;
                if (str3 != null) {
                    try {
                        str = JidCreate.entityBareFrom(str3).toString();
                    } catch (XmppStringprepException unused2) {
                        str = null;
                    }
                } else {
                    str = null;
                }
                if (str != null) {
                    // Reads and updates under the holder's monitor, so the lookup and the write
                    // form one step for other code that locks the same holder.
                    synchronized (rosterWindowHolder2) {
                        Integer num = rosterWindowHolder2.rosterCounts.get(str);
                        int intValue = num != null ? num.intValue() : 0;
                        // A count of 1 or less, or no entry at all, removes the key instead of
                        // storing zero, so a missing key means zero; for example 3 becomes 2, and
                        // 1 is removed.
                        if (intValue <= 1) {
                            rosterWindowHolder2.rosterCounts.remove(str);
                            return;
                        } else {
                            rosterWindowHolder2.rosterCounts.put(str, Integer.valueOf(intValue - 1));
                            return;
                        }
                    }
                }
                return;
        }
    }

    public final RosterWindowHolder holder;
    public final String jid;
}
