/*
 * Row holder for the chat history list that reuses the contact row's avatar, title and presence
 * handling and adds the last message time, pin and mute markers. setChatItem rebinds only when the
 * chat differs. The whole row acts as the message button, and unread chats are marked by a bold
 * title instead of a selected message button.
 */
package net.evvotec.sip.ui.adapters.messagehistory;

import android.animation.StateListAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heapanalytics.android.internal.HeapInternal;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.adapters.contacts.ContactItemViewHolder;
import net.evvotec.sip.ui.mvp.model.chat.Message2;
import net.evvotec.sip.ui.widgets.FontTextView;
import net.evvotec.sip.utils.ui.ViewHolderCallback;
import net.evvotec.sipdata.utils.time.TimeFormatter;

public class MessageLogItemViewHolder extends ContactItemViewHolder {

    @BindView
    public TextView mMessageTime;
    @BindView
    public ImageView mChatPin;
    @BindView
    public ImageView mChatMute;
    @BindView
    public TextView mChatType;
    /**
     * The chat currently shown; setChatItem compares against it with isSameAs.
     */
    private Message2 chatItem;

    MessageLogItemViewHolder(LayoutInflater inflater, ViewGroup parent,
                             ViewHolderCallback callback) {
        super(inflater.inflate(R.layout.view_message_history_list_item, parent, false), callback);
        setStateListAnimator((StateListAnimator) null);
        // Binding runs here because the parent constructor used above does not bind views.
        ButterKnife.bind(this, itemView);
    }

    public boolean setChatItem(Message2 newItem) {
        if (chatItem == null || !chatItem.isSameAs(newItem)) {
            chatItem = newItem;
            // messageTime stays 0 when there is no last message, and any value at or below 0 sets
            // null text, which clears the time label.
            long messageTime = 0;
            if (chatItem != null && chatItem.getLastMessage() != null) {
                messageTime = chatItem.getLastMessage().getTimestamp();
            }
            String timeString = messageTime <= 0
                    ? null : TimeFormatter.Companion.formatMessageTime(
                    itemView.getContext(), messageTime);
            HeapInternal.suppress_android_widget_TextView_setText(mMessageTime, timeString);

            // GONE rather than INVISIBLE, so the pin and mute icons take no space when they are
            // off.
            mChatPin.setVisibility(chatItem.isPinned() ? View.VISIBLE : View.GONE);
            mChatMute.setVisibility(chatItem.isMuted() ? View.VISIBLE : View.GONE);
            return true;
        }

        return false;
    }

    /**
     * Set unread messages count
     */
    @Override
    public void setUnreadCount(int count) {
        // Unlike the base version, nothing is selected here: the count goes to the badge and a
        // positive count bolds the title, which must be a FontTextView in this layout for the cast
        // to hold.
        if (mMessageCounter != null) {
            mMessageCounter.setCount(count);
        }
        ((FontTextView) mTitle).setBold(count > 0);
    }

    /**
     * Get MESSAGE initiator button
     */
    @Override
    public View getMessageButton() {
        // Returning the row itself makes the whole row serve as the message initiator.
        return itemView;
    }

    @Override
    public View getCallButton() {
        // we have no call button in the list
        return null;
    }

    public void clearAvatar() {
        // Only sets the avatar to animate its next image change; the current image is left in
        // place.
        if (mContactIcon != null) {
            mContactIcon.animateOnNextChange();
        }
    }
}
