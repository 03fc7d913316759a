/*
 * Shows each contact as an avatar with only the first word of its name and a delete icon, and a
 * tap on the icon reports the contact's jid to the listener given to the constructor. Contacts
 * come from getContacts() of the base adapter and are cast to UiChannelContact when bound. Rows
 * are made by inflating a layout and looking up three child views by ID. A missing view stops
 * creation with an exception naming it. The holder keeps the found views so binding needs no
 * further lookups.
 */
package net.evvotec.sip.ui.adapters.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.arellomobile.mvp.MvpDelegate;

import net.serverdata.ringscape.R;
import net.evvotec.sip.databinding.ViewProvisionalContactAvatarListItemBinding;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;
import net.evvotec.sip.ui.widgets.avatar.AvatarView;
import net.evvotec.sipdata.utils.TextUtil;

public class ChatProvisionalContactsAvatarsAdapter extends ChatContactsBaseAdapter<ChatProvisionalContactsAvatarsAdapter.ViewHolder> {

    /**
     * Receives the jid of the contact whose delete icon was tapped; it is called on every tap
     * without any null check.
     */
    public final IDeleteBtnClickListener deleteListener;

    public ChatProvisionalContactsAvatarsAdapter(MvpDelegate mvpDelegate, IDeleteBtnClickListener deleteListener) {
        super(mvpDelegate);
        this.deleteListener = deleteListener;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final UiChannelContact contact = (UiChannelContact) getContacts().get(position);

        // Only the first word of the name is shown under the avatar
        String name = contact.getDisplayName() == null ? "" : contact.getDisplayName().toString().trim();
        // The check uses indexOf(' ') > 0, and after trim a non-empty name cannot start with a
        // space, so only names with an inner space are cut: "Ann Lee Smith" becomes "Ann", while
        // "Ann" or an empty name stays as it is.
        if (!TextUtil.isEmpty(name) && name.indexOf(' ') > 0) {
            name = name.substring(0, name.indexOf(' '));
        }
        viewHolder.nameView.setText(name);

        String avatarUrl = contact.getAvatarUri();
        viewHolder.avatarView.setAvatar(avatarUrl, R.drawable.ic_main_avatar);

        // A new listener is set on every bind so that a recycled holder reports the contact now
        // shown at this position, not the one it held before.
        viewHolder.deleteButton.setOnClickListener(v -> deleteListener.onDeleteClick(contact.getJid()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_provisional_contact_avatar_list_item, parent, false);
        // missingId always holds the ID being looked up, in the order contactIcon, icon_action,
        // name, so the exception below names the first view the layout lacks.
        int missingId = R.id.contactIcon;
        AvatarView contactIcon = (AvatarView) ViewBindings.findChildViewById(view, R.id.contactIcon);
        if (contactIcon != null) {
            missingId = R.id.icon_action;
            ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_action);
            if (deleteButton != null) {
                missingId = R.id.name;
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                if (nameView != null) {
                    ViewProvisionalContactAvatarListItemBinding binding = new ViewProvisionalContactAvatarListItemBinding((LinearLayout) view,
                            contactIcon, deleteButton, nameView);
                    return new ViewHolder(binding);
                }
            }
        }
        // The exception is only reached if one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the avatar, name and delete views taken from the binding, so onBindItemViewHolder can
     * set them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AvatarView avatarView;
        public final TextView nameView;
        public final ImageView deleteButton;

        public ViewHolder(ViewProvisionalContactAvatarListItemBinding binding) {
            super(binding.getRoot());
            this.avatarView = binding.contactIcon;
            this.nameView = binding.name;
            this.deleteButton = binding.deleteButton;
        }
    }

    public interface IDeleteBtnClickListener {
        void onDeleteClick(final String contactId);
    }
}
