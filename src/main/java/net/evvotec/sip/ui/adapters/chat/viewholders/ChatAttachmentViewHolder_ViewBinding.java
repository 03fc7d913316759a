/*
 * Binds a file attachment row: file icon, file name, file data text, message time and background
 * container. All are required and typed except the container, which stays a plain View. The
 * superclass first resolves the optional avatar, so the call order is base fields first and then
 * these five.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ChatAttachmentViewHolder_ViewBinding extends BaseChatItemViewHolder_ViewBinding {

    public ChatAttachmentViewHolder_ViewBinding(ChatAttachmentViewHolder target, View source) {
        super(target, source);
        target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        target.fileData = Utils.findRequiredViewAsType(source, R.id.file_data, "field 'fileData'", TextView.class);
        target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
        target.backgroundContainer = Utils.findRequiredView(source, R.id.bg_container, "field 'backgroundContainer'");
    }
}
