/*
 * Binds list_item_mentiobed_user. bind finds an avatar image, an email text and a name text under
 * a LinearLayoutCompat root, in that order, throws naming the first id missing, and keeps the
 * views in public final fields. inflate builds the row and calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ListItemMentiobedUserBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * emailText and nameText share the AppCompatTextView type, so swapping them compiles but binds
     * each field to the other's view.
     */
    public ListItemMentiobedUserBinding(
        @NonNull LinearLayoutCompat rootLayout,
        @NonNull AppCompatImageView avatarImage,
        @NonNull AppCompatTextView emailText,
        @NonNull AppCompatTextView nameText
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.emailText = emailText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemMentiobedUserBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break keeps the one that failed. With email_text
        // missing, the avatar lookup passes and email_text is named.
        missingId: {
            id = R.id.avatar_image;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.email_text;
            AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat for this cast to pass.
            return new ListItemMentiobedUserBinding((LinearLayoutCompat) rootView, avatarImage, emailText, nameText);
        }
        // getResourceName maps the stored id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListItemMentiobedUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMentiobedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the row's own root since the inflater does not attach. attachToParent true adds
        // it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_mentiobed_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
