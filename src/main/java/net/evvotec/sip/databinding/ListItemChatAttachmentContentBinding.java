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

/**
 * Created through bind or the constructor. All fields are final.
 */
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
     * rootLayout is the last parameter here. sizeText, titleText and detailText are all TextView,
     * so their order is not checked.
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
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up each required child in turn. Throws NullPointerException naming the first one
     * absent.
     */
    @NonNull
    public static ListItemChatAttachmentContentBinding bind(@NonNull View view) {
        // Set before each lookup so the error message names the view that was missing.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and reaching the throw.
        missingId: {
            id = 2131362419;
            // fileIcon, progress and previewContainer are not stored, yet bind still fails if any
            // of them is absent.
            ImageView fileIcon = (ImageView) ViewBindings.a(id, view);
            if (fileIcon == null) {
                break missingId;
            }

            id = 2131362420;
            ProgressBar progress = (ProgressBar) ViewBindings.a(id, view);
            if (progress == null) {
                break missingId;
            }

            id = 2131362554;
            TextView sizeText = (TextView) ViewBindings.a(id, view);
            if (sizeText == null) {
                break missingId;
            }

            id = 2131362555;
            ImageView iconImage = (ImageView) ViewBindings.a(id, view);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362556;
            FrameLayout previewContainer = (FrameLayout) ViewBindings.a(id, view);
            if (previewContainer == null) {
                break missingId;
            }

            id = 2131362557;
            TextView titleText = (TextView) ViewBindings.a(id, view);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362879;
            TextView detailText = (TextView) ViewBindings.a(id, view);
            if (detailText == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this cast throws ClassCastException.
            return new ListItemChatAttachmentContentBinding(iconImage, sizeText, titleText, detailText,
                (ConstraintLayout) view);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
