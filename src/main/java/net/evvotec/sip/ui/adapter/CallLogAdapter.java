/*
 * Shows grouped call-log entries in a RecyclerView and lets the user pick one row at a time:
 * tapping a row fades out its info area and slides in call and open buttons, and tapping it again
 * or pressing a button deselects it. The selected row is tracked by item id in mSelectedId, and
 * each bind compares against it. Titles and subtitles come from the stored contact name or, when
 * there is none and the number is valid, from an asynchronous WearContactsLoader lookup whose
 * listeners fill the text views. attachListView must be called for scroll-to-center to work,
 * setData replaces the list wholesale, and button actions go to the fragment callback when one is
 * set.
 */
package net.evvotec.sip.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.db.BaseWearViewDisplayListener;
import net.evvotec.sip.db.PhotoDisplayListener;
import net.evvotec.sip.db.WearContactsLoader;
import net.evvotec.sip.ui.fragments.CallHistoryFragment;
import net.evvotec.sip.util.ui.AnimationUtil;
import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.models.CachedContact;
import net.evvotec.sipdata.models.CallEntry;
import net.evvotec.sipdata.models.CallLog;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;
import net.evvotec.sipdata.utils.time.TimeUtils;
import net.evvotec.wearsip.R;

public class CallLogAdapter extends BaseHeaderAdapter<CallLogAdapter.CallViewHolder> {

    /**
     * May be null, in which case doStartCall and doOpenCall do nothing.
     */
    private CallHistoryFragment.ICallback mCallback;
    /**
     * Never null: setData substitutes an empty list for null.
     */
    private List<CallEntry> mData = new ArrayList<>();
    /**
     * NO_ID means no row is selected; otherwise it holds a value returned by getDataItemId.
     */
    private long mSelectedId = RecyclerView.NO_ID;
    private RecyclerView mRecycleView;

    /**
     * Both colors are resolved once, from the application context, when the adapter is built.
     */
    private final int mTextColorNormal;
    private final int mTextColorMissed;

    public CallLogAdapter(CallHistoryFragment.ICallback callback) {
        super();
        // Selection is kept by item id, so a row's id must stay the same across rebinds for it to
        // stay selected.
        setHasStableIds(true);
        setCallback(callback);

        mTextColorNormal = ResourcesCompat.getColor(CallScapeWearApp.getAppContext().getResources(),
                R.color.call_color_normal, null);
        mTextColorMissed = ResourcesCompat.getColor(CallScapeWearApp.getAppContext().getResources(),
                R.color.call_color_missed, null);
    }

    public void setCallback(CallHistoryFragment.ICallback callback) {
        mCallback = callback;
    }

    /**
     * Also installs this adapter on the list; the stored reference is used only by scrollToCenter.
     */
    public void attachListView(RecyclerView listView) {
        mRecycleView = listView;
        mRecycleView.setAdapter(this);
    }

    @NonNull
    @Override
    public CallLogAdapter.CallViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CallLogAdapter.CallViewHolder.fromParent(parent);
    }

    @Override
    public void onBindItemViewHolder(final CallLogAdapter.CallViewHolder holder, int position) {
        // Only the entry's first call drives the indicator, colors, avatar, title and call button.
        final CallEntry entry = getItem(position);
        final CallLog call = entry.getFirst();
        final long itemId = getDataItemId(position);

        // call type indicator and title color depend on the call type
        switch (call.mCallType) {
            // Type 1 shows the indicator in the normal color, type 2 hides it and uses the missed
            // color, and any other type hides it in the normal color.
            case 1:
                holder.mCallType.setVisibility(View.VISIBLE);
                holder.mTitle.setTextColor(mTextColorNormal);
                break;
            case 2:
                holder.mCallType.setVisibility(View.GONE);
                holder.mTitle.setTextColor(mTextColorMissed);
                break;
            default:
                holder.mCallType.setVisibility(View.GONE);
                holder.mTitle.setTextColor(mTextColorNormal);
                break;
        }

        // set avatar for call
        WearContactsLoader.getInstance().displayContactAsync(holder.mAvatar, CacheKey.KeyType.PHONE, call.mPhoneNumber,
                new PhotoDisplayListener(ImageLoader.getInstance(), CallScapeWearApp.getDefaultDisplayImageOptions()));


        // Three paths: a stored name is shown directly; no name with a valid number starts async
        // lookups; no name with an invalid number shows the unknown label. The synchronous paths
        // clear both tags, and the listeners' onViewDisplay returns early on a null tag, so a
        // later lookup result leaves these texts alone.
        if (TextUtil.isEmpty(call.mContactName)) {
            if (PhoneUtils.isValidPhoneNumber(call.mPhoneNumber)) {
                WearContactsLoader.getInstance().displayContactAsync(holder.mTitle, CacheKey.KeyType.PHONE, call.mPhoneNumber,
                        new ContactTitleListener(call));
                WearContactsLoader.getInstance().displayContactAsync(holder.mSubtitle, CacheKey.KeyType.PHONE, call.mPhoneNumber,
                        new ContactSubTitleListener(CallScapeWearApp.getAppContext(), entry));
            } else {
                holder.mTitle.setTag(null);
                holder.mSubtitle.setTag(null);
                holder.mTitle.setText(R.string.label_unknown_contact);
                holder.mSubtitle.setText(getSubTitle(CallScapeWearApp.getAppContext(), entry, true));
            }
        } else {
            holder.mTitle.setTag(null);
            holder.mSubtitle.setTag(null);
            holder.mTitle.setText(call.mContactName);
            holder.mSubtitle.setText(getSubTitle(CallScapeWearApp.getAppContext(), entry, true));
        }

        // Applied without animation so a recycled holder shows the right state as soon as it is
        // bound.
        holder.setSelected(mSelectedId == itemId, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an unselected row selects it; a tap on the already selected row
                // deselects it.
                if (mSelectedId != itemId) {
                    holder.setSelected(true, true);

                    // deselect previous and notify about changes
                    // it's needed because onBind for selected will be called only when appears on screen
                    mSelectedId = itemId;
                    notifyDataSetChanged();

                    // Runs after the rebind request so the newly selected row is brought to the
                    // middle of the list.
                    scrollToCenter(view);
                } else {
                    deselect(holder);
                }
            }
        });

        // The call button is disabled when the first call's number is not a valid phone number.
        holder.mButtonCall.setEnabled(PhoneUtils.isValidPhoneNumber(call.mPhoneNumber));
        holder.mButtonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting first returns the row to its normal look before control goes to the
                // callback.
                deselect(holder);
                doStartCall(call.mPhoneNumber);
            }
        });

        holder.mButtonOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deselect(holder);
                doOpenCall(entry);
            }
        });
    }

    /**
     * Always clears the stored selection, even with a null holder, but animates only when
     * something was selected. It does not notify the adapter, so other rows keep their current
     * look until rebound.
     */
    private void deselect(@Nullable CallViewHolder holder) {
        if (holder != null && mSelectedId != RecyclerView.NO_ID) {
            holder.setSelected(false, true);
        }
        mSelectedId = RecyclerView.NO_ID;
    }

    private void doOpenCall(CallEntry entry) {
        if (mCallback != null) {
            mCallback.openCallOnPhone(entry);
        }
    }

    private void doStartCall(String phone) {
        if (mCallback != null) {
            mCallback.onStartCall(phone);
        }
    }

    /**
     * Scrolls so the row ends up centered: with a list 400 tall, a row 100 tall and the row top at
     * 250, toMove is 150 and the list scrolls by 100, putting the row top at 150.
     */
    private void scrollToCenter(@Nullable View view) {
        if (mRecycleView != null && view != null) {
            final int toMove = (mRecycleView.getMeasuredHeight() - view.getMeasuredHeight()) / 2;
            mRecycleView.smoothScrollBy(0, view.getTop() - toMove);
        }
    }

    @Override
    public int getDataCount() {
        return mData.size();
    }

    /**
     * The id is the hash of the first call's id; every entry whose first call has no id gets 0.
     */
    @Override
    public long getDataItemId(int position) {
        CallEntry callEntry = getItem(position);
        if (callEntry != null) {
            CallLog call = callEntry.getFirst();
            if (call.mCallId != null) {
                return call.mCallId.hashCode();
            }
        }
        return 0;
    }

    /**
     * The given list is stored as is, not copied.
     */
    public void setData(@Nullable List<CallEntry> data) {
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    private CallEntry getItem(int position){
        return mData.get(position);
    }

    /**
     * Returns the id of the last call in the last entry, or null when there is no data.
     */
    public @Nullable String getLastCallId() {
        if (mData.size() > 0) {
            return mData.get(mData.size() - 1).getLast().mCallId;
        }
        return null;
    }

    /**
     * Builds "[count], number, time" with each part optional except the time: the count appears
     * only for more than one call, and the number only when isShowNumber is set and the formatted
     * number is valid. For example, three calls with a valid number give "[3], number, time", and
     * a single call with isShowNumber false gives just the time.
     */
    private static String getSubTitle(Context context, CallEntry entry, boolean isShowNumber) {
        StringBuilder subtitle = new StringBuilder();

        if (entry.getSize() > 1) {
            subtitle.append("[").append(entry.getSize()).append("]");
        }

        if (isShowNumber) {
            String number = entry.getFirst().getFormattedNumber();
            number = PhoneUtils.isValidPhoneNumber(number) ? number : null;
            if (number != null) {
                subtitle.append(subtitle.length() > 0 ? ", " : "").append(number);
            }
        }
        final String time = TimeUtils.formatTimeOrDate(context, entry.getFirst().mDate);
        subtitle.append(subtitle.length() > 0 ? ", " : "").append(time);
        return subtitle.toString();
    }

    /**
     * Holds the row views; when not selected the buttons layout sits shifted right by its own
     * width and the info layout is opaque.
     */
    static class CallViewHolder extends RecyclerView.ViewHolder {
        private final View mInfoLayout;
        private final View mButtonsLayout;
        private final View mButtonCall;
        private final View mButtonOpen;

        private final ImageView mAvatar;
        private final TextView mTitle;
        private final TextView mSubtitle;
        private final View mCallType;

        /**
         * Background used for the selected state, resolved from the row's own context.
         */
        private final int mBackgroundColor;

        CallViewHolder(View root) {
            super(root);
            mAvatar = root.findViewById(R.id.avatar);
            mTitle = root.findViewById(androidx.wear.R.id.text);
            mSubtitle = root.findViewById(R.id.subtext);
            mInfoLayout = root.findViewById(R.id.info_layout);
            mButtonsLayout = root.findViewById(R.id.buttons_layout);

            mButtonCall = root.findViewById(R.id.btn_call);
            mButtonOpen = root.findViewById(R.id.btn_open);
            mBackgroundColor = root.getContext().getColor(R.color.bg_selected_item);
            mCallType = root.findViewById(R.id.call_type);
        }

        static CallLogAdapter.CallViewHolder fromParent(ViewGroup parent) {
            return new CallLogAdapter.CallViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contact_list_item, parent, false));
        }

        /**
         * Returns early when the view is already in the requested state, so repeated binds do not
         * restart animations. Selected means info alpha 0, buttons at translation 0 and full
         * background; deselected means alpha 1, buttons shifted by their measured width and a
         * transparent background. 1 - alpha gives the background fraction, 1 when selected.
         */
        void setSelected(boolean selected, boolean withAnimation) {
            if (itemView.isSelected() == selected) {
                return;
            }

            itemView.setSelected(selected);
            final float alpha = selected ? 0 : 1;
            final float translation = selected ? 0 : mButtonsLayout.getMeasuredWidth();
            if (withAnimation) {
                mInfoLayout.animate().alpha(alpha).start();
                mButtonsLayout.animate().translationX(translation).start();
                AnimationUtil.animateBackgroundColor(itemView, mBackgroundColor, 1 - alpha);
            } else {
                mInfoLayout.setAlpha(alpha);
                mButtonsLayout.setTranslationX(translation);
                itemView.setBackgroundColor(selected ? mBackgroundColor : Color.TRANSPARENT);
            }
        }
    }

    /**
     * Fills the title with the looked-up contact name, falling back to the formatted number when
     * there is no name.
     */
    private static class ContactTitleListener extends BaseWearViewDisplayListener {
        private final CallLog mCall;

        ContactTitleListener(CallLog call) {
            mCall = call;
        }

        @Override
        public void onLoadDefaultData(View v, CacheKey cacheKey) {
            TextView textView = (TextView) v;
            textView.setText(PhoneUtils.formatExtensionOrPhoneNumber(mCall.mPhoneNumber));
        }

        @Override
        public void onViewDisplay(View v, CachedContact cachedContact) {
            // A null tag means the row was rebound to a synchronous title, so this result is
            // ignored.
            if (v.getTag() == null) {
                return;
            }

            if (TextUtil.isEmpty(cachedContact.name)) {
                TextView textView = (TextView) v;
                textView.setText(PhoneUtils.formatExtensionOrPhoneNumber(mCall.mPhoneNumber));
            } else {
                TextView textView = (TextView) v;
                textView.setText(cachedContact.name);
            }
        }
    }

    /**
     * Fills the subtitle; the number is included only when the lookup finds a name that is not a
     * conference bridge, because otherwise the title already shows the number or the bridge name
     * stands alone.
     */
    private static class ContactSubTitleListener extends BaseWearViewDisplayListener {
        private Context mContext;
        private CallEntry mEntry;

        ContactSubTitleListener(Context c, CallEntry entry) {
            mContext = c;
            mEntry = entry;
        }

        /**
         * Before the lookup completes the subtitle omits the number, matching the title's number
         * fallback.
         */
        @Override
        public void onLoadDefaultData(View v, CacheKey cacheKey) {
            TextView textView = (TextView) v;
            textView.setText(getSubTitle(mContext, mEntry, false));
        }

        @Override
        public void onViewDisplay(View v, CachedContact cachedContact) {
            if(v.getTag() == null) {
                return;
            }

            if (TextUtil.isEmpty(cachedContact.name) || cachedContact.isConferenceBridge()) {
                TextView textView = (TextView) v;
                textView.setText(getSubTitle(mContext, mEntry, false));
            } else {
                TextView textView = (TextView) v;
                textView.setText(getSubTitle(mContext, mEntry, true));
            }
        }
    }
}
