/*
 * Click handler for the call blocking search screen. Type 0 sends the activity back as if the back
 * key were pressed, and every other type empties the search field. Both branches need the fragment
 * to be attached, since requireActivity and requireView throw IllegalStateException otherwise.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;

import net.evvotec.sip.databinding.FragmentSearchCallBlockingBinding;

public final class SearchCallBlockingClickListener implements View.OnClickListener {
    public final int type;
    public final SearchCallBlockingFragment fragment;

    public SearchCallBlockingClickListener(SearchCallBlockingFragment searchCallBlockingFragment, int i) {
        this.type = i;
        this.fragment = searchCallBlockingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.requireActivity().onBackPressed();
                break;
            default:
                // Clearing the text goes through the fragment's text listener, which empties the
                // results and hides the clear icon.
                FragmentSearchCallBlockingBinding.bind(this.fragment.requireView()).toolbarBinding.searchInput.setText("");
                break;
        }
    }
}
