/*
 * Binds the view_calls_list_item layout: a LinearLayout root with an icon, a
 * SelectableAvatarWithPresenceView, a name text, a HuntGroupStatusLayout, a call-type icon and a
 * HuntGroupTitleLayout. bind looks up those six ids in constructor order and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate detached,
 * attach to the parent on request, and then bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView;
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupStatusLayout;
import net.evvotec.sip.ui.component.widgets.hg.HuntGroupTitleLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewCallsListItemBinding implements ViewBinding {
    public final SelectableAvatarWithPresenceView avatarView;
    public final ImageView callTypeIcon;
    /**
     * From the id iconImage; callTypeIcon is the other ImageView, from call_type_icon.
     */
    public final ImageView iconImage;
    public final TextView nameText;
    public final LinearLayout rootView;
    public final HuntGroupStatusLayout statusLayout;
    public final HuntGroupTitleLayout titleLayout;

    /**
     * Two ImageView parameters: the first becomes iconImage and the second callTypeIcon. bind
     * passes iconImage first; swapping them compiles but mislabels both fields.
     */
    public ViewCallsListItemBinding(LinearLayout linearLayout, ImageView imageView, SelectableAvatarWithPresenceView selectableAvatarWithPresenceView, TextView textView, HuntGroupStatusLayout huntGroupStatusLayout, ImageView imageView2, HuntGroupTitleLayout huntGroupTitleLayout) {
        this.rootView = linearLayout;
        this.iconImage = imageView;
        this.avatarView = selectableAvatarWithPresenceView;
        this.nameText = textView;
        this.statusLayout = huntGroupStatusLayout;
        this.callTypeIcon = imageView2;
        this.titleLayout = huntGroupTitleLayout;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCallsListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id on
        // the view that was missing.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // These lookups are typed, so a view under avatarView that is not a
            // SelectableAvatarWithPresenceView throws ClassCastException rather than being
            // reported missing.
            id = R.id.avatarView;
            SelectableAvatarWithPresenceView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.status_layout;
            HuntGroupStatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }
            id = R.id.call_type_icon;
            ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (callTypeIcon == null) {
                break missingId;
            }
            id = R.id.titleLayout;
            HuntGroupTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // six lookups have succeeded.
            return new ViewCallsListItemBinding((LinearLayout) rootView, iconImage, avatarView, nameText, statusLayout, callTypeIcon, titleLayout);
        }
        // E.g. if status_layout is absent, iconImage, avatarView and nameText pass, id holds
        // R.id.status_layout, and the message ends with its package:id/status_layout name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewCallsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCallsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation: bind receives the LinearLayout root, and a parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.view_calls_list_item, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
