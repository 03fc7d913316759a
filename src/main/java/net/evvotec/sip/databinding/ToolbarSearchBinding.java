/*
 * Binds the toolbar_search layout: a LinearLayout root with a clear icon, a search EditText and an
 * inner Toolbar. bind looks up those three ids in order and throws a NullPointerException naming
 * the first missing one. The inflate overloads inflate detached, attach on request, and delegate
 * to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ToolbarSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView menuItemClear;
    public final LinearLayout searchContainer;
    public final Toolbar toolbar;
    public final EditText searchInput;

    /**
     * Arguments are root, clear icon, search input, toolbar, search container; the two
     * LinearLayout parameters share a type, so the compiler cannot catch a swap between them.
     */
    public ToolbarSearchBinding(LinearLayout linearLayout, ImageView imageView, EditText editText, Toolbar toolbar2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.menuItemClear = imageView;
        this.searchInput = editText;
        this.toolbar = toolbar2;
        this.searchContainer = linearLayout2;
    }

    public static ToolbarSearchBinding bind(View view) {
        // i starts at the first id checked and moves on before each lookup, so the message after
        // the nested ifs names the one that failed.
        int i = R.id.menu_item_clear;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.menu_item_clear);
        if (imageView != null) {
            i = R.id.search_input;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.search_input);
            if (editText != null) {
                i = R.id.toolbar;
                // The inner Toolbar is the last requirement; with menu_item_clear and search_input
                // present but no toolbar, the message names toolbar.
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The root layout also serves as the search container
                    return new ToolbarSearchBinding((LinearLayout) view, imageView, editText, toolbar, (LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent, if any, only supplies layout parameters.
        View root = inflater.inflate(R.layout.toolbar_search, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
