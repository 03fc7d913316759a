/*
 * Binds the provisional contact avatar list item with plain findViewById lookups and no presence
 * checks. bind wraps the root in a new binding, then assigns three public, mutable child fields.
 * inflate creates the view, optionally attaches it, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;
import net.evvotec.sip.ui.widgets.avatar.AvatarView;

/**
 * The child fields are not final, so callers can replace them after binding.
 */
public final class ViewProvisionalContactAvatarListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public AvatarView contactIcon;

    public ImageView deleteButton;

    public TextView name;

    /**
     * The public constructor assigns all views directly without checking that they sit under
     * rootView.
     */
    public ViewProvisionalContactAvatarListItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView contactIcon,
            @NonNull ImageView deleteButton, @NonNull TextView name) {
        this(rootView);
        this.contactIcon = contactIcon;
        this.deleteButton = deleteButton;
        this.name = name;
    }

    /**
     * Private constructor used by bind before it fills in the children.
     */
    private ViewProvisionalContactAvatarListItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewProvisionalContactAvatarListItemBinding bind(@NonNull View rootView) {
        // A null root throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ViewProvisionalContactAvatarListItemBinding binding = new ViewProvisionalContactAvatarListItemBinding(rootView);
        // findViewById returns null for an id that is not present, so any of these fields may be
        // null. deleteButton comes from icon_action.
        binding.contactIcon = rootView.findViewById(R.id.contactIcon);
        binding.deleteButton = rootView.findViewById(R.id.icon_action);
        binding.name = rootView.findViewById(R.id.name);
        return binding;
    }

    @NonNull
    public static ViewProvisionalContactAvatarListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProvisionalContactAvatarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_provisional_contact_avatar_list_item, parent, false);
        // attachToParent true with a null parent throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}
