package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView searchIcon;
    public final LinearLayout searchContainer;
    public final Toolbar toolbar;
    public final EditText searchInput;

    /**
     * linearLayout becomes rootView and linearLayout2 becomes searchContainer. bind passes one
     * view for both.
     */
    public ToolbarSearchBinding(LinearLayout linearLayout, ImageView imageView, EditText editText, Toolbar toolbar2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.searchIcon = imageView;
        this.searchInput = editText;
        this.toolbar = toolbar2;
        this.searchContainer = linearLayout2;
    }

    /**
     * The checks run icon, input, then toolbar, and i names the first one missing. The root must
     * be a LinearLayout, or the casts throw.
     */
    public static ToolbarSearchBinding bind(View view) {
        int i = 2131362867;
        ImageView imageView = (ImageView) ViewBindings.a(2131362867, view);
        if (imageView != null) {
            i = 2131363337;
            EditText editText = (EditText) ViewBindings.a(2131363337, view);
            if (editText != null) {
                i = 2131363553;
                Toolbar toolbar = (Toolbar) ViewBindings.a(2131363553, view);
                if (toolbar != null) {
                    // The root layout also serves as the search container
                    return new ToolbarSearchBinding((LinearLayout) view, imageView, editText, toolbar, (LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
