/*
 * Lists contacts found in a chat search, each row showing an avatar, a name and details. Rows are
 * marked selected or disabled from two jid collections held on the adapter. Each holder is built
 * once with its action icon, progress bar and presence indicator hidden, then rebound for each
 * position from the base adapter's contact list. Taps on enabled rows report the contact's jid to
 * the click listener, and disabled rows take no taps. As an IPresenceListView, its holders accept
 * presence updates through updatePresence.
 */
package net.evvotec.sip.ui.component.adapters.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import com.arellomobile.mvp.MvpDelegate;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;
import net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder;
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus;
import net.evvotec.sip.ui.mvp.views.IPresenceListView;

public class ChatSearchContactsAdapter extends ChatContactsBaseAdapter<ChatSearchContactsAdapter.ViewHolder> implements IPresenceListView {
    /**
     * Gets the jid of a tapped, enabled row.
     */
    public final IContactClickListener contactClickListener;
    /**
     * Jids whose rows are shown disabled and ignore taps. It starts as an immutable empty set, so
     * it has to be replaced rather than added to.
     */
    public Collection<String> disabledIds;
    /**
     * Jids whose rows are shown activated; it starts as a mutable HashSet. Membership is read only
     * when a row binds, so a change shows only after the affected rows are rebound.
     */
    public Collection<String> selectedIds;

    public static class ViewHolder extends RecyclerView.ViewHolder implements IPresenceViewHolder {
        public SelectableAvatarWithPresenceView avatar;
        public TextView name;
        public TextView subtitle;

        public ViewHolder(View view) {
            super(view);
        }

        @Override // net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder
        public void updatePresence(UiPresenceStatus uiPresenceStatus) {
            // Sets the presence icon and its description text, resolving the status's label
            // resource through the row's own resources.
            this.avatar.setPresence(uiPresenceStatus.getContactListIconRes());
            this.avatar.setPresenceDescription(this.itemView.getResources().getString(uiPresenceStatus.getLabelRes()));
        }
    }

    public interface IContactClickListener {
        void onContactClick(String str);
    }

    public ChatSearchContactsAdapter(MvpDelegate mvpDelegate, UserComponent userComponent, IContactClickListener iContactClickListener) {
        super(mvpDelegate);
        this.selectedIds = new HashSet();
        this.disabledIds = Collections.emptySet();
        this.contactClickListener = iContactClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558839, viewGroup, false);
        // Id of the view reported when a required child is missing
        int missingId = 2131362360;
        // As in the other lookups, missingId is set before each find, so a failure names the first
        // absent child of the five.
        View actionImage = (ImageView) ViewBindings.findChildViewById(view, 2131362360);
        if (actionImage != null) {
            missingId = 2131362363;
            View progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362363);
            if (progressBar != null) {
                missingId = 2131362384;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362384);
                if (subtitleText != null) {
                    missingId = 2131362758;
                    SelectableAvatarWithPresenceView selectableAvatarWithPresenceView = (SelectableAvatarWithPresenceView) ViewBindings.findChildViewById(view, 2131362758);
                    if (selectableAvatarWithPresenceView != null) {
                        missingId = 2131362937;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362937);
                        if (nameText != null) {
                            ViewHolder viewHolder = new ViewHolder((LinearLayout) view);
                            viewHolder.avatar = selectableAvatarWithPresenceView;
                            viewHolder.name = nameText;
                            viewHolder.subtitle = subtitleText;
                            // 8 is View.GONE, so this list never shows the row's action icon or
                            // progress bar, and the avatar's presence indicator is hidden as well.
                            actionImage.setVisibility(8);
                            progressBar.setVisibility(8);
                            selectableAvatarWithPresenceView.hidePresence();
                            return viewHolder;
                        }
                    }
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
        viewHolder2.name.setText(uiChannelContact.getDisplayName());
        viewHolder2.subtitle.setText(uiChannelContact.getDetails());
        SelectableAvatarWithPresenceView selectableAvatarWithPresenceView = viewHolder2.avatar;
        selectableAvatarWithPresenceView.setAvatar(uiChannelContact.getAvatarUri(), 2131231801);
        String str = uiChannelContact.getJid();
        // Disabled wins over selected, so a jid in both sets renders disabled. The row is
        // deactivated and disabled while the avatar stays activated but disabled. The click
        // listener is cleared so that a recycled holder cannot fire a tap for its previous
        // contact.
        if (this.disabledIds.contains(str)) {
            viewHolder2.itemView.setActivated(false);
            viewHolder2.itemView.setEnabled(false);
            selectableAvatarWithPresenceView.setActivated(true);
            selectableAvatarWithPresenceView.setEnabled(false);
            viewHolder2.itemView.setOnClickListener(null);
            return;
        }
        // Both paths below set activated and enabled explicitly, because a recycled holder keeps
        // whatever state its previous contact left; e.g. a row that was disabled before would
        // otherwise stay unclickable.
        if (this.selectedIds.contains(str)) {
            viewHolder2.itemView.setActivated(true);
            selectableAvatarWithPresenceView.setActivated(true);
        } else {
            viewHolder2.itemView.setActivated(false);
            selectableAvatarWithPresenceView.setActivated(false);
        }
        viewHolder2.itemView.setEnabled(true);
        selectableAvatarWithPresenceView.setEnabled(true);
        // The listener is reset on each bind and captures the contact at this position.
        viewHolder2.itemView.setOnClickListener(v -> this.contactClickListener.onContactClick(uiChannelContact.getJid()));
    }
}
