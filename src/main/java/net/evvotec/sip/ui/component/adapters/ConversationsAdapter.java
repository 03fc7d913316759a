/*
 * Shows the current calls as rows of avatar, name and details. Each row has a hold/unhold button
 * and an end button. The list is read from the public items field, and the shown code sends no
 * change notifications for it. On each bind, the row and its buttons get fresh
 * ConversationItemClickListener instances that capture the bound call, and these report back
 * through the fragment.
 */
package net.evvotec.sip.ui.component.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.R;
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups;
import net.evvotec.sip.ui.fragments.ConversationsFragment;
import net.evvotec.sip.ui.model.UiCall;
import net.evvotec.sipdata.utils.ui.ImageUtils;

public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ViewHolder> {

    public final Context context;
    public final ConversationsFragment fragment;
    /**
     * Replaced or changed from outside the adapter. The caller is responsible for notifying the
     * adapter after doing so.
     */
    public List<UiCall> items = new ArrayList();

    public interface OnItemClickListener {

        void onCallSelected(int entityId);

        void onUnholdAndSelectCall(int entityId);

        void onUnholdCall(int entityId);

        void onHangupCall(int entityId);

        void onHangupConference();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView subtitleView;
        public final TextView holdButton;
        public final View endButton;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.avatarView = itemView.findViewById(R.id.avatar);
            this.nameView = itemView.findViewById(R.id.name);
            this.holdButton = itemView.findViewById(R.id.hold_unhold);
            this.endButton = itemView.findViewById(R.id.end);
            this.subtitleView = itemView.findViewById(R.id.details);
        }
    }

    public ConversationsAdapter(Context context, ConversationsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_conversation_item, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        UiCall call = items.get(position);
        // The title goes through the anonymous-name resolver before display instead of being shown
        // raw.
        holder.nameView.setText(CallerIdGroups.resolveAnonymousName(context, call.title));
        holder.subtitleView.setText(call.subtitle);

        // The side, in pixels, for both the scaled single avatar and the combined square canvas.
        // If it resolves to 48, for example, the canvas is 48 by 48.
        int size = context.getResources().getDimensionPixelSize(R.dimen.conversation_item_avatar_size);
        // Mode 0 shows a single avatar. Any other mode builds an image from up to two participant
        // bitmaps.
        if (call.getMode() == 0) {
            Bitmap avatar = call.getAvatarBitmap();
            if (avatar == null) {
                Drawable defaultAvatar = ResourcesCompat.getDrawable(context.getResources(), call.getDefaultAvatarResId(), context.getTheme());
                holder.avatarView.setImageDrawable(defaultAvatar);
            } else {
                // The avatar is scaled to the square size and then rounded. A missing bitmap falls
                // back to the call's default avatar drawable.
                Bitmap finalBitmap = ImageUtils.scaleBitmap(avatar, (float) size, (float) size);
                holder.avatarView.setImageBitmap(ImageUtils.getRoundedBitmap(finalBitmap));
            }
        } else {
            List<Bitmap> avatars = call.getImages();
            // Only the first two images are used. Lists that are null, empty or of size one leave
            // the missing slots null.
            Bitmap avatar1 = avatars != null && avatars.size() > 0 ? avatars.get(0) : null;
            Bitmap avatar2 = avatars != null && avatars.size() > 1 ? avatars.get(1) : null;
            if (avatar1 != null || avatar2 != null) {
                // Combine the first two participants' avatars into one image
                Bitmap finalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                if (avatar1 != null) {
                    // Each drawAvatarHalf call returns a bitmap that becomes the working image,
                    // and the previous working bitmap is recycled. The flag is true for the first
                    // avatar and false for the second.
                    Bitmap newBitmap = ImageUtils.drawAvatarHalf(context, finalBitmap, avatar1, true);
                    finalBitmap.recycle();
                    finalBitmap = newBitmap;
                }
                if (avatar2 != null) {
                    Bitmap newBitmap = ImageUtils.drawAvatarHalf(context, finalBitmap, avatar2, false);
                    finalBitmap.recycle();
                    finalBitmap = newBitmap;
                }
                holder.avatarView.setImageBitmap(finalBitmap);
            } else {
                // When neither avatar exists, the call's default image resource is shown instead.
                Drawable defaultAvatar = ResourcesCompat.getDrawable(context.getResources(), call.getDefaultImageRes(), context.getTheme());
                holder.avatarView.setImageDrawable(defaultAvatar);
            }
        }

        holder.rootView.setOnClickListener(new ConversationItemClickListener(this, call, 0));
        // Status 0 picks the first string resource and any other status picks the second. The same
        // status test also decides what ConversationItemClickListener does.
        holder.holdButton.setText(call.getCallStatus() == 0 ? 2132017659 : 2132017661);
        holder.holdButton.setOnClickListener(new ConversationItemClickListener(this, call, 1));
        holder.endButton.setOnClickListener(new ConversationItemClickListener(this, call, 2));
    }

}
