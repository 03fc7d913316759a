/*
 * Binds list_item_chat_attachment_user_preview, whose root must be a LinearLayout. bind searches
 * the name text, an AdjustWidthChildLinearLayout, the sent_content include, the caption text and
 * the reply message layout, in that order, and throws naming the first id it cannot find. The
 * include is bound immediately with ListItemChatAttachmentContentPreviewBinding, so its own four
 * lookups run before the caption and reply searches. The binding exposes the root and nameText,
 * and inflate creates the tree and then binds it.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.AdjustWidthChildLinearLayout;
import net.evvotec.sip.ui.component.widgets.ReplyContentView;
import net.evvotec.sip.utils.ui.AccurateWidthTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ListItemChatAttachmentUserPreviewBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * sentContent is the preview content binding, not the include's view; bind builds it before
     * calling this constructor.
     */
    public ListItemChatAttachmentUserPreviewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull AppCompatTextView nameText,
        @NonNull AdjustWidthChildLinearLayout adjustWidthLayout,
        @NonNull ListItemChatAttachmentContentPreviewBinding sentContent,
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
    public static ListItemChatAttachmentUserPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a break reports the view that was not found. With
        // adjust_width_layout absent, only the name lookup succeeds before the exception.
        missingId: {
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.adjust_width_layout;
            // The view with id adjust_width_layout must be an AdjustWidthChildLinearLayout here; a
            // view of another type under that id throws ClassCastException.
            AdjustWidthChildLinearLayout adjustWidthLayout = ViewBindings.findChildViewById(rootView, id);
            if (adjustWidthLayout == null) {
                break missingId;
            }
            id = R.id.sent_content;
            View sentContent = ViewBindings.findChildViewById(rootView, id);
            if (sentContent == null) {
                break missingId;
            }
            // A missing id inside the include, such as message_title_text, is reported by the
            // nested bind before caption_text is even searched.
            ListItemChatAttachmentContentPreviewBinding binding_sentContent = ListItemChatAttachmentContentPreviewBinding.bind(sentContent);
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
            return new ListItemChatAttachmentUserPreviewBinding((LinearLayout) rootView, nameText, adjustWidthLayout, binding_sentContent, captionText, replyMessageLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListItemChatAttachmentUserPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAttachmentUserPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false gives back the item's root. addView runs only when attachToParent is
        // true and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_chat_attachment_user_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
