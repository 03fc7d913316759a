/*
 * Shows provisional chat contacts as avatars with a short name and a delete button, reading items
 * from the base adapter's contact list. Holders come from one layout whose three children must all
 * exist, and binding fills them for each position. Tapping delete reports that contact's jid to
 * the listener given at construction.
 */
package net.evvotec.sip.ui.component.adapters.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import com.arellomobile.mvp.MvpDelegate;

import net.evvotec.sip.ui.component.widgets.avatar.AvatarView;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;
import net.evvotec.sipdata.utils.TextUtil;

public class ChatProvisionalContactsAvatarsAdapter extends ChatContactsBaseAdapter<ChatProvisionalContactsAvatarsAdapter.ViewHolder> {
    /**
     * Receives the jid of the contact whose delete button was tapped; it is set once in the
     * constructor.
     */
    public final IDeleteBtnClickListener deleteListener;

    public interface IDeleteBtnClickListener {
        void onDeleteClick(String str);
    }

    public ChatProvisionalContactsAvatarsAdapter(MvpDelegate mvpDelegate, IDeleteBtnClickListener iDeleteBtnClickListener) {
        super(mvpDelegate);
        this.deleteListener = iDeleteBtnClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558870, viewGroup, false);
        // Id of the view reported when a required child is missing
        int missingId = 2131362275;
        // Children are looked up in a fixed order, and missingId is moved forward before each
        // lookup, so a failed lookup still names the first absent child; e.g. if the avatar exists
        // but the delete button does not, the message names the delete button's id.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, 2131362275);
        if (avatarView != null) {
            missingId = 2131362360;
            ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, 2131362360);
            if (deleteButton != null) {
                missingId = 2131362937;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362937);
                if (nameText != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    ViewHolder viewHolder = new ViewHolder((LinearLayout) view);
                    viewHolder.avatar = avatarView;
                    viewHolder.name = nameText;
                    viewHolder.deleteButton = deleteButton;
                    return viewHolder;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        UiChannelContact uiChannelContact = (UiChannelContact) getContacts().get(i);
        String string = uiChannelContact.getDisplayName().toString().trim();
        // Only the first word of the trimmed name is shown, so "Anna Maria Lee" becomes "Anna",
        // while a one-word or empty name stays as it is. After trim the first space can't be at
        // index 0, so the > 0 test only rules out -1.
        if (!TextUtil.isEmpty(string) && string.indexOf(32) > 0) {
            string = string.substring(0, string.indexOf(32));
        }
        viewHolder2.name.setText(string);
        viewHolder2.avatar.setAvatar(uiChannelContact.getAvatarUri(), 2131231801);
        // A new listener is set on every bind, so a recycled holder reports the jid of the contact
        // now at its position.
        viewHolder2.deleteButton.setOnClickListener(v -> this.deleteListener.onDeleteClick(uiChannelContact.getJid()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public AvatarView avatar;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
