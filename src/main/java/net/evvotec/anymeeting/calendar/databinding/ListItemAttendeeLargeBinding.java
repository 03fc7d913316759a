/*
 * Binds the list_item_attendee_large layout: a ConstraintLayout root with two ImageViews and two
 * TextViews, all required. inflate creates the tree, attaches it if asked, and passes the root to
 * bind. bind resolves the children in a fixed order, throws naming the first missing id, and
 * otherwise builds the holder.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemAttendeeLargeBinding implements ViewBinding {

    public final ImageView avatarImage;

    public final TextView emailText;

    public final TextView nameText;

    public final ConstraintLayout rootLayout;

    public final ImageView statusIcon;

    /**
     * Arguments alternate by type and map by position: the first ImageView to avatarImage, the
     * first TextView to nameText, the second ImageView to statusIcon and the second TextView to
     * emailText. A swap within a type compiles.
     */
    public ListItemAttendeeLargeBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.statusIcon = imageView2;
        this.emailText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ListItemAttendeeLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemAttendeeLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. addView attaches when asked and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.list_item_attendee_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static ListItemAttendeeLargeBinding bind(View rootView) {
        // id tracks the current lookup, so the break names the failing view. With emailText
        // absent, the first three lookups succeed and the message names emailText.
        int id;
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.emailText;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }
            // The root cast happens last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after every child is found.
            return new ListItemAttendeeLargeBinding((ConstraintLayout) rootView, avatarImage, nameText, statusIcon, emailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
