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

public final class ListItemChatAttachmentContentPreviewBinding implements ViewBinding {

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ShapeableImageView previewImage;

    /**
     * Parameters take rootLayout first, then previewImage and captionText.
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
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Requires four children. The first one absent aborts with a NullPointerException naming its
     * resource.
     */
    @NonNull
    public static ListItemChatAttachmentContentPreviewBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // fileIcon and progress are looked up only to check that they exist; they are not
            // kept.
            id = 2131362419;
            ImageView fileIcon = (ImageView) ViewBindings.a(id, view);
            if (fileIcon == null) {
                break missingId;
            }

            id = 2131362420;
            ProgressBar progress = (ProgressBar) ViewBindings.a(id, view);
            if (progress == null) {
                break missingId;
            }

            // This view becomes previewImage in the binding.
            id = 2131362558;
            ShapeableImageView previewTitle = (ShapeableImageView) ViewBindings.a(id, view);
            if (previewTitle == null) {
                break missingId;
            }

            // Passed to the constructor as captionText.
            id = 2131362880;
            TextView sentTitleText = (TextView) ViewBindings.a(id, view);
            if (sentTitleText == null) {
                break missingId;
            }

            // view must be a FrameLayout, or this cast throws ClassCastException.
            return new ListItemChatAttachmentContentPreviewBinding((FrameLayout) view,
                previewTitle, sentTitleText);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
