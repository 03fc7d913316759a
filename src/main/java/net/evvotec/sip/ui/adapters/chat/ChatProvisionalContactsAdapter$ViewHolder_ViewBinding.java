/*
 * Binds the six row views of ChatProvisionalContactsAdapter.ViewHolder by id: presence icon,
 * avatar, name, details, delete action and deletion progress. Each lookup is required, so a layout
 * lacking any of these ids fails at construction and names the field.
 */
package net.evvotec.sip.ui.adapters.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ChatProvisionalContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChatProvisionalContactsAdapter$ViewHolder_ViewBinding(ChatProvisionalContactsAdapter.ViewHolder target, View source) {
        target.mPresenceIcon = Utils.findRequiredViewAsType(source, R.id.contact_presence_icon, "field 'mPresenceIcon'", ImageView.class);
        target.mContactIcon = Utils.findRequiredViewAsType(source, R.id.contactIcon, "field 'mContactIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.details, "field 'mSubtitle'", TextView.class);
        target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.icon_action, "field 'mDeleteButton'", ImageView.class);
        // findRequiredView is untyped here, so the progress indicator stays a plain View and any
        // view type in the layout is accepted.
        target.mDeletionProgress = Utils.findRequiredView(source, R.id.icon_progress, "field 'mDeletionProgress'");
    }

    /**
     * Does nothing, so the holder's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
