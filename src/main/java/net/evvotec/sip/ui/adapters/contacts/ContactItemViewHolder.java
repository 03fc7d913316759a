/*
 * Holds the views of one contact list row and updates them when the adapter rebinds it. setItem
 * reports whether the bound contact changed, and the two avatar methods swap the image only when
 * the tag recorded on the avatar view differs. The avatar's tag is shared between them: loadAvatar
 * stores a cache key string and setAvatarResource stores an Integer resource ID, so switching
 * between the two kinds always counts as a change. setPresence and setUnreadCount refresh the
 * presence icon and the message badge, and ContactItemViewHolder_ViewBinding injects the views.
 */
package net.evvotec.sip.ui.adapters.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.mvp.model.contact.ContactListItem;
import net.evvotec.sip.ui.mvp.model.presence.PresenceListener;
import net.evvotec.sip.ui.mvp.model.presence.PresenceState;
import net.evvotec.sip.ui.widgets.CounterView;
import net.evvotec.sip.ui.widgets.SelectableAvatar;
import net.evvotec.sip.utils.ui.BaseViewHolder;
import net.evvotec.sip.utils.ui.ViewHolderCallback;
import net.evvotec.sipdata.utils.StringUtils2;

public class ContactItemViewHolder extends BaseViewHolder implements PresenceListener {
    /**
     * The generated binding class fills these fields; the call, message, counter and title views
     * are looked up without a required check and stay null when the layout lacks them.
     */
    @BindView
    public TextView mTitle;
    @BindView
    public TextView mSubtitle;
    @BindView
    protected SelectableAvatar mContactIcon;
    @BindView
    public View mCallButton;
    @BindView
    public View mMessageButton;
    @BindView
    public CounterView mMessageCounter;
    @BindView
    public ImageView mContactPresenceIcon;
    @BindView
    View mTitleLayout;
    @BindView
    View mTitleDivider;
    @BindView
    TextView mTitleText;
    @BindView
    View mTitleButtonAll;
    @BindView
    View mTitleButtonConfBridges;
    /**
     * Id and item of the contact currently shown; setItem compares against both so that unchanged
     * rows can skip rebinding.
     */
    private int itemId;
    private ContactListItem item;

    /**
     * Only the inflater constructor below calls ButterKnife.bind; with these two the subclass must
     * bind the views itself, as MessageLogItemViewHolder does.
     */
    public ContactItemViewHolder(View view) {
        super(view, null);
    }

    public ContactItemViewHolder(View view, ViewHolderCallback callback) {
        super(view, callback);
    }

    public ContactItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.view_contacts_list_item, parent, false), null);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns true when nothing is bound yet or when the id or the key differs, for example the
     * same id 7 with a different key, and then replaces the item; the same id with equal keys
     * returns false so the caller can skip redrawing.
     */
    public boolean setItem(ContactListItem newItem) {
        if (item == null || itemId != newItem.getId() || !StringUtils2.areEqual(
                item.getKey(), newItem.getKey())) {
            itemId = (newItem != null) ? newItem.getId() : 0;
            item = newItem;
            return true;
        }

        return false;

    }

    /**
     * Set contact's icon using {@link com.nostra13.universalimageloader.core.ImageLoader}
     *
     * @param cacheKey    - contact's photo local cache key
     * @param imageLoader - ImageLoader instance
     * @param options     - Options which configure photo loading
     */
    public void loadAvatar(ImageLoader imageLoader, DisplayImageOptions options, String cacheKey) {

        // The tag remembers the key last requested for this view, so passing the same key object
        // to a reused holder skips reloading.
        if (mContactIcon.getTag() != cacheKey) {

            // we have to cancel current image loading for holder before we will use the new one!
            imageLoader.cancelDisplayTask(mContactIcon);
            // Storing the key before displayImage makes a repeat call during the load a no-op.
            mContactIcon.setTag(cacheKey);
            imageLoader.displayImage(cacheKey, mContactIcon, options);
        }
    }

    public void setAvatarResource(ImageLoader imageLoader, int avatarId) {

        // A tag that is not an Integer, whether a cache key string or no tag, always counts as a
        // change, so a holder that showed a photo can switch to a placeholder resource.
        if (!(mContactIcon.getTag() instanceof Integer)
                || ((Integer) mContactIcon.getTag()) != avatarId) {
            // we have to cancel current image loading for holder before we will use the
            // new one!
            imageLoader.cancelDisplayTask(mContactIcon);
            // Cancelling first keeps a pending loader task from replacing this resource image when
            // that task finishes.
            mContactIcon.setTag(avatarId);
            mContactIcon.setImageResource(avatarId);
        }
    }

    /**
     * Set unread messages count
     */
    public void setUnreadCount(int count) {
        // The message button and counter are optional in the layout; the button is shown selected
        // only for a positive count, so 3 selects it and 0 clears it.
        if (mMessageButton != null) {
            mMessageButton.setSelected(count > 0);
        }
        if (mMessageCounter != null) {
            mMessageCounter.setCount(count);
        }
    }

   public View getCallButton() {
        return mCallButton;
   }

   public View getItemView() {
        return itemView;
    }

    /**
     * Get MESSAGE initiator button
     */
    public View getMessageButton() {
        return mMessageButton;
    }

    /**
     * Update contact presence
     *
     * @param state new state
     */
    @Override
    public void setPresence(PresenceState state) {
        // Both the icon and the accessibility text come from resource IDs held by the presence
        // state.
        mContactPresenceIcon.setImageResource(state.getIconRes());
        mContactPresenceIcon.setContentDescription(
                mContactPresenceIcon.getResources().getString(state.getDescriptionRes()));
    }
}
