/*
 * Binds the editor_item_layout view, a RelativeLayout root. bind checks that the deleteIcon,
 * moveIcon and nameInput children exist, in that order, but stores only the root, so those
 * children are not reachable through fields here.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class EditorItemLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public EditorItemLayoutBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    @NonNull
    public static EditorItemLayoutBinding bind(@NonNull View view) {
        // The checks are nested, so the first absent id wins: with deleteIcon present and moveIcon
        // absent, the message names R.id.moveIcon and nameInput is never searched. Each cast means
        // a view of the wrong class under these ids throws ClassCastException instead.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.deleteIcon)) != null) {
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.moveIcon)) != null) {
                if (((EditText) ViewBindings.findChildViewById(view, R.id.nameInput)) != null) {
                    // The root must be a RelativeLayout or this cast throws ClassCastException.
                    return new EditorItemLayoutBinding((RelativeLayout) view);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nameInput)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.moveIcon)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.deleteIcon)));
    }

    @NonNull
    @Override
    public final RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static EditorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; addView below attaches the root when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.editor_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
