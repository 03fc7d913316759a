/*
 * Binds ManageChatMainFragment's four view fields from the inflated layout and clears them again
 * on unbind.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ManageChatMainFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; the first unbind sets it to null.
     */
    private ManageChatMainFragment target;

    public ManageChatMainFragment_ViewBinding(ManageChatMainFragment manageChatMainFragment, View view) {
        this.target = manageChatMainFragment;
        manageChatMainFragment.mChatName = Utils.findRequiredViewAsType(view, R.id.chat_name, "field 'mChatName'", TextView.class);
        manageChatMainFragment.mEditChatNameBtn = Utils.findRequiredView(view, R.id.edit_chat_name_btn, "field 'mEditChatNameBtn'");
        manageChatMainFragment.mParticipantsTitle = Utils.findRequiredViewAsType(view, R.id.participants_title, "field 'mParticipantsTitle'", TextView.class);
        manageChatMainFragment.mParticipants = Utils.findRequiredViewAsType(view, R.id.participants, "field 'mParticipants'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ManageChatMainFragment manageChatMainFragment = this.target;
        // A second unbind throws because target was cleared by the first; after a successful
        // unbind all four view fields are null.
        if (manageChatMainFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        manageChatMainFragment.mChatName = null;
        manageChatMainFragment.mEditChatNameBtn = null;
        manageChatMainFragment.mParticipantsTitle = null;
        manageChatMainFragment.mParticipants = null;
    }
}
