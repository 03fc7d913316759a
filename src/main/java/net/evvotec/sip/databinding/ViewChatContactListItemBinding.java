/*
 * Binds the chat contact list item layout using plain findViewById lookups with no presence
 * checks. bind wraps the root in a new binding, then fills the five public child fields one by
 * one. inflate creates the view, optionally attaches it, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;
import net.evvotec.sip.ui.widgets.avatar.SelectableAvatarWithPresenceView;

/**
 * The child fields are not final, so callers can reassign them after binding.
 */
public final class ViewChatContactListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public ImageView deleteButton;

    public ProgressBar deletionProgress;

    public TextView details;

    public SelectableAvatarWithPresenceView layoutAvatar;

    public TextView name;

    /**
     * The public constructor sets all fields directly and does not check that the views belong to
     * rootView.
     */
    public ViewChatContactListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteButton,
            @NonNull ProgressBar deletionProgress, @NonNull TextView details,
            @NonNull SelectableAvatarWithPresenceView layoutAvatar, @NonNull TextView name) {
        this(rootView);
        this.deleteButton = deleteButton;
        this.deletionProgress = deletionProgress;
        this.details = details;
        this.layoutAvatar = layoutAvatar;
        this.name = name;
    }

    /**
     * Private constructor used by bind, which assigns the children afterwards.
     */
    private ViewChatContactListItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewChatContactListItemBinding bind(@NonNull View rootView) {
        // This explicit check makes a null root fail with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ViewChatContactListItemBinding binding = new ViewChatContactListItemBinding(rootView);
        // findViewById returns null for an absent id, so any of these fields may be null and
        // callers must allow for that. deleteButton comes from icon_action and deletionProgress
        // from icon_progress.
        binding.deleteButton = rootView.findViewById(R.id.icon_action);
        binding.deletionProgress = rootView.findViewById(R.id.icon_progress);
        binding.details = rootView.findViewById(R.id.details);
        binding.layoutAvatar = rootView.findViewById(R.id.layout_avatar);
        binding.name = rootView.findViewById(R.id.name);
        return binding;
    }

    @NonNull
    public static ViewChatContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_chat_contact_list_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}
