package net.evvotec.sip.ui.fragments.profile.fmfm;

import android.view.View;
import android.widget.AdapterView;

import net.evvotec.sip.ui.fragments.BaseFragment;
import net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment;

/**
 * One listener class serves several item-click targets. The type fixed at construction picks the
 * handler, and the fragment must be the subclass that handler casts to.
 */
public final class FmFmItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final BaseFragment fragment;

    public FmFmItemClickListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        // Types 0 and 1 expect an FmFmEditRuleFragment; any other value is cast to
        // ConferenceBridgeEditFragment. A mismatch throws ClassCastException on the click, not at
        // construction.
        switch (type) {
            case 0:
                FmFmEditRuleFragment.onContactSuggestionClick((FmFmEditRuleFragment) baseFragment, adapterView, view, position, id);
                return;
            case 1:
                FmFmEditRuleFragment.onUserPhoneSuggestionClick((FmFmEditRuleFragment) baseFragment, adapterView, view, position, id);
                return;
            default:
                ConferenceBridgeEditFragment.onListItemClick((ConferenceBridgeEditFragment) baseFragment, adapterView, view, position, id);
                return;
        }
    }
}
