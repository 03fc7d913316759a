/*
 * Extends the contact row binding for chat history rows. The parent constructor binds the shared
 * fields first, and then the time label, the pin and mute icons and the chat type mark are looked
 * up as required views, so the chat history layout must contain all four or binding throws.
 */
package net.evvotec.sip.ui.adapters.messagehistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.adapters.contacts.ContactItemViewHolder_ViewBinding;

public class MessageLogItemViewHolder_ViewBinding extends ContactItemViewHolder_ViewBinding {
    public MessageLogItemViewHolder_ViewBinding(MessageLogItemViewHolder target, View source) {
        super(target, source);

        target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.message_time,
                "field 'mMessageTime'", TextView.class);
        target.mChatPin = Utils.findRequiredViewAsType(source, R.id.pin,
                "field 'mChatPin'", ImageView.class);
        target.mChatMute = Utils.findRequiredViewAsType(source, R.id.mute,
                "field 'mChatMute'", ImageView.class);
        target.mChatType = Utils.findRequiredViewAsType(source, R.id.chat_type_mark,
                "field 'mChatType'", TextView.class);
    }
}
