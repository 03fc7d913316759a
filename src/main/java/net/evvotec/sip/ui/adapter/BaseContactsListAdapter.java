/*
 * Shows contact rows in a RecyclerView, where subclasses supply the row count and a ContactItem
 * for each position. Each bound row shows the name and avatar. Its subtitle comes from the item's
 * own phone, or, when there is none or the item is a conference bridge, from an asynchronous
 * contact load whose result is applied only while the row's tag still holds the key set at bind
 * time. Tapping a clickable row selects it and slides in call and open buttons. Only one id is
 * selected at a time: mSelectedId holds it and each bind applies it again. The button handlers
 * clear the selection and pass a number or server id to the ICallback, loading the contact first
 * when the item lacks a phone.
 */
package net.evvotec.sip.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.evvotec.sip.db.WearContactsLoader;
import net.evvotec.sip.ui.fragments.ContactsFragment;
import net.evvotec.sip.util.ui.AnimationUtil;
import net.evvotec.sipdata.R;
import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.models.CachedContact;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.OnContactLoadListener;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public abstract class BaseContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Nullable
    private ContactsFragment.ICallback mCallback;
    @Nullable
    private RecyclerView mRecycleView;
    /**
     * Stable item id of the selected row, or -1 when none is selected. It is an id rather than a
     * position so that the selection survives rebinding and holder recycling.
     */
    private long mSelectedId = -1;

    /**
     * Row data supplied by subclasses. getItemId feeds the adapter's stable ids, while
     * getContactId and getContactServerId key the photo and contact loads.
     */
    interface ContactItem {
        @Nullable
        String getContactType();

        @Nullable
        String getContactServerId();

        @Nullable
        String getContactName();

        @Nullable
        String getContactPhone();

        long getContactId();

        long getItemId();
    }

    BaseContactsListAdapter(@Nullable ContactsFragment.ICallback callback) {
        // Must be set before the adapter is registered with a RecyclerView. Selection tracking
        // depends on these ids being stable.
        setHasStableIds(true);
        setCallback(callback);
    }

    /**
     * Keeps the list for scrollToCenter. If the adapter is set on a list without this call,
     * selecting a row does not scroll.
     */
    public void attachListView(RecyclerView recyclerView) {
        mRecycleView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setCallback(@Nullable ContactsFragment.ICallback callback) {
        mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ContactViewHolder.fromParent(parent);
    }

    @Override
    public abstract int getItemCount();

    @Nullable
    public abstract ContactItem getContactItem(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder unused, int position) {
        ContactViewHolder holder = (ContactViewHolder)unused;
        long itemId = getItemId(position);
        ContactItem item = getContactItem(position);
        // With no item, the recycled holder keeps whatever text and listeners a previous bind left
        // on it.
        if (item == null) {
            return;
        }
        final String type = item.getContactType();
        final String phone = item.getContactPhone();
        WearContactsLoader.getInstance().displayPhotoAsync(holder.mAvatar, item.getContactId(), item.getContactServerId(), type);
        holder.mTitle.setText(item.getContactName());
        // Direct-phone path. Clearing the tag makes any async load still pending for an earlier
        // item on this recycled holder drop its result.
        if (phone != null && !TextUtil.equals(type, "privateContact.conferenceBridge")) {
            holder.itemView.setTag(null);
            holder.mSubtitle.setText(PhoneUtils.formatExtensionOrPhoneNumber(phone));
            holder.setClickable(true);
        } else {
            // The server id is preferred over the local id. The stale check compares the tag by
            // reference, so the new key object created on each bind invalidates callbacks from
            // earlier binds, even for the same contact.
            final CacheKey key = item.getContactServerId() != null ? new CacheKey(CacheKey.KeyType.SERVER_ID, item.getContactServerId())
                    : new CacheKey(CacheKey.KeyType.ID, item.getContactId());
            holder.itemView.setTag(key);
            WearContactsLoader.getInstance().loadContactAsync(holder.itemView.getContext(), item.getContactId(), item.getContactServerId(), new OnContactLoadListener() {
                @Override
                public boolean onPreExecute(@Nullable Object data, @Nullable CachedContact contact) {
                    if (contact == null) {
                        return false;
                    }
                    displayContact(contact);
                    return contact.isLoaded;
                }

                @Override
                public void onContactLoaded(CachedContact contact) {
                    displayContact(contact);
                }

                private void displayContact(final CachedContact contact) {
                    // View.post runs the update on the UI thread, whichever thread the loader
                    // calls back on.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The holder was rebound to another item, or to the direct-phone path,
                            // after this load began.
                            if (holder.itemView.getTag() != key) {
                                return;
                            }
                            // A contact that is not yet loaded gives an empty, unclickable row.
                            // setClickable(false) also deselects the row without animation.
                            if (!contact.isLoaded) {
                                holder.mSubtitle.setText(null);
                                holder.setClickable(false);
                            } else {
                                CachedContact.Phone phone = contact.getAnyPhone();
                                String number = phone == null ? null : phone.number;
                                if (number != null) {
                                    // When a conference code is present, the subtitle combines the
                                    // formatted number and the code through the
                                    // formatted_conference_number string.
                                    if (!TextUtil.isEmpty(contact.conferenceCode)) {
                                        String formattedNumber = PhoneUtils.formatExtensionOrPhoneNumber(number);
                                        holder.mSubtitle.setText(holder.mSubtitle.getResources().getString(R.string.formatted_conference_number, formattedNumber, contact.conferenceCode));
                                    } else {
                                        holder.mSubtitle.setText(PhoneUtils.formatExtensionOrPhoneNumber(number));
                                    }
                                    holder.setClickable(true);
                                } else {
                                    holder.mSubtitle.setText(null);
                                    holder.setClickable(false);
                                }
                            }
                        }
                    });
                }
            });
        }
        // Restores selection without animation. A recycled holder that was showing its buttons is
        // reset here when its new item is not the selected one.
        holder.setSelected(mSelectedId == itemId, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.isClickable()) {
                    return;
                }
                if (mSelectedId != itemId) {
                    holder.setSelected(true, true);
                    mSelectedId = itemId;
                    notifyDataSetChanged();
                    scrollToCenter(v);
                } else {
                    holder.setSelected(false, true);
                    mSelectedId = -1;
                }
            }
        });
        holder.mButtonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselect(holder);
                // Calls directly when a phone is known and the item is not a conference bridge.
                // Otherwise it loads the contact and calls with the number and DTMF code that
                // PhonesLoadListener extracts.
                if (!TextUtil.isEmpty(phone) && !TextUtil.equals(type, "privateContact.conferenceBridge")) {
                    doStartCall(phone, null);
                } else {
                    WearContactsLoader.getInstance().loadContactAsync(v.getContext(), item.getContactId(), item.getContactServerId(), new PhonesLoadListener() {
                        @Override
                        protected void onPhoneLoaded(@Nullable String number, @Nullable String conferenceDtmfCode) {
                            doStartCall(number, conferenceDtmfCode);
                        }
                    });
                }
            }
        });
        holder.mButtonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselect(holder);
                // With neither a server id nor a phone, the contact is loaded by its local id to
                // find a number, and it is opened with a null server id.
                if (item.getContactServerId() == null && phone == null) {
                    WearContactsLoader.getInstance().loadContactAsync(v.getContext(), item.getContactId(), null, new PhonesLoadListener() {
                        @Override
                        protected void onPhoneLoaded(@Nullable String number, @Nullable String conferenceDtmfCode) {
                            doOpenContact(null, number);
                        }
                    });
                } else {
                    doOpenContact(item.getContactServerId(), phone);
                }
            }
        });
    }

    /**
     * Animates the holder closed only while something is selected, but it always clears
     * mSelectedId.
     */
    private void deselect(@Nullable ContactViewHolder holder) {
        if (holder != null && mSelectedId != -1) {
            holder.setSelected(false, true);
        }
        mSelectedId = -1;
    }

    private void scrollToCenter(View child) {
        if (mRecycleView == null || child == null) {
            return;
        }
        // Offset that puts the child's centre at the list's centre. For example, with a list 400
        // high, a child 100 high and a child top of 250: 250 - (400 - 100) / 2 = 100, which moves
        // the child's top to 150.
        int scrollBy = child.getTop() - (mRecycleView.getMeasuredHeight() - child.getMeasuredHeight()) / 2;
        mRecycleView.smoothScrollBy(0, scrollBy);
    }

    private void doOpenContact(@Nullable String contactServerId, @Nullable String phone) {
        ContactsFragment.ICallback callback = mCallback;
        if (callback != null) {
            callback.openContactOnPhone(contactServerId, phone);
        }
    }

    private void doStartCall(@Nullable String phone, @Nullable String conferenceCode) {
        ContactsFragment.ICallback callback = mCallback;
        if (callback != null) {
            callback.onStartCall(phone, conferenceCode);
        }
    }

    @Override
    public long getItemId(int position) {
        ContactItem item = getContactItem(position);
        // Positions without an item report id 0.
        return item != null ? item.getItemId() : 0;
    }

    /**
     * Reduces a contact load to a number and a conference DTMF code. From the cache it answers
     * early, returning true, only for a contact that has a phone and is a conference bridge or has
     * a conference code. Otherwise it returns false and waits for onContactLoaded, which reports
     * any phone it finds.
     */
    private abstract class PhonesLoadListener implements OnContactLoadListener {
        @Override
        public boolean onPreExecute(@Nullable Object data, @Nullable CachedContact contact) {
            if (contact == null) {
                return false;
            }
            CachedContact.Phone phone = contact.getAnyPhone();
            if (phone != null && (contact.isConferenceBridge() || !TextUtil.isEmpty(contact.conferenceCode))) {
                String code = PhoneUtils.getConferenceDtmfCode(contact.conferenceCode, contact.conferenceHostId);
                onPhoneLoaded(phone.number, code);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onContactLoaded(CachedContact contact) {
            CachedContact.Phone phone = contact.getAnyPhone();
            if (phone != null) {
                String code = PhoneUtils.getConferenceDtmfCode(contact.conferenceCode, contact.conferenceHostId);
                onPhoneLoaded(phone.number, code);
            }
        }

        protected abstract void onPhoneLoaded(@Nullable String number, @Nullable String conferenceDtmfCode);
    }

    private static class ContactViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mAvatar;
        private final TextView mTitle;
        private final TextView mSubtitle;
        private final View mInfoLayout;
        private final View mButtonsLayout;
        private final View mButtonCall;
        private final View mButtonOpen;
        /**
         * Background used while a row is selected. It is read once per holder.
         */
        private final int mBackgroundColor;
        /**
         * True only after a bind has found a number. It gates row taps, so rows without a number
         * cannot be selected.
         */
        private boolean mClickable;

        ContactViewHolder(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(net.evvotec.wearsip.R.id.avatar);
            mTitle = itemView.findViewById(androidx.wear.R.id.text);
            mSubtitle = itemView.findViewById(net.evvotec.wearsip.R.id.subtext);
            mInfoLayout = itemView.findViewById(net.evvotec.wearsip.R.id.info_layout);
            mButtonsLayout = itemView.findViewById(net.evvotec.wearsip.R.id.buttons_layout);
            mButtonCall = itemView.findViewById(net.evvotec.wearsip.R.id.btn_call);
            mButtonOpen = itemView.findViewById(net.evvotec.wearsip.R.id.btn_open);
            mBackgroundColor = itemView.getContext().getColor(net.evvotec.wearsip.R.color.bg_selected_item);
        }

        /**
         * Does nothing when the view is already in the requested state. When selected, the info
         * fades to alpha 0 and the buttons slide to translationX 0. When deselected, the info
         * returns to alpha 1 and the buttons shift right by their measured width, which is 0
         * before the first layout. The background target is 1 - alpha.
         */
        void setSelected(boolean selected, boolean animate) {
            if (itemView.isSelected() == selected) {
                return;
            }
            itemView.setSelected(selected);
            float alpha = selected ? 0.0f : 1.0f;
            float translateX = selected ? 0.0f : mButtonsLayout.getMeasuredWidth();
            if (animate) {
                mInfoLayout.animate().alpha(alpha).start();
                mButtonsLayout.animate().translationX(translateX).start();
                AnimationUtil.animateBackgroundColor(itemView, mBackgroundColor, 1.0f - alpha);
            } else {
                mInfoLayout.setAlpha(alpha);
                mButtonsLayout.setTranslationX(translateX);
                itemView.setBackgroundColor(selected ? mBackgroundColor : Color.TRANSPARENT);
            }
        }

        static ContactViewHolder fromParent(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(net.evvotec.wearsip.R.layout.contact_list_item, parent, false);
            return new ContactViewHolder(view);
        }

        boolean isClickable() {
            return mClickable;
        }

        /**
         * Turning clickability off deselects the view at once, but it leaves the adapter's
         * mSelectedId unchanged.
         */
        void setClickable(boolean clickable) {
            mClickable = clickable;
            if (!mClickable) {
                setSelected(false, false);
            }
        }
    }
}
