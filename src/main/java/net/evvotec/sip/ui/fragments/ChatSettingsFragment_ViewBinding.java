/*
 * Binds ChatSettingsFragment's six view fields by id through ButterKnife and clears them again on
 * unbind. Each lookup throws if the id is missing or, for typed lookups, if the view class does
 * not match.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ChatSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private ChatSettingsFragment target;

    public ChatSettingsFragment_ViewBinding(ChatSettingsFragment chatSettingsFragment, View view) {
        this.target = chatSettingsFragment;
        // Both switches must be SwitchCompat; the layout rows are accepted as any view.
        chatSettingsFragment.mPrefNotifications = Utils.findRequiredViewAsType(view, R.id.pref_notifications, "field 'mPrefNotifications'", SwitchCompat.class);
        chatSettingsFragment.mPrefNotificationsLayout = Utils.findRequiredView(view, R.id.pref_notifications_layout, "field 'mPrefNotificationsLayout'");
        chatSettingsFragment.mPrefGroupNotifications = Utils.findRequiredViewAsType(view, R.id.pref_group_notifications, "field 'mPrefGroupNotifications'", SwitchCompat.class);
        chatSettingsFragment.mPrefGroupNotificationsLayout = Utils.findRequiredView(view, R.id.pref_group_notifications_layout, "field 'mPrefGroupNotificationsLayout'");
        chatSettingsFragment.mPrefClearAttachmentsLayout = Utils.findRequiredView(view, R.id.pref_clear_attachments_layout, "field 'mPrefClearAttachmentsLayout'");
        chatSettingsFragment.mPrefClearAttachmentsDescription = Utils.findRequiredViewAsType(view, R.id.pref_clear_attachments_description, "field 'mPrefClearAttachmentsDescription'", TextView.class);
    }

    /**
     * Bound fields are cleared.
     */
    @Override
    public void unbind() {
        // A second call finds target null and returns, so repeated unbind calls do nothing.
        ChatSettingsFragment target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first drops this binding's reference to the fragment. Afterwards the
        // fragment's null-checking setters do nothing, while setClearAttachmentsVisible would
        // throw.
        this.target = null;
        target.mPrefNotifications = null;
        target.mPrefNotificationsLayout = null;
        target.mPrefGroupNotifications = null;
        target.mPrefGroupNotificationsLayout = null;
        target.mPrefClearAttachmentsLayout = null;
        target.mPrefClearAttachmentsDescription = null;
    }
}
