/*
 * Lists contacts with avatar, name and details. Each row is shown as disabled, checked or plain
 * according to whether its jid is in disabledContactIds or checkedContactIds. A tap on an enabled
 * row reports the jid to the listener. The constructor turns presence off and sets the presenter
 * to null, so presence is bound only when showPresence is true at bind time. Holders only show the
 * presence icon if showPresence was true when they were created. Rows are inflated and checked
 * view by view, and every holder hides the delete and progress views.
 */
package net.evvotec.sip.ui.adapters.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.arellomobile.mvp.MvpDelegate;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.serverdata.ringscape.R;
import net.evvotec.sip.databinding.ViewChatContactListItemBinding;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;
import net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder;
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus;
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter;
import net.evvotec.sip.ui.mvp.views.IPresenceListView;
import net.evvotec.sip.ui.widgets.avatar.SelectableAvatarWithPresenceView;

public class ChatSearchContactsAdapter extends ChatContactsBaseAdapter<ChatSearchContactsAdapter.ViewHolder> implements IPresenceListView {

    public PresenceListPresenter mPresenceListPresenter;

    public final IContactClickListener contactClickListener;

    /**
     * Read both when a holder is created, where it fixes the holder's presence icon, and on every
     * bind, where it decides whether presence is requested.
     */
    public boolean showPresence = true;
    /**
     * Matched against each contact's jid with contains, so it must hold jid strings. Callers
     * change row states by editing or replacing it and then rebinding.
     */
    public Collection checkedContactIds = new HashSet<>();
    /**
     * Starts as an immutable empty set, so no row is disabled until the field is replaced with
     * another collection.
     */
    public Collection disabledContactIds = Collections.emptySet();

    public ChatSearchContactsAdapter(MvpDelegate mvpDelegate, UserComponent userComponent, IContactClickListener contactClickListener) {
        super(mvpDelegate);
        // Presence display is switched off for this adapter
        showPresence = false;
        // The presenter starts as null here, so bindPresence can be reached only after both
        // mPresenceListPresenter is assigned and showPresence is set back to true.
        mPresenceListPresenter = null;
        this.contactClickListener = contactClickListener;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final UiChannelContact contact = (UiChannelContact) getContacts().get(position);

        viewHolder.nameView.setText(contact.getDisplayName());
        viewHolder.detailsView.setText(contact.getDetails());

        String avatarUrl = contact.getAvatarUri();
        SelectableAvatarWithPresenceView avatarView = viewHolder.avatarView;
        avatarView.setAvatar(avatarUrl, R.drawable.ic_main_avatar);

        String contactId = contact.getJid();
        if (showPresence) {
            mPresenceListPresenter.bindPresence(viewHolder, contactId);
        }

        // The disabled check comes first, so a jid in both sets is shown as disabled. The row is
        // not activated but the avatar is, and both are disabled. The click listener is cleared
        // because a recycled holder may still carry one from an earlier contact.
        if (disabledContactIds.contains(contactId)) {
            viewHolder.itemView.setActivated(false);
            viewHolder.itemView.setEnabled(false);
            avatarView.setActivated(true);
            avatarView.setEnabled(false);
            viewHolder.itemView.setOnClickListener(null);
        } else {
            // Checked state is shown through the activated flag on both the row and the avatar. It
            // is always set to true or false, so a recycled row never keeps the state of an
            // earlier contact.
            if (checkedContactIds.contains(contactId)) {
                viewHolder.itemView.setActivated(true);
                avatarView.setActivated(true);
            } else {
                viewHolder.itemView.setActivated(false);
                avatarView.setActivated(false);
            }

            // Enabling is set again on every bind, since this holder may have been disabled for a
            // previous contact.
            viewHolder.itemView.setEnabled(true);
            avatarView.setEnabled(true);
            viewHolder.itemView.setOnClickListener(v -> contactClickListener.onContactClick(contact.getJid()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_contact_list_item, parent, false);
        // missingId follows the lookup order icon_action, icon_progress, details, contactIcon,
        // name, so the exception names the first view the layout lacks.
        int missingId = R.id.icon_action;
        ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_action);
        if (deleteButton != null) {
            missingId = R.id.icon_progress;
            ProgressBar deletionProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.icon_progress);
            if (deletionProgress != null) {
                missingId = R.id.details;
                TextView detailsView = (TextView) ViewBindings.findChildViewById(view, R.id.details);
                if (detailsView != null) {
                    missingId = R.id.contactIcon;
                    SelectableAvatarWithPresenceView avatarView = (SelectableAvatarWithPresenceView) ViewBindings.findChildViewById(view,
                            R.id.contactIcon);
                    if (avatarView != null) {
                        missingId = R.id.name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                        if (nameView != null) {
                            ViewChatContactListItemBinding binding = new ViewChatContactListItemBinding((LinearLayout) view,
                                    deleteButton, deletionProgress, detailsView, avatarView, nameView);
                            // The current showPresence value is fixed into the holder. Changing
                            // the field later does not alter holders that already exist.
                            return new ViewHolder(binding, showPresence);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements IPresenceViewHolder {
        public final SelectableAvatarWithPresenceView avatarView;
        public final TextView nameView;
        public final TextView detailsView;

        /**
         * Both the delete button and the progress bar from the shared layout are always hidden
         * here. Only the avatar's presence part depends on showPresence, which is unboxed in the
         * if test.
         */
        public ViewHolder(ViewChatContactListItemBinding binding, Boolean showPresence) {
            super(binding.getRoot());
            this.avatarView = binding.layoutAvatar;
            this.nameView = binding.name;
            this.detailsView = binding.details;

            ImageView deleteButton = binding.deleteButton;
            ProgressBar deletionProgress = binding.deletionProgress;
            deleteButton.setVisibility(View.GONE);
            deletionProgress.setVisibility(View.GONE);
            if (showPresence) {
                avatarView.getAvatarIcon().setVisibility(View.VISIBLE);
            } else {
                avatarView.hidePresence();
            }
        }

        @Override
        public final void updatePresence(UiPresenceStatus presenceStatus) {
            int presenceRes = presenceStatus.getContactListIconRes();
            avatarView.setPresence(presenceRes);
            avatarView.setPresenceDescription(itemView.getResources().getString(presenceStatus.getLabelRes()));
        }
    }

    public interface IContactClickListener {
        void onContactClick(final String contactId);
    }
}
