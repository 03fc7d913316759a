/*
 * Binds the crop_activity_layout views: a FrameLayout root, three ImageViews named for back and
 * the two rotations, and a KropView from the krop library. bind resolves the four children by id
 * in a fixed order and builds the binding only when all are present. inflate creates the tree and
 * routes it through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.avito.android.krop.KropView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class CropActivityLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView rotateLeftImage;
    @NonNull
    public final ImageView rotateRightImage;
    @NonNull
    public final KropView cropView;

    /**
     * The three ImageView parameters share a type, so their order alone decides which becomes
     * backImage, rotateLeftImage and rotateRightImage; bind passes them in exactly that order.
     */
    public CropActivityLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull KropView kropView) {
        this.rootLayout = rootLayout;
        this.backImage = imageView;
        this.rotateLeftImage = imageView2;
        this.rotateRightImage = imageView3;
        this.cropView = kropView;
    }

    @NonNull
    @Override
    public final FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CropActivityLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run back_image, rotate_left_image, rotate_right_image, then crop_view, with id
        // reassigned before each. If only rotate_right_image is absent, the first two succeed, the
        // break leaves id at R.id.rotate_right_image, and crop_view is never searched.
        missingId: {
            id = R.id.back_image;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.rotate_left_image;
            ImageView rotateLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (rotateLeftImage == null) {
                break missingId;
            }
            id = R.id.rotate_right_image;
            ImageView rotateRightImage = ViewBindings.findChildViewById(rootView, id);
            if (rotateRightImage == null) {
                break missingId;
            }
            id = R.id.crop_view;
            KropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type throws ClassCastException at
            // this cast.
            return new CropActivityLayoutBinding((FrameLayout) rootView, backImage, rotateLeftImage, rotateRightImage, cropView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message uses the full name from getResourceName, so the exception names the missing
        // view rather than a bare integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CropActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while leaving attachment off lets the inflater build layout params from
        // it; addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.crop_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
