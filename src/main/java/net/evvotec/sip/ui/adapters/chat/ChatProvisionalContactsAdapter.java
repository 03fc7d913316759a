/*
 * Adapter that shows chat participants as rows with name, subtitle, avatar, presence icon and a
 * delete button. Participants come from the inherited items list and are drawn in
 * onBindViewHolder. Each bound row is also handed to the presenter with the contact id, and the
 * presenter pushes presence back through bindPresence. Delete taps are passed as participant ids
 * to the listener given in the constructor.
 */
package net.evvotec.sip.ui.adapters.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpDelegate;
import com.arellomobile.mvp.presenter.InjectPresenter;

import net.serverdata.ringscape.R;
import net.evvotec.sip.di.component.AppComponent;
import net.evvotec.sip.domain.interactor.chat.ContactSource;
import net.evvotec.sip.entity.chat.contact.ChatParticipant;
import net.evvotec.sip.ui.mvp.model.presence.PresenceListener;
import net.evvotec.sip.ui.mvp.model.presence.PresenceState;
import net.evvotec.sip.ui.mvp.presenters.ChatContactsPresenter;
import net.evvotec.sip.ui.mvp.views.ChatContactsView;

public class ChatProvisionalContactsAdapter extends ContactsBaseAdapter implements ChatContactsView {
    @InjectPresenter
    ChatContactsPresenter presenter;

    private final ContactDeleteListener listener;

    public ChatProvisionalContactsAdapter(MvpDelegate<?> moxyDelegate, AppComponent component, ContactSource source,
                                          ContactDeleteListener listener) {
        super(moxyDelegate, component);
        // Runs right after super and relies on presenter already being non-null at this point.
        presenter.setContactSource(source);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_chat_contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ChatParticipant contact = items.get(position);
        // The background is set again on every bind, so a recycled row always gets the list-item
        // drawable.
        vh.itemView.setBackgroundResource(R.drawable.background_list_item);

        vh.mTitle.setText(contact.getName());
        vh.mSubtitle.setText(contact.subtitle);
        avatarLoader.loadAvatar(vh.mContactIcon, -1L, contact.avatarUrl);
        // The lambda captures this binding's contact, so a recycled row reports the id of the
        // participant it currently shows. With a null listener, taps are ignored.
        vh.mDeleteButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onDeleteClicked(contact.id);
            }
        });
        // Attaching on every bind re-targets presence updates to the new contact when a holder is
        // reused.
        presenter.attachContact(vh, contact.id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements PresenceListener {
        @BindView
        ImageView mPresenceIcon;

        @BindView
        ImageView mContactIcon;

        @BindView
        TextView mTitle;

        @BindView
        TextView mSubtitle;

        @BindView
        ImageView mDeleteButton;

        @BindView
        View mDeletionProgress;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The delete button starts visible and the progress view hidden. Nothing in this
            // adapter changes either one afterwards.
            this.mDeleteButton.setVisibility(View.VISIBLE);
            this.mDeletionProgress.setVisibility(View.GONE);
        }

        @Override
        public void bindPresence(PresenceState presenceState) {
            // Both the icon and its content description come from resource ids carried by the
            // state, so the icon and its spoken text stay in step.
            this.mPresenceIcon.setImageResource(presenceState.getIconResId());
            this.mPresenceIcon.setContentDescription(this.mPresenceIcon.getResources().getString(presenceState.getDescriptionResId()));
        }
    }

    /**
     * Receives the id of the participant whose delete button was tapped.
     */
    public interface ContactDeleteListener {
        void onDeleteClicked(String id);
    }
}
