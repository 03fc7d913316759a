/*
 * Callable that reads one piece of contact-sync state from a MobileContactsSyncInteractor, chosen
 * by the type code given at construction. Type 0 checks the contact permissions, type 1 returns
 * the sync account, and any other type returns the account info.
 */
package net.evvotec.sip.domain.interactors.sync;

import android.accounts.Account;
import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.Callable;

import net.evvotec.sip.utils.permissions.PermissionsManager;
import net.evvotec.sipdata.utils.BasePermissionsManager;

public final class MobileContactsSyncCallable implements Callable {
    public final int type;
    public final MobileContactsSyncInteractor interactor;

    public MobileContactsSyncCallable(MobileContactsSyncInteractor interactor, int type) {
        this.type = type;
        this.interactor = interactor;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                MobileContactsSyncInteractor mobileContactsSyncInteractor = this.interactor;
                PermissionsManager permissionsManager = mobileContactsSyncInteractor.permissionsManager;
                Context context = mobileContactsSyncInteractor.getContext$ringscape_app();
                // Arrays.copyOf keeps only the first two entries of CONTACT_PERMISSIONS, padding
                // with nulls if the array is shorter; only these two entries are passed to the
                // permission check.
                String[] permissions = Arrays.copyOf(BasePermissionsManager.CONTACT_PERMISSIONS, 2);
                return Boolean.valueOf(permissionsManager.areAllPermissionsGranted(context, permissions));
            case 1:
                Account account = this.interactor.accountRepository.getAccount();
                // A missing account becomes an error for the caller rather than a null result.
                if (account == null) {
                    throw new IllegalStateException("Account not found");
                }
                return account;
            default:
                return this.interactor.accountInfoRepository.getAccountInfo();
        }
    }
}
