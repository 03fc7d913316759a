/*
 * Binds list_item_chat_attachment_user, whose root must be a LinearLayout. bind searches five ids
 * under the root in order (name text, adjust width layout, the sent_content include, caption text
 * and reply message layout) and throws naming the first one absent. The sent_content include is
 * bound on the spot with ListItemChatAttachmentContentBinding, so that layout's own checks also
 * run before the caption and reply lookups. The binding exposes the root and nameText, and inflate
 * builds the tree and calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.ReplyContentView;
import net.evvotec.sip.ui.component.widgets.WidenChildLinearLayout;
import net.evvotec.sip.utils.ui.AccurateWidthTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ListItemChatAttachmentUserBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * sentContent arrives as the nested ListItemChatAttachmentContentBinding rather than the
     * include's raw view.
     */
    public ListItemChatAttachmentUserBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull AppCompatTextView nameText,
        @NonNull WidenChildLinearLayout adjustWidthLayout,
        @NonNull ListItemChatAttachmentContentBinding sentContent,
        @NonNull AccurateWidthTextView captionText,
        @NonNull ReplyContentView replyMessageLayout
    ) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemChatAttachmentUserBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id first, so on a null result the break leaves id pointing at
        // that view. With caption_text missing, the first three searches and the nested bind
        // succeed, and caption_text is reported.
        missingId: {
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.adjust_width_layout;
            WidenChildLinearLayout adjustWidthLayout = ViewBindings.findChildViewById(rootView, id);
            if (adjustWidthLayout == null) {
                break missingId;
            }
            id = R.id.sent_content;
            View sentContent = ViewBindings.findChildViewById(rootView, id);
            if (sentContent == null) {
                break missingId;
            }
            // The include's root is bound right away. If one of its seven ids is missing,
            // ListItemChatAttachmentContentBinding.bind throws naming that id before caption_text
            // and reply_message_layout are searched.
            ListItemChatAttachmentContentBinding binding_sentContent = ListItemChatAttachmentContentBinding.bind(sentContent);
            id = R.id.caption_text;
            AccurateWidthTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.reply_message_layout;
            ReplyContentView replyMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyMessageLayout == null) {
                break missingId;
            }
            // The LinearLayout cast requires the item's root to be that type; other roots throw
            // ClassCastException.
            return new ListItemChatAttachmentUserBinding((LinearLayout) rootView, nameText, adjustWidthLayout, binding_sentContent, captionText, replyMessageLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListItemChatAttachmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAttachmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the item's root because attachToRoot is false. Attaching with attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_chat_attachment_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
