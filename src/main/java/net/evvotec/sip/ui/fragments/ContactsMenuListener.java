/*
 * Forwards two contacts screen events to a ContactsFragment: popup menu item clicks go through the
 * fragment's options handler, and swipe-to-refresh goes straight to its presenter.
 */
package net.evvotec.sip.ui.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ContactsMenuListener implements PopupMenu.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final ContactsFragment fragment;

    public ContactsMenuListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The popup sees the item as handled exactly when the fragment's handler returns true.
        return this.fragment.onOptionsItemSelected(menuItem);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.mPresenter.refreshContacts();
    }
}
