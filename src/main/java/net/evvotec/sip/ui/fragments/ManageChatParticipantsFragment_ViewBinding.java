/*
 * Binds the four views of ManageChatParticipantsFragment from its inflated layout by id. Unlike
 * the name screen's binding, it keeps the fragment so that unbind can null those fields again.
 * ButterKnife.bind in the fragment's initView creates this class by its name. Every lookup is
 * required, so a missing id fails during binding.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ManageChatParticipantsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; it also marks whether the bindings
     * are still live.
     */
    private ManageChatParticipantsFragment target;

    public ManageChatParticipantsFragment_ViewBinding(ManageChatParticipantsFragment manageChatParticipantsFragment, View view) {
        this.target = manageChatParticipantsFragment;
        manageChatParticipantsFragment.mSearch = Utils.findRequiredViewAsType(view, R.id.search, "field 'mSearch'", EditText.class);
        manageChatParticipantsFragment.mSearchLayout = Utils.findRequiredView(view, R.id.search_layout, "field 'mSearchLayout'");
        manageChatParticipantsFragment.mContacts = Utils.findRequiredViewAsType(view, R.id.contacts, "field 'mContacts'", RecyclerView.class);
        manageChatParticipantsFragment.mProvisionalContacts = Utils.findRequiredViewAsType(view, R.id.provisional_contacts, "field 'mProvisionalContacts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ManageChatParticipantsFragment target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws, so each binding may be unbound only
            // once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSearch = null;
        target.mSearchLayout = null;
        target.mContacts = null;
        target.mProvisionalContacts = null;
    }
}
