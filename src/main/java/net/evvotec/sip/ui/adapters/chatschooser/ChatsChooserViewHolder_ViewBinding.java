/*
 * Binds a chat chooser row's avatar and name views. Both are required, so a missing id fails at
 * construction, and unbind leaves the fields set.
 */
package net.evvotec.sip.ui.adapters.chatschooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public final class ChatsChooserViewHolder_ViewBinding implements Unbinder {
    public ChatsChooserViewHolder_ViewBinding(ChatsChooserViewHolder target, View source) {
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.contact_icon, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
