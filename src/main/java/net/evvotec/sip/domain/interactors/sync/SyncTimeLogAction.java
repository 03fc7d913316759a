/*
 * Action that logs the elapsed time of one contact sync through a LogTimer when it runs. The type
 * code picks both the feature tag and the message. Types 0 and 2 both log under Personal.Sync and
 * differ only in their text. Type 1 logs under AD.Sync, and any other type logs under
 * ConfBridge.Sync.
 */
package net.evvotec.sip.domain.interactors.sync;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.LogTimer;

public final class SyncTimeLogAction implements Action {
    public final int type;
    public final LogTimer timer;

    public SyncTimeLogAction(LogTimer timer, int type) {
        this.type = type;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AppFeature.User.Contacts.Personal.Sync sync = AppFeature.User.Contacts.Personal.Sync.INSTANCE;
                // The timer must already have been started by whoever holds it, because logElapsed
                // measures from that point.
                this.timer.logElapsed(sync, "Favorites sync time");
                return;
            case 1:
                AppFeature.User.Contacts.AD.Sync sync2 = AppFeature.User.Contacts.AD.Sync.INSTANCE;
                this.timer.logElapsed(sync2, "Contacts sync time");
                return;
            case 2:
                AppFeature.User.Contacts.Personal.Sync sync3 = AppFeature.User.Contacts.Personal.Sync.INSTANCE;
                this.timer.logElapsed(sync3, "Personal contacts sync time");
                return;
            default:
                AppFeature.User.Contacts.ConfBridge.Sync sync4 = AppFeature.User.Contacts.ConfBridge.Sync.INSTANCE;
                this.timer.logElapsed(sync4, "Conference bridges sync time");
                return;
        }
    }
}
