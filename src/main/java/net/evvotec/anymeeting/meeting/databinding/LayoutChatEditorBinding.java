/*
 * Gives typed access to the layout_chat_editor layout: a ConstraintLayout root with an EditText,
 * two ImageButtons, a constraint Group and two TextViews. inflate builds the root and hands it to
 * bind, which resolves the six children by id in order and throws at the first one missing, so a
 * built instance has every field set.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.meeting.R;

public final class LayoutChatEditorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etEditText;

    @NonNull
    public final ImageButton ibSend;

    @NonNull
    public final ImageButton ibRecipientsDropdown;

    /**
     * A ConstraintLayout Group owns no children; it switches the visibility of the views it
     * references together.
     */
    @NonNull
    public final Group groupRecipient;

    @NonNull
    public final TextView tvRecipient;

    @NonNull
    public final TextView tvError;

    /**
     * Called only from bind. ibSend and ibRecipientsDropdown, and tvRecipient and tvError, share
     * types, so swapping either pair in the call would compile and cross the fields.
     */
    private LayoutChatEditorBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEditText, @NonNull ImageButton ibSend, @NonNull ImageButton ibRecipientsDropdown, @NonNull Group groupRecipient, @NonNull TextView tvRecipient, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.etEditText = etEditText;
        this.ibSend = ibSend;
        this.ibRecipientsDropdown = ibRecipientsDropdown;
        this.groupRecipient = groupRecipient;
        this.tvRecipient = tvRecipient;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind; the parent lends layout params and
        // is only added to below on request.
        View root = inflater.inflate(R.layout.layout_chat_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_chat_editor layout; a missing view fails with its id name.
     */
    @NonNull
    public static LayoutChatEditorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.etEditText;
        // The lookup searches below rootView and casts at this assignment, so a view of another
        // class with this id throws ClassCastException.
        EditText etEditText = ViewBindings.findChildViewById(rootView, id);
        if (etEditText == null) {
            return missing(rootView, id);
        }
        id = R.id.ibSend;
        ImageButton ibSend = ViewBindings.findChildViewById(rootView, id);
        if (ibSend == null) {
            return missing(rootView, id);
        }
        id = R.id.ibRecipientsDropdown;
        ImageButton ibRecipientsDropdown = ViewBindings.findChildViewById(rootView, id);
        if (ibRecipientsDropdown == null) {
            return missing(rootView, id);
        }
        id = R.id.groupRecipient;
        Group groupRecipient = ViewBindings.findChildViewById(rootView, id);
        if (groupRecipient == null) {
            return missing(rootView, id);
        }
        id = R.id.tvRecipient;
        TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
        if (tvRecipient == null) {
            return missing(rootView, id);
        }
        id = R.id.tvError;
        TextView tvError = ViewBindings.findChildViewById(rootView, id);
        if (tvError == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new LayoutChatEditorBinding((ConstraintLayout) rootView, etEditText, ibSend, ibRecipientsDropdown, groupRecipient, tvRecipient, tvError);
    }

    /**
     * Always throws, naming the missing id through getResourceName.
     */
    private static LayoutChatEditorBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
