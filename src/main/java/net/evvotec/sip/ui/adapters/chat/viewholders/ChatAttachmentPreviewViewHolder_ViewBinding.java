/*
 * Binds an attachment preview row: the preview image, its message time text and the background
 * container. All three are required, so a layout missing one fails at binding. The avatar is still
 * optional through the superclass.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class ChatAttachmentPreviewViewHolder_ViewBinding extends BaseChatItemViewHolder_ViewBinding {

    public ChatAttachmentPreviewViewHolder_ViewBinding(ChatAttachmentPreviewViewHolder target,
            View source) {
        super(target, source);
        target.filePreview = Utils.findRequiredViewAsType(source, R.id.file_preview, "field 'filePreview'", ImageView.class);
        target.messageTimePreview = Utils.findRequiredViewAsType(source, R.id.message_time_preview, "field 'messageTimePreview'", TextView.class);
        // Kept untyped, like the containers of the other chat rows.
        target.backgroundContainer = Utils.findRequiredView(source, R.id.bg_container, "field 'backgroundContainer'");
    }
}
