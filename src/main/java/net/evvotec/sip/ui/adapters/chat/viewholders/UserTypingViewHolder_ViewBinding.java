/*
 * Binds the typing-indicator row after the base avatar lookup. The dots image and the typing text
 * are both required, and the text uses the same text id as the other chat rows.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public final class UserTypingViewHolder_ViewBinding extends BaseChatItemViewHolder_ViewBinding {

    public UserTypingViewHolder_ViewBinding(UserTypingViewHolder target, View source) {
        super(target, source);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.dots, "field 'mImageView'", ImageView.class);
        target.mUserTypingText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mUserTypingText'", TextView.class);
    }
}
