/*
 * RecyclerView adapter showing one row per UiCall in calls. Each bind fills in the title,
 * resolving anonymous names through CallerIdGroups, along with the subtitle, an avatar built at
 * the calls panel image size and an action label chosen by call status. It then gives the row, the
 * action button and the end-call button their own click listeners.
 */
package net.evvotec.sip.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.serverdata.ringscape.R;
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups;
import net.evvotec.sip.ui.model.UiCall;
import net.evvotec.sipdata.utils.ui.ImageUtils;

public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ViewHolder> {
    /**
     * Callback for row, resume and end-call clicks plus list changes; the interface passes
     * positions as long values.
     */
    public final OnItemClickListener listener;
    public final Context context;

    public interface OnItemClickListener {
        void onItemClicked(long position);
        void onResumeClicked(long position);
        void onEndCallClicked(long position);
        void onListUpdated();
        void onItemRemoved(long position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView avatarView;
        public final TextView titleView;
        public final TextView actionButton;
        public final View endCallButton;
        public final TextView infoView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;

            avatarView = view.findViewById(R.id.call_image);
            titleView = view.findViewById(R.id.call_title);
            actionButton = view.findViewById(R.id.call_action_btn);
            endCallButton = view.findViewById(R.id.end_call_btn);
            infoView = view.findViewById(R.id.call_info);
        }
    }

    /**
     * Backing data read by getItemCount and onBindViewHolder; it starts empty, so the adapter
     * shows no rows until calls are supplied.
     */
    public List<UiCall> calls = new ArrayList<>();

    public ConversationsAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return calls.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.converastions_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        UiCall call = calls.get(position);
        holder.titleView.setText(CallerIdGroups.resolveAnonymousName(context, call.title));
        holder.infoView.setText(call.subtitle);
        int picSize = context.getResources().getDimensionPixelSize(R.dimen.calls_panel_image_size);
        // Type 0 shows a single avatar; any other type combines up to two images from getImages().
        if (call.getCallType() == 0) {
            Bitmap bitmap = call.getAvatarBitmap();
            // Without a bitmap, the call's default avatar drawable is loaded with the context
            // theme; a present bitmap is scaled to a picSize square and then rounded.
            if (bitmap == null) {
                holder.avatarView.setImageDrawable(
                    ResourcesCompat.getDrawable(context.getResources(),
                        call.getDefaultAvatarResId(),
                        context.getTheme())
                );
            } else {
                bitmap = ImageUtils.scaleBitmap(bitmap, picSize, picSize);
                bitmap = ImageUtils.getRoundedBitmap(bitmap);
                holder.avatarView.setImageBitmap(bitmap);
            }
        } else {
            List<Bitmap> avatars = call.getImages();
            Bitmap avatar1 = null;
            Bitmap avatar2 = null;
            // Only the first two images are used; a null or short list leaves the missing slots
            // null, and with both slots empty the default group image is shown.
            if (avatars != null && avatars.size() > 0) {
                avatar1 = avatars.get(0);
            }
            if (avatars != null && avatars.size() > 1) {
                avatar2 = avatars.get(1);
            }

            if (avatar1 == null && avatar2 == null) {
                holder.avatarView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    call.getDefaultImageRes(),
                    context.getTheme()));
            } else {
                // A blank square canvas of picSize ARGB pixels; each present avatar is drawn onto
                // it with drawAvatarHalf, the first with flag true and the second with false.
                Bitmap bitmap = Bitmap.createBitmap(picSize, picSize, Bitmap.Config.ARGB_8888);

                if (avatar1 != null) {
                    Bitmap tmp = ImageUtils.drawAvatarHalf(
                        context, bitmap,
                        avatar1, true
                    );
                    // The previous bitmap is recycled once drawAvatarHalf has returned its result,
                    // which then replaces it, so only the latest bitmap stays referenced.
                    bitmap.recycle();
                    bitmap = tmp;
                }
                if (avatar2 != null) {
                    Bitmap tmp = ImageUtils.drawAvatarHalf(
                        context,
                        bitmap,
                        avatar2,
                        false
                    );
                    bitmap.recycle();
                    bitmap = tmp;
                }
                holder.avatarView.setImageBitmap(bitmap);
            }
        }

        // Each control gets its own listener holding the adapter and the call, told apart by the
        // last argument: 0 for the row, 1 for the action button, 2 for end call.
        holder.rootView.setOnClickListener(
                new ChatEditTextCommitListener(this, call, 0));

        int resId = R.string.conversations_resume_label;
        // Status 0 switches the label to the back-to-call text; every other status keeps the
        // resume text.
        if (call.getCallStatus() == 0) {
            resId = R.string.conversations_back_to_call;
        }
        holder.actionButton.setText(resId);

        holder.actionButton.setOnClickListener(
                new ChatEditTextCommitListener(this, call, 1));

        holder.endCallButton.setOnClickListener(
                new ChatEditTextCommitListener(this, call, 2));
    }
}
