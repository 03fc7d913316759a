/*
 * Wraps one of two phone-book group operations as a Callable so it can run later or on another
 * thread. The operation is either looking up the group through the helper's reader or creating it
 * through the helper's writer. Whatever that call returns is handed back unchanged as an Object.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.mobile;

import java.util.concurrent.Callable;

import net.evvotec.sip.domain.model.account.AccountInfo;

public final class MobileContactsSyncTask implements Callable {
    // 0 looks up the system group id, anything else creates the group
    public final int kind;
    public final MobileContactsSyncHelper helper;
    public final AccountInfo accountInfo;
    public final String groupName;

    /**
     * The parameter order differs from the field order: the trailing int i2 becomes kind and str
     * becomes groupName.
     */
    public MobileContactsSyncTask(MobileContactsSyncHelper mobileContactsSyncHelper, AccountInfo accountInfo, String str, int i2) {
        this.kind = i2;
        this.helper = mobileContactsSyncHelper;
        this.accountInfo = accountInfo;
        this.groupName = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only a kind of exactly 0 goes to the reader. Any other value, including negatives, falls
        // to default and creates the group.
        switch (this.kind) {
            case 0:
                return this.helper.getReader().getMobileContactsGroupId(this.accountInfo, this.groupName);
            default:
                return this.helper.getWriter().createGroup(this.accountInfo, this.groupName);
        }
    }
}
