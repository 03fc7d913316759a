/*
 * Binds list_item_chat_attachment_content, whose root must be a ConstraintLayout. bind searches
 * seven ids under the root (file_icon, file_progress, file_size_text, file_type_icon,
 * file_preview_container, file_title_text and message_text) and throws naming the first one not
 * found. The public fields map these ids as follows: file_type_icon to iconImage, file_size_text
 * to sizeText, file_title_text to titleText and message_text to detailText, with the root kept
 * alongside.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemChatAttachmentContentBinding implements ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    /**
     * The root comes last in this constructor. sizeText, titleText and detailText share the
     * TextView type, so a swap among them still compiles.
     */
    public ListItemChatAttachmentContentBinding(
        @NonNull ImageView iconImage,
        @NonNull TextView sizeText,
        @NonNull TextView titleText,
        @NonNull TextView detailText,
        @NonNull ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.sizeText = sizeText;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemChatAttachmentContentBinding bind(@NonNull View view) {
        int id;
        // Each step stores its id before searching, and a null result breaks out with id still
        // naming that view. For example, a layout without file_preview_container passes four
        // lookups, and the fifth is reported.
        missingId: {
            id = R.id.file_icon;
            // A view of another type under this id fails the explicit cast with
            // ClassCastException.
            ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.file_size_text;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(view, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.file_type_icon;
            // The iconImage field comes from file_type_icon, not from file_icon above.
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.file_preview_container;
            FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.file_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root, which is passed last to match the
            // constructor.
            return new ListItemChatAttachmentContentBinding(iconImage, sizeText, titleText, detailText,
                (ConstraintLayout) view);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static ListItemChatAttachmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAttachmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root since the inflater attaches nothing. addView then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_chat_attachment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
