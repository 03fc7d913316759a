/*
 * Binds the release note layout, a ConstraintLayout root with a required icon, title and
 * description. bind looks them up in that order and throws naming the first one missing. inflate
 * creates the view, optionally attaches it, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewReleaseNoteBinding implements ViewBinding {
    public final TextView description;
    public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final TextView title;

    /**
     * The root comes last in this constructor, after icon, title and description. The two
     * TextViews map to title and description in order.
     */
    public ViewReleaseNoteBinding(ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.icon = imageView;
        this.description = textView2;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewReleaseNoteBinding bind(@NonNull View rootView) {
        // id holds the id being searched, so the throw names the first absent view.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            // Reached when all three children exist. The root is cast to ConstraintLayout.
            return new ViewReleaseNoteBinding(icon, title, description, (ConstraintLayout) rootView);
        }
        // For example, an icon and title with no description report R.id.description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewReleaseNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReleaseNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_release_note, parent, false);
        // A null parent with attachToParent true throws. Attachment happens before bind checks the
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
