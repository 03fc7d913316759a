/*
 * Binds the found channel list item layout, a ConstraintLayout root with six required children.
 * bind looks them up in a fixed order: avatar, name, icon, phone, detail, status. It throws naming
 * the first id not found. inflate creates the view, optionally attaches it to a parent, then calls
 * bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.avatar.AvatarWithPresenceView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * Every field is final and assigned only in the constructor.
 */
public final class ViewFoundChannelListItemBinding implements ViewBinding {
    public final AvatarWithPresenceView avatar;
    public final TextView detail;
    public final ImageView icon;
    public final TextView name;
    public final TextView phone;
    public final ConstraintLayout rootLayout;
    public final TextView status;

    /**
     * The four TextViews map in order to name, phone, detail and status, with the ImageView
     * between the first and second. Swapping TextView arguments compiles but mislabels the fields.
     */
    public ViewFoundChannelListItemBinding(ConstraintLayout constraintLayout, AvatarWithPresenceView avatarWithPresenceView, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.avatar = avatarWithPresenceView;
        this.name = textView;
        this.icon = imageView;
        this.phone = textView2;
        this.detail = textView3;
        this.status = textView4;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewFoundChannelListItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a break always leaves it naming the view that
        // failed.
        int id;
        missingId: {
            id = R.id.avatar;
            // The lookup result is assigned to the declared type, so a view of another class under
            // this id throws ClassCastException instead of returning null.
            AvatarWithPresenceView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }
            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            // Reached only when all six children were found. The root cast requires a
            // ConstraintLayout.
            return new ViewFoundChannelListItemBinding((ConstraintLayout) rootView, avatar, name, icon, phone, detail, status);
        }
        // For example, if avatar, name and icon exist but phone does not, id holds R.id.phone and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewFoundChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFoundChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_found_channel_list_item, parent, false);
        // A null parent throws here when attachToParent is true. The view is added before bind
        // checks the children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
