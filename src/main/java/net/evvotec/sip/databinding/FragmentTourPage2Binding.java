/*
 * Typed handle on the root of fragment_tour_page_2, with no child view lookups. The inflate
 * overloads and bind all produce a binding whose getRoot returns that root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentTourPage2Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentTourPage2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentTourPage2Binding bind(@NonNull View rootView) {
        // Guards against null explicitly, because the annotation has no effect at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentTourPage2Binding(rootView);
    }

    @NonNull
    public static FragmentTourPage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTourPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the page root. It is then added to
        // parent only if attachToParent is true, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_tour_page_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
