/*
 * Looks up the three views of ManageChatNameFragment in its inflated layout by id and stores them
 * in its fields; ButterKnife.bind in the fragment's initView creates this class by its name. Every
 * lookup is required, so a layout lacking any of the ids fails during binding instead of leaving a
 * field null.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ManageChatNameFragment_ViewBinding implements Unbinder {
    public ManageChatNameFragment_ViewBinding(ManageChatNameFragment manageChatNameFragment, View view) {
        manageChatNameFragment.mChatName = Utils.findRequiredViewAsType(view, R.id.chat_name, "field 'mChatName'", EditText.class);
        manageChatNameFragment.mProvisionalContactsTitle = Utils.findRequiredViewAsType(view, R.id.provisional_contacts_title, "field 'mProvisionalContactsTitle'", TextView.class);
        manageChatNameFragment.mProvisionalContacts = Utils.findRequiredViewAsType(view, R.id.provisional_contacts, "field 'mProvisionalContacts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no references of its own.
    }
}
