package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.R;

/**
 * Keeps only the root RelativeLayout. The child views are verified in bind but not retained.
 */
public final class EditorItemLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public EditorItemLayoutBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    @NonNull
    public static EditorItemLayoutBinding bind(@NonNull View view) {
        if (((ImageView) ViewBindings.a(R.id.deleteIcon, view)) != null) {
            if (((ImageView) ViewBindings.a(R.id.moveIcon, view)) != null) {
                if (((EditText) ViewBindings.a(R.id.nameInput, view)) != null) {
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
    public final View getRoot() {
        return this.rootLayout;
    }
}
