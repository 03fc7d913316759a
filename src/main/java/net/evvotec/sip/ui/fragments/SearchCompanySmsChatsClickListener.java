/*
 * Click handler for the company SMS chat search screen. Type 0 calls the fragment's own back
 * handling, and any other type clears the search input through a binding of the fragment's view.
 * The view must exist when the clear branch runs, or requireView throws.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

import net.evvotec.sip.databinding.FragmentSearchCompanySmsChatsBinding;

public final class SearchCompanySmsChatsClickListener implements View.OnClickListener {
    public final int type;
    public final SearchCompanySmsChatsFragment fragment;

    public SearchCompanySmsChatsClickListener(SearchCompanySmsChatsFragment searchCompanySmsChatsFragment, int i) {
        this.type = i;
        this.fragment = searchCompanySmsChatsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Unlike the call blocking search, this goes through the fragment's own method
                // rather than the activity.
                this.fragment.onBackPressed();
                break;
            default:
                FragmentSearchCompanySmsChatsBinding.bind(this.fragment.requireView()).toolbar.searchInput.setText("");
                break;
        }
    }
}
