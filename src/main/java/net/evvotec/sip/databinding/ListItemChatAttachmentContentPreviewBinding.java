/*
 * Binds list_item_chat_attachment_content_preview, whose root must be a FrameLayout. bind searches
 * four ids in order (file_icon, file_progress, file_preview_image and message_title_text) and
 * throws naming the first one missing. The image found at file_preview_image becomes previewImage,
 * and the text at message_title_text becomes captionText.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemChatAttachmentContentPreviewBinding implements ViewBinding {

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ShapeableImageView previewImage;

    /**
     * The differing parameter types let the compiler catch a swap of previewImage and captionText.
     */
    public ListItemChatAttachmentContentPreviewBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull ShapeableImageView previewImage,
        @NonNull TextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemChatAttachmentContentPreviewBinding bind(@NonNull View view) {
        int id;
        // id holds the current lookup's id so the code after the block can report the one that
        // failed. A layout lacking message_title_text passes three lookups and names that id.
        missingId: {
            id = R.id.file_icon;
            ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.file_preview_image;
            // The local previewTitle holds the ShapeableImageView that becomes the previewImage
            // field.
            ShapeableImageView previewTitle = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (previewTitle == null) {
                break missingId;
            }

            id = R.id.message_title_text;
            TextView sentTitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (sentTitleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, and the preview image and the message_title_text
            // view follow in constructor order.
            return new ListItemChatAttachmentContentPreviewBinding((FrameLayout) view,
                previewTitle, sentTitleText);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static ListItemChatAttachmentContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatAttachmentContentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.list_item_chat_attachment_content_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
