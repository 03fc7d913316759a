/*
 * Root binding for chat item rows. The avatar lookup is optional, so avatarView is null in layouts
 * without that id, and unbind does nothing.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class BaseChatItemViewHolder_ViewBinding implements Unbinder {

    public BaseChatItemViewHolder_ViewBinding(BaseChatItemViewHolder target, View source) {
        target.avatarView = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
