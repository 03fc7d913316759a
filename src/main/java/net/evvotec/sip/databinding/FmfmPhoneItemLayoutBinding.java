/*
 * Binds the fmfm_phone_item_layout views: a LinearLayout root, seven ImageViews and two TextViews.
 * bind searches all nine children in a fixed order and either returns a binding with every field
 * set or throws naming the first missing id. inflate builds the tree and passes it through bind,
 * so both entry points share that check.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FmfmPhoneItemLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView callIcon;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final ImageView delete;
    @NonNull
    public final ImageView edit;
    @NonNull
    public final ImageView dragview;

    /**
     * There are ten positional arguments, seven of them ImageView: the first four ImageViews
     * become iconImage, callIcon, messageIcon and videoIcon, and the last three become delete,
     * edit and dragview. Reordering same-typed arguments still compiles but stores views under the
     * wrong fields.
     */
    public FmfmPhoneItemLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView delete, @NonNull ImageView edit, @NonNull ImageView dragview) {
        this.rootLayout = rootLayout;
        this.iconImage = imageView;
        this.callIcon = imageView2;
        this.messageIcon = imageView3;
        this.videoIcon = imageView4;
        this.nameText = textView;
        this.numberText = textView2;
        this.delete = delete;
        this.edit = edit;
        this.dragview = dragview;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmfmPhoneItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is iconImage, call_icon, message_icon, video_icon, nameText,
        // number_text, delete, edit, dragview, and the mixed spellings must match the layout ids
        // exactly. If video_icon is absent, three lookups succeed, id holds R.id.video_icon, and
        // the five later ids are not searched.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.call_icon;
            ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
            if (callIcon == null) {
                break missingId;
            }
            id = R.id.message_icon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }
            id = R.id.video_icon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.number_text;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            // delete and edit are searched before dragview, so a layout missing both edit and
            // dragview reports only edit.
            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }
            id = R.id.dragview;
            ImageView dragview = ViewBindings.findChildViewById(rootView, id);
            if (dragview == null) {
                break missingId;
            }
            // All nine locals are non-null at this point; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new FmfmPhoneItemLayoutBinding((LinearLayout) rootView, iconImage, callIcon, messageIcon, videoIcon, nameText, numberText, delete, edit, dragview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmfmPhoneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmfmPhoneItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // addView attaches it only when attachToParent is true, and the one-argument overload
        // never attaches.
        View root = inflater.inflate(R.layout.fmfm_phone_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
