package net.evvotec.sip.ui.fragments;

import android.view.MenuItem;

/**
 * Kind 0 handles create chat and any other value handles search. The handler's boolean goes back
 * to Android, where true marks the click consumed.
 */
public final class CompanySmsMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final int kind;
    public final CompanySmsRecentFragment fragment;

    public CompanySmsMenuItemListener(CompanySmsRecentFragment companySmsRecentFragment, int i) {
        this.kind = i;
        this.fragment = companySmsRecentFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                return CompanySmsRecentFragment.handleCreateChatMenuItem(this.fragment, menuItem);
            default:
                return CompanySmsRecentFragment.handleSearchMenuItem(this.fragment, menuItem);
        }
    }
}
