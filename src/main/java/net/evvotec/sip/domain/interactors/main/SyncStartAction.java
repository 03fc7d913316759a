/*
 * Runs a side-effect action chosen by kind: kind 0 refreshes mobile contacts through a
 * ContactsListInteractor, and any other kind sets up account sync for a MainInteractor. The sync
 * setup marks the account syncable for a fixed authority, schedules automatic and daily periodic
 * sync, asks for a first sync only when none has run or is under way, and then requests periodic
 * mobile contacts sync.
 */
package net.evvotec.sip.domain.interactors.main;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.sync.SyncManager;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.Logger;

public final class SyncStartAction implements Action {
    public final int kind;
    public final Object target;

    public SyncStartAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ContactsListInteractor) target).contactRepository.getMobileRepoDelegate().refreshContacts();
                return;
            default:
                MainInteractor mainInteractor = (MainInteractor) target;
                Account account = mainInteractor.accountRepository.getAccount();
                Logger logger = mainInteractor.logger;
                // With no account nothing is scheduled, not even the mobile contacts sync; only a
                // warning is logged.
                if (account != null) {
                    try {
                        // Value 1 marks the account as syncable for this authority; all calls here
                        // use the same authority string.
                        ContentResolver.setIsSyncable(account, "net.serverdata.ringscape.db", 1);
                        // Sync once a day
                        ContentResolver.addPeriodicSync(account, "net.serverdata.ringscape.db", Bundle.EMPTY, 86400L);
                        ContentResolver.setSyncAutomatically(account, "net.serverdata.ringscape.db", true);
                        // A first sync is requested only if none is running, queued or has completed yet
                        boolean firstSync = !(ContentResolver.isSyncActive(account, "net.serverdata.ringscape.db")
                                || ContentResolver.isSyncPending(account, "net.serverdata.ringscape.db")
                                || CallScapeApp.globalStorage().getLastSyncTime() > 0L);
                        if (firstSync) {
                            SyncManager.logger.debug("request first periodic sync", null);
                            SyncManager.requestSync(account, false);
                        } else {
                            SyncManager.logger.debug("not first sync, skip periodic sync request", null);
                        }
                    } catch (Exception e2) {
                        logger.error(e2, "failed to start periodic account and sync", AppFeature.User.Contacts.AD.Sync.INSTANCE);
                    }
                    mainInteractor.mobileContactsSyncManager.requestPeriodicSync(account);
                    return;
                }
                logger.warn("failed to start periodic account and sync, account is null", AppFeature.User.Contacts.AD.Sync.INSTANCE);
                return;
        }
    }
}
