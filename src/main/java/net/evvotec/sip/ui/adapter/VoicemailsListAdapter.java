/*
 * Shows voicemail rows from a database cursor in a RecyclerView. setCursor stores the cursor,
 * looks up its column indexes once and refreshes the list; each bind moves the cursor to the row
 * and copies it into a new Voicemail object. The row then gets a bold title when unread, an avatar
 * loaded by phone number, and a title taken from the stored name, from an asynchronous contact
 * lookup, or from an "unknown" label. Clicking a row that has a number asks the callback to open
 * the details screen. Counts and IDs come from the cursor only while it is set and open; otherwise
 * the adapter reports no data.
 */
package net.evvotec.sip.ui.adapter;

import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.db.BaseWearViewDisplayListener;
import net.evvotec.sip.db.PhotoDisplayListener;
import net.evvotec.sip.db.WearContactsLoader;
import net.evvotec.sip.models.Voicemail;
import net.evvotec.sip.ui.fragments.VoicemailDetailsFragment;
import net.evvotec.sip.ui.fragments.VoicemailsFragment;
import net.evvotec.sipdata.R;
import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.models.CachedContact;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public class VoicemailsListAdapter extends BaseHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Shared by getDataCount, getDataItemId and getItem; each of them calls moveToPosition before
     * reading, because the cursor's position is changed by every read.
     */
    private Cursor mCursor;

    /**
     * These stay -1 until setCursor resolves them, and getColumnIndex also returns -1 for a column
     * the cursor lacks.
     */
    private int indexId = -1;
    private int indexName = -1;
    private int indexPhone = -1;
    private int indexIsRead = -1;
    private int indexHasText = -1;
    private int indexDate = -1;
    private int indexDuration = -1;
    private int indexTranscription = -1;

    /**
     * May be null; the click handler checks it at click time, so clearing it after a bind still
     * stops rows from opening details.
     */
    private VoicemailsFragment.ICallback mCallback;

    public VoicemailsListAdapter(VoicemailsFragment.ICallback callback) {
        setCallback(callback);
    }

    public void setCallback(VoicemailsFragment.ICallback callback) {
        mCallback = callback;
    }

    public void attachListView(RecyclerView listView) {
        listView.setAdapter(this);
    }

    /**
     * The cursor must not be null, since getColumnIndex is called on it directly; caching the
     * indexes here means binds never search columns by name.
     */
    public void setCursor(Cursor cursor) {
        mCursor = cursor;
        indexId = cursor.getColumnIndex("_id");
        indexName = cursor.getColumnIndex("display_name");
        indexPhone = cursor.getColumnIndex("phone_number");
        indexIsRead = cursor.getColumnIndex("is_read");
        indexHasText = cursor.getColumnIndex("has_text");
        indexDate = cursor.getColumnIndex("date");
        indexDuration = cursor.getColumnIndex("duration");
        indexTranscription = cursor.getColumnIndex("transcription");
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return VoicemailViewHolder.fromParent(parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder aHolder, int position) {
        // The cast holds because onCreateItemViewHolder only creates VoicemailViewHolder
        // instances.
        VoicemailViewHolder holder = (VoicemailViewHolder) aHolder;
        // Null when the cursor is missing, closed or cannot reach the position; the holder then
        // keeps whatever a previous bind put in it.
        Voicemail item = getItem(position);

        if (item != null) {
            holder.mTitle.setTypeface(null, item.mIsRead ? Typeface.NORMAL : Typeface.BOLD);

            if (TextUtil.isEmpty(item.mPhoneNumber)) {
                // Holders are recycled, so the tag left by an earlier binding is cleared before
                // the placeholder avatar is shown.
                holder.mIcon.setTag(null);
                holder.mIcon.setImageResource(R.drawable.ic_avatar);
            } else {
                WearContactsLoader
                        .getInstance()
                        .displayContactAsync(holder.mIcon,
                                CacheKey.KeyType.PHONE,
                                item.mPhoneNumber,
                                new PhotoDisplayListener(ImageLoader.getInstance(), CallScapeWearApp.getDefaultDisplayImageOptions()));
            }

            // Title order: a non-blank stored name, then a lookup by a valid number, then the
            // unknown label. For example, a name of "  " trims to empty, so a row with a valid
            // number goes to the lookup.
            if (!TextUtil.isEmptyTrimmed(item.mDisplayName)) {
                holder.mTitle.setText(item.mDisplayName);
            } else if (PhoneUtils.isValidPhoneNumber(item.mPhoneNumber)) {
                WearContactsLoader
                        .getInstance()
                        .displayContactAsync(holder.mTitle, CacheKey.KeyType.PHONE, item.mPhoneNumber, new VoicemailTitleListener(item));
            } else {
                holder.mTitle.setText(net.evvotec.wearsip.R.string.label_unknown_contact);
            }

            holder.mSubtitle.setText(item.getFormattedDate());

            // Only rows with a number are clickable; the listener is set to null otherwise so a
            // recycled holder drops the listener of an earlier row.
            if (!TextUtil.isEmpty(item.mPhoneNumber)) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            // The captured item is the same object VoicemailTitleListener may
                            // update, so details can receive a name resolved after binding.
                            mCallback.onOpenFragment(VoicemailDetailsFragment.newInstance(item), VoicemailDetailsFragment.TAG);
                        }
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getDataCount() {
        // A null or closed cursor counts as zero rows.
        return isCursorAvailable() ? mCursor.getCount() : 0;
    }

    @Override
    public long getDataItemId(int position) {
        if (isCursorAvailable() && mCursor.moveToPosition(position)) {
            // The ID is read as an int and widened to long; 0 is returned when the read or the
            // move fails.
            return DbUtils.safeGetInt(mCursor, indexId, 0);
        }
        return 0;
    }

    /**
     * Builds a fresh object on every call, so values written into an earlier item are not kept
     * across binds. Flags are true only for values above 0: is_read 1 gives true, 0 gives false.
     */
    private Voicemail getItem(int position) {
        if (isCursorAvailable() && mCursor.moveToPosition(position)) {
            Voicemail item = new Voicemail();

            item.mVoicemailId = DbUtils.safeGetInt(mCursor, indexId, 0);
            item.mDisplayName = DbUtils.safeGetString(mCursor, indexName);
            item.mPhoneNumber = DbUtils.safeGetString(mCursor, indexPhone);
            item.mIsRead = DbUtils.safeGetInt(mCursor, indexIsRead, 0) > 0;
            item.mHasText = DbUtils.safeGetInt(mCursor, indexHasText, 0) > 0;
            item.mDate = DbUtils.safeGetLong(mCursor, indexDate, 0);
            item.mDuration = DbUtils.safeGetLong(mCursor, indexDuration, 0);
            item.mTranscription = DbUtils.safeGetString(mCursor, indexTranscription);

            return item;
        } else {
            return null;
        }
    }

    private boolean isCursorAvailable() {
        return mCursor != null && !mCursor.isClosed();
    }

    /**
     * Bound to one Voicemail, it fills a title view with the contact name found for that item's
     * number.
     */
    private class VoicemailTitleListener extends BaseWearViewDisplayListener {

        private final Voicemail mVoicemail;

        VoicemailTitleListener(Voicemail voicemail) {
            mVoicemail = voicemail;
        }

        /**
         * Until a contact is found the raw number is shown as the title.
         */
        @Override
        public void onLoadDefaultData(View view, CacheKey cacheKey) {
            ((TextView) view).setText(mVoicemail.mPhoneNumber);
        }

        @Override
        public void onViewDisplay(View view, CachedContact contact) {
            // A contact found without a name also falls back to the number.
            if (TextUtil.isEmpty(contact.name)) {
                ((TextView) view).setText(mVoicemail.mPhoneNumber);
            } else {
                ((TextView) view).setText(contact.name);
                // The item is rebuilt from the cursor on the next bind, so this stored name lasts
                // only for this bound row and its click.
                if (!TextUtil.equals(mVoicemail.mDisplayName, contact.name)) {
                    // Store resolved contact name in the item
                    mVoicemail.mDisplayName = contact.name;
                }
            }
        }
    }

    private static class VoicemailViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIcon;
        private final TextView mTitle;
        private final TextView mSubtitle;

        VoicemailViewHolder(View itemView) {
            super(itemView);
            // The three views come from layout IDs in two different resource classes.
            mIcon = itemView.findViewById(net.evvotec.wearsip.R.id.avatar);
            mTitle = itemView.findViewById(androidx.wear.R.id.text);
            mSubtitle = itemView.findViewById(net.evvotec.wearsip.R.id.subtext);
        }

        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
         */
        static VoicemailViewHolder fromParent(ViewGroup parent) {
            return new VoicemailViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(net.evvotec.wearsip.R.layout.voicemail_list_item,
                                    parent,
                                    false
                            )
            );
        }
    }
}
