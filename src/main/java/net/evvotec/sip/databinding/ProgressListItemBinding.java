/*
 * Wraps the LinearLayout root of progress_list_item and keeps no child views. Both inflate
 * overloads inflate detached, add the root to the parent when asked, and pass it to bind, which
 * only casts it.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ProgressListItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ProgressListItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProgressListItemBinding bind(@NonNull View rootView) {
        // bind does no lookups and only casts, so a root of any type other than LinearLayout
        // throws ClassCastException here.
        return new ProgressListItemBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ProgressListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_list_item, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
